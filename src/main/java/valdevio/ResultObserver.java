/*
 * Observes one-time events for the timeline editor fragment; the kind fixed at construction picks
 * how an event is handled, and onChanged passes each value to handleResult. Kind 0 treats the
 * event content as an EditorMode and shows a snackbar in the root view with a message chosen by
 * that mode. Any other kind either opens the captions sheet or opens the effect editor for the
 * fragment's effect class. Content is read with peek, and a null event or null content is ignored.
 */
package valdevio;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.draft.FragmentCompanion;
import app.editor.ActivityHost;
import app.editor7.AlternateMode;
import app.editor7.DefaultMode;
import app.editor7.EditorMode;
import app.effects.ui.OneTimeEvent;
import app.effects6.TextEffect;
import animation2.UiHelpersKt;

import b7.a_2;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;



import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.p0_2;

public final class ResultObserver implements Observer {

    public final int kind;
    public final TimelineEditorFragment fragment;

    public ResultObserver(TimelineEditorFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    public final void handleResult(OneTimeEvent event) {
        switch (this.kind) {
            case 0:
                // A null event or null content returns without any message.
                if (event != null) {
                    Object peek = event.peek();
                    if (peek == null) {
                        return;
                    }
                    EditorMode mode = (EditorMode) peek;
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    TimelineEditorFragment timelineEditorFragment = fragment;
                    timelineEditorFragment.getClass();
                    String message;
                    if (mode instanceof DefaultMode) {
                        // The minimum duration is converted from milliseconds to seconds as a
                        // float, so a minimum of 1500 is shown as 1.5.
                        message = timelineEditorFragment.getString(R.string.error_invalid_duration_object_effect, timelineEditorFragment.getViewModel().objectEditorConfig.objectEffectMinDurationMs / 1000.0f);
                    } else if (mode instanceof AlternateMode) {
                        message = timelineEditorFragment.getString(R.string.error_no_space);
                    } else {
                        // Any other mode gets an empty message, which is still passed to the
                        // snackbar.
                        message = "";
                    }
                    p0_2.w(message, "when (error) {\n         \u2026     else -> \"\"\n        }");
                    CoordinatorLayout valdeVioParentView = timelineEditorFragment.getBinding().rootView;
                    p0_2.w(valdeVioParentView, "binding.valdeVioParentView");
                    UiHelpersKt.showSnackbarInGroup(valdeVioParentView, message);
                }
                break;
            default:
                if (event != null) {
                    Object peek = event.peek();
                    if (peek == null) {
                        return;
                    }
                    // The event carries nothing more: the editor was opened to add an effect.
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    TimelineEditorFragment timelineEditorFragment = fragment;
                    // The lazy value must be a Boolean; unboxing a null value would throw
                    // NullPointerException.
                    final boolean isGroup = (Boolean) timelineEditorFragment.isEnabledLazy.getValue();

                    // When the lazy flag is true and captions can be shown, captions are made
                    // (restarting stops the running work first, such as the editor's upload) while
                    // the timeline holds none; captions already there are kept and the running work
                    // is only stopped. The captions sheet then opens either way.
                    if (isGroup) {
                        final CaptionsEditorViewModel viewModel = timelineEditorFragment.getViewModel();
                        // When canShowCaptions is false nothing is started or stopped, yet the
                        // captions sheet still opens below.
                        if (viewModel.canShowCaptions()) {
                            CoroutineScope scope = a_2.h0(viewModel);
                            boolean hasCaptions = false;
                            // The loop checks every in-memory effect without stopping early,
                            // setting hasCaptions if p0_2.m0 holds for any of them.
                            for (Object effect : viewModel.getObjectEffectInMemoryAll()) {
                                hasCaptions |= p0_2.m0(effect);
                            }
                            if (hasCaptions) {
                                viewModel.stopCaptions();
                            } else {
                                viewModel.startCaptionsPlayback(true);
                            }
                        }
                        TimelineEditorFragment.showCaptionsBottomSheet(timelineEditorFragment);
                    } else {
                        Class effectClass = timelineEditorFragment.getEffectClass();
                        p0_2.x(effectClass, "<this>");
                        // Compares Kotlin classes, so only an effect class equal to TextEffect,
                        // together with canShowCaptions being true, counts as supported.
                        boolean isTextEffectSupported = p0_2.e(Reflection.getOrCreateKotlinClass(effectClass), Reflection.getOrCreateKotlinClass(TextEffect.class)) && timelineEditorFragment.getViewModel().canShowCaptions();
                        // When supported, this branch does nothing and no editor is opened.
                        if (!isTextEffectSupported) {
                            FragmentActivity activity = timelineEditorFragment.requireActivity();
                            ActivityHost host = null;
                            // Without an ActivityHost activity nothing opens; the host must also
                            // be a VideoCreationActivity or the cast throws.
                            if (activity instanceof ActivityHost) {
                                host = (ActivityHost) activity;
                            }
                            if (host != null) {
                                Class hostEffectClass = timelineEditorFragment.getEffectClass();
                                p0_2.x(hostEffectClass, "<this>");
                                KClass objectEffectKClass = Reflection.getOrCreateKotlinClass(hostEffectClass);
                                ((VideoCreationActivity) host).openValdeVio(objectEffectKClass, null);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Both cases call handleResult the same way; the kind is checked again inside it.
        switch (this.kind) {
            case 0:
                handleResult((OneTimeEvent) obj);
                break;
            default:
                handleResult((OneTimeEvent) obj);
                break;
        }
    }
}
