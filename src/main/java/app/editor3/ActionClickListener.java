/*
 * Click listener for AdjustAudioFragment whose kind picks the action. Kind 0 leaves the editor
 * through exitEditor, and any other kind calls discardChanges. Each path first passes the fragment
 * to checkParameterNotNull.
 */
package app.editor3;

import android.view.View;

import app.editor4.EffectUtils;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public final AdjustAudioFragment fragment;

    public ActionClickListener(AdjustAudioFragment adjustAudioFragment, int i) {
        this.kind = i;
        this.fragment = adjustAudioFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AdjustAudioFragment adjustAudioFragment = fragment;
        // Only kind 0 is special, so every other value discards changes, not just 1.
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull(adjustAudioFragment, "this$0");
                adjustAudioFragment.exitEditor();
                return;
            default:
                EffectUtils.checkParameterNotNull(adjustAudioFragment, "this$0");
                adjustAudioFragment.discardChanges();
                return;
        }
    }

}
