/*
 * Reacts to pager moves in the main activity: a selected page updates the scroll buttons and asks
 * the media service to select that page's radio. On a scroll-state change it first tries a
 * wrap-around jump, then stores the new state on the adapter, so the settling check always reads
 * the state from the previous change.
 */
package com.cylerex.skradio.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val activity: MainActivity , private val radioPager : MainActivity.RadioPagerAdapter) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        activity.updateScrollButtons(radioPager.radios.size)
        try {
            val index = position
            val bundle = Bundle()
            bundle.putInt("id_radio" , radioPager.radios[index].id)
            // An IllegalStateException from this call is ignored, so only the scroll buttons get
            // updated.
            activity.mediaBrowserHelper.transportControls.sendCustomAction("select_radio" , bundle)
        }
        catch (e: IllegalStateException) {
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        wrapPage(state)
        radioPager.setPageIndex(state)
    }

    // Jumps to the other end when the pager goes idle at the first or last page without having settled
    private fun wrapPage(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE && !isSettling) {
            val lastIndex = radioPager.radios.size - 1
            val current = activity.viewModel.getCurrentRadioIndex()
            // With 5 radios, going idle on index 0 jumps to index 4 and going idle on index 4
            // jumps to 0, both without animation.
            if (current == 0) {
                activity.binding.content.viewPager.setCurrentItem(lastIndex, false)
            } else if (current == lastIndex) {
                activity.binding.content.viewPager.setCurrentItem(0, false)
            }
        }
    }

    private val isSettling: Boolean
        get() = radioPager.pageIndex == ViewPager.SCROLL_STATE_SETTLING
}
