package helpers;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Kotlin's lazy and AndroidX core-ktx's bundleOf under this name; its lazy is that of
 * delegates.Lazies.
 */
public abstract class KtxHelpers extends delegates.Lazies {

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
