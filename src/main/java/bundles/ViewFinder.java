package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** Static helpers gathered under this name; each hands on to the AndroidX function it stands for. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** androidx.core.os.bundleOf: a Bundle of the given key/value pairs. */
    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
