package editor2;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import animation2.UiHelpersKt;
import app.draft.TrackData;
import app.effects.ui.OneTimeEvent;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function1;
import helpers.MathUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import player.ConfigHolder;
import app.editor4.EffectUtils;
import views.ViewFinder;

/**
 * The id selects the handler: auto-cut toggle, storage error, effects render, track selection or
 * touch filter. Only 1 (Next's no-space message) and 3 remain: the auto-cut toggle, effects render
 * and touch filter of another version's overlay were taken out.
 */
public final class EditorClickHandler extends Lambda implements Function1
{
    public final int id;
    public final EditorFragment fragment;

    public EditorClickHandler(final EditorFragment fragment, final int id)
    {
        super(1);
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object value)
    {
        boolean isExcluded = false;
        switch (this.id)
        {
            case 1:
                // The no-space message is shown only when the event still yields an EditorError.
                if ((EditorError) ((OneTimeEvent) value).getContentIfNotHandled() != null)
                {
                    final FrameLayout parentView = this.fragment.getOverlayView().editorParentView;
                    final String message = this.fragment.getString(R.string.err_no_space_left);
                    UiHelpersKt.showMessage(parentView, message);
                }
                return Unit.INSTANCE;
            case 3:
                this.fragment.onTrackSelected((TrackData) value);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
