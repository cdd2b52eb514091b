/*
 * Marks a stored result as approved or pending; results start NOT_APPROVED.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

enum class TestStatus {
    NOT_APPROVED,
    APPROVED
}
