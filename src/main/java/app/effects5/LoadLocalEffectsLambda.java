package app.effects5;

import java.util.List;

import kotlinx.coroutines.z_2;

import qf.d_2;

/**
 * Two-argument block that passes only the captured effects list to the repository's parser.
 */
public final class LoadLocalEffectsLambda extends sf.i_2 implements yf.c_2 {

    public final EffectsRepository repository;

    public final List effects;

    public LoadLocalEffectsLambda(EffectsRepository repository, List effects, d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.effects = effects;
    }

    @Override
    public final d_2 e(Object value, d_2 completion) {
        // Copies keep the same repository and list. The value argument is dropped.
        return (d_2)(new LoadLocalEffectsLambda(this.repository, this.effects, completion));
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((LoadLocalEffectsLambda)this.e((z_2)p1, (d_2)p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        return this.repository.parser.load(this.effects);
    }
}
