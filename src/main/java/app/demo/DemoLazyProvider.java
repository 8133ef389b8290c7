package app.demo;

import android.content.Intent;

import app.export2.ExportCompleted;

import app.feedback.FeedbackPreferences;

import com.fenriro.sdk.ve.demo.DemoActivity;
import com.fenriro.sdk.ve.demo.VideoSharingActivity;

import app.enumnames.n_2;

import yf.a_2;

import zf.k_2;

/**
 * kind 0 builds FeedbackPreferences from a DemoActivity. Any other value reads from a
 * VideoSharingActivity, so activity must match kind.
 */
public final class DemoLazyProvider extends k_2 implements a_2 {

	public final n_2 activity;
	public final int kind;

	public DemoLazyProvider(n_2 activity, int kind) {
		super(0);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object c() {
		int kind = this.kind;
		n_2 activity = this.activity;
		switch (kind) {
			case 0:
				return new FeedbackPreferences((DemoActivity) activity);
			default:
				Intent intent = ((VideoSharingActivity) activity).getIntent();
				// This is null when the activity has no intent or the extra is absent.
				return intent != null ? (ExportCompleted) intent.getParcelableExtra("EXTRA_EXPORTED_SUCCESS") : null;
		}
	}
}
