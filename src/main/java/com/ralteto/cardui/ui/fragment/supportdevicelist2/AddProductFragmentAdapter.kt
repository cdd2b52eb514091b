/*
 * Backs the ViewPager2 with the fragment list built by AddProductFragment2, so the page count and
 * the order of pages follow that list.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AddProductFragmentAdapter(
    private var pDeviceListTabFragmentList: ArrayList<DeviceListTabFragment>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pDeviceListTabFragmentList.size

    override fun createFragment(position: Int): Fragment {
        return pDeviceListTabFragmentList[position]
    }
}
