/*
 * Observes one-shot UI events for the video editor fragment, with kind picking how the payload is
 * used. Each event is consumed before use. A null event, or a consume that returns null, is
 * treated as already handled and does nothing. Kind 0 shows a fixed snackbar about captions and
 * multiple videos, and kind 1 hands thumbnail metadata to the editor timeline. Kind 2 either shows
 * an alert dialog or runs a next action. Kind 3 and any other kind show the event's string as a
 * snackbar.
 */
package app.editor3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta;

import animation2.UiHelpersKt;
import app.editor.model.DoActionNext;
import app.editor.model.ShowDialog;
import app.effects.ui.OneTimeEvent;

public final class EditorResultObserver implements Observer {
    /**
     * Fixed at construction. Both onChanged and handleResult branch on it.
     */
    public final int kind;
    public final VideoEditorFragment fragment;

    public EditorResultObserver(VideoEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void handleResult(OneTimeEvent event) {
        VideoEditorFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                if (event != null) {
                    // Only whether a payload exists matters here, and its value is never read.
                    Object result = event.consume();
                    if (result != null) {
                        ConstraintLayout layout = fragment.getBinding().videoEditingParentView;
                        String message = fragment.getString(R.string.captions_not_available_for_multiple_videos);
                        UiHelpersKt.showSnackbarInGroup(layout, message);
                    }
                }
                return;
            case 1:
                if (event != null) {
                    // The event must carry ResultVideoThumbsMeta for this kind, or the cast
                    // throws.
                    ResultVideoThumbsMeta thumbsMeta = (ResultVideoThumbsMeta) event.consume();
                    if (thumbsMeta != null) {
                        fragment.getBinding().editorTimelineView.setThumbsMeta(thumbsMeta);
                    }
                }
                return;
            case 2:
                if (event != null) {
                    Object timelineEvent = event.consume();
                    if (timelineEvent != null) {
                        // Payloads of any other type are consumed and dropped.
                        if (timelineEvent instanceof ShowDialog) {
                            ShowDialog showDialog = (ShowDialog) timelineEvent;
                            // The context is passed inside a WeakReference. The positive and
                            // negative blocks come from the event, and the last callback does
                            // nothing.
                            editor.alert.EditorAlertDialogKt.show(new java.lang.ref.WeakReference(fragment.requireContext()), fragment.getChildFragmentManager(),
                                    showDialog.alertType, true, showDialog.positiveBlock, showDialog.negativeBlock, () -> kotlin.Unit.INSTANCE);
                        } else if (timelineEvent instanceof DoActionNext) {
                            ((DoActionNext) timelineEvent).onActionNext.invoke();
                        }
                    }
                }
                return;
            case 3:
                if (event != null) {
                    // The payload must be a String for kind 3 and higher, or the cast throws.
                    String message = (String) event.consume();
                    if (message != null) {
                        ConstraintLayout layout = fragment.getBinding().videoEditingParentView;
                        UiHelpersKt.showSnackbarInGroup(layout, message);
                    }
                }
                return;
            default:
                if (event != null) {
                    String message = (String) event.consume();
                    if (message != null) {
                        ConstraintLayout layout = fragment.getBinding().videoEditingParentView;
                        UiHelpersKt.showSnackbarInGroup(layout, message);
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object o) {
        // Every branch makes the same cast, and handleResult does the per-kind work.
        switch (kind) {
            case 0:
                handleResult((OneTimeEvent) o);
                return;
            case 1:
                handleResult((OneTimeEvent) o);
                return;
            case 2:
                handleResult((OneTimeEvent) o);
                return;
            case 3:
                handleResult((OneTimeEvent) o);
                return;
            default:
                handleResult((OneTimeEvent) o);
                return;
        }
    }
}
