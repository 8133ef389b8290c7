package settings

import app.editor7.AspectRatios
import com.fenriro.sdk.core.AspectRatio

/** The aspect the editor uses when the session has none of its own. */
class AspectRatioProvider {
    fun defaultAspectRatio(): AspectRatio = AspectRatios.defaultAspectRatio().aspectRatio
}
