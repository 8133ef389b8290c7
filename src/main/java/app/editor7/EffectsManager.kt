/*
 * Holds the editor's effect state in three places: the published timeline list in effectsLiveData,
 * the internal music and object lists, and a playback history of visual and speed effects in
 * effectHistory. Each change first edits the lists and the history through
 * removeFromInternalLists, addPlaybackEffect, updateEffect and their helpers. It then builds a new
 * list from getEffectsWithAdditional and hands it to notifyContent. notifyContent adds the
 * add-audio items where needed, sets the timeline row count, publishes a TimelineSummary and, when
 * asked, serializes the lists and history into sessionState and saves it. Selection is kept in
 * selectedEffectLiveData, and the filter, mask, transition and effect menus go out through
 * menuLiveData.
 */
package app.editor7

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.ParcelUuid
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.lifecycle.MutableLiveData
import app.audio.MusicDataSource
import app.captions5.EffectChangesResult
import app.captions5.TimelineUtils
import app.draft.TrackData
import app.editor.model.BeautyMaskViewModel
import app.editor.model.GiphyLoader
import effects3.EmptyTransitionEffectProvider
import app.effects4.CheckableEffectsBundle
import app.effects4.EffectStacks
import app.effects4.SpeedTimedEffect
import app.effects4.TimedEffect
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import app.effects6.AddAudioButtonEffect
import app.effects6.BlurEffect
import app.effects6.ObjectEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.effects6.copy
import com.fenriro.sdk.core.effects.EffectProvider
import timeline.EffectProviders
import app.media.SoundRawData
import app.masks.FlashlightProviderImpl
import app.media.EffectOptionsMarker
import app.util.AppUtils
import app.videoexport.CoreFileCache
import aspects.CacheConfig
import app.gl.effects.AreaCalculator
import effects.EffectRegistry
import player.ConfigHolder
import session.BlurObjectEffect
import session.EditSession
import session.EditorSession
import session.SerializableEditorEffects
import session.EditorSessionDefaults
import session.EditorSessionSource
import session.StickerObjectEffect
import session.TextObjectEffect
import app.editor4.EditorUtils
import app.editor4.EffectUtils
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.effects.CheckableEffect
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * addAudio and appendSoundWave cast audioProvider to MusicDataSource, and notifyContent casts
 * sessionHelper to EditSession when it saves; passing other implementations makes those calls
 * throw ClassCastException.
 */
class EffectsManager(
    @JvmField
    val context: Context,
    @JvmField
    val effectsSource: EditorEffects,
    val repository: BeautyMaskViewModel,
    val fileStore: CacheConfig,
    val audioProvider: EffectOptionsMarker,
    val sessionRepository: GiphyLoader,
    @JvmField
    val sessionHelper: EditorSessionSource,
    val imageFileSaver: CoreFileCache
) {
    /**
     * notifyContent reads this each time it builds add-audio items for an empty or
     * transitions-only list, so a change takes effect on the next publish.
     */
    var hasTrackProvider: Boolean = false

    /**
     * Each notify…Effects method replaces the whole bundle with setValue, so those methods must
     * run on the main thread; the bundle from the last call replaces any earlier one.
     */
    @JvmField
    val menuLiveData = MutableLiveData<CheckableEffectsBundle>()
    val updatesLiveData = MutableLiveData<Any>()
    val extras = Bundle().apply { putBoolean("EXTRA_USE_EDITOR_V2", true) }

    /**
     * getEffectsWithAdditional reads this value as the current timeline list, so every change
     * starts from it. After notifyContent uses postValue, the value stays old until the main
     * thread runs the post, and a read in between sees the list without the change.
     */
    val effectsLiveData = MutableLiveData<TimelineSummary>()
    /**
     * Null means nothing is selected; getSelectedEffect reads the value directly, with the same
     * delay after postValue as effectsLiveData.
     */
    val selectedEffectLiveData = MutableLiveData<TimelineEffect?>(null)

    @JvmField
    val noneEffect = Effect(context.getString(R.string.effect_none), 2001, previewUri = Uri.EMPTY)
    val offEffect = Effect(context.getString(R.string.effect_none), 1001)
    /**
     * notifyColorEffectsChanges appends normalEffect after the colour effects; noneEffect and
     * offEffect share one label and differ in type id and preview.
     */
    val normalEffect = Effect(context.getString(R.string.effect_normal), 1000)
    @JvmField
    val contentMapper = EffectUtils.toEffect(EmptyTransitionEffectProvider(), context)

    /**
     * Built on first read by notifyVisualEffects or notifyTransitions; LazyThreadSafetyMode.NONE
     * does not synchronize the initializer, so first reads from two threads at once could run it
     * twice.
     */
    val visualEffects: List<Effect> by lazy(LazyThreadSafetyMode.NONE, EffectListInitializer(this, 1))
    val transitionEffects: List<Effect> by lazy(LazyThreadSafetyMode.NONE, EffectListInitializer(this, 0))
    /**
     * Keeps the uri last passed to observeMaskEffects, and is the observer that method registers
     * on repository.maskEffects.
     */
    val uriHolder = FlashlightProviderImpl(this)
    /**
     * notifyContent sets this to the EditorMusicEffect items of each published list, so it follows
     * the timeline list and not the musicEffects field.
     */
    val musicEffectsFlow = MutableStateFlow<List<EditorMusicEffect>>(emptyList())

    /**
     * prepareHeavyEffects reads the saved objects from here, and getVideoVolume reads the volume.
     * Both notifyContent (with writeChanges) and setVideoVolume replace it, but only notifyContent
     * also saves it, so a new volume reaches storage with the next saving notifyContent.
     */
    @JvmField
    var sessionState: EditorSession = EditorSessionDefaults.DEFAULT

    /**
     * Internal music list keyed by uuid: addMusicEffect inserts or replaces, replaceMusicEffect
     * only replaces, and removeFromInternalLists removes; notifyContent serializes it into the
     * session.
     */
    val musicEffects = ArrayList<EditorMusicEffect>()
    /**
     * Internal object list of text, sticker and blur effects keyed by uuid. setEffect,
     * addCaptions, addStickerEffect, replaceGif and prepareHeavyEffects add entries, and
     * removeObjectEffect replaces them in place; notifyContent serializes it with imageFileSaver.
     */
    val objectEffects = ArrayList<ObjectEffect>()
    /**
     * Playback history: addPlaybackEffect pushes onto visualStack or speedStack, removeEffect and
     * findEffect work by uuid, and notifyContent serializes what copyRemoving returns from it.
     */
    val effectHistory = EffectStacks(null, null, 7)

    /**
     * Returns additional followed by the published list; with applyAddAudio the
     * AddAudioButtonEffect items are dropped. Duplicates are kept, so an effect in both parts
     * appears twice. Example: with published [AddAudio, A] and additional [B], applyAddAudio true
     * gives [B, A] and false gives [B, AddAudio, A]. When nothing has been published yet, the
     * published part is empty.
     */
    fun getEffectsWithAdditional(
        additional: List<TimelineEffect> = emptyList(),
        applyAddAudio: Boolean = false
    ): List<TimelineEffect> {
        @Suppress("UNCHECKED_CAST")
        val current = (effectsLiveData.value?.timelineEffects as List<TimelineEffect>?)
            .orEmpty()
            .let {
                if (applyAddAudio) {
                    it.filter { effect -> effect !is AddAudioButtonEffect }
                } else {
                    it
                }
            }
        return additional + current
    }

    /**
     * immediately picks setValue, which is visible at once but allowed only on the main thread, or
     * postValue, which can be called from any thread and is applied later. writeChanges also saves
     * the session. hasOnlyCaptions makes an empty list publish as empty instead of getting
     * add-audio items.
     */
    fun notifyContent(
        content: List<TimelineEffect>,
        immediately: Boolean,
        writeChanges: Boolean = true,
        hasOnlyCaptions: Boolean = false
    ) {
        // Base effects are added when the content is empty or consists of transitions (drawable type 8) only
        val new = when {
            content.isEmpty() -> {
                // removeEffect passes its fromReplace here, so a replace that empties the timeline
                // publishes no add-audio items.
                if (hasOnlyCaptions) emptyList()
                else TimelineUtils.createAddAudioItems(context, hasTrackProvider) as List<TimelineEffect>
            }
            // An item that is not a VisualTimedEffect gives null, not 8, so any such item sends
            // the list to the else branch. Example: [transition T] becomes the add-audio items
            // followed by T, while [T, music M] stays as it is.
            content.all { (it as? VisualTimedEffect)?.drawable?.type == 8 } -> {
                (TimelineUtils.createAddAudioItems(context, hasTrackProvider) as List<TimelineEffect>) + content
            }
            else -> content
        }
        // Row count is the highest timelineIndex plus one, so indexes 0, 0 and 3 give 4; a list
        // with no items gives 2.
        TimelineUtils.setTimelineCount(new.maxOfOrNull { it.timelineIndex + 1 } ?: 2)
        musicEffectsFlow.value = new.filterIsInstance<EditorMusicEffect>()
        // TimelineUtils.timelineCount was just set above, so the result is never below that value
        // even if countTracks reports fewer.
        val trackCount = max(EffectUtils.countTracks(new), TimelineUtils.timelineCount)
        val timeline = TimelineUtils.timeline
        val history = effectHistory.copyRemoving(2).copyRemoving(7)
        // The summary carries the list, the row count, the current timeline and the history
        // derived by copyRemoving.
        val state = TimelineSummary(new, trackCount, timeline, history)
        if (immediately) {
            effectsLiveData.value = state
        } else {
            effectsLiveData.postValue(state)
        }
        if (writeChanges) {
            // The session is built from musicEffects, objectEffects and the history, not from the
            // list given here, so those must be updated before this call; each method in this
            // class edits them first. The save runs on the calling thread.
            Log.d(TAG, "writeChanges")
            // Flags 1|2|4|64 keep the colour effect, both volumes and the auto-cut effects of the
            // saved session; music and objects are taken from the lists, the speed and visual
            // effects (FX, masks, transitions) from the playback history.
            val editorEffects = SerializableEditorEffects.copy(
                sessionState.editorEffectsParams,
                0f,
                0f,
                EffectUtils.toSerializableMusic(musicEffects),
                EffectUtils.toSerializableObjects(objectEffects, imageFileSaver),
                EffectUtils.toSerializableEffects(history),
                1 or 2 or 4 or 64
            )
            // Flags 1|4 keep the playlist and the aspect settings.
            sessionState = EditorSession.`copy$default`(sessionState, null, editorEffects, 1 or 4)
            (sessionHelper as EditSession).saveSessionV2(sessionState)
        }
    }

    /**
     * Edits only internal state: the history entry with this uuid, plus the first music entry and
     * the first object entry whose uuid matches; later duplicates stay. The published list is
     * untouched, so callers publish through notifyContent afterwards.
     */
    fun removeFromInternalLists(uuid: UUID) {
        Log.d(TAG, "Remove effect from internal lists by = $uuid")
        effectHistory.removeEffect(uuid)

        val musicIdx = musicEffects.indexOfFirst { editorMusicEffect ->
            editorMusicEffect.uuid.uuid == uuid
        }
        if (musicIdx >= 0) {
            musicEffects.removeAt(musicIdx)
        }

        val objectIdx = objectEffects.indexOfFirst { objectEffect ->
            objectEffect.uuid.uuid == uuid
        }
        if (objectIdx >= 0) {
            objectEffects.removeAt(objectIdx)
        }
    }

    /**
     * Removal goes by stableUuid: the new list keeps effects whose stableUuid is not in the set,
     * and removeFromInternalLists gets each stableUuid's uuid. The remaining items are then
     * registered again (playback effects re-pushed with replace, music and object entries
     * replaced). After that the selection is checked and the list is published at once with a
     * save.
     */
    fun removeEffects(effects: List<TimelineEffect>) {
        Log.d(TAG, "Remove effects count = ${effects.size}")
        val stableUuidSet = effects.map { it.stableUuid }.toHashSet()

        // applyAddAudio is left false, so add-audio items stay in the published list.
        val new = getEffectsWithAdditional().filter { !stableUuidSet.contains(it.stableUuid) }
        effects.forEach {
            val uuid = it.stableUuid.uuid
            removeFromInternalLists(uuid)
        }

        // when takes the first matching branch, so an item that is a TimedEffect never reaches the
        // music or object branches; types not listed are left as they are.
        new.forEach { effect ->
            when (effect) {
                is TimedEffect -> {
                    addPlaybackEffect(effect, true)
                }
                is EditorMusicEffect -> {
                    replaceMusicEffect(effect)
                }
                is TextEffect -> {
                    removeObjectEffect(effect)
                }
                is StickerEffect -> {
                    removeObjectEffect(effect)
                }
                is BlurEffect -> {
                    removeObjectEffect(effect)
                }
                else -> {}
            }
        }

        val selected = getSelectedEffect()
        if (stableUuidSet.contains(selected?.stableUuid)) {
            // The selection is cleared with setValue before the list without that effect is
            // published.
            selectEffect(null, true)
        }
        notifyContent(new, true, true, false)
    }

    /**
     * Returns the effect that was selected, or null when nothing was; removeEffect already clears
     * a matching selection, and this clears it once more.
     */
    fun removeSelectedEffect(fromReplace: Boolean, recalculate: Boolean): TimelineEffect? {
        val selectedEffect = getSelectedEffect()
        if (selectedEffect != null) {
            removeEffect(selectedEffect, fromReplace, recalculate)
            selectEffect(null, true)
        }
        return selectedEffect
    }

    /**
     * Removes transitions from the visual stack directly, not through removeFromInternalLists. The
     * list is rebuilt without add-audio items, and if nothing is left, notifyContent adds them
     * back. Example: [AddAudio, T] becomes [], so only the add-audio items are published.
     */
    fun removeTransitions() {
        Log.d(TAG, "Remove transitions")
        // Transitions are visual effects with drawable type 8
        effectHistory.visualStack.removeAll { (it as? VisualTimedEffect)?.drawable?.type == 8 }
        val newList = getEffectsWithAdditional(applyAddAudio = true).filter {
            it !is VisualTimedEffect || it.drawable.type != 8
        }
        notifyContent(newList, true)
    }

    /**
     * Swaps the selected sticker's GIF for a new file under a new random uuid. It keeps position,
     * scale, rotation, start and row, but takes the new width and height and the given duration.
     * Returns null with nothing changed when no StickerEffect is selected or the file cannot be
     * saved.
     */
    suspend fun replaceGif(
        params: StickerEffectCreationParams,
        durationMs: Int
    ): StickerEffect? {
        Log.d(TAG, "replaceGif = ${params.title}")
        val oldSticker = getSelectedEffect() as? StickerEffect
        if (oldSticker == null) {
            Log.w(TAG, "Cannot replace gif: git not selected!")
            return null
        }
        val uuid = UUID.randomUUID()
        val fileName = uuid.toString()
        // The file name is the new uuid, so the file, the drawable and the new sticker share one
        // id.
        val fileResult = saveGif(fileName, params.stickerBuffer)
        if (fileResult == null) {
            Log.w(TAG, "Cannot save gif = ${params.title}")
            return null
        }
        val editOptions = RectParams().apply {
            val rect = oldSticker.coordinatesParams
            EffectUtils.applyCoordinates(
                this,
                rect.x,
                rect.y,
                params.width.toFloat(),
                params.height.toFloat(),
                rect.scale,
                rect.rotation,
                Matrix()
            )
        }
        val gifDrawable = EffectRegistry.createVideoEffect(uuid, fileResult, editOptions)
        val parcelUuid = ParcelUuid(uuid)
        // isLoaded false marks the new GIF as not yet high-resolution; saveGifEffect at the end
        // loads it.
        val new = oldSticker.copy(
            uuid = parcelUuid,
            coordinatesParams = oldSticker.coordinatesParams.copy(
                width = params.width.toFloat(),
                height = params.height.toFloat()
            ),
            gifUri = fileResult,
            isLoaded = false,
            label = params.title,
            source = params.hiResUrl
        )
        val referenceUuid = oldSticker.stableUuid
        // The old sticker leaves the history and the object list by its stableUuid before the new
        // one is added, so the two are not kept side by side.
        removeFromInternalLists(referenceUuid.uuid)
        objectEffects.add(new)
        // durationMs comes from the caller, not from the old sticker; the start and row come from
        // the old sticker.
        val playbackEffect = TimelineUtils.createTimelineClip(
            gifDrawable,
            oldSticker.startOnTimelineMs.toInt(),
            durationMs,
            null,
            new.timelineIndex
        )
        addPlaybackEffect(playbackEffect, false)
        val currentEffects = getEffectsWithAdditional(applyAddAudio = true)
            .filter { it.stableUuid.uuid != referenceUuid.uuid }
        // The new sticker goes first. The list is posted while the selection is set at once, so
        // the selection can arrive before the list holding it.
        notifyContent(listOf<TimelineEffect>(new) + currentEffects, false)
        selectEffect(new, true)
        // Runs the high-resolution loader on the IO dispatcher and suspends until it returns, so
        // replaceGif returns only after that work.
        saveGifEffect(ParcelUuid(uuid), fileResult, params.hiResUrl)
        return new
    }

    /**
     * A null from saveGifBuffer means the file was not written; replaceGif and addStickerEffect
     * stop there.
     */
    fun saveGif(s: String, buffer: ByteBuffer): Uri? {
        Log.d(TAG, "Save gif = $s")
        return imageFileSaver.saveGifBuffer(s, buffer)
    }

    /**
     * The file is named by the effect's uuid and written as WEBP; updateEffect calls this again
     * for each text change.
     */
    fun saveTextBitmap(uuid: ParcelUuid, bitmap: Bitmap) {
        Log.d(TAG, "Save text bitmap = $uuid, overwrite = true")
        imageFileSaver.saveBitmap(uuid.toString(), bitmap, Bitmap.CompressFormat.WEBP, false)
    }

    /**
     * setValue needs the main thread. postValue does not, but a getSelectedEffect right after it
     * still returns the old selection.
     */
    fun selectEffect(effect: TimelineEffect?, immediately: Boolean) {
        Log.d(TAG, "Select effect immediately = $immediately, ${effect?.let { EffectUtils.describe(it) }}")
        if (immediately) {
            selectedEffectLiveData.value = effect
        } else {
            selectedEffectLiveData.postValue(effect)
        }
    }

    /**
     * Adds or re-adds an effect: anything registered under its uuid is removed first. Visual and
     * speed effects then go into the history, object effects into objectEffects and music into
     * musicEffects. Blur, text and sticker effects also get a playback entry. The effect is
     * published first in the list and selected, and for stickers the high-resolution GIF is loaded
     * last.
     */
    suspend fun setEffect(effect: TimelineEffect) {
        Log.d(TAG, "Set effect = ${EffectUtils.describe(effect)}")
        // Internal lists are cleared by uuid here, while removal elsewhere uses stableUuid.
        val uuid = effect.uuid.uuid
        removeFromInternalLists(uuid)

        if (effect is VisualTimedEffect) {
            addPlaybackEffect(effect, false)
        }
        if (effect is SpeedTimedEffect) {
            addPlaybackEffect(effect, false)
        }
        if (effect is ObjectEffect) {
            objectEffects.add(effect)
        }
        if (effect is EditorMusicEffect) {
            musicEffects.add(effect)
        }
        if (effect is BlurEffect) {
            // A blur's playback effect is derived from the effect and the current timeline.
            val raw = EffectUtils.toPlaybackEffect(effect, TimelineUtils.timeline)
            addPlaybackEffect(raw, false)
        } else if (effect is TextEffect) {
            val effectUuid = effect.uuid.uuid
            val rect = EffectUtils.toRectParams(effect)
            // The drawable takes the effect's uuid and the clip takes its stableUuid, the id that
            // updateEffect later passes to findEffect.
            val bitmapDrawable = EffectRegistry.createImageEffect(effectUuid, effect.bitmap, rect)
            val playbackEffect = TimelineUtils.createTimelineClip(
                bitmapDrawable,
                effect.startOnTimelineMs.toInt(),
                effect.effectDurationMs.toInt(),
                effect.stableUuid,
                effect.timelineIndex
            )
            addPlaybackEffect(playbackEffect, false)
        } else if (effect is StickerEffect) {
            val effectUuid = effect.uuid.uuid
            val rect = EffectUtils.toRectParams(effect)
            val gifDrawable = EffectRegistry.createVideoEffect(effectUuid, effect.gifUri, rect)
            val playbackEffect = TimelineUtils.createTimelineClip(
                gifDrawable,
                effect.startOnTimelineMs.toInt(),
                effect.effectDurationMs.toInt(),
                effect.stableUuid,
                effect.timelineIndex
            )
            addPlaybackEffect(playbackEffect, false)
        }

        // add-audio items are dropped, and notifyContent restores them only when the list is empty
        // or holds transitions alone. Example: setting text X on [AddAudio, A] publishes [X, A].
        val newList = listOf(effect) + getEffectsWithAdditional(applyAddAudio = true)
        notifyContent(newList, true)
        selectEffect(effect, true)
        if (effect is StickerEffect) {
            saveGifEffect(effect.uuid, effect.gifUri, effect.source)
        }
    }

    /**
     * Applies one undo or redo step and returns whether the snapshot held anything. A replacement
     * removes one side and sets the other: undo with before A and after B removes B, then sets A.
     * Otherwise the side to show is updated in place. Each entry of changes is then removed on
     * undo or set on redo.
     */
    suspend fun setUndoRedoSnapshot(snapshot: EditorSnapshot, undo: Boolean): Boolean {
        if (snapshot.isReplacement) {
            val effectToSet = if (undo) snapshot.before else snapshot.after
            val effectToRemove = if (undo) snapshot.after else snapshot.before
            if (effectToRemove != null) {
                // recalculate false skips normalizeTimeline while the replacement is swapped.
                removeEffect(effectToRemove, false, false)
            }
            if (effectToSet != null) {
                setEffect(effectToSet)
            }
        } else {
            val effectToUpdate = if (undo) snapshot.before else snapshot.after
            if (effectToUpdate != null) {
                updateEffectResult(effectToUpdate)
            }
        }
        snapshot.changes.forEach { change ->
            if (undo) {
                // Uses removeEffect's defaults, so the timeline is normalized after each change,
                // and each one publishes and saves.
                removeEffect(change.first)
            } else {
                setEffect(change.first)
            }
        }
        return snapshot.after != null || snapshot.before != null || snapshot.changes.isNotEmpty()
    }

    /**
     * Only replaces sessionState in memory; nothing is published or saved until the next
     * notifyContent with writeChanges.
     */
    fun setVideoVolume(volume: Float) {
        Log.d(TAG, "Set video volume = $volume")
        // Flags 1|4|8|16|32|64 keep everything of the saved effects but the video volume.
        val editorEffects = SerializableEditorEffects.copy(
            sessionState.editorEffectsParams, volume, 0f, null, null, null, 1 or 4 or 8 or 16 or 32 or 64
        )
        sessionState = EditorSession.`copy$default`(sessionState, null, editorEffects, 1 or 4)
    }

    /**
     * Replaces each published effect that has an entry with the same stableUuid in newEffects, and
     * updates its internal state. Entries with no match are ignored, not added. Example: published
     * [A, B] and newEffects [B2, C], where B2 shares B's stableUuid, give [A, B2]; C is dropped.
     */
    fun updateCaptions(newEffects: List<TimelineEffect>) {
        Log.d(TAG, "Update captions new count = ${newEffects.size}")
        val current = getEffectsWithAdditional()
        val new = current.map { effect ->
            val newEffect = newEffects.find { it.stableUuid == effect.stableUuid }
            if (newEffect != null) {
                updateEffect(newEffect)
                newEffect
            } else {
                effect
            }
        }
        notifyContent(new, true)
    }

    /**
     * Puts [effects] on the timeline in place of the captions it holds now (the captions flow's
     * undo and redo).
     */
    fun replaceEffects(effects: List<TimelineEffect>) {
        val current = getCaptions()
        if (current.isNotEmpty()) {
            // removeEffects publishes and saves once, then addEffects publishes again.
            removeEffects(current)
        }
        addEffects(effects)
    }

    /**
     * Brings [effects] back as they were: those still on the timeline are updated in place, the
     * others are added again.
     */
    fun restoreEffects(effects: List<TimelineEffect>) {
        val onTimeline = getEffectsWithAdditional().map { it.stableUuid }.toHashSet()
        // Split by stableUuid: present effects are updated in place through updateCaptions, and
        // missing ones are added through addEffects.
        val (present, missing) = effects.partition { onTimeline.contains(it.stableUuid) }
        if (present.isNotEmpty()) {
            updateCaptions(present)
        }
        if (missing.isNotEmpty()) {
            addEffects(missing)
        }
    }

    /**
     * Finds the published effect with the same stableUuid, swaps it in and updates internal state
     * through updateEffect. With no match nothing is changed or published, but the effect is still
     * selected when select is true. A match is published at once when immediately is set or the
     * effect is a BlurEffect; otherwise it is posted.
     */
    fun updateEffectResult(
        effect: TimelineEffect,
        writeChanges: Boolean = true,
        select: Boolean = true,
        immediately: Boolean = false,
        notify: Boolean = true
    ) {
        var hasChanges = false
        val current = getEffectsWithAdditional()
        val new = current.map { old ->
            if (old.stableUuid == effect.stableUuid) {
                updateEffect(effect)
                hasChanges = true
                effect
            } else {
                old
            }
        }

        Log.d(TAG, "Update effect result = $hasChanges, = ${EffectUtils.describe(effect)}")
        if (hasChanges && notify) {
            notifyContent(new, immediately || effect is BlurEffect, writeChanges)
        }
        if (select) {
            // Object effects are selected by postValue, all others with setValue.
            selectEffect(effect, effect !is ObjectEffect)
        }
    }

    /**
     * Brings internal state in line with an edited effect: object and music entries are replaced
     * and text bitmaps saved again. The playback entry is then rebuilt. A blur is rebuilt from the
     * timeline. For other effects, the history entry with the same stableUuid gets a new start and
     * end, and for text or stickers a new VisualTimedEffect with the current coordinates takes its
     * place. The result is pushed with replace only when it is a VisualTimedEffect.
     */
    fun updateEffect(effect: TimelineEffect) {
        var linkedEffect: TimelineEffect = effect
        if (effect is ObjectEffect) {
            removeObjectEffect(effect)
        }
        if (effect is EditorMusicEffect) {
            replaceMusicEffect(effect)
        }
        if (effect is TextEffect) {
            saveTextBitmap(effect.uuid, effect.bitmap)
        }

        if (effect is BlurEffect) {
            linkedEffect = EffectUtils.toPlaybackEffect(effect, TimelineUtils.timeline)
        } else {
            val uuid = effect.stableUuid.uuid
            val currentLinked = effectHistory.findEffect(uuid)
            val startMs = effect.startOnTimelineMs.toInt()
            val startPosition = TimelineUtils.timeline.findPosition(startMs)
            // End is start plus duration: start 1000 ms and duration 500 ms give endMs 1500, and
            // findPosition turns each into a timeline position.
            val endMs = (effect.effectDurationMs + effect.startOnTimelineMs).toInt()
            val endPosition = TimelineUtils.timeline.findPosition(endMs)

            // With no history entry, linkedEffect stays the effect itself and is pushed only if it
            // is already a VisualTimedEffect.
            if (currentLinked != null) {
                // The existing entry is moved in place first; for text and stickers it is then
                // replaced by the new entry built below.
                currentLinked.updateStart(startPosition, startMs)
                currentLinked.updateEnd(endPosition, endMs)
                linkedEffect = if (effect is TextEffect) {
                    val params = RectParams().apply {
                        val rect = effect.coordinatesParams
                        EffectUtils.applyCoordinates(
                            this,
                            rect.x,
                            rect.y,
                            rect.width,
                            rect.height,
                            rect.scale,
                            rect.rotation,
                            Matrix()
                        )
                    }
                    val effectUuid = effect.uuid.uuid
                    val upEffect = EffectRegistry.createImageEffect(effectUuid, effect.bitmap, params)
                    VisualTimedEffect(
                        upEffect,
                        startPosition,
                        startMs,
                        endPosition,
                        endMs,
                        v2Uuid = effect.stableUuid
                    )
                } else if (effect is StickerEffect) {
                    val params = RectParams().apply {
                        val rect = effect.coordinatesParams
                        EffectUtils.applyCoordinates(
                            this,
                            rect.x,
                            rect.y,
                            rect.width,
                            rect.height,
                            rect.scale,
                            rect.rotation,
                            Matrix()
                        )
                    }
                    val effectUuid = effect.uuid.uuid
                    val upEffect = EffectRegistry.createVideoEffect(effectUuid, effect.gifUri, params)
                    VisualTimedEffect(
                        upEffect,
                        startPosition,
                        startMs,
                        endPosition,
                        endMs,
                        v2Uuid = effect.stableUuid
                    )
                } else {
                    // For other effects, the edited effect itself is pushed when it is a
                    // VisualTimedEffect; otherwise only the moved entry remains.
                    effect
                }
            }
        }

        if (linkedEffect is VisualTimedEffect) {
            // replace removes the entry with the same drawableUuid before the push, so an edit
            // does not leave the old drawable beside the new one.
            addPlaybackEffect(linkedEffect, true)
        }
    }

    /**
     * Replaces the entry whose uuid matches the effect's uuid or stableUuid; unlike
     * addMusicEffect, nothing is added when none matches.
     */
    fun replaceMusicEffect(effect: EditorMusicEffect) {
        val idx = musicEffects.indexOfFirst { editorMusicEffect ->
            effect.uuid.uuid == editorMusicEffect.uuid.uuid ||
                effect.stableUuid == editorMusicEffect.uuid
        }
        if (idx >= 0) {
            musicEffects[idx] = effect
        }
    }

    /**
     * Replaces, in place, the first object entry whose uuid equals the effect's uuid or
     * stableUuid. Nothing is removed, and nothing is added when none matches.
     */
    fun removeObjectEffect(effect: ObjectEffect) {
        val idx = objectEffects.indexOfFirst { objectEffect ->
            effect.uuid == objectEffect.uuid ||
                effect.stableUuid == objectEffect.uuid
        }
        if (idx >= 0) {
            objectEffects[idx] = effect
        }
    }

    /**
     * Validates the track and adds a new music effect
     */
    suspend fun addAudio(
        track: TrackData,
        audioIndex: Int,
        offset: Long,
        replaceOldGesture: Boolean
    ): EditorMusicEffect? {
        // Places the track on row audioIndex at offset. Its length is cut by the next effect on
        // that row, the track length and the end of the timeline; returns null with nothing
        // changed when less than 500 ms fits.
        Log.d(
            TAG,
            "Add audio index = $audioIndex, replace = $replaceOldGesture, track = $track"
        )
        val currentEffects = getEffectsWithAdditional(applyAddAudio = true)
        val maxDuration = (audioProvider as MusicDataSource).getDuration(track.localUri)
        // A track already on the timeline under its id gets a random uuid, so the same track can
        // be added more than once without an id clash.
        val sameId = currentEffects.any { it.uuid.uuid == track.id }
        val uuid = if (sameId) UUID.randomUUID() else track.id
        val allEffects = getEffectsWithAdditional()
        val selectedEffect = getSelectedEffect()
        val selectedUuid = selectedEffect?.uuid
        // The nearest effect on the same row that starts at or after offset, leaving out the
        // selected one.
        val rightEffect = allEffects
            .filter {
                it.uuid != selectedUuid &&
                    it.timelineIndex == audioIndex &&
                    it.startOnTimelineMs >= offset
            }
            .minByOrNull { it.startOnTimelineMs }
        val rightStart = rightEffect?.startOnTimelineMs
        // Example: offset 2000, next start 5000, track 10000 and timeline 8000 give min(min(3000,
        // 10000), 6000) = 3000. A next effect at 0 ms is ignored, so with offset 0 only the track
        // and timeline lengths limit it.
        val updatedDuration = min(
            if (rightStart != null && rightStart != 0L) min(rightStart - offset, maxDuration) else maxDuration,
            TimelineUtils.timeline.totalDuration - offset
        )
        // An offset past the timeline end gives a negative length, which also fails here.
        if (updatedDuration < 500L) {
            Log.w(TAG, "Cannot add music effect: available duration is too short!")
            return null
        }

        val newMusicEffect = EditorMusicEffect(
            ParcelUuid(uuid),
            track.localUri,
            updatedDuration,
            track.fromMs,
            offset,
            false,
            1.0f,
            audioIndex,
            track.localUri,
            updatedDuration,
            null,
            FadeEffect.EMPTY,
            track.title,
            maxDuration,
            null,
            MusicEffectType.TRACK,
            track.artist
        )

        // The sound wave is loaded before the effect is applied, so this call lasts as long as the
        // wave loading.
        val musicEffectWithWave = appendSoundWave(newMusicEffect)
        // MusicEffectApplyJob runs with ConfigHolder.config.ioScope as its context, and addAudio
        // suspends until it finishes.
        withContext(
            ConfigHolder.config.ioScope,
            MusicEffectApplyJob(this, musicEffectWithWave, currentEffects, null) as suspend CoroutineScope.() -> Any?
        )
        return musicEffectWithWave
    }

    /**
     * Each caption gets a playback clip without a stable uuid, its bitmap saved under its uuid,
     * and an entry in objectEffects. The list is then the captions followed by the published list
     * without add-audio items, and it is posted, not set.
     */
    fun addCaptions(captions: List<TextEffect>) {
        Log.d(TAG, "Add captions count = ${captions.size}")
        captions.forEach { settings ->
            val params = RectParams().apply {
                val rect = settings.coordinatesParams
                EffectUtils.applyCoordinates(this, rect.x, rect.y, rect.width, rect.height,
                    rect.scale, rect.rotation, Matrix())
            }
            val uuid = settings.uuid
            val bitmap = settings.bitmap
            val bitmapDrawable = EffectRegistry.createImageEffect(uuid.uuid, bitmap, params)
            val playbackEffect = TimelineUtils.createTimelineClip(
                bitmapDrawable,
                settings.startOnTimelineMs.toInt(),
                settings.effectDurationMs.toInt(),
                null,
                settings.timelineIndex
            )
            addPlaybackEffect(playbackEffect, false)
            saveTextBitmap(uuid, bitmap)
            objectEffects.add(settings)
        }
        val new = getEffectsWithAdditional(captions, true)
        notifyContent(new, false)
    }

    /**
     * Adds effects back to the timeline (the captions flow and its undo): captions go through
     * addCaptions, music through addMusicEffect, playback effects through addPlaybackEffect.
     */
    fun addEffects(effects: List<TimelineEffect>) {
        val captions = effects.filterIsInstance<TextEffect>()
        if (captions.isNotEmpty()) {
            addCaptions(captions)
        }
        val others = effects.filter { it !is TextEffect }
        // When there are only captions, addCaptions has already published and nothing more is
        // done.
        if (others.isEmpty()) return
        // Music goes to musicEffects and playback effects go to the history; other types are only
        // published.
        for (effect in others) {
            when (effect) {
                is EditorMusicEffect -> addMusicEffect(effect)
                is TimedEffect -> addPlaybackEffect(effect, false)
            }
        }
        // addCaptions posted its list, so effectsLiveData can still lack the captions. They are
        // put first and any copies of them in the rest are filtered out, so each caption appears
        // once.
        notifyContent(captions + getEffectsWithAdditional(others, true).filter { it !in captions }, false)
    }

    /**
     * Pushes the effect into the history and publishes it first. When any current item has
     * attachToTimeline, only those items follow it; otherwise the whole published list follows,
     * add-audio items included. effectToDelete is taken out of the published list by stableUuid
     * only, not out of the history.
     */
    fun addCheckableEffect(
        effect: TimedEffect,
        effectToDelete: TimelineEffect?
    ) {
        addPlaybackEffect(effect, false)
        val currentEffects = getEffectsWithAdditional(applyAddAudio = true)
        val attachedEffects = currentEffects.filter { it.attachToTimeline }
        // The cast throws ClassCastException for a TimedEffect that is not a TimelineEffect.
        val timelineEffect = effect as TimelineEffect
        val combinedEffects = if (attachedEffects.isEmpty()) {
            listOf(timelineEffect) + getEffectsWithAdditional()
        } else {
            listOf(timelineEffect) + attachedEffects
        }
        val availableEffects = combinedEffects
            .filter { it.stableUuid != effectToDelete?.stableUuid }
        notifyContent(availableEffects, true)
    }

    /**
     * Inserts or replaces by uuid, so adding the same uuid a second time does not duplicate the
     * entry.
     */
    fun addMusicEffect(effect: EditorMusicEffect) {
        val idx = musicEffects.indexOfFirst { editorMusicEffect ->
            editorMusicEffect.uuid == effect.uuid
        }
        if (idx >= 0) {
            musicEffects[idx] = effect
        } else {
            musicEffects.add(effect)
        }
    }

    /**
     * With replace, any entry with the same drawableUuid is removed first; without it, pushing the
     * same effect twice keeps two entries. Effects that are neither visual nor speed are not
     * stored.
     */
    fun addPlaybackEffect(effect: TimedEffect, replace: Boolean) {
        if (replace) {
            effectHistory.removeEffect(effect.drawableUuid)
        }
        if (effect is VisualTimedEffect) {
            effectHistory.visualStack.push(effect)
        }
        if (effect is SpeedTimedEffect) {
            effectHistory.speedStack.push(effect)
        }
    }

    /**
     * Creates a sticker over the range with a new uuid and a saved GIF file; rectParams is passed
     * to createVideoEffect before applyCoordinates fills it. Returns null with nothing added when
     * the file cannot be saved.
     */
    suspend fun addStickerEffect(
        range: PlaybackEffectRange,
        params: StickerEffectCreationParams,
        size: Size
    ): StickerEffect? {
        Log.d(TAG, "Add sticker effect = ${params.title}")
        val coordinates = EditorUtils.createCoordinates(0f, 0f, params.width.toFloat(), params.height.toFloat(), size, 0f, 35)
        val rectParams = RectParams()
        val uuid = UUID.randomUUID()
        val fileResult = saveGif(uuid.toString(), params.stickerBuffer)
        if (fileResult == null) {
            Log.w(TAG, "Cannot save gif with $uuid")
            return null
        }
        val gifDrawable = EffectRegistry.createVideoEffect(uuid, fileResult, rectParams)
        val startMs = range.effectStart
        // Example: effectStart 1000 and effectEnd 4000 give a duration of 3000 ms.
        val durationMs = range.effectEnd - startMs
        val sticker = StickerEffect(
            ParcelUuid(uuid),
            startMs.toLong(),
            durationMs.toLong(),
            range.index,
            coordinates,
            fileResult,
            params.title,
            params.hiResUrl
        )
        objectEffects.add(sticker)
        EffectUtils.applyCoordinates(
            rectParams,
            coordinates.x,
            coordinates.y,
            coordinates.width,
            coordinates.height,
            coordinates.scale,
            coordinates.rotation,
            Matrix()
        )
        addPlaybackEffect(
            TimelineUtils.createTimelineClip(gifDrawable, startMs, durationMs, null, sticker.timelineIndex),
            false
        )
        // The sticker goes first and add-audio items are dropped; the list is posted while the
        // selection is set at once.
        notifyContent(getEffectsWithAdditional(listOf(sticker), true), false)
        selectEffect(sticker, true)
        saveGifEffect(ParcelUuid(uuid), fileResult, params.hiResUrl)
        return sticker
    }

    /**
     * Returns the timed effect that was added, or null when the type is wrong or createEffectItem
     * gives nothing; in that case nothing is added.
     */
    fun addTransitionEffect(effect: Effect, range: PlaybackEffectRange, size: Size): TimedEffect? {
        // 2007 is the transition effect type
        if (effect.typeId != 2007) {
            Log.w(TAG, "Cannot add: not a transition effect")
            return null
        }
        val timedEffect = TimelineUtils.createEffectItem(effect, range, size, null)
        if (timedEffect != null) {
            Log.d(TAG, "addTransitionEffect = $effect, params = $range, timed = $timedEffect")
            addCheckableEffect(timedEffect, null)
        }
        return timedEffect
    }

    /**
     * loadSoundWave may return null, and the copy then carries null wave data; elapsedRealtime is
     * measured only for the log.
     */
    suspend fun appendSoundWave(effect: EditorMusicEffect): EditorMusicEffect {
        val startTime = SystemClock.elapsedRealtime()
        val soundWave = (audioProvider as MusicDataSource).loadSoundWave(effect.playUri)
        val result = effect.copy(waveData = soundWave)
        Log.d(TAG, "appendSoundWave time = ${SystemClock.elapsedRealtime() - startTime}")
        return result
    }

    /**
     * Removals are applied by stableUuid to the list and to the internal lists. Updates change
     * internal state without publishing, selecting or saving, and are then merged into the list by
     * uuid. The normalized list is published at once with one save.
     */
    fun applyEffectChanges(result: EffectChangesResult) {
        val removed = result.deletions as Set<ParcelUuid>
        var current = getEffectsWithAdditional(applyAddAudio = true)
            .filter { !removed.contains(it.stableUuid) }
        removed.map { it.uuid }.forEach { removeFromInternalLists(it) }
        val updated = result.updates as List<TimelineEffect>
        // The four false values turn off writeChanges, select, immediately and notify, so only
        // internal state changes here.
        updated.forEach { updateEffectResult(it, false, false, false, false) }
        if (updated.isNotEmpty()) {
            // When there are more updates than list items, the merge is skipped: with 3 items and
            // 4 updates the published list keeps the old versions while internal state already
            // holds the new ones.
            if (updated.size > current.size) {
                Log.w(PROCESSOR_TAG, "Cannot merge effects: new list is bigger than current!")
            } else {
                current = current.map { effect ->
                    updated.find { it.uuid == effect.uuid } ?: effect
                }
            }
        }
        notifyContent(EffectUtils.normalizeTimeline(current), true)
    }

    fun containsCaptions(): Boolean {
        // Scans the published list with its add-audio items; EffectUtils.isCaption decides what
        // counts.
        val contains = getEffectsWithAdditional().any { EffectUtils.isCaption(it) }
        Log.d(TAG, "Contains captions = $contains")
        return contains
    }

    fun findEffectByUri(uri: Uri?): TimelineEffect? {
        // Returns the first visual effect whose uri equals the given one.
        val effect = getEffectsWithAdditional().firstOrNull {
            (it as? VisualTimedEffect)?.uri == uri
        }
        if (effect == null) {
            Log.w(TAG, "Cannot find visual effect by uri = $uri")
        }
        return effect
    }

    /**
     * Add-audio items are dropped, and an item must both pass isCaption and be a TextEffect.
     */
    fun getCaptions(): List<TextEffect> {
        return getEffectsWithAdditional(applyAddAudio = true)
            .filter { EffectUtils.isCaption(it) }
            .filterIsInstance<TextEffect>()
    }

    fun getVideoVolume(): Float {
        return sessionState.editorEffectsParams.videoVolume
    }

    suspend fun saveGifEffect(uuid: ParcelUuid, uri: Uri, source: String) {
        // Runs the high-resolution sticker loader on the IO dispatcher; the caller suspends until
        // it returns.
        withContext(Dispatchers.IO) { HighResStickerLoader(uuid, source, this@EffectsManager, uri)() }
    }

    /**
     * Builds the filter menu from repository.colorEffects. Each entry's uri is parsed, and entries
     * that fail to parse or give Uri.EMPTY are dropped; normalEffect is appended last. The
     * timeline item matching uri is passed as selected. menuLiveData is set with setValue, so this
     * runs on the main thread.
     */
    fun notifyColorEffectsChanges(uri: Uri?) {
        Log.d(TAG, "notifyColorEffectsChanges checked = $uri")
        val colorEffects = (repository.colorEffects.value as List<CheckableArEffect>?)?.mapNotNull { effect ->
            val effectUri = try {
                // Throwable is caught, so a bad uri string drops that one entry instead of the
                // whole menu.
                Uri.parse(effect.arEffect.uri)
            } catch (e: Throwable) {
                Uri.EMPTY
            }
            if (effectUri != Uri.EMPTY) {
                val preview = effect.arEffect.preview
                Effect(
                    effect.arEffect.name,
                    effect.arEffect.typeId,
                    effect.arEffect.uri,
                    effectUri,
                    if (preview != null) Uri.parse(preview) else null
                )
            } else {
                null
            }
        } ?: emptyList()
        val list = colorEffects + listOf(normalEffect)
        val title = context.getString(R.string.menu_item_filter)
        val checkableEffects = EffectUtils.toCheckableEffects(list, CheckedEffectMapper(uri, 2))
        val selected = findEffectByUri(uri)
        menuLiveData.value = CheckableEffectsBundle(checkableEffects, title, selected)
    }

    fun observeMaskEffects(uri: Uri) {
        // The uri is stored before registering or replaying, so uriHolder handles the list with
        // the new uri.
        uriHolder.uri = uri
        val maskEffects = repository.maskEffects
        // The first call registers uriHolder with observeForever. Later calls hand the current
        // mask effects to uriHolder again.
        if (!maskEffects.hasObservers()) {
            maskEffects.observeForever(uriHolder)
        } else {
            maskEffects.value?.let { uriHolder.onChanged(it) }
        }
    }

    /**
     * Sets the mask menu, with the timeline item matching uri as selected; must run on the main
     * thread.
     */
    fun notifyMaskEffects(uri: Uri, list: List<Effect>) {
        val title = context.getString(R.string.menu_item_masks)
        val checkableEffects = EffectUtils.toCheckableEffects(list, CheckedEffectMapper(uri, 2))
        val selected = findEffectByUri(uri)
        menuLiveData.value = CheckableEffectsBundle(checkableEffects, title, selected)
    }

    fun notifyTransitions(uri: Uri?) {
        val title = context.getString(R.string.menu_item_transitions)
        // transitionEffects is built on first use, and no selected item is passed for transitions.
        val checkableEffects = EffectUtils.toCheckableList(transitionEffects, CheckedEffectMapper(uri, 0))
        menuLiveData.value = CheckableEffectsBundle(checkableEffects, title, null)
    }

    fun notifyVisualEffects(uri: Uri?) {
        val title = context.getString(R.string.menu_item_effects)
        // visualEffects is built on first use, and the visual effect on the timeline with this uri
        // is passed as selected.
        val checkableEffects = EffectUtils.toCheckableList(visualEffects, CheckedEffectMapper(uri, 1))
        val selected = findEffectByUri(uri)
        menuLiveData.value = CheckableEffectsBundle(checkableEffects, title, selected)
    }

    /**
     * Restores object effects from the session and prepares sound waves of music effects
     */
    suspend fun prepareHeavyEffects(
        currentEffects: List<TimelineEffect>,
        size: Size
    ) {
        Log.d(TAG, "Prepare heavy effects")
        // Saved objects come from sessionState, so it has to hold the loaded session before this
        // runs; kinds other than text, sticker and blur are dropped.
        val effectSettings = sessionState.editorEffectsParams.objects
        val dynamicEffects = effectSettings.mapNotNull { settings ->
            when (settings) {
                is TextObjectEffect -> {
                    // Text bitmaps are read back through sessionHelper.loadThumbnail from the
                    // saved bitmapUri.
                    TextEffect(
                        settings.uuid,
                        settings.startOnTimelineMs,
                        settings.effectDurationMs,
                        settings.timelineIndex,
                        settings.coordinatesParams,
                        settings.creationTimestampMs,
                        settings.appearanceParams,
                        sessionHelper.loadThumbnail(settings.bitmapUri),
                        false
                    )
                }
                is StickerObjectEffect -> {
                    StickerEffect(
                        uuid = settings.uuid,
                        startOnTimelineMs = settings.startOnTimelineMs,
                        effectDurationMs = settings.effectDurationMs,
                        timelineIndex = settings.timelineIndex,
                        coordinatesParams = settings.coordinatesParams,
                        creationTimestampMs = settings.creationTimestampMs,
                        gifUri = settings.uri,
                        isLoaded = settings.isLoaded,
                        label = settings.label,
                        source = settings.source
                    )
                }
                is BlurObjectEffect -> {
                    // Blur settings are turned into an editor effect for the given size.
                    settings.toEditorEffect(size)
                }
                else -> null
            }
        }
        // After the restored effects are appended, every object effect gets its playback entry
        // rebuilt with replace, which keeps the history free of duplicates.
        // A new view of the same editor (back from adjusting audio) restores its objects again, not beside them.
        objectEffects.removeAll { old -> dynamicEffects.any { it.uuid == old.uuid } }
        objectEffects.addAll(dynamicEffects)
        // When anything was restored, every object effect gets its playback entry rebuilt, not
        // only the restored ones.
        if (dynamicEffects.isNotEmpty()) {
            objectEffects.forEach { settings ->
                val playbackEffect = when (settings) {
                    is StickerEffect -> {
                        TimelineUtils.createTimelineClip(
                            EffectRegistry.createVideoEffect(
                                settings.uuid.uuid,
                                settings.gifUri,
                                EffectUtils.toRectParams(settings)
                            ),
                            settings.startOnTimelineMs.toInt(),
                            settings.effectDurationMs.toInt(),
                            settings.stableUuid,
                            settings.timelineIndex
                        )
                    }
                    is TextEffect -> {
                        // The text drawable uses the effect's uuid, as in setEffect.
                        TimelineUtils.createTimelineClip(
                            EffectRegistry.createImageEffect(
                                settings.uuid.uuid,
                                settings.bitmap,
                                EffectUtils.toRectParams(settings)
                            ),
                            settings.startOnTimelineMs.toInt(),
                            settings.effectDurationMs.toInt(),
                            settings.stableUuid,
                            settings.timelineIndex
                        )
                    }
                    is BlurEffect -> EffectUtils.toPlaybackEffect(settings, TimelineUtils.timeline)
                    else -> null
                }
                // Object effects of other kinds get no playback entry.
                if (playbackEffect != null) {
                    addPlaybackEffect(playbackEffect, true)
                }
            }
            // ApplyEffectsCoroutine runs on Main with the restored effects, after their playback
            // entries exist.
            withContext(Dispatchers.Main, ApplyEffectsCoroutine(this, dynamicEffects, null) as suspend CoroutineScope.() -> Any?)
        }
        // Music effects are handled one at a time: each wave is loaded, then applied on Main
        // before the next one starts.
        currentEffects.filterIsInstance<EditorMusicEffect>().forEach { musicEffect ->
            val musicEffectWithWave = appendSoundWave(musicEffect)
            withContext(Dispatchers.Main, ApplyMusicEffectCoroutine(this, musicEffectWithWave, null) as suspend CoroutineScope.() -> Any?)
        }
        withContext(Dispatchers.Main.immediate) { app.editor.model.run(repository) }
    }

    /**
     * Removes one effect by stableUuid; with recalculate, the remaining list goes through
     * normalizeTimeline. Internal state is then rebuilt from that list as in removeEffects, and
     * the selection is cleared if it was this effect. The list is published at once with a save,
     * and fromReplace is passed on as hasOnlyCaptions.
     */
    fun removeEffect(effect: TimelineEffect, fromReplace: Boolean = false, recalculate: Boolean = true) {
        Log.d(TAG, "Remove effect = ${EffectUtils.describe(effect)}, fromReplace = $fromReplace")
        val uuid = effect.stableUuid
        // The list is computed from the published list, add-audio items included, before the
        // internal removal.
        val current = getEffectsWithAdditional().filter { it.stableUuid != uuid }
        val new = if (recalculate) {
            EffectUtils.normalizeTimeline(current)
        } else {
            current
        }
        removeFromInternalLists(uuid.uuid)
        new.forEach { item ->
            when (item) {
                is TimedEffect -> {
                    addPlaybackEffect(item, true)
                }
                is EditorMusicEffect -> {
                    replaceMusicEffect(item)
                }
                is TextEffect -> {
                    removeObjectEffect(item)
                }
                is StickerEffect -> {
                    removeObjectEffect(item)
                }
                is BlurEffect -> {
                    removeObjectEffect(item)
                }
                else -> {}
            }
        }

        val selected = getSelectedEffect()
        if (selected?.stableUuid == uuid) {
            selectEffect(null, true)
        }
        notifyContent(new, true, true, fromReplace)
    }

    /** The providers of the effects the editor offers (EditorEffects), to make saved effects again. */
    val effectProviders: EffectProviders
        get() = EffectProviders(
            (effectsSource.visualEffects as List<*>).filterIsInstance<EffectProvider<*>>(),
            (effectsSource.timeEffects as List<*>).filterIsInstance<EffectProvider<*>>(),
            (effectsSource.transitionEffects as List<*>).filterIsInstance<EffectProvider<*>>()
        )

    /** The loader of a sticker's high-resolution GIF (HighResStickerLoader). */
    val stickerLoader: GiphyLoader
        get() = sessionRepository

    /**
     * The sticker [uuid]'s file now holds its high-resolution GIF: the sticker is marked hi-res and
     * its playback effect is built again from the file (updateEffect), without changing the
     * selection.
     */
    fun refreshSticker(uuid: ParcelUuid) {
        // Looks the sticker up in objectEffects by uuid; an unknown uuid or a non-sticker entry
        // only logs.
        val sticker = objectEffects.firstOrNull { it.uuid == uuid } as? StickerEffect
        if (sticker == null) {
            Log.w(TAG, "Cannot refresh sticker = $uuid: not found")
            return
        }
        // Every field is kept but isHiRes (bit 128).
        val refreshed = StickerEffect.copy(sticker, null, 0L, 0L, 0, null, 0L, null, true, null, null, 1023 and 128.inv())
        // select false keeps the selection, and writeChanges stays true, so the high-resolution
        // flag is saved.
        updateEffectResult(refreshed, select = false)
    }

    fun getSelectedEffect(): TimelineEffect? {
        return selectedEffectLiveData.value
    }

    /** Hands the current effects (with the added audio) to the timeline and the player again. */
    fun refresh(immediately: Boolean, writeChanges: Boolean) =
        notifyContent(getEffectsWithAdditional(applyAddAudio = true), immediately, writeChanges)

    companion object {
        // The forms the Java helpers call: bit 2 of [defaults] leaves writeChanges at true, bit 3
        // hasOnlyCaptions at false, as the defaults of notifyContent.

        /** The effects on the timeline rows, the added audio included when [applyAddAudio]. */
        @JvmStatic
        fun getTimelineEffects(manager: EffectsManager, applyAddAudio: Boolean, defaults: Int): ArrayList<TimelineEffect> =
            ArrayList(manager.getEffectsWithAdditional(applyAddAudio = applyAddAudio))

        // Gives the same list as getTimelineEffects, copied into a new ArrayList on each call.
        @JvmStatic
        fun collectEffects(manager: EffectsManager, applyAddAudio: Boolean, defaults: Int): ArrayList<TimelineEffect> =
            getTimelineEffects(manager, applyAddAudio, defaults)

        // Example: defaults 4 forces writeChanges to true; defaults 12 forces writeChanges to true
        // and hasOnlyCaptions to false; defaults 0 keeps both as given.
        @JvmStatic
        fun setEffects(
            manager: EffectsManager,
            content: List<TimelineEffect>,
            immediately: Boolean,
            writeChanges: Boolean,
            hasOnlyCaptions: Boolean,
            defaults: Int
        ) = manager.notifyContent(
            content,
            immediately,
            if (defaults and 4 != 0) true else writeChanges,
            if (defaults and 8 != 0) false else hasOnlyCaptions
        )

        // Makes the same call as setEffects with the same arguments.
        @JvmStatic
        fun updateEffects(
            manager: EffectsManager,
            content: List<TimelineEffect>,
            immediately: Boolean,
            writeChanges: Boolean,
            hasOnlyCaptions: Boolean,
            defaults: Int
        ) = setEffects(manager, content, immediately, writeChanges, hasOnlyCaptions, defaults)

        /**
         * updateEffectResult in the form the Java coroutines call: bit 1 of [defaults] leaves
         * writeChanges, bit 2 select at true; immediately and notify keep their defaults.
         */
        @JvmStatic
        fun updateEffect(manager: EffectsManager, effect: TimelineEffect, writeChanges: Boolean, select: Boolean, defaults: Int) =
            manager.updateEffectResult(
                effect,
                if (defaults and 2 != 0) true else writeChanges,
                if (defaults and 4 != 0) true else select
            )

        /** Puts [effect] in the place of the effect it was copied from. */
        @JvmStatic
        fun replaceEffect(manager: EffectsManager, effect: TimelineEffect, fromReplace: Boolean, recalculate: Boolean, defaults: Int) =
            manager.updateEffect(effect)

        private const val TAG = "VEV2EffectsManager"
        private const val PROCESSOR_TAG = "VEV2Processor"

        // Returns a copy of a text, sticker or blur effect with new coordinates and the current
        // time as creationTimestampMs; other effects give null. Captions keep their width and
        // height and take only position, scale and rotation; other effects take params whole.
        @JvmStatic
        fun copyWithCoordinates(
            effect: TimelineEffect,
            params: ObjectEffectCoordinatesParams
        ): ObjectEffect? {
            return when (effect) {
                is TextEffect -> {
                    // Example: a caption 300 wide given params 120 wide stays 300 wide while
                    // moving to the new x and y.
                    val coordinates = if (EffectUtils.isTextCaption(effect)) {
                        effect.coordinatesParams.copy(x = params.x, y = params.y, scale = params.scale, rotation = params.rotation)
                    } else {
                        params
                    }
                    effect.copy(
                        coordinatesParams = coordinates,
                        creationTimestampMs = System.currentTimeMillis()
                    )
                }
                is StickerEffect -> {
                    effect.copy(
                        coordinatesParams = params,
                        creationTimestampMs = System.currentTimeMillis()
                    )
                }
                is BlurEffect -> {
                    val blur = effect.copy(
                        coordinatesParams = params,
                        creationTimestampMs = System.currentTimeMillis()
                    )
                    blur
                }
                else -> null
            }
        }
    }
}

// The names this manager reads a sticker by: its GIF file (uri), whether the high-resolution GIF is
// in (isHiRes), its title and the address of the high-resolution GIF (hiResUrl).
private val StickerEffect.gifUri: Uri
    get() = uri

private val StickerEffect.source: String
    get() = hiResUrl

private val StickerObjectEffect.isLoaded: Boolean
    get() = isHiRes

private val StickerObjectEffect.label: String
    get() = title

private val StickerObjectEffect.source: String
    get() = hiResUrl

/** A sticker with the values given; the others are kept. */
private fun StickerEffect.copy(
    uuid: ParcelUuid = this.uuid,
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    gifUri: Uri = this.uri,
    isLoaded: Boolean = this.isHiRes,
    label: String = this.title,
    source: String = this.hiResUrl,
): StickerEffect = StickerEffect(
    timelineIndex, startOnTimelineMs, effectDurationMs, creationTimestampMs, gifUri, uuid, coordinatesParams, label,
    source, isLoaded
)

/** A sticker restored from the session. */
private fun StickerEffect(
    uuid: ParcelUuid,
    startOnTimelineMs: Long,
    effectDurationMs: Long,
    timelineIndex: Int,
    coordinatesParams: ObjectEffectCoordinatesParams,
    creationTimestampMs: Long,
    gifUri: Uri,
    isLoaded: Boolean,
    label: String,
    source: String,
): StickerEffect = StickerEffect(
    timelineIndex, startOnTimelineMs, effectDurationMs, creationTimestampMs, gifUri, uuid, coordinatesParams, label,
    source, isLoaded
)

/** The sound wave of the audio at [uri] (MusicDataSource.getAudioData, cached by uri). */
private suspend fun MusicDataSource.loadSoundWave(uri: Uri): SoundRawData? = getAudioData(uri) as SoundRawData?
