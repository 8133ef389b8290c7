package app.demo;

import com.fenriro.sdk.ve.demo.DemoCoverActivity;

import animation2.UiHelpersKt;

import app.util.AppUtils;

import mf.m_2;

import yf.a_2;

import zf.k_2;

public final class CoverAction extends k_2 implements a_2 {

	public final DemoCoverActivity activity;
	public final int kind;

	public CoverAction(DemoCoverActivity activity, int kind) {
		super(0);
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object c() {
		m_2 unit = m_2.a;
		DemoCoverActivity activity = this.activity;
		int kind = this.kind;
		// Both outer branches repeat the same inner switch: 0 requests the media permissions
		// through permissionLauncher, anything else opens the app settings screen.
		switch (kind) {
			case 0:
				switch (kind) {
					case 0:
						activity.permissionLauncher.a(UiHelpersKt.mediaPermissions);
						break;
					default:
						AppUtils.openAppSettings(activity);
						break;
				}
				return unit;
			default:
				switch (kind) {
					case 0:
						activity.permissionLauncher.a(UiHelpersKt.mediaPermissions);
						break;
					default:
						AppUtils.openAppSettings(activity);
						break;
				}
				return unit;
		}
	}
}
