package com.ralteto.cardui.ui.fragment.stageplus

import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.SealingAdapter

/**
 * The two Stage+ pages (DJ signatures, custom EQs): a pager of fixed fragments in list order, the
 * same adapter as the seal check pager.
 */
typealias StagePlusViewpager2Adapter = SealingAdapter
