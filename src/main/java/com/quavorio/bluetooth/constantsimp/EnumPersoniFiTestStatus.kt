/*
 * Backup and restore status codes, each in-progress or completed with failure or success, plus
 * INVALID.
 */
package com.quavorio.bluetooth.constantsimp

enum class EnumPersoniFiTestStatus {
    BACKUP_IN_PROGRESS_FAILURE,
    BACKUP_COMPLETED_FAILURE,
    RESTORE_IN_PROGRESS_FAILURE,
    RESTORE_COMPLETED_FAILURE,
    BACKUP_IN_PROGRESS_SUCCESS,
    BACKUP_COMPLETED_SUCCESS,
    RESTORE_IN_PROGRESS_SUCCESS,
    RESTORE_COMPLETED_SUCCESS,
    INVALID
}
