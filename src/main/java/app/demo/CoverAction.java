/*
 * Zero-argument callback for DemoCoverActivity that either requests media permissions through the
 * activity's permission launcher or sends the user to the app's system settings, chosen by kind.
 */
package app.demo;

import com.fenriro.sdk.ve.demo.DemoCoverActivity;

import animation2.UiHelpersKt;

import app.util.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CoverAction extends Lambda implements Function0 {

	public final DemoCoverActivity activity;
	public final int kind;

	public CoverAction(DemoCoverActivity activity, int kind) {
		super(0);
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		DemoCoverActivity activity = this.activity;
		int kind = this.kind;
		// Both outer arms run the same inner switch, so kind 0 always asks for permissions and
		// every other value opens settings.
		switch (kind) {
			case 0:
				switch (kind) {
					case 0:
						activity.permissionLauncher.launch(UiHelpersKt.mediaPermissions);
						break;
					default:
						AppUtils.openAppSettings(activity);
						break;
				}
				return unit;
			default:
				switch (kind) {
					case 0:
						activity.permissionLauncher.launch(UiHelpersKt.mediaPermissions);
						break;
					default:
						AppUtils.openAppSettings(activity);
						break;
				}
				return unit;
		}
	}
}
