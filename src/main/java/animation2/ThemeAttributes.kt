@file:JvmName("ThemeAttributesKt")

package animation2

import android.content.Context

/** The resource id that the theme attribute [attr] points at (0 when the theme lacks it); hands on to UiHelpersKt. */
fun Context.resolveAttributeResourceId(attr: Int): Int = UiHelpersKt.resolveAttributeResourceId(this, attr)

/** The same, with the context as the first argument (the form TimelineVideoTimeLabel calls). */
@JvmName("resolveAttributeResourceIdOf")
fun resolveAttributeResourceId(context: Context, attr: Int): Int = UiHelpersKt.resolveAttributeResourceId(context, attr)
