/*
 * Backs a captions and object-effect editor on top of the timeline base view model. It keeps the
 * effect list, the checkable captions list, the played caption segment, the edit state, and the
 * typeface and text-style choices in LiveData. attachPlayer loads the style presets, records the
 * video sources and the availability flag, attaches the base player and launches a surface-ready
 * task; detachPlayer clears caption state and releases the text-style renderer, so the two must
 * pair. Recognized captions go from generatedCaptions through applyGeneratedCaptions onto the
 * timeline, and a style change re-renders a caption's bitmap in applyTextChanges before
 * updateStyleItems saves and replaces it. Many members only forward to another member, so helpers
 * and the fragment reach the same state under their own names.
 */
package valdevio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelUuid
import android.text.TextPaint
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.draft.TimestampFormatter
import app.draft.ExportProgress
import app.draft.CheckableData
import app.jallalio.style.TextColorPalette
import app.jallalio.style.JallaLioTypeface
import app.jallalio.style.TypefacesProvider
import app.jallalio.style.copy
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.effects.ve.blur.MaskReloader
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import app.effects6.ObjectEffect
import app.effects6.TextEffect
import app.effects6.copy
import app.effects4.TimelineEffect
import app.editor.ExcessLines
import app.media.CameraSource
import app.media.Vibration
import app.videoexport.CoreFileCache
import app.editor.TimelineBaseViewModel
import app.editor.EditorViewModelInitializer
import app.effects4.TimelineRange
import fg.renderTextBitmap
import app.text.TextRenderManager
import java.nio.ByteBuffer
import java.util.UUID
import app.license.LicenseSession
import app.captions3.PlaybackState
import app.captions3.CaptionsLanguageItem
import app.captions3.CaptionsStyle
import app.captions3.Ended
import app.captions3.Loading
import app.captions3.PlayableCaptionSegment
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.captions4.CaptionLanguage
import app.captions4.CaptionsData
import app.captions6.CaptionsResult
import app.camera2.VideoRecordRange
import session.EditSession
import app.captions4.CaptionsState
import app.effects.ui.OneTimeEvent
import app.editor.model.EditorConfig
import gif.config.GifPickerDependencies
import app.editor7.ViewBindingFactory
import app.editor4.EditorUtils
import app.editor4.EffectUtils
import app.captions6.TimelineEffectFinder
import app.captions6.CaptionsProcessor
import app.editor.model.GiphyLoader
import effects.status.ScaleMode
import effects.status.RendererPool
import objecteditor.ObjectEditorConfig
import app.text2.TextStyle
import app.text2.TextStylePresets
import app.timeline2.TimelineTracker
import session.EditorSessionSource
import app.camera3.FunctionObserver
import app.gl.effects.MaskRendererFactory
import app.effects.ui.BaseStyle
import app.effects.ui.DefaultStyle
import app.effects.ui.StyleItem
import app.effects.ui.Alignment
import editor.alert.EditorAlertDialogKt
import player.ExportQueue
import player.PerformanceHolder
import app.editor7.DraftOptions
import app.editor7.EditorEffectsRepository
import app.editor7.EditorMode
import app.editor7.DefaultMode
import app.editor7.AspectRatios
import app.editor7.ThumbCollectorPool
import app.captions3.PlayableCaptionSegment as PlayableSegments
import app.effects6.BlurEffect
import app.effects6.InteractionEffect
import app.effects6.StickerEffect

class CaptionsEditorViewModel(
    @JvmField
    val appContext: Context,
    stylePickerHelper: RendererPool,
    textRenderer: MaskRendererFactory,
    draftOptions: DraftOptions,
    effectParams: ExportQueue,
    textRenderSettings: Vibration,
    permissionChecker: TimestampFormatter,
    featureProcessor: EditorSessionSource,
    fileCache: PerformanceHolder,
    cutVideoSettings: ScaleMode,
    musicRepository: CameraSource,
    scaleModeHolder: AspectRatios,
    @JvmField val captionsConfig: EditorConfig,
    val effectFilterUseCase: GifPickerDependencies,
    @JvmField val objectEditorConfig: ObjectEditorConfig,
    val gifDependencies: GiphyLoader,
    val editorLogger: EditorAlertDialogKt,
    thumbPool: ThumbCollectorPool,
    val colorPalette: TextColorPalette,
    typefacesProvider: TypefacesProvider,
    val captionsSourceProcessor: CaptionsProcessor,
    val captionsProcessor: TimelineEffectFinder,
    val effectsLoader: ExportProgress,
    val textStylePresets: TextStylePresets,
    val textStyleRenderer: TextRenderManager,
    val musicClipDurationFilter: CoreFileCache,
) : TimelineBaseViewModel(
    appContext, stylePickerHelper, textRenderer, draftOptions, featureProcessor, effectParams,
    textRenderSettings, permissionChecker, fileCache, cutVideoSettings, musicRepository, scaleModeHolder, thumbPool
) {

    /**
     * The kind of effect being edited; its effectClass decides which ObjectEffect class
     * filterEffects, onEffectChanged, findFreeTimelineIndex and excludedEffects treat as this
     * editor's own, and null falls back to TextEffect.
     */
    var editorType: EffectIdentifier? = null

    /** Set by TimelineEditorFragment.onAttach from its arguments; the same value as [editorType]. */
    var effectIdentifier: EffectIdentifier?
        get() = editorType
        set(value) {
            editorType = value
        }

    /** Whether the editor was opened for captions (EXTRA_IS_CAPTIONS). */
    var isCaptionsEditor = false
    var cancelTextItemClick = false
    /**
     * Set in attachPlayer from the sources; while true, canShowCaptions returns false whatever the
     * license allows.
     */
    var captionsUnavailable = false
    /**
     * The style chosen last through onTextParamsChanged; createCaptionsParams uses
     * defaultCaptionsStyle while this is null.
     */
    var currentCaptionsStyle: CaptionsStyle? = null
    var editingTextEffect: TextEffect? = null
    /**
     * Reads and writes selectedCaption, the field that updateCaptionsDrawable looks up in the
     * captions list.
     */
    var currentCaption: CaptionsData?
        get() = selectedCaption
        set(value) {
            selectedCaption = value
        }
    var captionsResult: CaptionsResult? = null

    init {
        Size(0, 0)
    }

    /**
     * Effects listed here make isRemovable return false, which also keeps applyGeneratedCaptions
     * from calling insertEffect for them.
     */
    var fixedEffects: List<ObjectEffect> = emptyList()
    var pendingEffects: List<Any?> = emptyList()
    /**
     * The number of timeline rows. It starts at the configured initial count, grows by one
     * whenever findFreeTimelineIndex finds no free row (the post-increment hands out the old value
     * as the new row), and shrinks in layoutFor.
     */
    @JvmField var timelineIndexCounter: Int = objectEditorConfig.objectInitialTimelineCount

    val captionsStatusLiveData = MutableLiveData<Any?>()
    /**
     * Computed during construction; this works because the base class is initialized first, so
     * effectsRepository is already available to currentLanguage.
     */
    val selectedLanguageLiveData = MutableLiveData<CaptionLanguage?>(currentLanguage())
    /**
     * Created with no replay and no buffer: an emit suspends until every current collector takes
     * the value, and a value emitted while nobody collects is dropped. CaptionsEventsCollector,
     * launched in init, collects it.
     */
    val captionsEvents: MutableSharedFlow<Any?> = MutableSharedFlow()
    val captionsProgressLiveData = MutableLiveData<Any?>()
    val captionsLanguagesLiveData = MutableLiveData<List<CaptionsLanguageItem>?>()
    @JvmField val captionsItemsLiveData = MutableLiveData<List<CheckableData>?>()
    /**
     * Combines the captions list and the effects list; a change to either runs its PlayStateMapper
     * callback. As with any MediatorLiveData, the sources are only observed while the mediator
     * itself has an active observer.
     */
    @JvmField val captionsMediator = MediatorLiveData<Any?>()
    /**
     * Starts at NONE; detachPlayer resets it to NONE.
     */
    val playableSegmentLiveData = MutableLiveData<PlayableCaptionSegment?>(PlayableSegments.NONE)
    /**
     * The captions sheet's edit state. setEditState seeks to a caption when it becomes Loading,
     * and updateTextAtTime re-renders only while it holds Loading.INSTANCE.
     */
    val textStyleForPlayback = MutableLiveData<PlaybackState?>(Ended.INSTANCE)
    /**
     * Several methods take the first checked item here as the current typeface, so at most one
     * item is meant to be checked.
     */
    val availableTypefaces = MutableLiveData<List<CheckableData>?>()
    /**
     * Horizontal padding (dp) of a re-rendered caption's background, before the text-size ratio is
     * applied; the same 15 that createTextBitmap uses.
     */
    @JvmField
    val captionsSeekLiveData = MutableLiveData<Float?>(15.0f)
    /**
     * Updated with postValue in setCaptionsScrollerEnabled, so it can be set from a background
     * thread.
     */
    val scrollerEnabledLiveData = MutableLiveData<Boolean?>(false)
    /**
     * The three style groups, with BASIC checked at first; selectTextStyleGroup rebuilds the list
     * with only the chosen group checked.
     */
    val textStyleGroupsLiveData = MutableLiveData<List<CheckableData>?>(
        listOf(
            CheckableData(TextStyle.BASIC, true),
            CheckableData(TextStyle.MULTICOLOR, false),
            CheckableData(TextStyle.GRADIENT, false)
        )
    )
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race with another
     * thread.
     */
    val initializedState: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EditorViewModelInitializer(8, this))
    val textStyleTypefaces = MutableLiveData<List<CheckableData>?>(emptyList())
    var stylePresets: List<StyleItem> = emptyList()
    /**
     * DefaultStyle.DEFAULT stands for the plain style. setCaptionsSource swaps the offered
     * typefaces between all typefaces and defaultTypefaces when the choice moves into or out of
     * it.
     */
    var selectedTextStyleHolder: BaseStyle = DefaultStyle.DEFAULT
    var selectedTextStyleGroup: TextStyle = TextStyle.BASIC
    var isStyleSelectionEnabled = true
    val currentStyleLiveData = MutableLiveData<CaptionsStyle?>(null)
    /**
     * Registered with observeForever on playbackPosition in init and removed in onCleared;
     * observeForever ignores lifecycles, so without that removal the observer would outlive the
     * view model.
     */
    val positionObserver = androidx.lifecycle.p_2(10, this)
    /**
     * defaultCaptionsStyle takes first() of this list, so it must not be empty.
     */
    val typefaces: List<JallaLioTypeface> = typefacesProvider.typefaces
    @JvmField
    val defaultTypefaces: ArrayList<JallaLioTypeface> = EffectUtils.styleCompatibleTypefaces(typefaces)

    init {
        // The first typeface starts checked; an empty provider list gives an empty list of items.
        availableTypefaces.setValue(typefaces.map { CheckableData(it, it == typefaces.firstOrNull()) })
        val checkableCaptionsCallback = PlayStateMapper(this, 0)
        captionsMediator.addSource(captionsItemsLiveData, FunctionObserver(27, checkableCaptionsCallback))
        val effectsCallback = PlayStateMapper(this, 1)
        captionsMediator.addSource(effectsLiveData, FunctionObserver(27, effectsCallback))
        playbackPosition.observeForever(positionObserver)
        // Both collectors run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        viewModelScope.launch(EmptyCoroutineContext, block = CaptionsStateCollector(this, null))
        viewModelScope.launch(EmptyCoroutineContext, block = CaptionsEventsCollector(this, null))
        (effectsLoader as app.videoexport.ConnectionManager).startListening()
        viewModelScope.launch { initEffectsLauncher(this@CaptionsEditorViewModel) }
    }

    /** The last captions status (ValdeVioCollector); the language screen goes back to its state. */
    @JvmField var lastCaptionsStatus: CaptionsState? = null

    /** Whether captions can be asked for: there is a connection (ValdeVioCollector). */
    @JvmField var captionsEnabled = false

    /** Asks the captions sheet to show that there is no connection. */
    val requestAutocaptionsEvent = MutableLiveData<OneTimeEvent<Unit>>()

    /** Takes every caption off the list and the timeline. */
    fun deleteAllCaptions() {
        // The list is cleared before the captions leave the effect list; non-caption effects stay
        // in their order.
        notifyCheckableCaptions(emptyList())
        // The second argument is the flag that addEffects calls isForceClean.
        setEffects(effects.filterNot { EffectUtils.isCaption(it) }, false)
    }

    /** The playback position in ms: the base view model's index LiveData, which the player callbacks post to. */
    @Suppress("UNCHECKED_CAST")
    val playbackPosition: androidx.lifecycle.LiveData<Int>
        get() = indexLiveData as androidx.lifecycle.LiveData<Int>

    /** The editor's effects repository: the base's playbackSource (its DraftOptions, an EditorEffectsRepository). */
    val editorRepository: Any?
        get() = playbackSource

    val timelineTracker = TimelineTracker()
    val transformMatrix = Matrix()
    val logTag = "ValdeVioViewModel"

    /**
     * Returns the fixed log tag, so every instance uses the same thumbnails key.
     */
    override fun getThumbnailsKey(): String =
        logTag

    override fun getTimelineCount(): Int =
        timelineIndexCounter

    companion object {
        @JvmStatic
        fun toCheckableCaptions(effects: List<TextEffect>): ArrayList<CheckableData> {
            val captions = ArrayList<CheckableData>(effects.size)
            for (effect in effects) {
                val uuid: UUID = effect.uuid.uuid
                val start = effect.startOnTimelineMs
                val end = effect.effectDurationMs + start
                captions.add(CheckableData(CaptionsData(uuid, start, end, effect.appearanceParams.text), false))
            }
            return captions
        }

        /** The caption effects among [effects] as the unchecked items of the captions list. */
        @JvmStatic
        fun mapToCaptions(effects: List<ObjectEffect>): ArrayList<CheckableData> =
            toCheckableCaptions(effects.filterIsInstance<TextEffect>())

        @JvmStatic
        fun filterByType(effects: List<ObjectEffect>): ArrayList<ObjectEffect> {
            val filteredList = ArrayList<ObjectEffect>()
            for (effect in effects) {
                if (EffectUtils.isCaption(effect)) {
                    filteredList.add(effect)
                }
            }
            return filteredList
        }

        /** Splits the text into lines of at most 20 characters, breaking only between words. */
        @JvmStatic
        fun splitTextIntoLines(text: String): ArrayList<String> {
            // Splits on single spaces, so two spaces in a row yield an empty word. Example: "the
            // quick brown fox jumps over" gives "the quick brown fox" (19 characters) and "jumps
            // over", because adding "jumps" would make 25.
            val str = " "
            val words = text.split(str)
            val stringBuilder = StringBuilder()
            val lines = ArrayList<String>()
            for (word in words) {
                when {
                    // An empty builder takes the word as it is, so a word longer than 20
                    // characters stays whole on its own line, and an empty word from a leading
                    // space adds nothing.
                    stringBuilder.isEmpty() -> {
                        stringBuilder.append(word)
                    }

                    // The 1 counts the joining space, so a line may reach exactly 20 characters.
                    stringBuilder.length + 1 + word.length > 20 -> {
                        lines.add(stringBuilder.toString())
                        stringBuilder.setLength(0)
                        stringBuilder.append(word)
                    }

                    else -> {
                        stringBuilder.append(str + word)
                    }
                }
            }
            // The last line is always added, so the result is never empty; empty text gives one
            // empty line.
            lines.add(stringBuilder.toString())
            return lines
        }
    }

    fun updateTypefaceSelection(availableTypefaces: List<JallaLioTypeface>) {
        // The data is cast to JallaLioTypeface; with no checked item this is null.
        val currentTypeface = this.availableTypefaces.value?.firstOrNull { it.isChecked }?.data as JallaLioTypeface?
        if (availableTypefaces.contains(currentTypeface)) {
            this.availableTypefaces.setValue(availableTypefaces.map {
                CheckableData(it, it == currentTypeface)
            })
        } else {
            this.availableTypefaces.setValue(availableTypefaces.map {
                CheckableData(it, it == availableTypefaces.first())
            })
        }
    }

    /**
     * Every selection from the base goes through onEffectChanged; the cast requires an
     * ObjectEffect.
     */
    override fun setSelected(effect: TimelineEffect) {
        onEffectChanged(effect as ObjectEffect)
    }

    fun selectTypefaceForGroup(selectedGroup: TextStyle) {
        // A group with no preset entry yields no preset styles, so only DEFAULT is offered.
        val styleIds = textStylePresets.stylesByPreset[selectedGroup] ?: emptySet()
        val defaultStyles: List<BaseStyle> = listOf(DefaultStyle.DEFAULT)
        // The preset styles keep the order of stylePresets, and DEFAULT always comes last.
        val styles: List<BaseStyle> = stylePresets.filter { styleIds.contains(it.id) } + defaultStyles
        textStyleTypefaces.setValue(styles.map {
            CheckableData(it, it == selectedTextStyleHolder)
        })
    }

    /**
     * Moving from a preset style to the default offers every typeface again, and moving from the
     * default to a preset restricts the choice to defaultTypefaces. A switch between two presets
     * leaves the typeface list as it is.
     */
    fun setCaptionsSource(style: BaseStyle) {
        if (style is DefaultStyle) {
            if (this.selectedTextStyleHolder != DefaultStyle.DEFAULT) {
                updateTypefaceSelection(typefaces)
            }
        } else if (this.selectedTextStyleHolder is DefaultStyle) {
            updateTypefaceSelection(defaultTypefaces)
        }
        // The holder is set before the items are re-checked, so the new style is the one marked
        // checked.
        this.selectedTextStyleHolder = style
        textStyleTypefaces.setValue(textStyleTypefaces.value?.map {
            CheckableData(it.data, it.data == selectedTextStyleHolder)
        })
    }

    /**
     * Uses list membership, that is equals, against fixedEffects.
     */
    override fun isRemovable(effect: TimelineEffect): Boolean {
        return !fixedEffects.contains(effect)
    }

    /**
     * Moves each text, sticker or interaction effect up by count rows; for example, with count 2
     * an effect on row 5 is copied onto row 3. Any other ObjectEffect, and anything that is not an
     * ObjectEffect, is left out of the result.
     */
    override fun splitEffects(count: Int, effects: List<Any?>): ArrayList<Any?> {
        val shiftedEffects = ArrayList<Any?>()
        for (effect in effects.filterIsInstance<ObjectEffect>()) {
            val timelineIndex = effect.timelineIndex
            val shifted: ObjectEffect? = when (effect) {
                is TextEffect -> effect.copy(timelineIndex = timelineIndex - count)
                is StickerEffect -> effect.copy(timelineIndex = timelineIndex - count)
                is InteractionEffect -> effect.copy(timelineIndex = timelineIndex - count)
                else -> null
            }
            if (shifted != null) {
                shiftedEffects.add(shifted)
            }
        }
        return shiftedEffects
    }

    /**
     * Trims rows only when there are more than the configured initial count. Example: initial
     * count 3, counter 6, effects on rows 2 and 4, includePrevious true: start is 1, lastIndex is
     * 4, giving ExcessLines(1, 1). The counter is then lowered by range.bottom.
     */
    override fun layoutFor(effects: List<Any?>, includePrevious: Boolean): ExcessLines {
        val timelinesCount = timelineIndexCounter
        val config = objectEditorConfig
        val range = if (timelinesCount > config.objectInitialTimelineCount) {
            val indices = effects.filterIsInstance<ObjectEffect>().map { it.timelineIndex }
            val start = if (includePrevious) {
                (indices.minOrNull() ?: 0) - 1
            } else {
                indices.minOrNull() ?: 0
            }
            // With no object effects, every row past the initial count counts as excess.
            val lastIndex = indices.maxOrNull() ?: (config.objectInitialTimelineCount - 1)
            // max clamps the start to 0 when includePrevious steps back from row 0.
            ExcessLines(max(start, 0), timelineIndexCounter - (lastIndex + 1))
        } else {
            ExcessLines(0, 0)
        }
        // Mutates the row counter, so each call changes the state the next call reads.
        timelineIndexCounter -= range.bottom
        return range
    }

    /**
     * The effect is appended first, so onEffectChanged finds it in the list when it rebuilds the
     * mask order.
     */
    fun addAndSelectEffect(effect: ObjectEffect) {
        setEffects(effects + effect, false)
        onEffectChanged(effect)
    }

    /**
     * Centered, first typeface, background as the config sets it, the palette's default color, and
     * the id of the currently selected style.
     */
    fun defaultCaptionsStyle(): CaptionsStyle =
        CaptionsStyle(
            Alignment.CENTER,
            typefaces.first().name,
            captionsConfig.isTextBackgroundColorAppliedByDefault,
            colorPalette.defaultResId,
            selectedTextStyleHolder.id
        )

    /**
     * The state is published first; on Loading the player seeks to the start of the caption found
     * at the current position, and nothing happens when no caption is there.
     */
    fun setEditState(state: PlaybackState) {
        textStyleForPlayback.value = state
        if (state is Loading) {
            val position = playbackPosition.value ?: 0
            val effect = TimelineEffectFinder.findEffectAt(position, effects)
            if (effect != null) {
                seekToCaption(effect.startOnTimelineMs.toInt())
            }
        }
    }

    /**
     * The text and background colors are resource ids resolved through ContextCompat, and the text
     * size is 80 px. first throws NoSuchElementException when no typeface has the given name,
     * including a null name.
     */
    fun createTextBitmap(
        lines: ArrayList<String>,
        alignment: Alignment,
        typefaceName: String?,
        hasBackground: Boolean,
        textColor: Int,
        backgroundColor: Int,
    ): Bitmap {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 80.0f
        val context = appContext
        paint.color = ContextCompat.getColor(context, textColor)
        val typeface = typefaces.first { it.name == typefaceName }
        paint.typeface = typeface.typeface
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = ContextCompat.getColor(context, backgroundColor)
        return renderTextBitmap(
            appContext, lines, null, paint, backgroundPaint, hasBackground, alignment.gravity, 15.0f, 15.0f
        )
    }

    /**
     * Returns a copy of the effect; the caller must put it back, as updateStyleItems does through
     * saveTextBitmap and replaceEffect.
     */
    fun applyTextChanges(effect: TextEffect, style: CaptionsStyle): TextEffect {
        val hasBackground = style.isTextFillBackground
        // With a filled background the chosen color becomes the background, and the palette gives
        // the text color.
        val colors = resolveColors(style.selectedColorRes, hasBackground)
        val textColor = colors.first
        val backgroundColor = colors.second
        val textParams = effect.appearanceParams
        val styleId = style.textStyleId
        val bitmap: Bitmap
        // Style id 0 takes the plain bitmap path. Any other id must exist in styleInfos, or the
        // !! below throws. The preset renderer reuses the current bitmap's size and the checked
        // typeface, not style.typefaceName.
        if (styleId != 0L) {
            // A preset style is rendered by the style renderer with the currently checked typeface
            val selectedTypeface = availableTypefaces.value?.firstOrNull { it.isChecked }?.data as JallaLioTypeface?
                ?: defaultTypefaces.first()
            val text = effect.appearanceParams.text
            val alignment = style.alignment
            val sourceBitmap = effect.bitmap
            val height = sourceBitmap.height
            val width = sourceBitmap.width
            // Looked up by the style's id; a missing entry becomes null and fails on the !! below.
            val styleData = textStylePresets.styleInfos[styleId]?.renderSettings
            val renderer = textStyleRenderer
            val fontData: ByteBuffer = selectedTypeface.loadFontData(appContext)
            bitmap = renderer.renderBitmap(height, width, styleData!!, alignment, text, fontData)
        } else {
            bitmap = createTextBitmap(
                splitTextIntoLines(textParams.text),
                style.alignment,
                style.typefaceName,
                style.isTextFillBackground,
                textColor,
                backgroundColor
            )
        }
        // The new coordinates take the new bitmap's width and height, so the board's bounds match
        // the rendered image.
        val coordinates: ObjectEffectCoordinatesParams = effect.coordinatesParams
        val gravity = style.alignment.gravity
        val typefaceName = style.typefaceName
        // indexOfFirst gives -1 when no typeface has the style's name.
        val typefaceIndex = typefaces.indexOfFirst { it.name == style.typefaceName }
        val updatedParams = textParams.copy(
            alignment = gravity,
            textColor = textColor,
            backgroundColor = backgroundColor,
            typefaceId = typefaceIndex,
            fillBackground = style.isTextFillBackground,
            typefaceName = typefaceName,
            effectId = style.textStyleId
        )
        return effect.copy(
            coordinatesParams = coordinates.copy(width = bitmap.width.toFloat(), height = bitmap.height.toFloat()),
            appearanceParams = updatedParams,
            bitmap = bitmap
        )
    }

    /**
     * Does nothing beyond clearing the list when generatedCaptions holds null; captionEffects
     * publishes with postValue, so a call made right after setting it may still see the earlier
     * list.
     */
    fun applyGeneratedCaptions() {
        notifyCheckableCaptions(emptyList())
        val generated = generatedCaptions.value
        if (generated != null) {
            val captions = generated.filter { EffectUtils.isCaption(it) }
            // The snapshot is taken before insertion, so the replacement list holds the earlier
            // effects minus any whose uuid matches a generated caption, followed by the generated
            // captions. Fixed captions are not inserted again.
            val currentEffects = effects.filterIsInstance<ObjectEffect>()
            // A set, so each effect's uuid check is a hash lookup.
            val captionUuids = captions.map { it.uuid }.toSet()
            for (caption in captions) {
                if (isRemovable(caption)) {
                    insertEffect(caption)
                }
            }
            setEffects(currentEffects.filter { !captionUuids.contains(it.uuid) } + captions, false)
        }
    }

    /**
     * The repository entry is removed first by uuid; selectedEffect is then read again before the
     * effect leaves the list and the selection is cleared.
     */
    fun removeSelectedEffect() {
        val selected = selectedEffect ?: return
        val uuid: UUID = selected.uuid.uuid
        (editorRepository as EditorEffectsRepository).removeEffect(uuid)
        val effect = selectedEffect
        if (effect != null) {
            removeEffect(effect)
            clearSelection()
        }
    }

    /**
     * Uses postValue, so the scroller flag may be set from any thread.
     */
    fun setCaptionsScrollerEnabled(enabled: Boolean) {
        Log.d("CaptionsProcessor", "Enable captions preview scroller = $enabled")
        scrollerEnabledLiveData.postValue(enabled)
    }

    /**
     * The match is on the exact class, so subclasses of effectClass are filtered out.
     */
    fun filterEffects(effectClass: Class<*>, effects: List<ObjectEffect>): List<ObjectEffect> {
        if (objectEditorConfig.showObjectEffectsTogether) {
            return effects
        }
        return effects.filter { it.javaClass == effectClass }
    }

    fun maskEffects(): List<BlurEffect> = effects.filterIsInstance<BlurEffect>()

    /** Returns the text and background colors; the one not given is derived from the palette. */
    fun resolveColors(color: Int, hasBackground: Boolean): Pair<Int, Int> {
        // With a background, the given color is the background and the text gets the palette's
        // contrast color; without one, it is the text color and the contrast color is used for the
        // background.
        val palette = colorPalette
        return if (hasBackground) {
            Pair(palette.resolveContrastColor(color, false), color)
        } else {
            Pair(color, palette.resolveContrastColor(color, true))
        }
    }

    fun currentLanguage(): CaptionLanguage {
        // The cast throws unless effectsRepository is a session.EditSession.
        var language = (effectsRepository as session.EditSession).captionsLanguage
        val config = captionsConfig
        if (!config.closedCaptionsTranscribeLanguages.contains(language)) {
            // Falls back to the first configured language, and to ENGLISH when none are
            // configured.
            language = config.closedCaptionsTranscribeLanguages.firstOrNull() as CaptionLanguage? ?: CaptionLanguage.ENGLISH
        }
        return language
    }

    val timelineDuration: Long
        get() {
            // A zero lastFrameSec means no length is known, so the default is used. Otherwise the
            // shorter wins; for example, 3000 against a default of 5000 gives 3000.
            val duration = lastFrameSec
            val config = objectEditorConfig
            return if (duration != 0L) min(duration, config.objectEffectDefaultDuration) else config.objectEffectDefaultDuration
        }

    /**
     * launchCaptions, stopCaptions, detachPlayer and isCaptionsSupported all gate on this. It is
     * evaluated anew on each call, reading the license every time.
     */
    fun canShowCaptions(): Boolean {
        if (LicenseSession.getLicense().supportsClosedCaptions && !captionsUnavailable) {
            val finder = captionsSourceProcessor.timelineEffectFinder
            val mode = finder.resolveMode(videoSources)
            // Captions show only when the feature flag is on, the sources are not marked
            // unavailable, resolveMode returns 1, and no speed effect changes the timing.
            if (mode == 1 && (editorRepository as EditorEffectsRepository).effectsState.speedStack.isEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with observeForever in init.
        playbackPosition.removeObserver(positionObserver)
    }

    fun updateLanguages() {
        val languages = captionsConfig.closedCaptionsTranscribeLanguages
        // currentLanguage is evaluated for each item, so exactly the item equal to it is marked.
        captionsLanguagesLiveData.setValue(languages.map {
            CaptionsLanguageItem(it as CaptionLanguage, it == currentLanguage())
        })
        selectedLanguageLiveData.setValue(currentLanguage())
    }

    /**
     * Launches loadHiResGif on Dispatchers.IO with the source uri, the url and the effect uuid;
     * the job is cancelled with viewModelScope.
     */
    fun downloadTypeface(effectUuid: ParcelUuid, sourceUri: Uri, url: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = { loadHiResGif(this@CaptionsEditorViewModel, sourceUri, url, effectUuid) }
        )
    }

    fun notifyCheckableCaptions(captions: List<CheckableData>) {
        // Builds one log line per item through TEXT_ITEM_LABEL before publishing.
        val message = "Notify checkable captions = \n" +
            captions.joinToString("\n") { ViewBindingFactory.TEXT_ITEM_LABEL.invoke(it) as CharSequence }
        Log.d("CaptionsProcessor", message)
        // postValue applies on the main thread later, so reading captionsItemsLiveData.value right
        // after this may still return the old list.
        captionsItemsLiveData.postValue(captions)
    }

    fun notifyPlayableSegmentChanged(segment: PlayableCaptionSegment) {
        Log.d("CaptionsProcessor", "Playable caption segment is changed = $segment")
        // setValue must be called on the main thread.
        playableSegmentLiveData.setValue(segment)
    }

    fun playCaptions(isPlaying: Boolean) {
        Log.d("CaptionsProcessor", "Play captions = $isPlaying")
        setPlayState(isPlaying, false)
    }

    /**
     * The search sees only this editor's kind of effect, unless all kinds are shown together.
     */
    override fun findFreeTimelineIndex(effects: List<Any?>, start: Long, end: Long): Int? {
        val type = editorType
        val index = super.findFreeTimelineIndex(
            filterEffects(type?.effectClass ?: TextEffect::class.java, effects.filterIsInstance<ObjectEffect>()),
            start,
            end
        )
        // When no row is free, the current counter value becomes the new row and the counter grows
        // by one.
        return index ?: timelineIndexCounter++
    }

    /**
     * Nothing is launched when canShowCaptions is false.
     */
    fun launchCaptions(isPlaying: Boolean) {
        if (canShowCaptions()) {
            viewModelScope.launch(block = PlayCaptionsTask(this, isPlaying, null))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun showCaptions(effects: List<ObjectEffect>) {
        val captions = toCheckableCaptions(filterByType(effects) as List<TextEffect>)
        if (captions.isNotEmpty()) {
            // The edit state goes back to Ended before the list is shown and the scroller is
            // enabled.
            textStyleForPlayback.postValue(Ended.INSTANCE)
            captionsItemsLiveData.postValue(captions)
            setCaptionsScrollerEnabled(true)
        }
    }

    fun selectTextStyleForTime(styleId: Long) {
        // The first group whose preset set holds the id wins; an id in no group falls back to
        // BASIC.
        val group = textStylePresets.stylesByPreset.entries.firstOrNull { it.value.contains(styleId) }?.key
            ?: TextStyle.BASIC
        // The group must be selected first, because that rebuilds textStyleTypefaces with the
        // group's styles, which the next line searches.
        selectTextStyleGroup(group)
        // A null list gives DEFAULT, but first throws NoSuchElementException when the list holds
        // no style with this id.
        val style: BaseStyle = textStyleTypefaces.value?.first { (it.data as BaseStyle).id == styleId }?.data as BaseStyle? ?: DefaultStyle.DEFAULT
        setCaptionsSource(style)
    }

    /**
     * Only the bitmaps are saved; the effect list itself is not changed.
     */
    fun updateCaptionsOnTimeline(captionEffects: ArrayList<TextEffect>) {
        for (effect in captionEffects) {
            (editorRepository as EditorEffectsRepository).saveTextBitmap(effect.uuid, effect.bitmap)
        }
    }

    fun seekToCaption(timeMs: Int) {
        Log.d("CaptionsProcessor", "Seek to caption = $timeMs ms")
        seekTo(timeMs)
    }

    /**
     * The effect is selected only when it is of this editor's class or all kinds are shown
     * together.
     */
    fun onEffectChanged(effect: ObjectEffect) {
        if (!objectEditorConfig.showObjectEffectsTogether) {
            val type = editorType
            if ((type?.effectClass ?: TextEffect::class.java) == effect.javaClass) {
                addEffect(effect)
            }
        } else {
            addEffect(effect)
        }
        val maskEffects = maskEffects()
        val updatedEffects = ArrayList<ObjectEffect>(maskEffects.size)
        // Mask flags are changed in place: the mask with the same uuid is marked and selected, and
        // every other mask is unmarked.
        for (maskEffect in maskEffects) {
            if (maskEffect.uuid == effect.uuid) {
                maskEffect.isSelected = true
                addEffect(maskEffect)
            } else {
                maskEffect.isSelected = false
            }
            updatedEffects.add(maskEffect)
        }
        // Masks come first. subtract returns a set that keeps the original order of the remaining
        // effects but drops duplicates.
        setEffects(updatedEffects + effects.subtract(maskEffects).toList(), false)
    }

    /**
     * Republishes the list only when another caption is checked, so selecting the checked caption
     * again posts nothing.
     */
    fun selectCaption(caption: CaptionsData) {
        val captions = captionsItemsLiveData.value ?: emptyList()
        val checkedCaption = captions.firstOrNull { it.isChecked }
        if (caption != checkedCaption?.data) {
            notifyCheckableCaptions(captions.map { it.withChecked(caption == it.data) })
        }
    }

    override fun getCurrentVideo(): EditorMode? {
        val position = playbackPosition.value ?: 0
        // Example: lastFrameSec 10000, position 9500, minimum 1000: 500 is less than 1000, so
        // DefaultMode is returned; otherwise null.
        return if (lastFrameSec - position < objectEditorConfig.objectEffectMinDurationMs) DefaultMode.INSTANCE else null
    }

    fun updateEffectSelection(jallaLioTypeface: JallaLioTypeface) {
        availableTypefaces.setValue(availableTypefaces.value?.map {
            // Exactly the items equal to the typeface become checked.
            it.withChecked(it.data == jallaLioTypeface)
        })
    }

    fun selectTextStyleGroup(textStyleGroup: TextStyle) {
        this.selectedTextStyleGroup = textStyleGroup
        textStyleGroupsLiveData.setValue(textStyleGroupsLiveData.value?.map {
            // Compared by identity, which suffices for the TextStyle values used here.
            CheckableData(it.data, it.data === textStyleGroup)
        })
        selectTypefaceForGroup(selectedTextStyleGroup)
    }

    fun stopPlayback() {
        setPlayState(false, false)
        // Resets the current index to -1 after playback stops, before the captions are stopped.
        currentIndex = -1
        stopCaptions()
    }

    fun stopCaptions() {
        if (canShowCaptions()) {
            Log.d("ValdeVioViewModel", "Stop captions")
            // Runs StopCaptionsTask only when captions can be shown.
            viewModelScope.launch(block = StopCaptionsTask(this, null))
        }
    }

    /**
     * Publishes the segment for the index of the current caption in the list and stops at the
     * first match; nothing happens when there is no current caption, no list, or no match.
     */
    fun updateCaptionsDrawable() {
        val caption = this.currentCaption ?: return
        val captions = captionsItemsLiveData.value ?: return
        captions.forEachIndexed { index, item ->
            if ((item.data as CaptionsData).uuid == caption.uuid) {
                notifyPlayableSegmentChanged(PlayableCaptionSegment(index, true))
                return
            }
        }
    }

    override fun attachPlayer(holder: SurfaceHolder, sources: List<Any?>) {
        textStyleRenderer.init()
        // The presets are loaded only when some typeface can render them.
        if (defaultTypefaces.isNotEmpty()) {
            stylePresets = textStylePresets.styleInfos.toList().map {
                StyleItem(it.first, it.second.textStyleRes)
            }
            selectTypefaceForGroup(selectedTextStyleGroup)
        }
        videoSources = sources.filterIsInstance<VideoRecordRange>()
        // Set before super.attachPlayer and the launched task, so canShowCaptions sees the value
        // for these sources.
        captionsUnavailable = com.bumptech.glide.d_2.Z(sources)
        // The base player is attached only after the sources and the availability flag are set.
        super.attachPlayer(holder, sources)
        timelineTracker.update(sources)
        viewModelScope.launch(EmptyCoroutineContext, block = SurfaceReadyTask(this, null))
        // The language list is refreshed on each attach.
        updateLanguages()
    }

    fun updateTextAtTime(style: CaptionsStyle) {
        val position = playbackPosition.value ?: 0
        // Both ends are inclusive: a caption from 1000 lasting 500 matches positions 1000 through
        // 1500, and the first such caption in effect order wins.
        val effectAtTime = effects.filterIsInstance<ObjectEffect>().firstOrNull { effect ->
            val time = position.toLong()
            EffectUtils.isCaption(effect) &&
                time >= effect.startOnTimelineMs &&
                time <= effect.startOnTimelineMs + effect.effectDurationMs
        }
        // Re-renders only while the edit state is Loading.INSTANCE, compared by identity.
        if (textStyleForPlayback.value === Loading.INSTANCE && effectAtTime != null && EffectUtils.isCaption(effectAtTime)) {
            updateStyleItems(applyTextChanges(effectAtTime as TextEffect, style))
        }
    }

    override fun detachPlayer() {
        super.detachPlayer()
        // Caption state is reset only when captions can be shown.
        if (canShowCaptions()) {
            Log.d("CaptionsProcessor", "Release captions")
            textStyleForPlayback.value = Ended.INSTANCE
            notifyPlayableSegmentChanged(PlayableSegments.NONE)
            notifyCheckableCaptions(emptyList())
        }
        // Pairs with textStyleRenderer.init in attachPlayer.
        textStyleRenderer.release()
    }

    fun selectTypeface(captionsStyle: CaptionsStyle?) {
        // The style is published before the style group and typeface are updated.
        currentStyleLiveData.setValue(captionsStyle)
        // A null style selects style id 0 and leaves the typeface choice unchanged.
        selectTextStyleForTime(captionsStyle?.textStyleId ?: 0L)
        val typefaceName = captionsStyle?.typefaceName ?: return
        availableTypefaces.setValue(availableTypefaces.value?.map {
            it.withChecked((it.data as JallaLioTypeface).name == typefaceName)
        })
    }

    override fun clearSelection() {
        // The base clears its selection first, then every mask is unmarked in place.
        super.clearSelection()
        val maskEffects = maskEffects()
        for (maskEffect in maskEffects) {
            maskEffect.isSelected = false
        }
        // Rebuilds the list with the masks first, as onEffectChanged does.
        setEffects(maskEffects + effects.subtract(maskEffects).toList(), false)
    }

    fun applyTextEffect(effect: ObjectEffect) {
        // For a blur effect, a MaskReloader drawable is reloaded through its e() call and the
        // repository entry is updated before the effect is replaced.
        if (effect is BlurEffect) {
            val uuid: UUID = effect.uuid.uuid
            val repository = editorRepository as EditorEffectsRepository
            val editorEffect = repository.effectsState.findEffect(uuid)
            if (editorEffect != null) {
                val drawable: EffectDrawable = editorEffect.drawable
                if (drawable is MaskReloader) {
                    drawable.e()
                    repository.updateEffect(editorEffect)
                }
            }
        }
        // Every effect, blur or not, is then replaced in the list.
        replaceEffect(effect)
    }

    /**
     * The bitmap is saved before the effect is replaced, so the replaced effect finds its image.
     */
    fun updateStyleItems(effect: TextEffect) {
        (editorRepository as EditorEffectsRepository).saveTextBitmap(effect.uuid, effect.bitmap)
        applyTextEffect(effect)
    }

    // The names under which the valdevio jobs, the Java helpers and the editor fragment reach this
    // view model's state.

    /** The videos the editor plays (set in attachPlayer); captions are recognized from their audio. */
    var videoSources: List<VideoRecordRange> = emptyList()

    /** The edit session (the base's effectsRepository). */
    val sessionSource: EditorSessionSource
        get() = effectsRepository

    /**
     * Captured once during construction, unlike sessionSource, which reads effectsRepository on
     * every access.
     */
    @JvmField
    val editSession: EditorSessionSource = effectsRepository

    /** The recognized captions as effects until they are applied; published by [generatedCaptions]. */
    val generatedCaptions = MutableLiveData<List<ObjectEffect>>(emptyList())

    /**
     * Each assignment is published to generatedCaptions with postValue, so observers see it
     * asynchronously.
     */
    var captionEffects: List<ObjectEffect> = emptyList()
        set(value) {
            field = value
            generatedCaptions.postValue(value)
        }

    /** The events of the captions editor (EffectsSyncJob's EffectsSyncedEvent). */
    val effectsEvents: MutableSharedFlow<Any?>
        get() = captionsEvents

    /** The captions recognition (upload, transcription, progress). */
    val captionsTimelineManager: CaptionsProcessor
        get() = captionsSourceProcessor

    /** Effects of the other kinds, which this editor keeps but does not show. */
    val excludedEffects: List<ObjectEffect>
        get() = effects.filterIsInstance<ObjectEffect>().filter {
            // When all kinds are shown together, no effect is excluded.
            !objectEditorConfig.showObjectEffectsTogether &&
                it.javaClass != (editorType?.effectClass ?: TextEffect::class.java)
        }

    /** The object effects on the timeline. */
    fun getObjectEffectInMemoryAll(): List<ObjectEffect> = effects.filterIsInstance<ObjectEffect>()

    /**
     * The same list as getObjectEffectInMemoryAll.
     */
    fun getTimelineEffects(): List<ObjectEffect> = getObjectEffectInMemoryAll()

    /** Puts the effect on the timeline. */
    fun applyObjectEffect(effect: TimelineEffect) {
        // Appends the effect; it does not select it.
        setEffects(effects + effect, false)
    }

    /**
     * Replaces the whole effect list rather than appending to it.
     */
    fun addEffects(newEffects: List<Any?>, isForceClean: Boolean) {
        setEffects(newEffects, isForceClean)
    }

    /** Selects the effect (the selection LiveData); setSelected's step. */
    fun addEffect(effect: TimelineEffect) {
        // Only changes the selection; the effect list is not touched.
        setSelectedEffect(effect)
    }

    fun updateEffectSelection(effect: ObjectEffect?) {
        // A null effect clears the selection.
        if (effect != null) onEffectChanged(effect) else clearSelection()
    }

    /** Keeps a caption's text image in the editor's files (the image the player draws). */
    fun insertEffect(effect: ObjectEffect) {
        // Other effect kinds are ignored.
        if (effect is TextEffect) {
            (editorRepository as EditorEffectsRepository).saveTextBitmap(effect.uuid, effect.bitmap)
        }
    }

    /** Drops the effect's files and entry from the editor's effects repository. */
    fun clearEffectResources(effect: ObjectEffect) {
        (editorRepository as EditorEffectsRepository).removeEffect(effect.uuid.uuid)
    }

    /** Takes the effect anew, so that its drawable is loaded again. */
    fun refreshEffectDrawable(effect: TimelineEffect) {
        // Goes through the base's replaceEffect.
        replaceEffect(effect)
    }

    /** Shows the caption effects among the effects in the captions list. */
    fun addCaptionEffects(effects: List<Any?>) {
        // Anything that is not an ObjectEffect is dropped first.
        showCaptions(effects.filterIsInstance<ObjectEffect>())
    }

    fun notifyPlayCaptions(isPlaying: Boolean) {
        playCaptions(isPlaying)
    }

    fun startCaptionsPlayback(resetCaptions: Boolean) {
        launchCaptions(resetCaptions)
    }

    /** Takes off the timeline the captions that are not selected. */
    fun removeUnselectedEffects() {
        // Non-caption effects and the selected caption stay; selected is compared with !=.
        val selected = selectedEffect
        setEffects(effects.filterNot { EffectUtils.isCaption(it) && it != selected }, false)
    }

    /**
     * Forwards to checkEmptyTimeline.
     */
    fun canAddEffect(): Boolean = checkEmptyTimeline()

    /**
     * Forwards to getPreviewSize.
     */
    fun playerSize(): Size = getPreviewSize()

    /** The length of a new object effect. */
    val duration: Long
        get() = timelineDuration

    val currentTimelineTime: androidx.lifecycle.LiveData<Int>
        get() = playbackPosition

    /**
     * The same object as playbackPosition, captured once at construction.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val positionLiveData: androidx.lifecycle.LiveData<Int> = indexLiveData as androidx.lifecycle.LiveData<Int>

    /** The items of the captions list. */
    val captions: MutableLiveData<List<CheckableData>?>
        get() = captionsItemsLiveData

    /**
     * Publishes through notifyCheckableCaptions, so it is logged and posted.
     */
    fun updateCaptions(captions: List<CheckableData>) {
        notifyCheckableCaptions(captions)
    }

    /** What the editor edits; text effects when nothing was set. */
    val captionsState: EffectIdentifier
        get() = editorType ?: EffectIdentifier(null, TextEffect::class.java)

    /**
     * Non-ObjectEffect items are dropped before filtering.
     */
    fun filterByClass(effectClass: Class<*>, effects: List<*>): List<ObjectEffect> =
        filterEffects(effectClass, effects.filterIsInstance<ObjectEffect>())

    /** The object effects when the editor opened (autoCutState); leaving without applying goes back to them. */
    var initialEffects: List<ObjectEffect> = emptyList()

    /**
     * The same list as getObjectEffectInMemoryAll.
     */
    fun currentEffects(): List<ObjectEffect> = getObjectEffectInMemoryAll()

    /**
     * Forwards to canShowCaptions.
     */
    fun isCaptionsSupported(): Boolean = canShowCaptions()

    /** Writes the timeline's effects to the edit session (saveCaptions). */
    fun updateEffectTimeline() {
        // saveCaptions runs in a launched coroutine, so this returns before the effects are
        // written.
        viewModelScope.launch { saveCaptions(this@CaptionsEditorViewModel) }
    }

    /** Ends the editing; with [save] the effects are written to the session first. */
    fun finishEditing(save: Boolean) {
        // Without save nothing is done, and with save only the asynchronous write is started.
        if (save) {
            updateEffectTimeline()
        }
    }

    /** The player the base attached, null while detached. */
    val videoPlayer: Any?
        get() = player

    /**
     * Forwards to the overridden attachPlayer, with the same order of setup steps.
     */
    fun preparePlayer(holder: SurfaceHolder, sources: List<Any?>) {
        attachPlayer(holder, sources)
    }

    /** A free timeline row for an effect from [start] lasting [duration] ms (a new row when none is free). */
    fun findFreeGroupIndex(effects: List<Any?>, start: Long, duration: Long): Int =
        findFreeTimelineIndex(effects, start, duration) ?: timelineIndexCounter++

    fun processCaptions(resetCaptions: Boolean) {
        // The same as launchCaptions: nothing runs unless captions can be shown.
        launchCaptions(resetCaptions)
    }

    /** Drops the files of the effects added since the editor opened. */
    fun clearAllEffectResources() {
        // The difference uses equals, so effects that were present when the editor opened keep
        // their files.
        for (effect in getObjectEffectInMemoryAll() - initialEffects.toSet()) {
            clearEffectResources(effect)
        }
    }

    /** The typefaces offered for texts and captions. */
    val fonts: List<JallaLioTypeface>
        get() = typefaces

    /** The player's viewport on the screen, for the board (the base's stateLiveData, PlayerEventListener kind 0). */
    @Suppress("UNCHECKED_CAST")
    val boardImageData: MutableLiveData<Any?>
        get() = stateLiveData as MutableLiveData<Any?>

    /**
     * Set once the session's effects are on the timeline when the editor was opened to add an
     * effect (no EXTRA_EFFECT_UUID): the fragment then opens the captions sheet or the effect's
     * editor (ResultObserver kind 1).
     */
    val captionsFlow = kotlinx.coroutines.flow.MutableStateFlow<OneTimeEvent<Unit>?>(null)

    /**
     * Replaces the whole list, as addEffects does.
     */
    fun publishEffects(effects: List<Any?>, isForceClean: Boolean) {
        setEffects(effects, isForceClean)
    }

    /**
     * The captions move together: each caption is placed anew as the one moved from [old] to
     * [new] (EffectHandler, captions kind).
     */
    fun updateObjectCoordinates(old: ObjectEffectCoordinatesParams, new: ObjectEffectCoordinatesParams) {
        // Each caption is replaced with a copy placed by centerEffect from old to new and stamped
        // with the current time.
        for (caption in effects.filterIsInstance<TextEffect>().filter { EffectUtils.isCaption(it) }) {
            replaceEffect(caption.copy(coordinatesParams = app.editor7.centerEffect(caption, old, new), editedTimeStamp = System.currentTimeMillis()))
        }
    }

    /** An effect moved on the board takes its place on the timeline (EffectHandler, captions kind). */
    fun updateCaptionEffect(effect: ObjectEffect) {
        // Goes through applyTextEffect, so a moved blur effect also has its mask reloaded.
        applyTextEffect(effect)
    }

    /** The captions sheet's edit state (Loading, Ended, the playback and progress states; ValdeVioCollector). */
    @JvmField
    val playbackStateLiveData: MutableLiveData<PlaybackState?> = textStyleForPlayback

    /** The text effect the style sheet edits (EditorEventHandler sets it, the sheet's Done reads it). */
    @JvmField
    var captionsTimeline: TextEffect? = null

    /**
     * Forwards to setCaptionsScrollerEnabled, which posts the value.
     */
    fun setPreviewScrollerEnabled(enabled: Boolean) {
        setCaptionsScrollerEnabled(enabled)
    }

    /** The captions style to apply: the one chosen last, else the default. */
    fun createCaptionsParams(): CaptionsStyle = currentCaptionsStyle ?: defaultCaptionsStyle()

    /** The captions take [style]: its typeface and style are selected in the sheet. */
    fun onTextParamsChanged(style: CaptionsStyle) {
        // The style is stored before selectTypeface updates the sheet, so createCaptionsParams
        // returns it from then on.
        currentCaptionsStyle = style
        selectTypeface(style)
    }

    /** Stops playback and the captions (the editors' add actions; both flags as setPlayState takes them). */
    fun stopPlayback(playing: Boolean, updateNow: Boolean) {
        // Unlike stopPlayback(), the caller chooses both flags.
        setPlayState(playing, updateNow)
        // Resets the current index to -1, as stopPlayback() does.
        currentIndex = -1
        stopCaptions()
    }

    /** Nothing to select after the effects changed (CaptionSelectAction with no effect): the selection is cleared. */
    fun onEffectsUpdated() {
        // Only the selection is cleared, masks included; the list of effects keeps its members.
        clearSelection()
    }

    /** The caption whose segment is played (currentCaption; the position observer, p_2 kind 10, reads it as a field). */
    @JvmField
    var selectedCaption: CaptionsData? = null

    /** The captions list and the played segment under the position observer's names. */
    @JvmField
    val captionItems: MutableLiveData<List<CheckableData>?> = captionsItemsLiveData

    /**
     * The same LiveData as playableSegmentLiveData.
     */
    @JvmField
    val playableSegment: MutableLiveData<PlayableCaptionSegment?> = playableSegmentLiveData

    /**
     * Forwards to playCaptions, which logs and sets the play state.
     */
    fun setPlaying(isPlaying: Boolean) {
        playCaptions(isPlaying)
    }
}
