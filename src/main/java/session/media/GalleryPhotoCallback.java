/*
 * Handles the Uri returned by a picker activity for the extended cover screen. A Uri that d_2.Y
 * accepts ends the work at once; any other Uri is checked by the view model's frameExtractor. A
 * Uri that passes the check is copied into the app cache directory, and the copy's Uri is
 * published to the view model's selectedCover LiveData. A rejected Uri shows an error snackbar.
 * Equality and hashing use a function reference to the fragment's onGalleryPhotoChosen(Uri).
 */
package session.media;

import strings.StringFormat;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.draft.ImportStatus;

import animation2.UiHelpersKt;

import app.camera.ui.PipFragmentFactory;

import com.fenriro.sdk.ve.demo.R;
import com.bumptech.glide.d_2;

import cover.CoverData;
import cover.CoverViewModel;
import cover.ExtendedCoverFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import checks.ArgChecks;

import helpers.MathUtils;

import session.EditSession;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Function;

public final class GalleryPhotoCallback implements ActivityResultCallback, FunctionAdapter {
    /**
     * Holds the fragment passed to the constructor, which is cast back to ExtendedCoverFragment on
     * every use.
     */
    public final Object target;

    public GalleryPhotoCallback(ExtendedCoverFragment extendedCoverFragment) {
        this.target = extendedCoverFragment;
    }

    @Override
    public final Function getFunctionDelegate() {
        // Two callbacks built on the same fragment yield equal references, which equals and
        // hashCode rely on.
        return new FunctionReferenceImpl(1, (ExtendedCoverFragment) this.target, ExtendedCoverFragment.class, "onGalleryPhotoChosen", "onGalleryPhotoChosen(Landroid/net/Uri;)V", 0);
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            // The result is cast to Uri, so a result of any other type throws ClassCastException.
            Uri uri = (Uri) obj;
            ExtendedCoverFragment extendedCoverFragment = (ExtendedCoverFragment) this.target;
            CoverViewModel viewModel = extendedCoverFragment.getViewModel();
            ContentResolver contentResolver = extendedCoverFragment.requireContext().getContentResolver();
            EffectUtils.requireNonNullMsg(contentResolver, "requireContext().contentResolver");
            boolean accepted;
            // When this returns true, the Uri counts as accepted and none of the copy below runs.
            if (d_2.Y(uri)) {
                accepted = true;
            } else {
                ImportStatus status = viewModel.frameExtractor.check(uri);
                ImportStatus importStatus = ImportStatus.VALID_FILE;
                // Any status other than VALID_FILE leaves accepted false, so the snackbar below is
                // shown.
                accepted = false;
                if (status == importStatus) {
                    // This is set before the copy starts, so it stays true even if the copy then
                    // throws.
                    viewModel.isCoverEdited = true;
                    MutableLiveData selectedCover = viewModel.selectedCover;
                    File cacheDir = viewModel.context.getCacheDir();
                    EffectUtils.requireNonNullMsg(cacheDir, "context.cacheDir");
                    EditSession config = (EditSession) viewModel.config;
                    EffectUtils.checkParameterNotNull(uri, "uri");
                    String message = "Save external file = " + uri;
                    EffectUtils.checkParameterNotNull(message, "message");
                    Log.d("SessionEditor", message);
                    String type = uri.getScheme();
                    String extension;
                    String suffix;
                    // For a content Uri the extension comes from the resolver's MIME type; for
                    // other schemes it is parsed from the Uri text, so a Uri ending in photo.jpg
                    // gives jpg.
                    if (EffectUtils.areEqual(type, "content")) {
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        extension = singleton.getExtensionFromMimeType(contentResolver.getType(uri));
                    } else {
                        String uriString = uri.toString();
                        extension = MimeTypeMap.getFileExtensionFromUrl(uriString);
                    }
                    // A missing extension gives an empty suffix and a file name with no extension,
                    // while png gives .png.
                    if (extension == null || extension.length() == 0) {
                        suffix = "";
                    } else {
                        suffix = ArgChecks.concat(".", extension);
                    }
                    String fileName = StringFormat.concat(config.fileNameGenerator.formatNow(), suffix);
                    File file = new File(cacheDir, fileName);
                    // When the resolver returns null, no bytes are copied, yet the cache file's
                    // Uri is still published below.
                    InputStream it = contentResolver.openInputStream(uri);
                    if (it != null) {
                        try (FileOutputStream output = new FileOutputStream(file)) {
                            // Copies in 8192-byte chunks, and try-with-resources closes the output
                            // stream.
                            EditorUtils.copyStream(it, output, 8192);
                        } catch (Throwable e) {
                            try {
                                // On failure the input stream is closed with the error attached,
                                // then the original throwable continues upward.
                                throw e;
                            } finally {
                                MathUtils.closeFinally(it, e);
                            }
                        }
                        // On the normal path the input stream is closed after the output stream.
                        MathUtils.closeFinally(it, null);
                    }
                    Uri fileUri = Uri.fromFile(file);
                    EffectUtils.requireNonNullMsg(fileUri, "fromFile(this)");
                    // LiveData.setValue must run on the main thread, and it notifies the observers
                    // of selectedCover.
                    selectedCover.setValue(new CoverData(true, fileUri));
                    accepted = true;
                }
            }
            if (!accepted) {
                ConstraintLayout constraintLayout = extendedCoverFragment.getBinding().extendedCoverImageParentView;
                EffectUtils.requireNonNullMsg(constraintLayout, "binding.extendedCoverImageParentView");
                UiHelpersKt.showSnackbarWithResource(constraintLayout, R.string.err_file_not_supported);
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the stream calls, such as IOException, pass through
            // unwrapped, because onActivityResult cannot declare them.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an ActivityResultCallback and a FunctionAdapter is equal when
        // its function delegate is equal.
        return (obj instanceof ActivityResultCallback) && (obj instanceof FunctionAdapter) ? EffectUtils.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves as itself; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
