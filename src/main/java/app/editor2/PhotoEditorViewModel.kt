/*
 * Keeps the photo editor screen's state and drives a script-running editor from it. The
 * repository's appliedEffects flow is the source of truth: on each emission the editor is reset,
 * every applied effect's script is replayed in list order, and toggle events are then emitted for
 * applied items their lists do not yet check. Tool, group and item choices, and slider moves, run
 * scripts at once so the picture changes right away. Item picks and user slider moves also record
 * the change in the repository, whose history backs undo and redo. Each effect list is a
 * MutableStateFlow that this class writes; a collector launched in init copies it into a LiveData
 * for the UI, so a LiveData sees a change only once that collector has run.
 */
package app.editor2

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.beauty.effects.EffectsProvider
import app.editor.history.PhotoEditorViewModel as EditorRepository
import app.effects.parcel.ClearEffectsData
import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.ImageInfo
import app.effects.processor.FrameProcessorHolder
import app.effects.ui.OneTimeEvent
import app.effects.parcel.ListUIData
import app.effects.parcel.PhotoEditorActionEffect
import app.effects.parcel.PhotoEditorActionEffectType
import app.effects.parcel.TextEffectData
import app.effects.parcel.copy
import app.effects.retouch.defaultRetouchActions
import app.ui.support.AppContextHolder
import app.ui.support.GlideBitmapLoader
import com.fenriro.sdk.ve.demo.R
import photo.license.PhotoEditor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import output.SurfaceOutput

/**
 * The editor runs scripts and owns the player. The repository holds applied effects, selections,
 * presets and history. The preferences object supplies the filter, overlay, backdrop and makeup
 * lists.
 */
class PhotoEditorViewModel(
    val editor: PhotoEditor,
    @JvmField val repository: EditorRepository,
    @JvmField val preferences: EffectsProvider,
    app: Application
) : AndroidViewModel(app) {

    /**
     * updatePanelVisibility hides the intensity slider for these groups. For any other group, or
     * null, the slider shows only when editor.faceDetected is false.
     */
    val enabledGroups = setOf(
        EffectCategory.FILTERS, EffectCategory.OVERLAYS
    )

    var bitmap: Bitmap? = null
    @JvmField var previewSize: Size? = null
    var job: Job? = null

    /**
     * Within this class only applyAction sets this. It is the slider's target: reapplyEffects uses
     * it to pick which applied effect sets the label, and onIntensityChanged uses it to pick the
     * script to run. While it is null, neither branch of onIntensityChanged runs.
     */
    var selectedAction: PhotoEditorActionEffect? = null

    val lazyFilterItems = lazy(LazyThreadSafetyMode.NONE) {
        MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    }
    val lazyOverlayItems = lazy(LazyThreadSafetyMode.NONE) {
        MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    }

    // Emits (category, index) of applied effects that are not yet checked in their list
    val toggleEvents = MutableSharedFlow<Pair<EffectCategory, Int>>()

    /**
     * onToolSelected rebuilds mainItemsState from this LiveData's current value, so the checked
     * flags follow whatever list it holds at that moment.
     */
    @JvmField val mainItems = MutableLiveData<List<ListUIData<EditorAction>>>()
    val mainItemsState = MutableStateFlow<List<ListUIData<EditorAction>>>(emptyList())
    @JvmField val groupItems = MutableLiveData<List<ListUIData<PhotoEditorActionEffectType>>>()
    val groupItemsState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffectType>>>(emptyList())
    @JvmField val retouchItems = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val adjustItems = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    val retouchState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    val adjustItemsState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())

    /**
     * bindFlowWithMapper in init loads each category list once, mirroring it from the matching
     * state flow below. emitSelectionChanges searches these lists by effectId.
     */
    @JvmField val filtersList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val overlaysList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val backdropList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val lipsList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val eyesList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val looksList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()
    @JvmField val otherEffectsList = MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>()

    /**
     * After every replay, and on every presets emission, this is replaced by the content of
     * repository.presets. Changes made only here, such as addLayer with save = false or a layer
     * taken out by selectLayer, do not survive that refresh.
     */
    @JvmField val appliedLayers = MutableLiveData<List<TextEffectData>?>(emptyList())
    /**
     * selectLayer sets this to the layer being edited. The text tool branch of onToolSelected
     * resets it to null.
     */
    @JvmField var currentLayer: TextEffectData? = null

    @JvmField val filtersState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val overlaysState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val backdropState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val lipsState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val eyesState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val looksState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())
    @JvmField val otherEffectsState = MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>(emptyList())

    /**
     * These are written with postValue, so a write from any thread lands on the main thread later.
     * Several posts made before then collapse to the last one.
     */
    val sliderVisible = MutableLiveData<Boolean>()
    val intensityLabel = MutableLiveData<IntensityData>()
    val panelVisibility = MutableLiveData<Boolean>()
    val retouchSelected = MutableLiveData<Boolean>()

    /**
     * Starts true and becomes false in showPreview. While it is not true, each
     * updateIntensityLabel call also posts playbackPending = true.
     */
    @JvmField val playbackReady = MutableLiveData(true)
    val groupPanelVisible = MutableLiveData(false)

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    val canUndo = repository.canUndo.asLiveData()
    /**
     * Feeds the combine in init, so every change re-emits the reset panel's data. It starts at
     * ADJUST, which loadAdjustments also sets.
     */
    val selectedGroup = MutableStateFlow(EffectCategory.ADJUST)
    val canRedo = repository.canRedo.asLiveData()

    @JvmField val applyEnabled = MutableLiveData<Boolean>()
    val playbackPending = MutableLiveData<Boolean>()
    val tabSelected = MutableLiveData(false)

    /**
     * Built the first time a label is composed from intensity words. It only supplies the context
     * for the word strings. NONE mode does no locking on first access.
     */
    val intensityFormatter = lazy(LazyThreadSafetyMode.NONE) { AppContextHolder(app) }

    /** The text layers as one bitmap over the picture, taken when the export starts. */
    @JvmField
    var textsBitmap: Bitmap? = null

    /** The exported picture, once per export; the screen hands it on to its host. */
    val exportResult = MutableLiveData<OneTimeEvent<Uri>>()

    /** The colours at the picture's top and bottom edges, for the background around it. */
    val bitmapEdges = MutableLiveData<GradientColor>()

    /** What the reset panel offers for the selected group. */
    val clearEffectsData = MutableLiveData<ClearEffectsData>()

    /** Where the picture enters the player. */
    val frameInput = FrameProcessorHolder()

    /**
     * Each StateFlow collector receives the current value first, so every LiveData mirror is
     * filled at once, with an empty list at the start. The replay collector is launched last,
     * after history.start.
     */
    init {
        viewModelScope.launch {
            // Each change of the applied effects or the selected group passes through
            // SelectionStateMapper. The result is cast to ClearEffectsData, so any other result
            // type makes the cast throw inside this coroutine.
            combine(repository.appliedEffects, selectedGroup, SelectionStateMapper(0))
                .collect { clearEffectsData.value = it as ClearEffectsData }
        }
        viewModelScope.launch {
            mainItemsState.collect { mainItems.value = it }
        }
        viewModelScope.launch {
            groupItemsState.collect { groupItems.value = it }
        }
        viewModelScope.launch {
            retouchState.collect { retouchItems.value = it }
        }
        viewModelScope.launch {
            adjustItemsState.collect { adjustItems.value = it }
        }
        // Each category loads in its own coroutine, so the lists arrive in no fixed order. An
        // emitSelectionChanges call that runs before a list has loaded finds nothing for that
        // category.
        filtersState.bindFlowWithMapper(
            filtersList
        ) { preferences.loadFilters() }
        overlaysState.bindFlowWithMapper(
            overlaysList
        ) { preferences.loadForegrounds() }
        backdropState.bindFlowWithMapper(
            backdropList
        ) { preferences.loadBackdrops() }
        // Lips, eyes and hair go through loadFromConfig, which calls each loader as a suspend
        // lambda.
        lipsState.bindFlowWithMapper(
            lipsList
        ) { loadFromConfig(LipsEffectsLoader(this@PhotoEditorViewModel, null)) }
        eyesState.bindFlowWithMapper(
            eyesList
        ) { loadFromConfig(EyesEffectsLoader(this@PhotoEditorViewModel, null)) }
        looksState.bindFlowWithMapper(
            looksList
        ) { preferences.loadMakeups() }
        otherEffectsState.bindFlowWithMapper(
            otherEffectsList
        ) { loadFromConfig(HairEffectsLoader(this@PhotoEditorViewModel, null)) }

        repository.history.start(viewModelScope)
        viewModelScope.launch {
            // appliedEffects is a MutableStateFlow, because the code reads .value and calls
            // update. Its collection is conflated, so changes that arrive while this block is
            // still busy are seen only as the latest value.
            repository.appliedEffects.collect {
                // The replay comes first, then the selection sync. emitSelectionChanges can
                // suspend on toggleEvents, which holds back the next emission until subscribers
                // have taken the events.
                reapplyEffects()
                emitSelectionChanges()
            }
        }
        // A history step that changes only the text layers shows them too.
        viewModelScope.launch { repository.presets.collect { appliedLayers.value = it.toList() } }
    }

    /**
     * Checks each applied effect against the loaded list of its category. When the effect is found
     * at an index that is not checked, it emits that category and index, for example (FILTERS, 3).
     * No list is changed here, so while an item stays unchecked every call emits it again.
     */
    private suspend fun emitSelectionChanges() {
        for (effect in repository.appliedEffects.value) {
            // Each category's list is searched; retouch and adjust have none, so they find nothing.
            val list = when (effect.effectType) {
                EffectCategory.FILTERS -> filtersList.value
                EffectCategory.OVERLAYS -> overlaysList.value
                EffectCategory.BACKDROP -> backdropList.value
                EffectCategory.LIPS -> lipsList.value
                EffectCategory.EYES -> eyesList.value
                EffectCategory.LOOKS -> looksList.value
                EffectCategory.HAIR -> otherEffectsList.value
                else -> emptyList()
            }
            // indexOfFirst returns -1 when nothing matches. A list that is not loaded yet is null
            // here and also gives -1.
            val index = list?.indexOfFirst { it.data.effectId == effect.effectId } ?: -1
            if (index != -1 && list?.get(index)?.checked != true) {
                // This SharedFlow has no replay and no buffer. With no subscriber the event is
                // dropped; with subscribers, emit suspends until each one has received it.
                toggleEvents.emit(Pair(effect.effectType, index))
            }
        }
    }

    // Resets the editor and replays every applied effect, then refreshes the intensity label
    private fun reapplyEffects() {
        // The reset comes first, so the picture is built only from the scripts run below, in the
        // order of appliedEffects.
        editor.runScripts(PhotoEditor.RESET_SCRIPTS)
        val action = selectedAction
        // Both start from the selected action's default. For an ADJUST action the label is its
        // formatted default: brightness 0.5 gives (0.5*2-1)*100 = 0, shown as "0%". Any other kind
        // starts with a null label, which makes updateIntensityLabel compose a word label.
        var intensity = action?.defaultValue ?: 0f
        var label: String? = if (action?.effectType == EffectCategory.ADJUST) {
            formatPercent(action?.formatIntensityValue?.invoke(intensity) ?: 0)
        } else {
            null
        }
        for (effect in repository.appliedEffects.value) {
            // An effect with a blank single script runs its script list instead and never touches
            // the label or the intensity.
            if (effect.jsCallString.isBlank()) {
                editor.runScripts(effect.jsCallList)
                continue
            }
            when (effect.action) {
                EditorAction.RETOUCH -> {
                    // A retouch script gets the raw current value. %S prints the Float's toString
                    // upper-cased, so 0.35 goes into the script as 0.35.
                    editor.runScript(effect.jsCallString.format(effect.currentValue))
                    // Only the selected retouch effect reaches the intensity line below. Its label
                    // stays null, so a word label is built from the value.
                    if (effect.effectId != selectedAction?.effectId) continue
                }

                EditorAction.ADJUST -> {
                    // An adjust script gets the mapped value: brightness at 0.75 gives 0.75*2-1 =
                    // 0.5. With no mapper the script gets 0.
                    val mapped = effect.recalculateIntensityValue?.invoke(effect.currentValue) ?: 0f
                    editor.runScript(effect.jsCallString.format(mapped))
                    if (effect.effectId != selectedAction?.effectId) continue
                    // The selected adjustment's label: brightness at 0.75 gives (0.75*2-1)*100 =
                    // 50, shown as "50%".
                    label = formatPercent(effect.formatIntensityValue?.invoke(effect.currentValue) ?: 0)
                }

                else -> {
                    // Any other kind runs its script unformatted and leaves the label alone.
                    editor.runScript(effect.jsCallString)
                    continue
                }
            }
            // Only the selected retouch or adjust effect reaches this line. If that id appears
            // more than once in appliedEffects, the last entry wins.
            intensity = effect.currentValue
        }
        // For Auto retouch the label shows the rounded average of the other selected retouch
        // values, not a single effect's value.
        if (selectedAction?.effectId == "Retouch/Auto") {
            updateIntensityLabel(
                null,
                autoRetouchIntensity(retouchState.value, repository.selectedEffects.value)
            )
        } else {
            updateIntensityLabel(label, intensity)
        }
        // This replaces the shown layers with the content of presets after each replay.
        appliedLayers.value = repository.presets.value.toList()
    }

    /**
     * Builds every adjust label: 50 gives "50%" and -100 gives "-100%".
     */
    companion object { @JvmStatic fun formatPercent(value: Int): String = "$value%" }

    /**
     * Sums the values of the selected retouch effects other than Auto and divides by one less than
     * the list's size. The result is rounded to the nearest 1/200, the same step
     * onIntensityChanged uses. With 4 items and selected values 0.5 and 0.3: 0.8/3 = 0.2667, times
     * 200 is 53.3, rounded to 53, giving 0.265. Unselected items add nothing but still count in
     * the divisor.
     */
    private fun autoRetouchIntensity(
        items: List<ListUIData<PhotoEditorActionEffect>>,
        effects: Set<PhotoEditorActionEffect>
    ): Float {
        var sum = 0f
        for (effect in effects) {
            if (effect.effectId != "Retouch/Auto") {
                sum += effect.currentValue
            }
        }
        return (sum / (items.size - 1) * 200f).roundToInt() / 200f
    }

    /** Runs one of the config-driven effect loaders (lips, eyes, hair), a suspend lambda. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFromConfig(loader: Any): List<PhotoEditorActionEffect> =
        (loader as suspend () -> Any?).invoke() as List<PhotoEditorActionEffect>

    /** Loads the picture and the effect and shows the first rendered frame (see EffectPreparer). */
    suspend fun prepare(loader: GlideBitmapLoader, image: ImageInfo, output: SurfaceOutput) {
        EffectPreparer(this, loader, image, output).prepare()
    }

    /** Frames are rendered on demand, with playback running, once the picture is in the player. */
    fun prepareRender() {
        editor.player.setRenderMode(app.player.RenderMode.MANUAL)
        startPlayback()
    }

    /** The preview is ready: loading ends and the applied effects are replayed into the effect. */
    fun showPreview() {
        // From here on, every updateIntensityLabel call also posts playbackPending = true.
        playbackReady.value = false
        reapplyEffects()
    }

    fun undo() {
        // The step runs in viewModelScope. Any change it makes to appliedEffects reaches the
        // collector in init, which replays the picture and syncs the lists. redo works the same
        // way.
        viewModelScope.launch { repository.undo() }
    }

    fun redo() {
        viewModelScope.launch { repository.redo() }
    }

    override fun onCleared() {
        // Only logs. The framework cancels viewModelScope, which stops every collector started in
        // init.
        Log.d("PhotoEditorViewModel", "onCleared")
    }

    fun onToolSelected(tool: EditorAction) {
        // Branches on the tool's ordinal, so the branches follow the order in which EditorAction
        // declares its values.
        when (tool.ordinal) {
            // Hides the slider and the group panel. It then rebuilds the adjustment list and
            // re-applies the checked adjustment, so selectedAction and the label point at it.
            0 -> {
                sliderVisible.postValue(false)
                groupPanelVisible.value = false
                loadAdjustments()
                selectFirstChecked(EffectCategory.ADJUST)
            }

            1 -> {
                // Shows the slider only while no face is detected. The retouch list is rebuilt on
                // every visit, checking the last selected retouch.
                sliderVisible.postValue(!editor.faceDetected.value)
                groupPanelVisible.value = false
                val category = EffectCategory.RETOUCH
                selectedGroup.value = category
                // This is read before the list is replaced, so it is true only on the first visit.
                // Only then is the first retouch action applied.
                val isEmpty = retouchState.value.isEmpty()
                val actions = defaultRetouchActions()
                val lastRetouch = repository.selectedRetouch.value?.effectId
                retouchState.value = actions.map { ListUIData(it, true, it.effectId == lastRetouch, false) }
                if (isEmpty) applyAction(actions.first())
                // selectFirstChecked reads the retouchItems LiveData mirror, not retouchState.
                selectFirstChecked(category)
            }

            2 -> {
                sliderVisible.postValue(!editor.faceDetected.value)
                groupPanelVisible.value = true
                val groups = listOf(
                    PhotoEditorActionEffectType(R.string.editor_makeup_looks, EffectCategory.LOOKS, "Makeup.clear()"),
                    PhotoEditorActionEffectType(R.string.editor_makeup_lips, EffectCategory.LIPS, "Lips.clear()"),
                    PhotoEditorActionEffectType(R.string.editor_makeup_eyes, EffectCategory.EYES, "Eyes.clear()"),
                    PhotoEditorActionEffectType(R.string.editor_makeup_hair, EffectCategory.HAIR, "Hair.clear()")
                )
                // Checks the group stored in repository.selectedMakeupGroup. If none matches,
                // selectDefaultGroup picks the first group, looks.
                val items = groups.mapTo(ArrayList()) {
                    ListUIData(
                        it, true,
                        it.effectType == repository.selectedMakeupGroup?.effectType, false
                    )
                }
                groupItemsState.value = items
                selectDefaultGroup(items)
            }

            3 -> {
                // Unlike the makeup branch, the slider here follows updatePanelVisibility for the
                // stored group: hidden for filters and overlays, otherwise tied to face detection.
                groupPanelVisible.value = true
                val selectedType = repository.selectedEffectsGroup?.effectType
                val groups = listOf(
                    PhotoEditorActionEffectType(R.string.editor_effects_filters, EffectCategory.FILTERS, "Filter.clear()"),
                    PhotoEditorActionEffectType(R.string.editor_effects_backdrop, EffectCategory.BACKDROP, "Background.clear()"),
                    PhotoEditorActionEffectType(R.string.editor_effects_overlays, EffectCategory.OVERLAYS, "Foreground.disable()")
                )
                val items = groups.mapTo(ArrayList()) {
                    ListUIData(it, true, it.effectType == selectedType, false)
                }
                updatePanelVisibility(selectedType)
                groupItemsState.value = items
                selectDefaultGroup(items)
            }

            4 -> {
                // No layer is being edited after this. tabSelected becomes true, and nothing in
                // this class sets it back.
                currentLayer = null
                tabSelected.value = true
            }

            else -> {}
        }
        // Choosing the text tool leaves the main list's checks as they were. Any other tool
        // becomes the only checked entry. A null mainItems gives an empty state, which the mirror
        // then writes back into mainItems.
        if (tool != EditorAction.TEXT) {
            val items = mainItems.value
            mainItemsState.value = items?.map {
                it.copy(checked = it.data == tool)
            } ?: emptyList()
        }
    }

    /**
     * Starts two coroutines. The first loads the list once and wraps each effect as ListUIData(it,
     * true, false, false), so every item starts unchecked. The second copies every state of the
     * flow into target.
     */
    fun MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>.bindFlowWithMapper(
        target: MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>,
        mapper: suspend () -> List<PhotoEditorActionEffect>
    ) {
        viewModelScope.launch {
            // This overwrites the whole flow, so any check set on it before the load finishes is
            // lost.
            this@bindFlowWithMapper.value = mapper().map { ListUIData(it, true, false, false) }
        }
        viewModelScope.launch {
            this@bindFlowWithMapper.collect { target.value = it }
        }
    }


    /**
     * A non-null label is shown as given. Otherwise the text is the truncated percent plus a word
     * chosen by quarter: 0.6 gives "60% " plus the moderate string, and 1.0 gives the supreme
     * string. A value outside 0..1, such as 1.2, gives "120% " with no word.
     */
    fun updateIntensityLabel(label: String?, value: Float) {
        // Before showPreview, playbackReady is true and nothing is posted here.
        if (playbackReady.value != true) {
            playbackPending.postValue(true)
        }
        intensityLabel.postValue(
            IntensityData(
                label ?: run {
                    val formatter = intensityFormatter.value
                    val text = when {
                        0f <= value && value < 0.25f -> formatter.context.getString(R.string.editor_intensity_no_filter)
                        0.25f <= value && value < 0.5f -> formatter.context.getString(R.string.editor_intensity_soft)
                        0.5f <= value && value < 0.75f -> formatter.context.getString(R.string.editor_intensity_moderate)
                        value in 0.75f..1f -> formatter.context.getString(R.string.editor_intensity_supreme)
                        else -> ""
                    }
                    "${(100 * value).toInt()}% " + text
                },
                value
            )
        )
    }


    /**
     * Builds all five adjustments at their default values on every call and checks the one last
     * selected. On the first call only, while the state is still empty, it applies brightness.
     * That runs brightness's script with the mapped default 0.5*2-1 = 0 and checks it in the list.
     */
    fun loadAdjustments() {
        val category = EffectCategory.ADJUST
        selectedGroup.value = category
        val isEmpty = adjustItemsState.value.isEmpty()

        // Brightness, contrast and saturation map the 0..1 slider to -1..1 for the script and to
        // -100..100 for the label: 0.25 gives -0.5 and "-50%". Sharpness and noise pass the slider
        // value through unchanged and label it 0..100.
        val values = listOf(
            PhotoEditorActionEffect(
                effectId = "Adjust/Brightness",
                nameResId = R.string.editor_adjust_brightness,
                action = EditorAction.ADJUST,
                effectType = category,
                iconResId = R.drawable.ic_pe_brightness,
                defaultValue = 0.5f,
                jsCallString = "Neurofilters.brightness(%S)",
                currentValue = 0.5f,
                recalculateIntensityValue = { it * 2f - 1f },
                formatIntensityValue = { ((it * 2f - 1f) * 100).toInt() }
            ),
            PhotoEditorActionEffect(
                effectId = "Adjust/Contrast",
                nameResId = R.string.editor_adjust_contrast,
                action = EditorAction.ADJUST,
                effectType = category,
                iconResId = R.drawable.ic_pe_contrast,
                defaultValue = 0.5f,
                jsCallString = "Neurofilters.contrast(%S)",
                currentValue = 0.5f,
                recalculateIntensityValue = { it * 2f - 1f },
                formatIntensityValue = { ((it * 2f - 1f) * 100).toInt() }
            ),
            PhotoEditorActionEffect(
                effectId = "Adjust/Saturation",
                nameResId = R.string.editor_adjust_saturation,
                action = EditorAction.ADJUST,
                effectType = category,
                iconResId = R.drawable.ic_pe_saturation,
                defaultValue = 0.5f,
                jsCallString = "Neurofilters.saturation(%S)",
                currentValue = 0.5f,
                recalculateIntensityValue = { it * 2f - 1f },
                formatIntensityValue = { ((it * 2f - 1f) * 100).toInt() }
            ),
            PhotoEditorActionEffect(
                effectId = "Adjust/Sharpness",
                nameResId = R.string.editor_adjust_sharpness,
                action = EditorAction.ADJUST,
                effectType = category,
                iconResId = R.drawable.ic_pe_sharpness,
                defaultValue = 0f,
                jsCallString = "Neurofilters.sharpen(%S, 4.0)",
                currentValue = 0f,
                recalculateIntensityValue = { it },
                formatIntensityValue = { (it * 100).toInt() }
            ),
            PhotoEditorActionEffect(
                effectId = "Adjust/Noise",
                nameResId = R.string.editor_adjust_noise,
                action = EditorAction.ADJUST,
                effectType = category,
                iconResId = R.drawable.ic_pe_noise,
                defaultValue = 0f,
                jsCallString = "Neurofilters.noise(%S, 1.0)",
                currentValue = 0f,
                recalculateIntensityValue = { it },
                formatIntensityValue = { (it * 100).toInt() }
            )
        )

        // Checks only the adjustment stored in selectedAdjust. If none is stored, nothing is
        // checked until applyAction below, which runs only on the first call.
        val lastAdjust = repository.selectedAdjust.value?.effectId
        adjustItemsState.value = values.map {
            ListUIData(it, true, it.effectId == lastAdjust, false)
        }
        if (isEmpty) applyAction(values.first())
    }

    /**
     * Appends the layer to the shown layers. Only when save is true does the repository get it as
     * well, so an unsaved layer goes away at the next refresh from presets.
     */
    fun addLayer(layer: TextEffectData, save: Boolean) {
        val layers = appliedLayers.value?.toMutableList() ?: ArrayList()
        layers.add(layer)
        if (save) {
            repository.addLayer(layer)
        }
        appliedLayers.value = layers
    }

    /**
     * Takes the chosen layer out of the shown layers by id while it is being edited. Passing null
     * only clears currentLayer and leaves the list as it is.
     */
    fun selectLayer(layer: TextEffectData?) {
        currentLayer = layer
        if (layer != null) {
            appliedLayers.value = appliedLayers.value?.filter { it.id != layer.id }
        }

    }

    /**
     * Makes the action the slider's target, stores it in the repository slot for its kind, shows
     * its label, updates the checks and runs its script once. It does not add the action to
     * appliedEffects, so a later replay runs it only if the repository already holds it.
     */
    fun applyAction(action: PhotoEditorActionEffect) {
        selectedAction = action
        val (actionType, actionName) = action.action to action.effectId
        if (actionType == EditorAction.RETOUCH) {
            repository.selectedRetouch.value = action
            // lastOrNull picks the latest applied entry with this id.
            val applied = repository.appliedEffects.value.lastOrNull { it.effectId == actionName }
            if (actionName == "Retouch/Auto") {
                updateIntensityLabel(
                    null,
                    autoRetouchIntensity(retouchState.value, repository.selectedEffects.value)
                )
            } else if (applied != null) {
                updateIntensityLabel(null, applied.currentValue)
            } else {
                // A retouch effect that has not been applied yet shows 0.
                updateIntensityLabel(null, 0f)
            }
        }

        if (actionType == EditorAction.ADJUST) {
            repository.selectedAdjust.value = action
            // Only ADJUST actions update the checks in the adjust list.
            adjustItemsState.value = adjustItemsState.value.map { it.copy(checked = it.data.effectId == actionName) }
            val applied = repository.appliedEffects.value.lastOrNull { it.effectId == actionName }
            val mapper = action.formatIntensityValue
            if (applied != null) {
                val value = applied.currentValue
                // An applied brightness at 0.75 shows "50%" and keeps 0.75 as the slider value.
                updateIntensityLabel(formatPercent(mapper?.invoke(value) ?: 0), value)
            } else {
                val value = action.defaultValue
                updateIntensityLabel(formatPercent(mapper?.invoke(value) ?: 0), value)
            }
        }

        // This runs for every action. An action whose id matches no retouch item leaves every
        // retouch item unchecked, so choosing an adjustment clears the retouch checks.
        retouchState.value = retouchState.value.map {
            it.copy(checked = it.data.effectId == actionName)
        }

        if (action.jsCallString.isNotBlank()) {
            // The script takes the action's intensity in place of %S: the applied value, else the
            // default, mapped for adjustments the way the slider maps it.
            val value = repository.appliedEffects.value.lastOrNull { it.effectId == actionName }?.currentValue
                ?: action.defaultValue
            editor.runScript(action.jsCallString.format(action.recalculateIntensityValue?.invoke(value) ?: value))
        } else {
            editor.runScripts(action.jsCallList)
        }
    }

    /**
     * Checks the effect in the given list, records it with repository.applyEffect, and runs its
     * script without formatting. If applyEffect changes appliedEffects, the collector in init then
     * replays every effect and this script runs again.
     */
    fun selectItem(
        stateFlow: MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>,
        effect: PhotoEditorActionEffect
    ) {
        stateFlow.value = stateFlow.value.map {
            it.copy(checked = it.data.effectId == effect.effectId)
        }
        repository.applyEffect(effect)
        if (effect.jsCallString.isNotBlank()) {
            editor.runScript(effect.jsCallString)
        } else {
            editor.runScripts(effect.jsCallList)
        }
    }

    /**
     * selectedGroup is set even when the group is already checked, so the reset panel data follows
     * it. The rest runs only when the group differs from the one checked in the groupItems
     * LiveData.
     */
    fun selectGroup(group: PhotoEditorActionEffectType) {
        val category = group.effectType
        selectedGroup.value = category
        val current = groupItems.value?.firstOrNull { it.checked }?.data?.effectType
        if (current != category) {
            updatePanelVisibility(category)
            // Makeup categories are stored in selectedMakeupGroup and all others in
            // selectedEffectsGroup. onToolSelected reads these back to pre-check a group.
            if (listOf(EffectCategory.LOOKS, EffectCategory.LIPS, EffectCategory.EYES, EffectCategory.HAIR).contains(category)) {
                repository.selectedMakeupGroup = group
            } else {
                repository.selectedEffectsGroup = group
            }
            groupItemsState.value = groupItemsState.value.map {
                it.copy(checked = category == it.data.effectType)
            }
        }
    }

    /**
     * The slider position maps to 0..1 as value/200, so 150 gives 0.75. Only the branch for the
     * selected action's kind runs. Scripts run on every call, but the repository changes only when
     * fromUser is true.
     */
    fun onIntensityChanged(value: Int, fromUser: Boolean) {
        val retouch = EditorAction.RETOUCH
        if (selectedAction?.action == retouch) {
            val f = value / 200f
            updateIntensityLabel(null, f)
            val action = selectedAction
            if (action != null) {
                val titleRes = action.nameResId
                // A single retouch effect is applied when f is above 0 and removed at exactly 0.
                // It is matched by name resource id, so every retouch item sharing that string
                // gets the change.
                if (titleRes != R.string.editor_retouch_auto) {
                    editor.runScript(action.jsCallString.format(f))
                    retouchItems.value?.forEach { item ->
                        val effect = item.data
                        if (titleRes == effect.nameResId) {
                            val updated = effect.copy(currentValue = f)
                            if (fromUser) {
                                if (f > 0f) {
                                    repository.applyEffect(updated)
                                } else {
                                    repository.removeEffect(updated)
                                }
                            }
                        }
                    }
                } else {
                    // Auto sets every retouch item to the same f.
                    if (fromUser) {
                        if (f > 0f) {
                            val updated = retouchState.value.map { it.data.copy(currentValue = f) }
                            val applied = repository.appliedEffects.value.lastOrNull { it.effectId == "Retouch/Auto" }
                            // Nothing is recorded when Auto's applied value already equals f.
                            // Otherwise updateEffects gets a predicate that is true only for
                            // effects outside these ids. The new copies become the selected set
                            // and are put in front of appliedEffects, the retouch tool and modes
                            // are marked active, and one history state is pushed.
                            if (applied?.currentValue != updated.firstOrNull()?.currentValue) {
                                val names = updated.map { it.effectId }.toSet()
                                repository.updateEffects { it.effectId !in names }
                                repository.selectedEffects.update { updated.toSet() }
                                repository.appliedEffects.update { updated + it }
                                repository.activeTools.update { it + retouch }
                                repository.activeModes.update { categories ->
                                    categories + updated.map { it.effectType }
                                }
                                repository.pushState()
                            }
                        } else {
                            // At 0, every retouch effect is cleared in one history step, but only
                            // if some retouch effect is applied.
                            val applied = repository.appliedEffects.value.lastOrNull {
                                it.effectType == EffectCategory.RETOUCH
                            }
                            if (applied != null) {
                                repository.updateEffects { it.effectType != EffectCategory.RETOUCH }
                                repository.selectedEffects.update { emptySet() }
                                repository.activeTools.update { it - retouch }
                                repository.activeModes.update { it - EffectCategory.RETOUCH }
                                repository.pushState()
                            }
                        }
                    }
                    // Every retouch script runs with f whether or not the user moved the slider,
                    // so the picture also follows slider changes made in code.
                    for (item in retouchState.value) {
                        editor.runScript(item.data.jsCallString.format(f))
                    }
                }
            }
        }
        val adjustAction = selectedAction
        if (adjustAction?.action == EditorAction.ADJUST) {
            // For brightness at 150: f is 0.75, the script gets 0.5 and the label is "50%". At
            // 100, f equals the default 0.5, so a user move removes the entry instead of applying
            // it.
            val f = value / 200f
            val scriptValue = adjustAction?.recalculateIntensityValue?.invoke(f) ?: 0f
            val percent = selectedAction?.formatIntensityValue?.invoke(f) ?: 0
            updateIntensityLabel(formatPercent(percent), f)
            val current = selectedAction
            if (current != null) {
                editor.runScript(current.jsCallString.format(scriptValue))
                adjustItems.value?.forEach { item ->
                    if (current.effectId == item.data.effectId) {
                        val updated = item.data.copy(currentValue = f)
                        if (fromUser) {
                            // This is an exact Float comparison, so only the slider step that
                            // lands on the default removes the entry: 100 for a 0.5 default, 0 for
                            // a 0 default.
                            if (f != current.defaultValue) {
                                repository.applyEffect(updated)
                            } else {
                                repository.removeEffect(updated)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Selects the checked group, or else the first one. first() needs a non-empty list, and
     * onToolSelected passes four or three groups.
     */
    fun selectDefaultGroup(items: ArrayList<ListUIData<PhotoEditorActionEffectType>>) {
        if (!items.any { it.checked }) {
            selectGroup(items.first().data)
        } else {
            selectGroup(items.first { it.checked }.data)
        }
    }


    fun startPlayback() {
        Log.d("PhotoEditorViewModel", "startPlayback")
        editor.play()
    }


    /**
     * Branches on the category's ordinal: 0 reads the retouch mirror, 8 reads the adjust mirror,
     * and any other ordinal does nothing. It re-applies the checked item so selectedAction and the
     * label point at it again.
     */
    fun selectFirstChecked(category: EffectCategory) {
        when (category.ordinal) {
            0 -> {
                val item = retouchItems.value?.firstOrNull { it.checked }
                item?.data?.let { applyAction(it) }
            }

            8 -> {
                val item = adjustItems.value?.firstOrNull { it.checked }
                item?.data?.let { applyAction(it) }
            }

            else -> {}
        }
    }

    fun updatePanelVisibility(group: EffectCategory?) {
        // A null group or one outside enabledGroups leaves the slider tied to face detection.
        val result = group != null && group in enabledGroups
        if (result) {
            sliderVisible.postValue(false)
        } else {
            sliderVisible.postValue(!editor.faceDetected.value)
        }
    }

    // The names the undo and redo clicks' coroutines of EffectClickListener use (SessionStopContinuation,
    // SetupSequence): after the history steps, the effects are replayed into the editor and the lists'
    // selections follow them.
    /** The applied effects and their history. */
    val session: EditorRepository get() = repository

    /** Brings the lists' selections in line with the applied effects; [continuation] resumes after it. */
    fun save(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { emitSelectionChanges() }.startCoroutineUninterceptedOrReturn(continuation)

    /** Replays the applied effects into the editor. */
    fun finishSession() = reapplyEffects()

    /**
     * Replays the applied effects into the editor, the same as finishSession.
     */
    fun initialize() = reapplyEffects()

    /**
     * Emits toggle events for applied items their lists do not yet check. It may suspend while
     * subscribers take the events.
     */
    suspend fun startProcessing() = emitSelectionChanges()
}
