package com.ralteto.cardui.ui.fragment.stageplus

import com.ralteto.cardui.model.EqualizerModel

interface OnClubCustomEQDeleteListener {
    /**
     * Called with the model just removed from the grid.
     */
    fun onDeleteEQ(deletedEqualizerModel: EqualizerModel)
}
