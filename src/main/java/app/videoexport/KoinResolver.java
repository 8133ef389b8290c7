package app.videoexport;

import android.content.Context;

import app.draft.FileChecker;

import app.media.CameraSource;

import player.HardwareHolder;

import zf.w_2;

/**
 * Picks one dependency by index and fetches it from the component's Koin scope with the given
 * qualifier.
 */
public final class KoinResolver extends zf.k_2 implements yf.a_2 {
    public final int index;
    public final mj.a_2 component;
    public final uj.a_2 qualifier;

    public KoinResolver(mj.a_2 component, uj.a_2 qualifier, int index) {
        super(0);
        this.index = index;
        this.component = component;
        this.qualifier = qualifier;
    }

    @Override
    public final Object c() {
        int index = this.index;
        uj.a_2 qualifier = this.qualifier;
        mj.a_2 component = this.component;
        // Indexes 0 and 2 both resolve CameraSource. Index 4 and any index not listed both resolve
        // FileChecker.
        switch (index) {
            case 0:
                return component.getKoin().a.d.a(null, w_2.a(CameraSource.class), qualifier);
            case 1:
                return component.getKoin().a.d.a(null, w_2.a(Context.class), qualifier);
            case 2:
                return component.getKoin().a.d.a(null, w_2.a(CameraSource.class), qualifier);
            case 3:
                return component.getKoin().a.d.a(null, w_2.a(HardwareHolder.class), qualifier);
            case 4:
                return component.getKoin().a.d.a(null, w_2.a(FileChecker.class), qualifier);
            default:
                return component.getKoin().a.d.a(null, w_2.a(FileChecker.class), qualifier);
        }
    }
}
