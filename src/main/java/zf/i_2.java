package zf;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.tracing.Trace;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Static helpers that the code calls under this short name (a merged gatherer, not a Kotlin
 * class); each hands on to the library function it stands for.
 */
public final class i_2 {

    private i_2() {
    }

    // androidx.tracing's Trace.isEnabled: whether trace sections are being recorded.
    public static boolean K() {
        return Trace.isEnabled();
    }

    // Kotlin's mapOf(pair): a one-entry map.
    public static <K, V> Map<K, V> N(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    // lifecycle-livedata-ktx's LiveData.asFlow: the live data's values as a flow.
    public static <T> Flow<T> f(LiveData<T> liveData) {
        return FlowLiveDataConversions.asFlow(liveData);
    }
}
