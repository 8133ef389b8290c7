/*
 * One Function0 class for several PreviewFragment actions, chosen by caseIndex. Index 0 returns
 * the PreviewArgs from the fragment's arguments and index 2 returns g0_2.q0 of the fragment; every
 * other index runs runAction and returns Unit. runAction drives the fragment's ExoPlayer: start
 * playback when a surface is pending, stop and release, pause, or restart from the beginning in a
 * loop.
 */
package editor.preview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import pe.g0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PreviewFragmentLambda extends Lambda implements Function0 {

    public final int caseIndex;
    public final PreviewFragment fragment;

    public PreviewFragmentLambda(PreviewFragment previewfragment, int caseIndex)
    {
        super(0);
        this.caseIndex = caseIndex;
        fragment = previewfragment;
    }

    public final void runAction() {

        var caseIndex = this.caseIndex;
        var previewfragment = this.fragment;

        switch(caseIndex){

            case 1:
                previewfragment.m0().F().T();
                return;

            case 3:

                if(PreviewFragment.isPendingSurface(previewfragment))
                    PreviewFragment.startPlayback(previewfragment);
                return;

            case 4:
                {
                    // Release frees the player; a Media3 player cannot be used again after
                    // release.
                    ExoPlayer player = previewfragment.getPlayerHolder().dataSource.player;
                    player.stop();
                    player.release();
                    return;
                }

            case 5:
                {
                    ExoPlayer player = previewfragment.getPlayerHolder().dataSource.player;
                    player.setPlayWhenReady(false);
                    return;
                }
            // Reached for any index other than 1, 3, 4 and 5; seeks to 0, sets repeat mode 2,
            // which Media3 defines as REPEAT_MODE_ALL, and plays.
            default:
                {
                    ExoPlayer player = previewfragment.getPlayerHolder().dataSource.player;
                    player.seekTo(0L);
                    player.setRepeatMode(2);
                    player.setPlayWhenReady(true);
                    return;
                }
            }
        }

    @Override
    public final Object invoke()
    {
        var _case = this.caseIndex;
        var previewFragment = this.fragment;

        switch(_case) {
        default:
            runAction();
            return Unit.INSTANCE;

        case 0:
            Bundle bundle = previewFragment.n0();
            Parcelable parcelable = bundle.getParcelable("EXTRA_PREVIEW_ARGS");
            // Missing arguments end in IllegalArgumentException rather than a null result, so
            // callers can cast the return to PreviewArgs directly.
            if(parcelable == null) {
                throw new IllegalArgumentException("\'parcelable\' data must be set!");
            } else {
                return (PreviewArgs)parcelable;
            }
        case 1:
            runAction();
            return Unit.INSTANCE;

        case 2:
            return g0_2.q0(previewFragment);
        case 3:
            runAction();
            return Unit.INSTANCE;

        case 4:
            runAction();
            return Unit.INSTANCE;

        case 5:
            runAction();
            return Unit.INSTANCE;
        }
    }
}
