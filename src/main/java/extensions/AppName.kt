package extensions

/** The name the host application gave the SDK when it started, or null before [applyAppName]. */
@Volatile
var appName: String? = null
    private set

/** Records [name] as the host application's name for the SDK. */
fun applyAppName(name: String) {
    appName = name
}
