/*
 * Click callback shared by three buttons, picked by kind, with target holding whatever the action
 * needs. Kinds 0 and 1 take target as a VideoEditorControlsFragment: kind 0 starts the video
 * editor through DemoActivity.launch with no source URIs, kind 1 opens a video picker through the
 * activity's result launcher, and both close the sheet afterwards. Any other kind takes target as
 * a DemoActivity and opens an email chooser prefilled with feedback details.
 */
package app.demo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import animation2.UiHelpersKt;

import app.feedback.FeedbackPreferences;

import app.files.Logger2;

import com.fenriro.sdk.ve.demo.DemoActivity;
import com.fenriro.sdk.ve.demo.R;

import kotlin.Unit;

import app.editor4.p0_2;
import app.editor4.AppLogs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DemoClickHandler extends Lambda implements Function1 {

	public final int kind;
	public final Object target;

	public DemoClickHandler(int kind, Object target) {
		super(1);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object p1) {
		Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 0:
				onClick((View) p1);
				return unit;
			case 1:
				onClick((View) p1);
				return unit;
			default:
				onClick((View) p1);
				return unit;
		}
	}

	public final void onClick(View it) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				p0_2.x(it, "it");
				VideoEditorControlsFragment fragment0 = (VideoEditorControlsFragment) target;
				ActivityHolder activityHolder0 = fragment0.controller;
				// A sheet with no controller still dismisses but launches nothing.
				if (activityHolder0 != null) {
					DemoActivity.launch(activityHolder0.activity, new Uri[0], Uri.EMPTY);
				}
				fragment0.dismiss();
				return;
			case 1:
				p0_2.x(it, "it");
				VideoEditorControlsFragment fragment1 = (VideoEditorControlsFragment) target;
				ActivityHolder activityHolder1 = fragment1.controller;
				if (activityHolder1 != null) {
					int initialFlags = DemoActivity.initialFlags;
					DemoActivity activity = activityHolder1.activity;
					activity.getClass();
					try {
						activity.resultLauncher.launch("video/*");
					} catch (ActivityNotFoundException e) {
						UiHelpersKt.showTopToast(0, activity, "Not found app to display video list");
					}
				}
				fragment1.dismiss();
				return;
			default:
				p0_2.x(it, "it");
				String[] strArr = new String[1];
				DemoActivity activity2 = (DemoActivity) target;
				((FeedbackPreferences) activity2.lazyDemoBinding.getValue()).getClass();
				String string = activity2.getString(R.string.feedback_email);
				p0_2.w(string, "getString(R.string.feedback_email)");
				strArr[0] = string;
				String string2 = activity2.getString(R.string.feedback_email_subject);
				p0_2.w(string2, "getString(R.string.feedback_email_subject)");
				// The OS release, manufacturer, model and a fixed app version string are passed as
				// the body template's format arguments, in this order.
				String string3 = activity2.getString(R.string.feedback_email_text, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "1.40.3 (40)");
				p0_2.w(string3, "getString(\n             \u2026ON_NAME\n                )");
				Intent intent = new Intent("android.intent.action.SENDTO");
				// ACTION_SENDTO with a mailto: data Uri limits matches to email apps, while the
				// recipient array, subject and body travel as the standard extras.
				intent.setData(Uri.parse("mailto:"));
				intent.putExtra("android.intent.extra.EMAIL", strArr);
				intent.putExtra("android.intent.extra.SUBJECT", string2);
				intent.putExtra("android.intent.extra.TEXT", string3);
				String string4 = activity2.getResources().getString(R.string.feedback_chooser_text);
				p0_2.w(string4, "resources.getString(R.st\u2026ng.feedback_chooser_text)");
				Intent createChooser = Intent.createChooser(intent, string4);
				try {
					activity2.startActivity(createChooser);
				} catch (ActivityNotFoundException e2) {
					Log.w("FeedbackManager", "Cannot compose feedback!", e2);
					Logger2 errorTracker = AppLogs.d;
					String string5 = activity2.getString(R.string.feedback_error);
					p0_2.w(string5, "getString(R.string.feedback_error)");
					UiHelpersKt.showTopToast(0, activity2, string5);
				}
				return;
		}
	}
}
