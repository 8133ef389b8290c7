package app.extensions;

import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** Kotlin and AndroidX extension functions under the name the trimmer's worker calls them by. */
public final class Extensions {
    private Extensions() {
    }

    /** lazy(mode, initializer); mode is LazyThreadSafetyMode's ordinal + 1 (3: NONE, the one the worker asks for). */
    public static Lazy lazy(int mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    /** Uri.toFile(): the file of a file Uri. */
    public static File toFile(Uri uri) {
        return util.ViewFinder.toFile(uri);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
