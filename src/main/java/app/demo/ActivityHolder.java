/*
 * Holds a DemoActivity that VideoEditorControlsFragment click handlers reach through the
 * fragment's controller field.
 */
package app.demo;

import com.fenriro.sdk.ve.demo.DemoActivity;

public final class ActivityHolder {

	public final DemoActivity activity;

	public ActivityHolder(DemoActivity activity) {
		this.activity = activity;
	}
}
