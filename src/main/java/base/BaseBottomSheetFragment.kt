package base

import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the layout [layoutId].
 */
abstract class BaseBottomSheetFragment(@LayoutRes layoutId: Int) : BottomSheetDialogFragment(layoutId)
