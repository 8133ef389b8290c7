/*
 * One Function1 class whose caseIndex picks the behavior: index 0 takes a loaded Drawable and
 * starts playback when the fragment is waiting for its surface, index 1 sends a result with true,
 * and any other index sends one with false. Each call returns Unit.
 */
package editor.preview;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.Unit;

import app.editor4.p0_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PreviewClickLambda extends Lambda implements Function1 {

    public final int caseIndex;
    public final PreviewFragment fragment;

    public PreviewClickLambda(PreviewFragment previewfragment, int caseIndex)
    {
        super(1);
        this.caseIndex = caseIndex;
        fragment = previewfragment;
    }

    public final void handleClick(View view) {

        var _case = this.caseIndex;
        var previewFragment = this.fragment;

        // Index 0 would land in default here, but invoke never routes index 0 to this method.
        switch(_case){

            case 1:
                p0_2.x(view, "it");
                PreviewFragment.Companion.sendResult(previewFragment, true);
                return;

            default:
                p0_2.x(view, "it");
                PreviewFragment.Companion.sendResult(previewFragment, false);
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {

        Unit u = Unit.INSTANCE;
        var caseIndex = this.caseIndex;

        switch(caseIndex){

            case 0:
                Drawable drawable = (Drawable)o;
                p0_2.x(drawable, "it");
                PreviewFragment previewfragment = fragment;
                // Playback starts only when the fragment reports a pending surface; otherwise the
                // loaded image triggers nothing more.
                if(PreviewFragment.isPendingSurface(previewfragment))
                    PreviewFragment.startPlayback(previewfragment);
                return u;

            case 1:
                handleClick((View)o);
                return u;

            default:
                handleClick((View)o);
            return u;
        }
    }
}
