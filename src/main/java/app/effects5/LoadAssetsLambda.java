package app.effects5;

import kotlinx.coroutines.z_2;

import qf.d_2;

/**
 * Two-argument block that returns all effects from the store's assetLoader. Its arguments are
 * ignored.
 */
public final class LoadAssetsLambda extends sf.i_2 implements yf.c_2 {

    public final LocalEffectsRepository store;

    public LoadAssetsLambda(LocalEffectsRepository store, d_2 completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final d_2 e(Object value, d_2 completion) {
        // Each call builds a new instance sharing the same store.
        return (d_2)(new LoadAssetsLambda(this.store, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((LoadAssetsLambda)this.e((z_2)p1, (d_2)p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.store.assetLoader.loadAll();
    }
}
