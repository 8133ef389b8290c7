/*
 * Wraps a TimeLineEditorView so it can be passed where a TimeLineEditorCallback is expected.
 */
package app.compat;

import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;

public final class TimeLineEditorHolder implements TimeLineEditorCallback {
	public final TimeLineEditorView view;

	public TimeLineEditorHolder(TimeLineEditorView view) {
		this.view = view;
	}
}
