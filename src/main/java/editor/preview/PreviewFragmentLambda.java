package editor.preview;

import android.os.Bundle;
import android.os.Parcelable;

import playback.k0_2;

import mf.m_2;

import app.editor4.g0_2;

import yf.a_2;

import zf.k_2;

/**
 * One class serves several no-argument callbacks, with caseIndex choosing the action. Cases 0 and
 * 2 return values, and the rest run runAction and return m_2.a.
 */
public final class PreviewFragmentLambda extends k_2 implements a_2 {

    public final int caseIndex;
    public final PreviewFragment fragment;

    public PreviewFragmentLambda(PreviewFragment previewfragment, int caseIndex)
    {
        super(0);
        this.caseIndex = caseIndex;
        fragment = previewfragment;
    }

    /**
     * This handles cases 1, 3, 4 and 5. Any other index reaching it, including one above 5 from
     * c(), falls through to the default player calls.
     */
    public final void runAction() {

        var caseIndex = this.caseIndex;
        var previewfragment = this.fragment;

        switch(caseIndex){

            case 1:
                previewfragment.m0().F().T();
                return;

            case 3:

                // Playback starts only while the fragment still waits for a surface. Once that has
                // passed, this does nothing.
                if(PreviewFragment.isPendingSurface(previewfragment))
                    PreviewFragment.startPlayback(previewfragment);
                return;

            case 4:
                {
                    k0_2 player = previewfragment.getPlayerHolder().dataSource.player;
                    player.d0();
                    player.P();
                    return;
                }

            case 5:
                {
                    k0_2 player = previewfragment.getPlayerHolder().dataSource.player;
                    player.W(false);
                    return;
                }
            default:
                {
                    k0_2 player = previewfragment.getPlayerHolder().dataSource.player;
                    player.l(0L, 5);
                    player.Y(2);
                    player.W(true);
                    return;
                }
            }
        }

    @Override
    public final Object c()
    {
        var _case = this.caseIndex;
        var previewFragment = this.fragment;

        switch(_case) {
        default:
            runAction();
            return m_2.a;

        case 0:
            Bundle bundle = previewFragment.n0();
            Parcelable parcelable = bundle.getParcelable("EXTRA_PREVIEW_ARGS");
            // Missing arguments throw here instead of returning null, so the preview cannot
            // proceed without EXTRA_PREVIEW_ARGS.
            if(parcelable == null) {
                throw new IllegalArgumentException("\'parcelable\' data must be set!");
            } else {
                // The cast throws ClassCastException if some other Parcelable is stored under this
                // key.
                return (PreviewArgs)parcelable;
            }
        case 1:
            runAction();
            return m_2.a;

        case 2:
            return g0_2.q0(previewFragment);
        case 3:
            runAction();
            return m_2.a;

        case 4:
            runAction();
            return m_2.a;

        case 5:
            runAction();
            return m_2.a;
        }
    }
}
