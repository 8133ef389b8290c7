/*
 * Turns error events from a LiveData into snackbar messages on the camera screen. onChanged casts
 * each value to a OneTimeEvent and passes it to onResult, and the branches for id 0 and for any
 * other id are identical. onResult consumes the event, maps the exception's type to a string
 * resource by testing the types in a fixed order, and shows the text as a group snackbar on the
 * root layout. An exception that matches no type shows its own message, or a generic unknown-error
 * text when that message is null.
 */
package app.camera3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.capture.CaptureArgumentException;
import capture.NoSpaceLeftException;
import capture.NoTimeLeftException;
import com.fenriro.sdk.ve.demo.R;
import app.ui.binding.CameraBinding;

import app.effects.ui.OneTimeEvent;
import kotlin.jvm.internal.Intrinsics;
import app.effects5.EffectCodeException;
import app.effects5.EffectIndexException;
import app.effects5.EffectsException;
import app.effects5.MaskNotFoundException;
import app.network.ArLoadException;
import animation2.UiHelpersKt;
import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

public final class CameraErrorMessageObserver implements Observer {
    /**
     * Only selects a switch branch; 0 and every other value lead to the same behaviour.
     */
    public final int id;
    public final CameraBinding binding;
    public final CameraFragment fragment;

    public CameraErrorMessageObserver(int id, CameraBinding binding, CameraFragment fragment) {
        this.id = id;
        this.binding = binding;
        this.fragment = fragment;
    }

    public final void onResult(OneTimeEvent event) {
        int id = this.id;
        CameraFragment fragment = this.fragment;
        CameraBinding binding = this.binding;
        switch (id) {
            case 0:
                if (event != null) {
                    // A null from consume ends the branch without showing anything.
                    Object content = event.consume();
                    if (content != null) {
                        // The cast assumes the event carries an Exception; content of any other
                        // type fails here with ClassCastException.
                        Exception e = (Exception) content;
                        ConstraintLayout parentView = binding.root;
                        Intrinsics.checkNotNullExpressionValue(parentView, "cameraParentView");
                        String message;
                        // Network errors are checked first. A network failure that is also one of
                        // the types below therefore still shows the network message.
                        if (AppUtils.isNetworkException(e)) {
                            message = fragment.getString(R.string.exception_msg_network_unavailable);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026_msg_network_unavailable)");
                        } else if (e instanceof ArLoadException ? true : e instanceof MaskNotFoundException) {
                            // ArLoadException and MaskNotFoundException share the mask-not-found
                            // text.
                            message = fragment.getString(R.string.exception_msg_mask_is_not_found);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026on_msg_mask_is_not_found)");
                        } else if (e instanceof EffectsException) {
                            message = fragment.getString(R.string.exception_msg_no_space_left);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026eption_msg_no_space_left)");
                        } else if (e instanceof EffectCodeException) {
                            message = fragment.getString(R.string.exception_msg_mask_is_not_available);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026sg_mask_is_not_available)");
                        } else if (e instanceof EffectIndexException) {
                            message = fragment.getString(R.string.exception_msg_server_is_not_available);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026_server_is_not_available)");
                        } else if (e instanceof NoSpaceLeftException) {
                            message = fragment.getString(R.string.err_no_space_left);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026string.err_no_space_left)");
                        } else if (e instanceof NoTimeLeftException) {
                            Object[] args = new Object[1];
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            // The seconds left are those of the whole recording.
                            // toSeconds truncates before the float conversion. Example: 60500 ms
                            // gives 60, then 60.0f.
                            args[0] = (float) unit.toSeconds(fragment.getViewModel().getMaxRecordingDuration());
                            // The format string receives the seconds value as its only argument.
                            message = fragment.getString(R.string.err_no_time_left, args);
                            Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026          )\n            }");
                        } else if (e instanceof CaptureArgumentException) {
                            message = fragment.getString(R.string.background_effect_unsupported_video);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.backg\u2026effect_unsupported_video)");
                        } else {
                            // Fallback for every other exception: its own message text is shown as
                            // it is, without translation.
                            message = e.getMessage();
                            if (message == null) {
                                message = fragment.getString(R.string.exception_msg_unknown_error);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026eption_msg_unknown_error)");
                            }
                        }
                        // Every branch leaves message non-null, so the snackbar always gets text.
                        UiHelpersKt.showGroupSnackbar(parentView, message);
                    }
                }
                // A null event returns without any change to the UI.
                return;
            default:
                // Mirrors branch 0 line for line. A change to the mapping in one branch needs the
                // same change in the other, or the two ids drift apart.
                if (event != null) {
                    Object content = event.consume();
                    if (content != null) {
                        Exception e = (Exception) content;
                        ConstraintLayout parentView = binding.root;
                        Intrinsics.checkNotNullExpressionValue(parentView, "cameraParentView");
                        String message;
                        if (AppUtils.isNetworkException(e)) {
                            message = fragment.getString(R.string.exception_msg_network_unavailable);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026_msg_network_unavailable)");
                        } else if (e instanceof ArLoadException ? true : e instanceof MaskNotFoundException) {
                            message = fragment.getString(R.string.exception_msg_mask_is_not_found);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026on_msg_mask_is_not_found)");
                        } else if (e instanceof EffectsException) {
                            message = fragment.getString(R.string.exception_msg_no_space_left);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026eption_msg_no_space_left)");
                        } else if (e instanceof EffectCodeException) {
                            message = fragment.getString(R.string.exception_msg_mask_is_not_available);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026sg_mask_is_not_available)");
                        } else if (e instanceof EffectIndexException) {
                            message = fragment.getString(R.string.exception_msg_server_is_not_available);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026_server_is_not_available)");
                        } else if (e instanceof NoSpaceLeftException) {
                            message = fragment.getString(R.string.err_no_space_left);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026string.err_no_space_left)");
                        } else if (e instanceof NoTimeLeftException) {
                            Object[] args = new Object[1];
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            // The seconds left are those of the whole recording.
                            // Truncated to whole seconds, as in branch 0: 60500 ms shows as 60.0.
                            args[0] = (float) unit.toSeconds(fragment.getViewModel().getMaxRecordingDuration());
                            message = fragment.getString(R.string.err_no_time_left, args);
                            Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr\u2026          )\n            }");
                        } else if (e instanceof CaptureArgumentException) {
                            message = fragment.getString(R.string.background_effect_unsupported_video);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.backg\u2026effect_unsupported_video)");
                        } else {
                            message = e.getMessage();
                            if (message == null) {
                                message = fragment.getString(R.string.exception_msg_unknown_error);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(com.fenriro.sdk\u2026eption_msg_unknown_error)");
                            }
                        }
                        UiHelpersKt.showGroupSnackbar(parentView, message);
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object o) {
        switch (id) {
            case 0:
                // A value that is not a OneTimeEvent fails the cast with ClassCastException; a
                // null value passes the cast and onResult ignores it.
                onResult((OneTimeEvent) o);
                return;
            default:
                onResult((OneTimeEvent) o);
                return;
        }
    }
}
