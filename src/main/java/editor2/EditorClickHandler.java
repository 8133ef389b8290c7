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
 * touch filter.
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
            case 0:
            {
                final boolean enabled = (Boolean) value;
                final EditorViewModel viewModel = this.fragment.getViewModel();
                // prepareAutoCut runs only when enabling, and before the toggle coroutine is
                // launched.
                if (enabled)
                {
                    viewModel.prepareAutoCut();
                }
                final DefaultIoScheduler dispatcher = ConfigHolder.config.dispatcher;
                // The coroutine is launched for both states, and its job overwrites autoCutJob.
                viewModel.autoCutJob = MathUtils.launch(ViewFinder.lifecycleScope(viewModel), dispatcher, 0, new AutoCutToggle(null, viewModel, enabled), 2);
                return Unit.INSTANCE;
            }
            case 1:
                // The no-space message is shown only when the event still yields an EditorError.
                if ((EditorError) ((OneTimeEvent) value).getContentIfNotHandled() != null)
                {
                    final FrameLayout parentView = this.fragment.getOverlayView().editorParentView;
                    final String message = this.fragment.getString(R.string.err_no_space_left);
                    UiHelpersKt.showMessage(parentView, message);
                }
                return Unit.INSTANCE;
            case 2:
            {
                final EffectsState state = (EffectsState) value;
                this.fragment.getOverlayView().editorView.render(state);
                return Unit.INSTANCE;
            }
            case 3:
                this.fragment.onTrackSelected((TrackData) value);
                return Unit.INSTANCE;
            // This branch returns a Boolean, while every other branch returns Unit.
            default:
            {
                final View view = (View) value;
                final EditorFragment fragment = this.fragment;
                // true when the touched view is none of the editor's own controls
                return !EffectUtils.areEqual(view, fragment.getOverlayView().editorView.getBinding().timelineView)
                        && !EffectUtils.areEqual(view, fragment.getOverlayView().editorView.getBinding().controlsView)
                        && !EffectUtils.areEqual(view, (LinearLayout) fragment.getOverlayView().editorView.getBinding().actionsBinding.actionsLayout) ? true : isExcluded;
            }
        }
    }
}
