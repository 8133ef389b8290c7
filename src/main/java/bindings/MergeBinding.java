package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * The player part that V2 editor screens share through a merge layout: the video surface and the
 * effects board drawn over it, found inside the screen's root.
 */
public final class MergeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View boardView;
    @NonNull
    public final View surfaceView;

    private MergeBinding(@NonNull View rootView, @NonNull View boardView, @NonNull View surfaceView) {
        this.rootView = rootView;
        this.boardView = boardView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MergeBinding bind(@NonNull View rootView) {
        int id = R.id.boardView;
        View boardView = ViewBindings.findChildViewById(rootView, id);
        if (boardView != null) {
            id = R.id.surfaceView;
            View surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView != null) {
                return new MergeBinding(rootView, boardView, surfaceView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
