package helpers;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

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
}
