package effects2

import android.graphics.Bitmap
import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import java.util.UUID

/**
 * A picture (a sticker, a text or a caption rendered to a bitmap) placed over the video at rect,
 * whose corners the editor moves. type is the drawable type the player sorts it by (2 sticker,
 * 7 text, ...).
 */
open class BaseEffectDrawable(
    private val uuid: UUID,
    val bitmap: Bitmap,
    private val rect: RectParams,
    private val type: Int,
) : VisualEffectDrawable {

    override fun getUuid(): UUID = uuid

    override fun getType(): Int = type

    /**
     * Each picture has its own texture, so no two drawables share a renderer.
     */
    override fun getCacheKey(): String = uuid.toString()

    override fun getRenderParamsProvider(): RenderParamsProvider = rect

    override fun createEffectRenderer(drawSize: Size): EffectRenderer = BitmapTextureRenderer(bitmap, drawSize)
}
