package b7;

import android.net.Uri;

import androidx.core.net.UriKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers that the code calls under this name; each hands on to the library function it
 * stands for.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view model's own scope, cancelled when the view model is cleared. */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Uri.toFile: the file a file:// Uri names. */
    public static File resolveDir(Uri uri) {
        return UriKt.toFile(uri);
    }
}
