package helpers;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Static helpers that the code calls under this name.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** True when the active network is there and offers the internet (NetworkCheckInterceptor mode 1). */
    public static boolean isNetworkAvailable(ConnectivityManager connectivity) {
        Network network = connectivity.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** lazy with the thread-safety mode numbered from 1: SYNCHRONIZED, PUBLICATION, NONE (b7.a_2.r0). */
    public static <T> Lazy<T> lazyValue(int mode, Function0<? extends T> initializer) {
        return b7.a_2.r0(mode, initializer);
    }

    /** androidx.core.os.bundleOf, for the auto-cut progress dialog's arguments. */
    public static android.os.Bundle bundleOf(kotlin.Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
