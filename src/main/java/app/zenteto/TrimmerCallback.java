/*
 * Callback for an edit-track dialog, chosen by kind. Kind 0 takes a playback position in
 * milliseconds and moves the dialog's media trimmer cursor to the matching fraction of the
 * selected music effect's source duration; any other kind dismisses the dialog.
 */
package app.zenteto;

import android.view.View;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrimmerCallback extends Lambda implements Function1 {
    public final int kind;
    public final EditTrackDialog dialog;

    public TrimmerCallback(EditTrackDialog dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        EditTrackDialog dialog = this.dialog;
        float sourceDuration;
        EditorMusicEffect editorMusicEffect;
        switch (i) {
            case 0:
                // The argument may be any Number; only its long value is used.
                long longValue = ((Number) obj).longValue();
                MediaTrimmerContainerView mediaTrimmerContainerView = dialog.getBinding().mediaTrimmer;
                editorMusicEffect = (EditorMusicEffect) dialog.getViewModel().getSelectedEffect();
                float ratio = 0.0f;
                if (editorMusicEffect != null) {
                    sourceDuration = (float) editorMusicEffect.getSourceDurationMs();
                } else {
                    sourceDuration = 0.0f;
                }
                // With no selected effect, or a source duration of zero or less, the ratio stays
                // 0. For example, 15000 ms on a 60000 ms source gives 0.25, a fraction rather than
                // a percent.
                if (sourceDuration > ratio) {
                    ratio = ((float) longValue) / sourceDuration;
                }
                mediaTrimmerContainerView.setPlayerPositionRatio(ratio);
                return unit;
            default:
                View view = (View) obj;
                dialog.dismiss();
                return unit;
        }
    }
}
