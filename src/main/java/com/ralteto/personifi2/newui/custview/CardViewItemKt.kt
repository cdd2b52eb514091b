package com.ralteto.personifi2.newui.custview

/**
 * Top-level, so callers use it directly; same value as the -1 config defaults.
 */
const val NOT_SUPPORT = -1
