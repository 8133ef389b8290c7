package app.editor.interactions;

import androidx.lifecycle.a1_2;

import app.editor.EffectsViewModelBase;
import app.editor.model.GiphyRepository;

import kotlinx.coroutines.u1_2;

/**
 * Only job is reassignable. onTimeout, timeoutMillis and the new store are fixed at construction.
 */
public final class TimeoutJobHolder extends EffectsViewModelBase {
    public u1_2 job;
    public final GiphyRepository onTimeout;
    public final a1_2 store = new a1_2();
    public final long timeoutMillis;

    public TimeoutJobHolder(GiphyRepository onTimeout, long timeoutMillis) {
        super();
        this.onTimeout = onTimeout;
        this.timeoutMillis = timeoutMillis;
    }
}
