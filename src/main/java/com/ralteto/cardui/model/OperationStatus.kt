/*
 * Outcomes of a write: inserted, updated, failed, existed or deleted.
 */
package com.ralteto.cardui.model

enum class OperationStatus {
    INSERTED,
    UPDATED,
    FAILED,
    EXISTED,
    DELETED
}
