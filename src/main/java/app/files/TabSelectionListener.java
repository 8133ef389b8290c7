/*
 * Routes tab selection to a target chosen by kind: kind 0 passes the selected position to a
 * Function1, any other kind moves a ViewPager to the page at that index.
 */
package app.files;

import androidx.viewpager.widget.ViewPager;

import app.editor4.p0_2;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	public final int kind;
	public final Object target;

	public TabSelectionListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				p0_2.x(tab, "tab");
				((Function1) target).invoke(tab.getPosition());
				return;
			default:
				((ViewPager) target).setCurrentItem(tab.getPosition());
				return;
		}
	}

	/**
	 * Unselection is ignored; only the newly selected tab matters.
	 */
	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
		// Reselecting a tab does nothing for either kind.
		switch (this.kind) {
			case 0:
				p0_2.x(tab, "tab");
				return;
			default:
				return;
		}
	}
}
