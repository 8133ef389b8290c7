/*
 * Function0 that computes one of GalleryFragment's deferred values, chosen by switchId. Id 0 reads
 * the GalleryArgs parcelable stored under "GALLERY_ARGS" and fails if it is absent. Id 1 reads the
 * media type from the fragment's resolved args. Id 2 builds a GridScrollStateListener, and id 3
 * returns EditorUtils.toImmutableList of the fragment. Any other id calls request(2L) on the view
 * model's media info provider and returns Unit.
 */
package gallery2;

import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.editor4.EditorUtils;

public final class LazyProvider extends Lambda implements Function0 {

    public final int switchId;
    public final GalleryFragment receiver;

    public LazyProvider(GalleryFragment arg1, int arg2) {
        super(0);
        this.switchId = arg2;
        this.receiver = arg1;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                GalleryFragment fragment = this.receiver;
                // requireArguments throws when the fragment has no arguments bundle. A bundle
                // without the key instead reaches the explicit check below.
                Parcelable parcelable = fragment.requireArguments().getParcelable("GALLERY_ARGS");
                if (parcelable == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                } else {
                    return (GalleryArgs) parcelable;
                }
            case 1:
                return ((GalleryArgs) this.receiver.arguments.getValue()).galleryMediaType;
            case 2:
                return (new GridScrollStateListener(this.receiver));
            case 3:
                return (EditorUtils.toImmutableList(this.receiver));
            default:
                this.receiver.getViewModel().getMediaInfoProvider().request(2L);
        }
        return Unit.INSTANCE;
    }
}
