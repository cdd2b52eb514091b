/*
 * Shows the setup screen by inflating its layout and placing a new SetupPersoniFiFragment into it
 * through SwitchFragmentUtil.
 */
package com.ralteto.personifi2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralteto.personifi2.newui.base.LifecycleListener
import com.ralteto.personifi2.newui.fragment.SetupPersoniFiFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class SetupPersoniFiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this activity with the shared LifecycleListener only if no activity is set
        // yet, so an activity that is already registered is not replaced.
        if (LifecycleListener.instance.activity == null) {
            LifecycleListener.instance.activity = this
        }
        setContentView(R.layout.activity_setup_personi_fi)
        val fragment = SetupPersoniFiFragment()
        SwitchFragmentUtil.switchFragment(this, fragment, 2)
    }
}
