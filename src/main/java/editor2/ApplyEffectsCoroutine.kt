/*
 * Rebuilds the editor's effect state from a saved session. It first removes current
 * non-interaction object effects and clears the stacks and caches, then restores the colour
 * filter, the timed effects, the autocut effects, the visuals and the object effects. Text,
 * sticker and blur objects become VisualTimedEffects, and stickers and blurs are also added to
 * objectEffectsLive. All timed effects are handed to editorSession, and those whose drawable type
 * matches effectStack are pushed onto it. It then posts which tools are available, cancels
 * restoreJob and signals SESSION_RESTORED.
 */
package editor2

import androidx.lifecycle.viewModelScope
import com.fenriro.sdk.core.effects.EffectProvider
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import core.AppDispatchers
import drawables.EffectDrawableFactory
import filters.SelectedColorFilter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.effects6.BlurEffect as BlurEffectModel
import app.effects6.InteractionEffect
import app.effects6.OvalShapeType
import app.effects6.RectangleShapeType
import app.effects6.ShapeTypes
import app.effects6.StickerEffect as StickerEffectModel
import session.BlurObjectEffect
import session.SerializableEditorEffects as EditorSessionData
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import session.StickerObjectEffect
import session.TextObjectEffect
import session.VisualEffectsMapper
import app.effects4.VisualTimedEffect
import app.editor4.EffectUtils.Companion.applyCoordinates

/**
 * Old state is removed before anything is restored, so restored effects never mix with earlier
 * ones. removeObjectEffect is called with false for each object effect that is not an
 * InteractionEffect, and interaction effects are kept.
 */
internal suspend fun EditorViewModel2.applyEffectsCoroutine(session: EditorSessionData) {

        // Update effect state based on editor session content
        editorSession.hasEffectsState()
        (objectEffectsLive.value ?: emptySet())
            .filter { it !is InteractionEffect }
            .forEach { removeObjectEffect(it, false) }

        // Reset effect stacks
        effectStack?.clear()
        // These caches are emptied so that drawables or results from an earlier load are not
        // reused for the restored session.
        pendingEffects.clear()
        visualDrawables.clear()
        results.clear()

        // Apply session values
        player?.setSpeed(session.videoVolume.toFloat())

        // Update effect panel base on loaded session
        session.colorV1?.run {
            // Inside run, name resolves against colorV1, so the panel gets that filter's name;
            // with no colorV1 nothing is posted.
            uiStateLive.postValue(SelectedColorFilter(name))
        }

        // Effects of type 4 go to their own holder and are left out of the timeline mapping
        val specialEffects = session.timedEffects.filter { it.type == 4 }
        specialEffectsHolder.effects = specialEffects
        specialEffectsHolder.refresh()
        // minus drops every entry equal to a type-4 effect, and mapNotNull drops any entry that
        // toTimedEffect cannot convert.
        val timedEffects = session.timedEffects
            .minus(specialEffects.toSet())
            .mapNotNull { toTimedEffect(it) }

        // A provider is matched by comparing the simple class name of the drawable it provides
        // with the saved drawableClassName. Type 1 searches the fx providers, type 8 the
        // transition providers, and any other type or an unmatched name gives null, so the effect
        // is dropped.
        val autocutEffects = session.autocut.effects.mapNotNull { effect ->
            val provider: EffectProvider<*>? = when (effect.type) {
                1 -> effectRegistry.fxProviders.firstOrNull {
                    it.provide().javaClass.simpleName == effect.drawableClassName
                }
                8 -> effectRegistry.transitionProviders.firstOrNull {
                    it.provide().javaClass.simpleName == effect.drawableClassName
                }
                else -> null
            }
            val drawable = provider?.provide()
            // A provided drawable that is not a VisualEffectDrawable also drops the effect.
            if (drawable is VisualEffectDrawable) {
                createVisualTimedEffect(
                    drawable,
                    effect.startOnTimelineMs.toInt(),
                    effect.effectDurationMs.toInt()
                )
            } else {
                null
            }
        }

        val restoredObjectEffects = ArrayList<VisualTimedEffect>()
        // Sorting by creationTimestampMs restores objects, and adds them to objectEffectsLive, in
        // creation order; sortedWith is stable, so equal timestamps keep their saved order.
        for (effect in (session.objects as List<SerializableObjectEffect>).sortedWith(compareBy { it.creationTimestampMs })) {
            val timedEffect = when (effect) {
                is TextObjectEffect -> restoreTextEffect(effect)
                is StickerObjectEffect -> {
                    val parcelUuid = effect.uuid
                    val uri = effect.uri
                    val title = effect.title
                    val coordinatesParams = effect.coordinatesParams
                    val startOnTimelineMs = effect.startOnTimelineMs
                    val effectDurationMs = effect.effectDurationMs
                    val timelineIndex = effect.timelineIndex
                    val creationTimestampMs = effect.creationTimestampMs
                    val isLoaded = effect.isHiRes
                    val sourceId = effect.hiResUrl
                    // The current set is copied and republished, so stickers and blurs restored
                    // earlier in this loop are kept alongside the new one.
                    val objectEffects = objectEffectsLive.value?.toMutableSet() ?: LinkedHashSet()
                    val params = RectParams()
                    // The same params object goes to the drawable and then to applyCoordinates,
                    // which fills it from the saved position, size, scale and rotation using
                    // matrix.
                    val drawable = EffectDrawableFactory.createStickerDrawable(parcelUuid.uuid, uri, params)
                    val stickerEffect = StickerEffectModel(
                        timelineIndex, startOnTimelineMs, effectDurationMs,
                        creationTimestampMs, uri, parcelUuid, coordinatesParams, title, sourceId, isLoaded
                    )
                    applyCoordinates(
                        params, coordinatesParams.x, coordinatesParams.y,
                        coordinatesParams.width, coordinatesParams.height,
                        coordinatesParams.scale, coordinatesParams.rotation, matrix
                    )
                    objectEffects.add(stickerEffect)
                    objectEffectsLive.value = objectEffects
                    // A sticker that is not hi-res has its source loaded in a separate coroutine
                    // on the default dispatcher. It is not awaited, so the restore continues and
                    // the timed effect is built right away.
                    if (!isLoaded) {
                        viewModelScope.launch(AppDispatchers.default) {
                            loadStickerSource(uri, sourceId, parcelUuid)
                        }
                    }
                    createVisualTimedEffect(drawable, startOnTimelineMs.toInt(), effectDurationMs.toInt())
                }
                is BlurObjectEffect -> {
                    // The bitmap loads on the default dispatcher while this coroutine suspends; a
                    // null bitmap drops the blur, and nothing is added to objectEffectsLive.
                    val bitmap = withContext(AppDispatchers.default) {
                        loadBlurBitmap(effect)
                    }
                    if (bitmap == null) {
                        null
                    } else {
                        val parcelUuid = effect.uuid
                        val coordinatesParams = effect.coordinatesParams
                        val startOnTimelineMs = effect.startOnTimelineMs
                        val effectDurationMs = effect.effectDurationMs
                        val timelineIndex = effect.timelineIndex
                        val creationTimestampMs = effect.creationTimestampMs
                        val name = effect.title
                        val color = effect.titleIndex
                        val shapeName = effect.type
                        val intensity = effect.squareSize
                        // The shape comes from the saved type string; a name that is neither a
                        // rectangle nor an oval type drops the effect.
                        val shapeType = when {
                            ShapeTypes.isRectangleType(shapeName) -> RectangleShapeType.INSTANCE
                            ShapeTypes.isOvalType(shapeName) -> OvalShapeType.INSTANCE
                            else -> null
                        }
                        if (shapeType == null) {
                            null
                        } else {
                            val blurEffect = BlurEffectModel(
                                parcelUuid, startOnTimelineMs, effectDurationMs, timelineIndex,
                                coordinatesParams, creationTimestampMs, false, name, color,
                                shapeType, bitmap, intensity
                            )
                            val objectEffects = objectEffectsLive.value
                            // The blur is appended to the existing set, or starts a new set of one
                            // when objectEffectsLive holds no value yet.
                            objectEffectsLive.value = objectEffects?.plus(blurEffect) ?: setOf(blurEffect)
                            val params = RectParams()
                            applyCoordinates(
                                params, coordinatesParams.x, coordinatesParams.y,
                                coordinatesParams.width, coordinatesParams.height,
                                coordinatesParams.scale, coordinatesParams.rotation, matrix
                            )
                            createVisualTimedEffect(
                                EffectDrawableFactory.createBlurDrawable(parcelUuid.uuid, bitmap, params, intensity),
                                startOnTimelineMs.toInt(),
                                effectDurationMs.toInt()
                            )
                        }
                    }
                }
                // SerializableObjectEffect is open: a kind other than these three is not restored.
                else -> null
            }
            if (timedEffect != null) {
                restoredObjectEffects.add(timedEffect)
            }
        }

        val timeline = editorSession.effectsTimeline
        // The autocut list is cleared before addAll, so it is replaced rather than appended to.
        timeline.autocutEffects.clear()
        timeline.autocutEffects.addAll(autocutEffects)
        editorSession.setVisualEffects(VisualEffectsMapper.map(session.visuals, effectRegistry))

        // Object effects come first, so they are pushed and added before the session's other timed
        // effects.
        val allTimedEffects = restoredObjectEffects.plus(timedEffects)
        // Only drawables of type 1 or 3 are considered, and each is pushed only when its type
        // equals the stack's type. With no effectStack, nothing is pushed.
        allTimedEffects
            .filter { it.drawable.type == 3 || it.drawable.type == 1 }
            .forEach { timedEffect ->
                val stack = effectStack
                if (stack != null) {
                    val drawable = timedEffect.drawable
                    if (drawable.type == stack.type) {
                        stack.drawables.push(drawable)
                    }
                }
            }
        // Every restored effect reaches the session, whether or not it was pushed onto the stack.
        editorSession.addTimedEffects(allTimedEffects)

        // Publish which editor tools are available
        isRestoringSession.set(false)
        if (!isRestoringSession.get()) {
            val hasFxEffects = editorSession.hasFxEffects()
            val hasColorEffects = editorSession.hasColorEffects()
            val hasTransitionEffects = editorSession.hasTransitionEffects()
            // Object effects count as present if appliedObjectEffects is non-empty or the session
            // reports any.
            val hasObjectEffects = appliedObjectEffects().isNotEmpty() || editorSession.hasObjectEffects()
            val hasMusicEffects = editorSession.hasMusicEffects()
            val hasVoiceEffects = editorSession.hasVoiceEffects()
            val hasPendingChanges = hasPendingChanges()
            val hasTextEffects = editorSession.hasTextEffects()
            val hasBlurEffects = editorSession.hasBlurEffects()
            // Audio editing is offered only when audio effects exist and the editor is not in
            // preview mode.
            val canEditAudio = editorSession.hasAudioEffects() && !isPreviewMode()
            val isPreviewMode = isPreviewMode()
            val canExport = canExport()
            toolsStateLive.postValue(
                EditorToolsState(
                    hasFxEffects, hasTransitionEffects, hasColorEffects, hasTextEffects,
                    hasObjectEffects, hasMusicEffects, hasVoiceEffects, hasPendingChanges,
                    hasBlurEffects, canEditAudio, isPreviewMode, canExport
                )
            )
        }
        restoreJob?.cancel()
        actionLive.value = EditorAction.SESSION_RESTORED

}
