package views;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.core.net.UriKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers that the bindings, adapters and view models call under this name; each hands on
 * to the library function it stands for.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** ViewBindings.findChildViewById: the view with this id under root, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * kotlin.lazy(mode, initializer); mode is the thread-safety mode counted from 1
     * (1 SYNCHRONIZED, 2 PUBLICATION, 3 NONE).
     */
    public static <T> Lazy<T> createLazy(int mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    /** Same as createLazy. */
    public static <T> Lazy<T> lazy(int mode, Function0<? extends T> initializer) {
        return createLazy(mode, initializer);
    }

    /** ViewModel.viewModelScope. */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Same as getViewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The scope of the view model's work (its viewModelScope). */
    public static CoroutineScope lifecycleScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Uri.toFile: the file of a file:// uri (throws for any other scheme). */
    public static File toFile(Uri uri) {
        return UriKt.toFile(uri);
    }
}
