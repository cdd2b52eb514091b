/*
 * Callback fired when the volume has been changed to zero.
 */
package com.ralteto.personifi2.newui.listener

interface VolumeChangeListener {
    fun onVolumeChangedToZero()
}
