/*
 * Rebuilds editor effects from the effects stored in the edit session and hands them to the view
 * model. Each text, sticker or blur session effect becomes the matching editor effect, and any
 * other kind is dropped. The result is added to the view model only when its captions list is
 * empty. The timeline index counter is then moved past the highest index among the effects
 * matching the captions state's type, and autoCutState runs last on the main dispatcher.
 */
package valdevio

import android.graphics.Bitmap
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import app.util.AppUtils
import app.effects6.BlurEffect as BlurEditorEffect
import app.effects6.ObjectEffect as EditorEffect
import app.effects6.OvalShapeType
import app.effects6.RectangleShapeType
import app.effects6.ShapeTypes
import app.effects6.StickerEffect
import app.effects6.TextEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.BlurObjectEffect
import session.EditSession
import session.StickerObjectEffect
import session.TextObjectEffect

suspend fun initEffectData(viewModel: CaptionsEditorViewModel) {
    val source = viewModel.sessionSource
    // The cast throws ClassCastException when the view model's source is not an EditSession,
    // before any effect is read.
    val editSession = source as EditSession
    editSession.getSessionFile()
    val typedEffects = editSession.getTypedEffects()
    val newEffects = ArrayList<EditorEffect>()
    for (effect in typedEffects) {
        val obj = when (effect) {
            is TextObjectEffect -> {
                // One thumbnail is loaded per text effect inside the loop, so the call runs on the
                // caller's dispatcher; initEffectsLauncher puts it on Dispatchers.IO.
                val bitmap = editSession.loadThumbnail(effect.bitmapUri)
                TextEffect(
                    effect.uuid,
                    effect.startOnTimelineMs,
                    effect.effectDurationMs,
                    effect.timelineIndex,
                    effect.coordinatesParams,
                    effect.creationTimestampMs,
                    effect.appearanceParams,
                    bitmap,
                    false
                )
            }

            is StickerObjectEffect -> {
                StickerEffect(
                    effect.timelineIndex,
                    effect.startOnTimelineMs,
                    effect.effectDurationMs,
                    effect.creationTimestampMs,
                    effect.uri,
                    effect.uuid,
                    effect.coordinatesParams,
                    effect.title,
                    effect.hiResUrl,
                    effect.isHiRes
                )
            }

            is BlurObjectEffect -> {
                // Rectangle is the default and is checked first, so oval is tested only when the
                // type is not a rectangle. A type that is neither ends as null, and the effect is
                // dropped below.
                var shapeType: ObjectEffect.BlurEffect.ShapeType? = RectangleShapeType.INSTANCE
                if (!ShapeTypes.isRectangleType(effect.type)) {
                    if (ShapeTypes.isOvalType(effect.type)) {
                        shapeType = OvalShapeType.INSTANCE
                    } else {
                        shapeType = null
                    }
                }
                if (shapeType == null) {
                    null
                } else {
                    // Each kept blur effect gets its own ALPHA_8 bitmap the size of the preview.
                    // AppUtils.drawShapeMask is given this bitmap with the effect's coordinates
                    // and shape before the bitmap is passed to the editor effect.
                    val maxBlur = Bitmap.createBitmap(
                        viewModel.getPreviewSize().width,
                        viewModel.getPreviewSize().height,
                        Bitmap.Config.ALPHA_8
                    )
                    AppUtils.drawShapeMask(maxBlur, effect.coordinatesParams, shapeType)
                    BlurEditorEffect(
                        effect.uuid,
                        effect.startOnTimelineMs,
                        effect.effectDurationMs,
                        effect.timelineIndex,
                        effect.coordinatesParams,
                        effect.creationTimestampMs,
                        false,
                        effect.title,
                        effect.titleIndex,
                        shapeType,
                        maxBlur,
                        effect.squareSize
                    )
                }
            }
            else -> null
        }
        // Nulls from dropped kinds and unknown blur shapes are skipped, so newEffects holds only
        // converted effects, in the session's order.
        if (obj != null) {
            newEffects.add(obj)
        }
    }
    val collection = viewModel.captionsItemsLiveData.getValue()
    // Captions items that are already present are kept, and the new effects are not added. The new
    // effects still feed the counter and autoCutState below.
    if (collection == null || collection.isEmpty()) {
        viewModel.addCaptionEffects(newEffects)
    }
    val data = viewModel.captionsState
    val candidates = viewModel.filterByClass(data.type, newEffects)
    // With no candidates, -1 is used. For example, candidate indices 2 and 5 give 5, so the
    // counter becomes max(initial count, 6): 10 stays 10 and 3 becomes 6. With no candidates the
    // counter becomes max(initial count, 0).
    val maxEffect = candidates.maxByOrNull { it.timelineIndex }
    val timelineIndex = maxEffect?.timelineIndex ?: -1
    viewModel.timelineIndexCounter = Math.max(viewModel.objectEditorConfig.objectInitialTimelineCount, timelineIndex + 1)
    // autoCutState runs only after the effects are added and the counter is set, and it runs on
    // the main dispatcher.
    withContext(Dispatchers.Main) {
        autoCutState(viewModel, newEffects)
    }
}
