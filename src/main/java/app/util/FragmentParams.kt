package app.util

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/**
 * The fragment's settings: the [T] among its arguments (put there under the screen's own key, as
 * EXTRA_ALERT_PARAMS or EXTRA_PREVIEW_ARGS), read once, on first use.
 */
inline fun <reified T : Parcelable> Fragment.params(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val arguments = requireArguments()
    arguments.keySet().firstNotNullOfOrNull { BundleCompat.getParcelable(arguments, it, T::class.java) }
        ?: throw IllegalStateException("${T::class.java.simpleName} is missing from the arguments")
}
