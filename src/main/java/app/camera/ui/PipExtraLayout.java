/*
 * Layout callback for the split picture-in-picture mode that forwards to
 * PipSplitLayout.computeLayout with arguments chosen by kind.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import android.util.Size;

import app.pip.PiPParamsSourceDrawData;

public final class PipExtraLayout extends Lambda implements Function2 {

    public final int kind;
    public final PipSplitLayout layout;

    public PipExtraLayout(PipSplitLayout pipSplitLayout, int i) {
        super(2);
        this.kind = i;
        this.layout = pipSplitLayout;
    }

    public final PiPParamsSourceDrawData computeLayout(Size size, Size size2) {
        switch (this.kind) {
            case 0:
                pe.p0_2.x(size, "drawSize");
                pe.p0_2.x(size2, "imageSize");
                // Kind 0 always passes true as the third argument, along with the layout's
                // mirrored flag unchanged.
                return this.layout.computeLayout(size, size2, true, this.layout.mirrored);
            default:
                pe.p0_2.x(size, "drawSize");
                pe.p0_2.x(size2, "imageSize");
                PipSplitLayout pipSplitLayout = this.layout;
                // Any other kind passes whether the selected action is the centred one, plus the
                // inverted mirrored flag, so the two kinds always get opposite mirrored values.
                return pipSplitLayout.computeLayout(size, size2, pe.p0_2.e(pipSplitLayout.selectedAction, PipActionCentered.INSTANCE), !this.layout.mirrored);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return computeLayout((Size) obj, (Size) obj2);
            default:
                return computeLayout((Size) obj, (Size) obj2);
        }
    }
}
