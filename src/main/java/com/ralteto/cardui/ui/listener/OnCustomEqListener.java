/*
 * Callback that receives a custom equalizer result: model, node and flag.
 */
package com.ralteto.cardui.ui.listener;

import com.ralteto.cardui.model.EqualizerModel;

public interface OnCustomEqListener {
    void onCustomEqResult(EqualizerModel root, int node, boolean b);
}
