package app.demo;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import animation2.UiHelpersKt;

import com.fenriro.sdk.ve.demo.DemoActivity;

/**
 * Wraps the DemoActivity for the controls fragment, whose controller field may be null and is
 * checked before use.
 */
public final class ActivityHolder {

	public final DemoActivity activity;

	public ActivityHolder(DemoActivity activity) {
		this.activity = activity;
	}

	/** Opens the camera to record a new video. */
	public void openVideoForEdit() {
		DemoActivity.launch(activity, new Uri[0], Uri.EMPTY);
	}

	/**
	 * Asks for one video; the picked one opens the camera with it for picture-in-picture
	 * (ActivityResultHandler kind 4).
	 */
	public void openVideoForPipEdit() {
		try {
			activity.resultLauncher.launch("video/*");
		} catch (ActivityNotFoundException e) {
			UiHelpersKt.showTopToast(0, activity, "Not found app to display video list");
		}
	}
}
