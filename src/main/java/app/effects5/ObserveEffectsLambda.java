package app.effects5;

import kotlinx.coroutines.z_2;

import qf.d_2;

/**
 * Two-argument block that ignores its arguments and returns everything the repository's parser
 * loads.
 */
public final class ObserveEffectsLambda extends sf.i_2 implements yf.c_2 {

    public final EffectsRepository repository;

    public ObserveEffectsLambda(EffectsRepository repository, d_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final d_2 e(Object value, d_2 completion) {
        // Each call builds a fresh copy for the same repository. The value argument is dropped.
        return (d_2)(new ObserveEffectsLambda(this.repository, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((ObserveEffectsLambda)this.e((z_2)p1, (d_2)p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.repository.parser.loadAll();
    }
}
