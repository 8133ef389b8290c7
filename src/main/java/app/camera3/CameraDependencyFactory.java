/*
 * Builds, on each call to invoke, one object for a green-screen dialog, chosen by the kind fixed
 * at construction. Kind 0 builds a gallery adapter from the values held by the dialog's
 * galleryViewModel and galleryDurationFormatter holders, plus a result handler of kind 0 for
 * picks. Kind 1 builds the dialog's callbacks. Every other kind derives a value from the
 * activity's base context.
 */
package app.camera3;

import app.camera.timeline.GalleryAdapter;
import app.draft.TimestampFormatter;
import app.media.ImageLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ContextUtils;

public final class CameraDependencyFactory extends Lambda implements Function0 {
    public final int kind;
    public final GreenScreenDialog dialog;

    public CameraDependencyFactory(GreenScreenDialog greenScreenDialog, int kind) {
        super(0);
        this.kind = kind;
        this.dialog = greenScreenDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        GreenScreenDialog greenScreenDialog = this.dialog;
        // Each call builds a new object; nothing is cached here.
        switch (kind) {
            case 0:
                return new GalleryAdapter((ImageLoader) greenScreenDialog.galleryViewModel.getValue(), (TimestampFormatter) greenScreenDialog.galleryDurationFormatter.getValue(), new GreenScreenResultHandler(greenScreenDialog, 0));
            case 1:
                return new GreenScreenDialogCallbacks(greenScreenDialog);
            default:
                return ContextUtils.fromContext(greenScreenDialog.requireActivity().getBaseContext());
        }
    }
}
