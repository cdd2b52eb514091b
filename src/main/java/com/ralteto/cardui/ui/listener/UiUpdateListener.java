package com.ralteto.cardui.ui.listener;

import java.util.List;

/**
 * CommandListener's callback, declared in Java so that Kotlin screens may take the list
 * as List<Any>, List<Any>?, List<Any?>?, List<*>? or MutableList<*>? as they each do.
 */
public interface UiUpdateListener {

    /**
     * this is callback which update UI by command:
     */
    void onUiUpdate(List<Object> recList);
}
