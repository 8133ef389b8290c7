/*
 * Function0 holding two unrelated actions over four untyped slots, chosen by switchId. Id 0 opens
 * a preview of a gallery cell. It reads the clicked view's screen position, asks the host pager
 * whether the item is already selected, and resolves the resource's size. It then adds a
 * PreviewFragment carrying these as PreviewArgs to the activity's container. Any other id forwards
 * the slots to VoiceRecorderHelper.stopRecording. invoke runs execute and returns Unit for every
 * id.
 */
package gallery2;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.gallery.VideoGalleryResource;
import androidx.core.os.BundleKt;
import com.fenriro.sdk.ve.demo.R;
import app.captions5.VoiceRecorderHelper;
import editor.preview.PreviewArgs;
import editor.preview.PreviewFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import app.editor4.EffectUtils;

public final class PreviewAction extends Lambda implements Function0 {

    public final int switchId;
    public final Object receiver;
    public final Object discriminator;
    public final Object third;
    public final Object fourth;

    /**
     * The slots' meaning depends on id. For 0 they are the clicked view, the GalleryFragment, the
     * item to check for selection, and the resource to preview. Otherwise they are the recorder
     * helper, a coroutine scope, a LiveData and a Function1.
     */
    public PreviewAction(Object receiver, Object discriminator,
            Object third, Object fourth, int id) {
        super(0);
        this.switchId = id;
        this.receiver = receiver;
        this.discriminator = discriminator;
        this.third = third;
        this.fourth = fourth;
    }

    public final void execute() {
        switch (this.switchId) {
            case 0: {
                // getLocationOnScreen fills x then y.
                int[] location = new int[2];
                View view = (View) this.receiver;
                view.getLocationOnScreen(location);
                GalleryFragment galleryFragment = (GalleryFragment) this.discriminator;
                GalleryPagerHost host = galleryFragment.host;
                boolean isSelected;
                if (host != null) {
                    // Selection is checked against the third slot, while the preview shows the
                    // fourth, so callers must pass the intended item in each.
                    GalleryResource item = (GalleryResource) this.third;
                    GalleryPagerFragment pagerFragment = (GalleryPagerFragment) host;
                    EffectUtils.checkParameterNotNull(item, "item");
                    GalleryViewModel viewModel = pagerFragment.getViewModel();
                    // Selection is read from the pager's picked items. It is false when there is
                    // no host.
                    isSelected = viewModel.selectedItems.contains(item);
                } else {
                    isSelected = false;
                }

                // The media type's enum name forms the key suffix, e.g. a VIDEO page gives
                // PREVIEW_REQUEST_VIDEO. This matches GalleryArgs.getRequestKey.
                String requestKey = "PREVIEW_REQUEST_" + ((GalleryArgs) galleryFragment
                        .arguments.getValue()).galleryMediaType;
                GalleryResource resource = (GalleryResource) this.fourth;
                Uri uri = resource.getSourceUri();
                GalleryResourceLoader loader = galleryFragment.getViewModel();
                boolean isVideo = resource instanceof VideoGalleryResource;

                // A failed size lookup falls back to the resource's own dimensions
                Size size = null;
                // Resources that are neither video nor image skip the lookup and go straight to
                // their own width and height.
                if (isVideo) {
                    Object value;
                    try {
                        value = loader.getVideoSize((VideoGalleryResource) resource);
                    } catch (Throwable e) {
                        value = null;
                    }
                    size = (Size) value;
                } else if (resource instanceof ImageGalleryResource) {
                    Object value;
                    try {
                        value = loader.getImageSize((ImageGalleryResource) resource);
                    } catch (Throwable e) {
                        value = null;
                    }
                    size = (Size) value;
                }

                if (size == null) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    size = new Size(width, height);
                }

                // The Rect's third and fourth values are the view's width and height, not its
                // right and bottom edges. For example, a 200x300 view at (40, 100) gives Rect(40,
                // 100, 200, 300).
                Rect bounds = new Rect(location[0], location[1],
                        view.getWidth(), view.getHeight());

                PreviewArgs previewArgs = new PreviewArgs(requestKey, isSelected, uri,
                        size, isVideo, bounds);

                // requireActivity throws when the fragment is not attached, so this action must
                // run while it is.
                FragmentManager supportFragmentManager = galleryFragment.requireActivity()
                        .getSupportFragmentManager();
                EffectUtils.requireNonNullMsg(supportFragmentManager,
                        "requireActivity().supportFragmentManager");

                Fragment previewFragment = new PreviewFragment();
                previewFragment.setArguments(
                        BundleKt.bundleOf(new Pair("EXTRA_PREVIEW_ARGS", previewArgs)));
                EffectUtils.addFragment(supportFragmentManager, previewFragment,
                        "PreviewFragment",
                        R.id.videoCreationFragmentContainer, true);
                return;
            }
            default:
                ((VoiceRecorderHelper) this.receiver).stopRecording(
                        (CoroutineScope) this.discriminator, (LiveData) this.third,
                        (Function1) this.fourth);
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Both branches call execute, which switches on switchId itself.
        switch (this.switchId) {
            case 0:
                this.execute();
                return unit;
            default:
                this.execute();
                return unit;
        }
    }
}
