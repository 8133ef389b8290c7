package app.music;

import android.content.Context;

import com.fenriro.sdk.ve.demo.R;

import f1.l_2;

import o1.z0_2;

import u1.m_2;

import yf.a_2;

import zf.k_2;

/**
 * Lazy value chosen by kind. Kind 0 builds the z0_2 media source factory from l_2 and m_2; any
 * other kind returns a0.d_2.a for R.color.speed_seekbar_active.
 */
public final class EffectPlayerInitializer extends k_2 implements a_2 {
    public final int kind;
    public final Context context;

    public EffectPlayerInitializer(Context it, int subtype) {
        super(0);
        this.kind = subtype;
        this.context = it;
    }

    @Override
    public final Object c() {
        int classId = this.kind;
        Context context = this.context;
        switch (classId) {
            case 0:{
                l_2 dataSourceFactory = new l_2(context);
                m_2 extractorsFactory = new m_2();
                extractorsFactory.e();
                z0_2 mediaSourceFactory = new z0_2(dataSourceFactory, extractorsFactory);
                return mediaSourceFactory;
            }
            default:{
                Object lock = z.e_2.a;
                return a0.d_2.a(context, R.color.speed_seekbar_active);
            }
            }
    }
}
