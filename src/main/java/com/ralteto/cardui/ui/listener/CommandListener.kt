/*
 * Marker listener type adding nothing beyond what UiUpdateListener declares.
 */
package com.ralteto.cardui.ui.listener

interface CommandListener : UiUpdateListener {
}
