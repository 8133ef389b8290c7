/*
 * Handles clicks on the timeline container's buttons. Id 0 opens the gallery, or asks for gallery
 * permissions first. Any other id clears the timeline selection. Both paths read the container's
 * action callback, cast it to TimelineActionHandler and work on its fragment, and they do nothing
 * when no callback is set.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import animation2.UiHelpersKt;
import app.camera.ui.PipFragmentFactory;
import app.trimmer.VideoCreationCallbacks;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import app.editor4.EffectUtils;

/**
 * Click listeners of the timeline container's buttons; classId selects which one this instance is.
 */
public final class TimelineClickHandler extends Lambda implements Function1 {
    /**
     * 0 selects the gallery path; any other value selects the selection-clearing path.
     */
    public final int classId;
    public final TimelineContainerV2View timelineView;

    public TimelineClickHandler(TimelineContainerV2View timelineContainerV2View, int i) {
        super(1);
        this.classId = i;
        this.timelineView = timelineContainerV2View;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Both cases do the same thing; handleClick switches on classId again to pick the real
        // behaviour.
        switch (this.classId) {
            case 0:
                handleClick((View) obj);
                return unit;
            default:
                handleClick((View) obj);
                return unit;
        }
    }

    public final void handleClick(View view) {
        int i = this.classId;
        TimelineContainerV2View timelineContainerV2View = this.timelineView;
        switch (i) {
            case 0:
                TimelineActionCallbackV2 actionCallback = timelineContainerV2View.getActionCallback();
                if (actionCallback != null) {
                    TimelineActionHandler timelineActionHandlerV2 = (TimelineActionHandler) actionCallback;
                    VideoEditorFragment videoEditorFragment = timelineActionHandlerV2.fragment;
                    // Goes on only when canUndoLiveData holds TRUE. A false or still-null value
                    // skips the click entirely.
                    if (EffectUtils.areEqual(videoEditorFragment.getViewModel().canUndoLiveData.getValue(), Boolean.TRUE)) {
                        // The effect panel is hidden before either the gallery or the permission
                        // request.
                        videoEditorFragment.getViewModel().hideEffectPanel();
                        // With all media permissions granted the gallery opens at once. Otherwise
                        // only the permission request is made, and the gallery does not open on
                        // this click.
                        if (UiHelpersKt.hasAllPermissions(videoEditorFragment.requireContext(), UiHelpersKt.mediaPermissions)) {
                            videoEditorFragment.openGallery();
                        } else {
                            VideoCreationCallbacks videoCreationCallbacks = videoEditorFragment.trimmerActionCallback;
                            // With no trimmerActionCallback set, the click ends here without any
                            // request.
                            if (videoCreationCallbacks != null) {
                                ((VideoCreationActivity) videoCreationCallbacks).requestGalleryPermissions();
                            }
                        }
                    }
                }
                return;
            default:
                TimelineActionCallbackV2 actionCallback2 = timelineContainerV2View.getActionCallback();
                if (actionCallback2 != null) {
                    TimelineActionHandler timelineActionHandlerV22 = (TimelineActionHandler) actionCallback2;
                    VideoEditorFragment videoEditorFragment2 = timelineActionHandlerV22.fragment;
                    // The selection is cleared with null only when neither the volume sheet nor
                    // the effects sheet is visible, so a tap while either sheet is open keeps the
                    // selection.
                    if (!videoEditorFragment2.isVolumeSheetVisible() && !videoEditorFragment2.isEffectsSheetVisible()) {
                        videoEditorFragment2.getViewModel().handleTimelineSelection(null);
                    }
                }
                return;
        }
    }
}
