package app.camera3

import android.widget.TextView
import app.ui.binding.RecyclerTextBinding

/*
 * The names under which the green-screen dialog reads its binding (app.ui.binding.RecyclerTextBinding,
 * layout fragment_green_screen).
 */

/** Opens the gallery to pick a background; shown while the gallery may be read. */
val RecyclerTextBinding.greenScreenSelectFromGalleryView: TextView get() = count

/** Asks for the gallery permission; shown while it is missing. */
val RecyclerTextBinding.greenScreenPermissionButton: TextView get() = subtitle
