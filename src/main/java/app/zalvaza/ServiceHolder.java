/*
 * apiLazy and retrofitLazy come from b7.a_2.r0 with ServiceFactory kinds 0 and 1. Kind 0 reads
 * retrofitLazy, so the API is made from that Retrofit. getApi and get both return apiLazy's value
 * cast to ZalvazaApi.
 */
package app.zalvaza;

import app.effects.remote.EffectKind;

import kotlin.Lazy;

import okhttp3.Interceptor;

public final class ServiceHolder {
    public final Interceptor interceptor;
    public final Lazy apiLazy;
    public final Lazy retrofitLazy;
    public final Lazy serializer;

    public ServiceHolder(Interceptor interceptor) {
        this.interceptor = interceptor;
        this.apiLazy = b7.a_2.r0(3, new ServiceFactory(this, 0));
        this.retrofitLazy = b7.a_2.r0(3, new ServiceFactory(this, 1));
        this.serializer = b7.a_2.r0(3, EffectKind.KIND_3);
    }

    public final ZalvazaApi getApi() {
        Object item = this.apiLazy.getValue();
        return (ZalvazaApi) item;
    }

    public final ZalvazaApi get() {
        return getApi();
    }
}
