package app.color

import java.lang.reflect.Method

/** The state that `AppUtils.rebaseTheme` keeps for Theme.rebase() found by reflection before API 29. */
object ThemeRebaseCompat {
    @JvmField
    val lock = Any()

    @JvmField
    var rebaseMethodFetched = false

    @JvmField
    var rebaseMethod: Method? = null
}
