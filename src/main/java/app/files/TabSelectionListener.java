package app.files;

import androidx.viewpager.widget.ViewPager;

import app.editor4.p0_2;

import ud.d_2;
import ud.g_2;

import kotlin.jvm.functions.Function1;

/**
 * kind decides how target is cast: 0 expects a b_2, any other value a ViewPager. A mismatched
 * target throws ClassCastException.
 */
public final class TabSelectionListener implements d_2 {

	public final int kind;
	public final Object target;

	public TabSelectionListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void a(g_2 tab) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				p0_2.x(tab, "tab");
				((Function1) target).a(tab.d);
				return;
			default:
				((ViewPager) target).setCurrentItem(tab.d);
				return;
		}
	}

	@Override
	public final void b(g_2 tab) {
	}

	@Override
	public final void c(g_2 tab) {
		switch (this.kind) {
			case 0:
				p0_2.x(tab, "tab");
				return;
			default:
				return;
		}
	}
}
