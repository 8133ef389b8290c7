package androidx.emoji2.text;

import android.view.View;

import app.garnerex.GarneRexFragment2;
import app.garnerex.PlaceholderItem;
import app.util.AppUtils;
import audio.browser.InProgress;
import ui.bindings.GarneRexBinding;

/**
 * A Runnable of this project chosen by kind. Kind 14 runs once the V1 audio browser emptied its list
 * for a load: a first load hides the errors and shows the footer's spinner, a retry after a
 * connection fault shows the spinner in place of the retry button.
 */
public final class o_2 implements Runnable {
    public final Object owner;
    public final Object state;
    public final Object argument;
    public final int kind;

    public o_2(Object owner, Object state, Object argument, int kind) {
        this.owner = owner;
        this.state = state;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 14) {
            return;
        }
        GarneRexFragment2 fragment = (GarneRexFragment2) this.owner;
        InProgress progress = (InProgress) this.state;
        GarneRexBinding binding = (GarneRexBinding) this.argument;
        if (progress.isRetry) {
            binding.connectionErrorButton.setVisibility(View.INVISIBLE);
            binding.connectionErrorProgressBar.setVisibility(View.VISIBLE);
            return;
        }
        AppUtils.animateFadeVisibility(binding.errorView, false);
        AppUtils.animateFadeVisibility(binding.connectionErrorView, false);
        fragment.trackFooterAdapter.setItem(PlaceholderItem.instance);
    }
}
