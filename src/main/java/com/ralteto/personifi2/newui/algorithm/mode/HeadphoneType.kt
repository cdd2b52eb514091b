/*
 * Distinguishes on-ear from over-ear headphone designs.
 */
package com.ralteto.personifi2.newui.algorithm.mode

enum class HeadphoneType {
    ON_EAR, OVER_EAR
}
