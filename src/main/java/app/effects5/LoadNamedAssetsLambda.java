package app.effects5;

import java.util.List;

import kotlinx.coroutines.z_2;

import qf.d_2;

/**
 * Two-argument block that passes only the captured names to the store's assetLoader.
 */
public final class LoadNamedAssetsLambda extends sf.i_2 implements yf.c_2 {

    public final LocalEffectsRepository store;
    public final List names;

    public LoadNamedAssetsLambda(LocalEffectsRepository store, List names, d_2 completion) {
        super(2, completion);
        this.store = store;
        this.names = names;
    }

    @Override
    public final d_2 e(Object value, d_2 completion) {
        // Each copy keeps the same store and names list. The value argument is ignored.
        return (d_2)(new LoadNamedAssetsLambda(this.store, this.names, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((LoadNamedAssetsLambda)this.e((z_2)p1, (d_2)p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.store.assetLoader.load(this.names);
    }
}
