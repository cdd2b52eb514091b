package com.ralteto.cardui.ui.welcome

/**
 * The setup and tips pagers' adapter over prebuilt pages: the stage-plus CustomViewPager.
 */
typealias SetUpViewPager = com.ralteto.cardui.ui.fragment.stageplus.CustomViewPager
