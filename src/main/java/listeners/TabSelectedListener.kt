package listeners

import com.google.android.material.tabs.TabLayout

/** Hands the position of each selected tab to the screen's action. */
class TabSelectedListener(private val kind: Int, private val onSelected: Function1<Any?, Any?>) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        onSelected.invoke(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
