@file:JvmName("CardViewItemKt")

package com.ralteto.cardui.ui.fragment

/**
 * Same value as the -1 defaults used across the card and tips configs.
 */
const val NOT_SUPPORT = -1
