/*
 * Feeds a ViewPager2 a fixed list of prebuilt fragments, so the page count is the list size and
 * each position returns the instance stored at that index.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPageAdapter(
    val fragment: Fragment, private val data: List<Fragment>

) : FragmentStateAdapter(fragment) {

    // Hands out the fragment instances supplied at construction
    override fun createFragment(position: Int): Fragment {
        return data[position]
    }

    override fun getItemCount() = data.size

    fun getItem(position: Int): Fragment {
        return data[position]
    }
}
