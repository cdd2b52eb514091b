/*
 * Names two tone levels: NORMAL and SOFTER.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

enum class ToneLevel {
    NORMAL,
    SOFTER
}
