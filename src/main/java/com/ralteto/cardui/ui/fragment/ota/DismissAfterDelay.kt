/*
 * Waits three seconds, then dismisses the exit dialog and sends the fragment back a page.
 */
package com.ralteto.cardui.ui.fragment.ota

import com.ralteto.cardui.ui.fragment.dialog.ExitOtaTipsDialog
import kotlinx.coroutines.delay

internal suspend fun dismissAfterDelay(exitDialog: ExitOtaTipsDialog, fragment: OTAUiUiFragment) {
    delay(3000)
    exitDialog.dismiss()
    fragment.backToLastPage()
}
