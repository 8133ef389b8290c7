/*
 * OkHttp interceptor that checks connectivity before letting a request continue down the chain,
 * picking the check by mode.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import helpers.ViewFinder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// Fails the request with "Network unavailable" when no usable network is connected.
public final class NetworkCheckInterceptor implements Interceptor {

    public final ConnectivityManager connectivity;
    public final int mode;
    /**
     * One exception object is built per interceptor and thrown for every failure, so its stack
     * trace points to construction, not to the failing call.
     */
    public final IOException error = new IOException( "Network unavailable" );

    public NetworkCheckInterceptor(ConnectivityManager connectivity, int mode) {
        this.mode = mode;
        this.connectivity = connectivity;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        switch (mode) {
            case 0:
                Network activeNetwork = connectivity.getActiveNetwork();
                if (activeNetwork == null) {
                    throw error;
                }
    
                NetworkCapabilities caps = connectivity.getNetworkCapabilities( activeNetwork );
                // Mode 0 needs an active network whose capabilities include the Wi-Fi, cellular,
                // Ethernet or Bluetooth transport; null capabilities fail as well.
                if (caps == null || ( !caps.hasTransport( 1 ) &&
                        !caps.hasTransport( 0 ) &&
                        !caps.hasTransport( 3 ) &&
                        !caps.hasTransport( 2 ) ) ) {
                    throw error;
                }

                return chain.proceed(chain.request());
            default:
                // Any other mode asks ViewFinder.isNetworkAvailable; an IllegalStateException from
                // that check or from proceeding is rethrown as the same IOException.
                try {
                    if (!ViewFinder.isNetworkAvailable(connectivity)) {
                        throw error;
                    }
                    return chain.proceed(chain.request());
                } catch (IllegalStateException e) {
                    throw error;
                }
        }
    }
}
