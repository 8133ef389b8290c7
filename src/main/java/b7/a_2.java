package b7;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers that the code calls under this name; each hands on to the library function it
 * stands for.
 */
public final class a_2 {

    private a_2() {
    }

    /** ViewBindings.findChildViewById: the view with this id inside view, or null. */
    public static <T extends View> T I(View view, int id) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** The view model's own scope, cancelled when the view model is cleared. */
    public static CoroutineScope h0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** bundleOf: a Bundle holding each pair's value under its key. */
    public static Bundle k(Pair<String, ?>[] pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** lazy with the thread-safety mode numbered from 1: SYNCHRONIZED, PUBLICATION, NONE. */
    public static <T> Lazy<T> r0(int mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
