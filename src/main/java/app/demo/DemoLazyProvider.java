/*
 * Supplies a value on demand for one of two activities, chosen by kind: kind 0 builds
 * FeedbackPreferences for a DemoActivity, any other kind reads the export result from a
 * VideoSharingActivity's launch intent.
 */
package app.demo;

import android.content.Intent;

import app.export2.ExportCompleted;

import app.feedback.FeedbackPreferences;

import com.fenriro.sdk.ve.demo.DemoActivity;
import com.fenriro.sdk.ve.demo.VideoSharingActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DemoLazyProvider extends Lambda implements Function0 {

	public final AppCompatActivity activity;
	public final int kind;

	public DemoLazyProvider(AppCompatActivity activity, int kind) {
		super(0);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		AppCompatActivity activity = this.activity;
		switch (kind) {
			case 0:
				return new FeedbackPreferences((DemoActivity) activity);
			default:
				Intent intent = ((VideoSharingActivity) activity).getIntent();
				// Yields null when the activity has no intent or the EXTRA_EXPORTED_SUCCESS extra
				// is absent.
				return intent != null ? (ExportCompleted) intent.getParcelableExtra("EXTRA_EXPORTED_SUCCESS") : null;
		}
	}
}
