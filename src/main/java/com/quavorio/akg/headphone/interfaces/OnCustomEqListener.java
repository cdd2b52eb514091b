/*
 * Passes back a custom EQModel result and whether it is selected.
 */
package com.quavorio.akg.headphone.interfaces;

import com.quavorio.akg.headphone.entity.EQModel;

public interface OnCustomEqListener {

    void onCustomEqResult(EQModel model, boolean isSelected);
}
