package app.ui2;

import android.view.View;

import app.draft.FragmentCompanion;
import app.editor.TimelineListener;
import app.effects6.TextEffect;
import app.editor4.p0_2;

/**
 * One listener type serves two buttons, chosen by action. Action 0 only calls close. Any other value
 * first hands the captions timeline to changeHandler.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final TextStyleBottomSheetFragment fragment;
    public final int action;

    public ActionClickListener(TextStyleBottomSheetFragment fragment, int i) {
        action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        TextStyleBottomSheetFragment fragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCompanion companion = TextStyleBottomSheetFragment.Companion;
                p0_2.x(fragment, "this$0");
                fragment.close();
                return;
            default:
                companion = TextStyleBottomSheetFragment.Companion;
                p0_2.x(fragment, "this$0");
                TextEffect captionsTimeline = fragment.getViewModel().captionsTimeline;
                // Nothing is forwarded when there is no captions timeline or no handler, but close
                // still runs.
                if (captionsTimeline != null) {
                    TimelineListener listener = fragment.changeHandler;
                    if (listener != null) {
                        listener.onItemSelected(captionsTimeline);
                    }
                }
                fragment.close();
                return;
        }
    }
}
