/*
 * A view model holding a timeout length, a GiphyRepository kept as onTimeout, a MutableLiveData
 * store and a replaceable Job slot. The class itself neither starts nor cancels the job.
 */
package app.editor.interactions;

import androidx.lifecycle.MutableLiveData;

import app.editor.EffectsViewModelBase;
import app.editor.model.GiphyRepository;

import kotlinx.coroutines.Job;

public final class TimeoutJobHolder extends EffectsViewModelBase {
    public Job job;
    public final GiphyRepository onTimeout;
    public final MutableLiveData store = new MutableLiveData();
    public final long timeoutMillis;

    public TimeoutJobHolder(GiphyRepository onTimeout, long timeoutMillis) {
        super();
        this.onTimeout = onTimeout;
        this.timeoutMillis = timeoutMillis;
    }
}
