package app.base

import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets: a BottomSheetDialogFragment whose view is inflated from
 * [contentLayoutId] when one is given; a sheet with no layout inflates its own view.
 */
open class BaseBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : BottomSheetDialogFragment(contentLayoutId) {

    /** Dismisses the sheet, also when its state was already saved. */
    fun close() = dismissAllowingStateLoss()
}
