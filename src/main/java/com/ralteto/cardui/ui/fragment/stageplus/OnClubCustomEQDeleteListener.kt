package com.ralteto.cardui.ui.fragment.stageplus

import com.ralteto.cardui.model.EqualizerModel

interface OnClubCustomEQDeleteListener {
    /**
     * The deleted model may be null.
     */
    fun onDeleteEQ(deletedEqualizerModel: EqualizerModel?)
}
