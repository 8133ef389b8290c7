/*
 * Switches the gallery's album list between shown and hidden when invoked as a Kotlin no-argument
 * function. The constructor used sets kind: the (binding, host) order builds a hiding action, and
 * the (host, binding) order builds a showing one. invoke runs updateAlbumsVisibility for either
 * kind. The album list and the album selector are kept opposite, so the selector takes clicks only
 * while the list is hidden.
 */
package gallery2;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.layout.GalleryBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.bindings.ActionItemBinding;

public final class AlbumsVisibilityAction extends Lambda implements Function0 {
    // 0 hides the albums list, 1 shows it.
    public final int kind;
    public final GalleryBinding binding;
    public final GalleryPagerFragment host;

    public AlbumsVisibilityAction(GalleryBinding binding, GalleryPagerFragment host) {
        super(0);
        this.kind = 0;
        this.binding = binding;
        this.host = host;
    }

    /**
     * Reads host.albumsListBinding at call time, not at construction. If that binding has not been
     * set yet, checkNotNull fails with a NullPointerException.
     */
    public final void updateAlbumsVisibility() {
        switch (this.kind) {
            case 0: {
                this.binding.albumSelector.setClickable(true);
                ActionItemBinding albumsListBinding = this.host.albumsListBinding;
                Intrinsics.checkNotNull(albumsListBinding);
                View albumsParentView = (FrameLayout) albumsListBinding.second;
                // 8 is View.GONE, so the hidden list takes no layout space.
                albumsParentView.setVisibility(8);
                return;
            }
            default: {
                ActionItemBinding albumsListBinding = this.host.albumsListBinding;
                Intrinsics.checkNotNull(albumsListBinding);
                View albumsParentView = (FrameLayout) albumsListBinding.second;
                // 0 is View.VISIBLE, and the selector stops taking clicks while the list is open.
                albumsParentView.setVisibility(0);
                this.binding.albumSelector.setClickable(false);
            }
        }
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                this.updateAlbumsVisibility();
                return Unit.INSTANCE;
            }
            default: {
                this.updateAlbumsVisibility();
                return Unit.INSTANCE;
            }
        }
    }

    public AlbumsVisibilityAction(GalleryPagerFragment host, GalleryBinding binding) {
        super(0);
        this.kind = 1;
        this.host = host;
        this.binding = binding;
    }
}
