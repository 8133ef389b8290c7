/*
 * Shows or hides the camera config viewer's parent view on a click. Id 0 makes the view VISIBLE
 * and any other id makes it GONE. invoke casts its argument to a View, passes it to onClick and
 * returns Unit.
 */
package app.camera3;

import android.view.View;

import databinding.CameraConfigViewerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraConfigVisibilityHandler extends Lambda implements Function1 {
    /**
     * Id 0 shows the viewer and any other value hides it; the id never changes after construction.
     */
    public final int id;
    public final CameraConfigViewerBinding binding;

    public CameraConfigVisibilityHandler(CameraConfigViewerBinding binding, int id) {
        super(1);
        this.id = id;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                onClick((View) o);
                return unit;
            default:
                onClick((View) o);
                return unit;
        }
    }

    public final void onClick(View view) {
        int id = this.id;
        CameraConfigViewerBinding binding = this.binding;
        switch (id) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    View parentView = binding.cameraConfigViewerParentView;
                    Intrinsics.checkNotNullExpressionValue(parentView, "cameraConfigViewerParentView");
                    // 0 is View.VISIBLE.
                    parentView.setVisibility(0);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    View parentView = binding.cameraConfigViewerParentView;
                    Intrinsics.checkNotNullExpressionValue(parentView, "cameraConfigViewerParentView");
                    // 8 is View.GONE, so the hidden viewer also gives up its space in the layout
                    // instead of merely turning invisible.
                    parentView.setVisibility(8);
                    return;
                }
        }
    }
}
