/*
 * Holds fixed connection settings: connect, read and write timeouts of 60 each, enabled set to
 * false, and the interceptor passed in. It also holds two values that are built lazily on first
 * access. getAutoCutApi returns the value of retryPolicy, cast to HttpFetcher.
 */
package app.autocut2;

import androidx.lifecycle.i_2;

import app.ui.ChannelFactory;

import views.ViewFinder;

import okhttp3.Interceptor;

import lang.LazyImpl;
import kotlin.Lazy;

public final class TimeoutConfig {

    public final long connectTimeout;
    public final boolean enabled;
    public final long readTimeout;
    public final LazyImpl retryPolicy;
    public final Lazy scheduler;
    public final long writeTimeout;
    public final Interceptor dataSource;

    public TimeoutConfig(Interceptor dataSource) {
        this.dataSource = dataSource;
        this.enabled = false;
        this.connectTimeout = 60;
        this.readTimeout = 60;
        this.writeTimeout = 60;
        this.retryPolicy = new LazyImpl(new i_2(21, this));
        this.scheduler = ViewFinder.createLazy(3, ChannelFactory.PROVIDER_10);

    }

    /** The fetcher for the theme archive and tracks, built once on first use (see i_2, kind 21). */
    public final HttpFetcher getAutoCutApi() {
        return (HttpFetcher) this.retryPolicy.getValue();
    }
}
