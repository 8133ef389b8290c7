package support;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import app.browser.BrowserContent;
import kotlinx.coroutines.flow.Flow;

/**
 * Where the first page of the V1 audio browser takes its list from: the remote provider's
 * categories (browser.RemoteSource), its tracks when it has no categories to give
 * (browser.UnavailableSource) or the device's tracks (browser.LocalSource).
 */
public abstract class TrackSource {

    /** What the page shows for this source. */
    public abstract BrowserContent toContent();

    /** The flow's values as LiveData (androidx.lifecycle's asLiveData). */
    public static LiveData toLiveData(Flow flow) {
        return FlowLiveDataConversions.asLiveData(flow, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 5000L);
    }
}
