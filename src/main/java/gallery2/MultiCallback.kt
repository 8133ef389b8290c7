package gallery2

import app.audio.mixer.MediaType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the gallery pager's tabs after the media type of their page.
 */
class MultiCallback(private val fragment: GalleryPagerFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val pages = (fragment.binding.galleryViewPager.adapter as GalleryPagerAdapter).items
        tab.text = (pages[position] as MediaType).name
    }
}
