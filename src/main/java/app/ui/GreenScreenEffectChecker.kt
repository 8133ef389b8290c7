/*
 * Decides whether an AR effect may be offered and holds the background source used with it, for
 * callers of BackgroundSourceProvider. The only effect that is checked is the one named
 * "Background". It needs license support for background separation and a non-empty "Background"
 * folder under the given directory. The background source is set from outside through
 * setEffectResource and dropped by release().
 */
package app.ui

import android.content.Context
import android.util.Log
import app.audio.mixer.Releasable
import app.license.LicenseSession
import app.media.BackgroundSource
import app.media.BackgroundSourceProvider
import app.media.ImageConverter
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import java.io.File

internal class GreenScreenEffectChecker(
    private val context: Context,
    private val directory: String,
    private val resourceLoader: ImageConverter
) : BackgroundSourceProvider {

    /**
     * Null until a caller sets it, and again after release().
     */
    private var effectResource: BackgroundSource? = null

    // BackgroundSourceProvider is a Java interface: its getters are written out here.
    override fun getContext(): Context = context
    override fun getDirectory(): String = directory
    override fun getResourceLoader(): ImageConverter = resourceLoader
    override fun getEffectResource(): BackgroundSource? = effectResource
    override fun setEffectResource(effectResource: BackgroundSource?) {
        this.effectResource = effectResource
    }

    /**
     * Any effect whose name is not exactly "Background" is reported as available without checks.
     */
    override fun isEffectAvailable(effect: ArEffect): Boolean {
        var statusAvailable = true
        if (effect.name == "Background") {
            val backgroundEffect = File(directory, "Background")
            val backgroundSeparationEnabled =
                LicenseSession.getLicense().supportsBgSeparation
            // The license check comes first, so the folder is not looked at when the feature is
            // unsupported.
            if (!backgroundSeparationEnabled) {
                Log.w(
                    "GreenScreenDialog",
                    "!!! GREEN SCREEN FEATURE IS NOT AVAILABLE: background separation is not supported"
                )
                statusAvailable = false
            } else {
                // listFiles() returns null when the path is not a readable directory. Null and an
                // empty array both make the comparison true, so either case marks the effect
                // unavailable.
                if (!backgroundEffect.exists() || backgroundEffect.listFiles()?.isEmpty() != false) {
                    Log.w("GreenScreenDialog", "!!! GREEN SCREEN FEATURE IS NOT AVAILABLE: effect is not found")
                    statusAvailable = false
                }
            }
        }
        return statusAvailable
    }

    /**
     * Release used resources
     */
    override fun release() {
        (effectResource as? Releasable)?.let {
            it.release()
        }
        effectResource = null
    }
}
