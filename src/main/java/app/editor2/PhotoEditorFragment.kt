package app.editor2

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Space

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText
import com.fenriro.sdk.pe.editor.GradientView
import com.fenriro.sdk.pe.editor.TextEffectView
import com.fenriro.sdk.ve.demo.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import adapter.ActionsAdapter
import app.photoeditor.effects.EffectButtonAdapter
import adapter.EffectItemAdapter
import app.photoeditor.effects.EffectTypeAdapter
import editor.ui.TextEditorBinding
import extensions.inputMethodManager
import extensions.setThrottledClickListener
import gl.Viewport
import app.ui.support.GlideBitmapLoader
import app.effects.parcel.EditorAction
import model.EditorTab
import app.effects.parcel.ImageInfo
import app.effects.parcel.ListUIData
import output.SurfaceOutput
import palette.MusicEffectFlows
import app.player.RenderMode
import app.garnerex.EditTextWatcher
import app.garnerex.EditorItemAdapter

class PhotoEditorFragment : Fragment() {
    private var isEditingText = false
    private var binding: TextEditorBinding? = null

    /**
     * Registers the surface callback once, on first read. NONE mode means no locking, so read it
     * only on the main thread and only after onCreateView has set binding.
     */
    private val lazyInit by lazy(LazyThreadSafetyMode.NONE) {
        binding!!.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // While text editing is active, surface creation leaves playback alone.
                if (!isEditingText) {
                    viewModel.resumePlayback()
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Likewise, losing the surface during text editing does not pause playback.
                if (!isEditingText) {
                    viewModel.pausePlayback()
                }
            }
        })
    }

    /**
     * The factory reads editorState and imageHolder, which call requireContext, so the view model
     * must first be reached while the fragment is attached.
     */
    private val viewModel by viewModels<PhotoEditorViewModel> {
        PhotoEditorViewModelFactory(
            editor = editorState, imageHolder = imageHolder
        )
    }

    /**
     * Each pair is observed in onViewCreated: the adapter on the left receives every list the
     * LiveData on the right emits.
     */
    private val recyclerPairs by lazy {
        listOf(
            retouchAdapter to viewModel.looksEffects,
            looksAdapter to viewModel.hairEffects,
            hairAdapter to viewModel.lipsEffects,
            lipsAdapter to viewModel.eyesEffects,
            eyesAdapter to viewModel.backdropEffects,
            filtersAdapter to viewModel.filterEffects,
            backdropAdapter to viewModel.overlayEffects
        )
    }


    private val textColorAdapter by lazy { ActionsAdapter { viewModel.selectTab(it) } }

    private val effectsAdapter by lazy { EffectButtonAdapter { viewModel.selectEffect(EditorAction.RETOUCH, it) } }

    private val adjustAdapter by lazy { EffectButtonAdapter { viewModel.selectEffect(EditorAction.ADJUST, it) } }

    private val retouchAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.LOOKS, it) } }

    private val looksAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.HAIR, it) } }

    private val hairAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.LIPS, it) } }

    private val lipsAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.EYES, it) } }

    private val eyesAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.BACKDROP, it) } }

    private val filtersAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.FILTERS, it) } }

    private val backdropAdapter by lazy { EffectItemAdapter { viewModel.applyEffect(EditorAction.OVERLAYS, it) } }

    private val overlayAdapter by lazy { EffectTypeAdapter { viewModel.selectGroup(it) } }

    private val surfaceOutput by lazy(LazyThreadSafetyMode.NONE) { SurfaceOutput(requireContext()) }

    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { GlideBitmapLoader(requireContext()) }

    /**
     * Fades the percentage label from fully opaque to transparent over 1000 ms. Built from
     * binding, so it must first be read after onCreateView.
     */
    private val pulseAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(binding!!.effectPercents, View.ALPHA, 1f, 0f).apply {
            duration = 1000
        }
    }

    private val imageHolder by lazy(LazyThreadSafetyMode.NONE) { ImageInfo(requireContext()) }

    private val editorState by lazy(LazyThreadSafetyMode.NONE) { MultiFenriroEditor2(requireContext()) }

    /**
     * Back presses reach undo on the editor state instead of leaving the screen, while this
     * callback is enabled.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                editorState.undo()
            }
        }
    private val textColorPalette by lazy(LazyThreadSafetyMode.NONE) { MusicEffectFlows() }

    private val actionCallback = TextActionCallback(this)

    companion object {
        const val DEFAULT_ZERO = 0

        // Restarts the fade from full opacity. Without the cancel and the alpha reset, a label
        // arriving mid-fade would start partly transparent.
        private fun showAndStartPulse(photoEditorFragment: PhotoEditorFragment) {
            if (photoEditorFragment.pulseAnimator.isStarted) {
                photoEditorFragment.pulseAnimator.cancel()
            }
            photoEditorFragment.binding!!.effectPercents.alpha = 1.0f
            photoEditorFragment.pulseAnimator.start()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_photo_editor, container, false)

        // Finds a view of the layout or fails naming the missing ID
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val actionEffectsTypeRecycler = findRequired<RecyclerView>(R.id.actionEffectsTypeRecycler)
        // Results are discarded, but the lookup still fails fast if the layout lacks this ID.
        findRequired<View>(R.id.actionsBackground)
        val adjustEffectsRecycler = findRequired<RecyclerView>(R.id.adjustEffectsRecycler)
        val backButton = findRequired<AppCompatImageView>(R.id.backButton)
        val backdropsRecycler = findRequired<RecyclerView>(R.id.backdropsRecycler)
        val beforeAfterButton = findRequired<ImageView>(R.id.beforeAfterButton)
        findRequired<View>(R.id.editTextBackground)
        val editTextBinButton = findRequired<AppCompatImageView>(R.id.editTextBinButton)
        findRequired<NestedScrollView>(R.id.editTextContainer)
        val editTextDone = findRequired<AppCompatTextView>(R.id.editTextDone)
        val editTextGroup = findRequired<Group>(R.id.editTextGroup)
        val editTextInputText = findRequired<AutoSizeEditText>(R.id.editTextInputText)
        val editTextKeyboardSpace = findRequired<Space>(R.id.editTextKeyboardSpace)
        val editorTextColorRecyclerView = findRequired<RecyclerView>(R.id.editorTextColorRecyclerView)
        val effectIntensitySeekBar = findRequired<AppCompatSeekBar>(R.id.effectIntensitySeekBar)
        val effectPercents = findRequired<AppCompatTextView>(R.id.effectPercents)
        val effectsRecyclers = findRequired<Group>(R.id.effectsRecyclers)
        val eyesRecycler = findRequired<RecyclerView>(R.id.eyesRecycler)
        val faceNotRecognizedMessage = findRequired<LinearLayout>(R.id.faceNotRecognizedMessage)
        val filtersRecycler = findRequired<RecyclerView>(R.id.filtersRecycler)
        val hairRecycler = findRequired<RecyclerView>(R.id.hairRecycler)
        val lipsRecycler = findRequired<RecyclerView>(R.id.lipsRecycler)
        val loadingProgress = findRequired<ProgressBar>(R.id.loadingProgress)
        val looksRecycler = findRequired<RecyclerView>(R.id.looksRecycler)
        val originalImage = findRequired<ImageView>(R.id.originalImage)
        val overlaysRecycler = findRequired<RecyclerView>(R.id.overlaysRecycler)
        val peActionsRecycler = findRequired<RecyclerView>(R.id.peActionsRecycler)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        val pictureBackground = findRequired<GradientView>(R.id.pictureBackground)
        val redoButton = findRequired<ImageView>(R.id.redoButton)
        findRequired<View>(R.id.resetDivider)
        val resetIcon = findRequired<AppCompatImageView>(R.id.resetIcon)
        val resetLayout = findRequired<LinearLayoutCompat>(R.id.resetLayout)
        val resetText = findRequired<AppCompatTextView>(R.id.resetText)
        val retouchEffectsRecycler = findRequired<RecyclerView>(R.id.retouchEffectsRecycler)
        val saveButton = findRequired<AppCompatTextView>(R.id.saveButton)
        val surfaceView = findRequired<SurfaceView>(R.id.surfaceView)
        val textEffectsView = findRequired<TextEffectView>(R.id.textEffectsView)
        val undoButton = findRequired<ImageView>(R.id.undoButton)
        binding = TextEditorBinding(
            root, actionEffectsTypeRecycler, adjustEffectsRecycler,
            backButton, backdropsRecycler, beforeAfterButton, editTextBinButton, editTextDone,
            editTextGroup, editTextInputText, editTextKeyboardSpace, editorTextColorRecyclerView,
            effectIntensitySeekBar, effectPercents, effectsRecyclers, eyesRecycler,
            faceNotRecognizedMessage, filtersRecycler, hairRecycler, lipsRecycler,
            loadingProgress, looksRecycler, originalImage, overlaysRecycler,
            peActionsRecycler, root, pictureBackground, redoButton, resetIcon,
            resetLayout, resetText, retouchEffectsRecycler, saveButton, surfaceView,
            textEffectsView, undoButton
        )
        Log.d(
            "PhotoEditorFragment", "onCreateView"
        )
        // Before the first layout the width and height are 0, so fixing the size waits for a
        // layout pass. The listener removes itself, so the size is frozen only once. The parent
        // must accept FrameLayout params.
        if (!binding!!.photoEditorLayout.isLaidOut || binding!!.photoEditorLayout.isLayoutRequested) {
            binding!!.photoEditorLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v!!.removeOnLayoutChangeListener(this)
                    v.setLayoutParams(
                        FrameLayout.LayoutParams(
                            v.width, v.height
                        )
                    )
                }
            })
        } else {
            binding!!.photoEditorLayout.setLayoutParams(
                FrameLayout.LayoutParams(
                    binding!!.photoEditorLayout.width, binding!!.photoEditorLayout.height
                )
            )
        }

        // Needs binding, so it must run after binding is assigned.
        applyMediaSize(imageHolder.width, imageHolder.height)
        // The viewport needs the measured size, which is 0x0 until laid out, so the same wait-once
        // pattern applies.
        if (!binding!!.textEffectsView.isLaidOut || binding!!.textEffectsView.isLayoutRequested) {
            binding!!.textEffectsView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v!!.removeOnLayoutChangeListener(this)
                    binding!!.textEffectsView.setScreenViewport(
                        Viewport(
                            binding!!.textEffectsView.width, binding!!.textEffectsView.height
                        )
                    )
                }
            })
        } else {
            binding!!.textEffectsView.setScreenViewport(
                Viewport(
                    binding!!.textEffectsView.width, binding!!.textEffectsView.height
                )
            )
        }

        (activity as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )

        // Same view as the inflated one. binding stays non-null until onDestroyView.
        return binding!!.root
    }

    /**
     * Keyboard height is the window height minus the bottom of the visible frame. Only gaps above
     * 15% count as a keyboard. With a 2000 px screen and a bottom of 1200, the gap is 800 > 300,
     * so the spacer becomes 800 tall. With a bottom of 1900, the gap is 100, so the spacer is 0
     * and hidden.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        binding!!.root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = binding!!.root.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        binding!!.editTextKeyboardSpace.layoutParams =
            binding!!.editTextKeyboardSpace.layoutParams.apply {
                height = if (keypadHeight > screenHeight * 0.15) {
                    keypadHeight
                } else {
                    0
                }
                // Visibility uses the same 15% threshold, so a zero-height spacer is also gone.
                binding!!.editTextKeyboardSpace.isVisible = keypadHeight > screenHeight * 0.15
            }
    }

    /**
     * Fits the view to the media's height/width ratio inside its current bounds. A 1080x1920 view
     * (ratio 1.78) with 1000x1000 media (ratio 1.0) gets height 1080, giving 1080x1080. With
     * 1000x3000 media (ratio 3.0), width becomes 1920 / 3 = 640. Ratios are taken from the current
     * size, so the view must already be laid out with non-zero width.
     */
    private fun setViewAspectRatio(photoEditorFragment: PhotoEditorFragment, width: Int, height: Int, view: View) {
        val viewRatio = view.height.toFloat() / view.width
        val mediaRatio = height.toFloat() / width
        // Posting applies the new params after the current layout pass rather than inside it.
        view.post(Runnable {
            val layoutParams = view.layoutParams
            if (mediaRatio > viewRatio) {
                layoutParams.width = (view.height.toFloat() / mediaRatio).toInt()
            } else {
                layoutParams.height = (view.width.toFloat() * mediaRatio).toInt()
            }
            view.setLayoutParams(layoutParams)
        })
    }

    fun applyMediaSize(width: Int, height: Int) {
        // A zero width or height would make the media ratio a division by zero, so sizing is
        // skipped entirely.
        if (width != 0 && height != 0) {
            // Width and height are only valid after layout. Otherwise wait for the first pass,
            // once.
            if (!binding!!.surfaceView.isLaidOut || binding!!.surfaceView.isLayoutRequested) {
                binding!!.surfaceView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view!!.removeOnLayoutChangeListener(this)
                        setViewAspectRatio(this@PhotoEditorFragment, width, height, view)
                    }
                })
            } else {
                setViewAspectRatio(this, width, height, binding!!.surfaceView)
            }
            if (!binding!!.originalImage.isLaidOut || binding!!.originalImage.isLayoutRequested) {
                binding!!.originalImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view!!.removeOnLayoutChangeListener(this)
                        setViewAspectRatio(this@PhotoEditorFragment, width, height, view)
                    }
                })
            } else {
                setViewAspectRatio(this, width, height, binding!!.originalImage)
            }
        }
    }

    override fun onDestroyView() {
        Log.d("PhotoEditorFragment", "onDestroyView")
        // The keyboard listener dereferences binding, so it must be removed before binding is
        // nulled below.
        activity?.window?.decorView?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        val model = viewModel
        Log.d("PhotoEditorViewModel", "onDestroy")
        // Stops an unfinished prepare started in onResume, so it doesn't keep running past the
        // view.
        model.startJob?.cancel(null)
        super.onDestroyView()
        // The output is destroyed after super. binding is nulled last, and anything reading
        // binding!! after this throws.
        surfaceOutput.destroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        Log.d("PhotoEditorFragment", "onPause")
        val model = viewModel
        Log.d("PhotoEditorViewModel", "pausePlayback")
        val player = model.player
        Log.d("FenriroPhotoPlayer", "pause")
        val renderer = player.renderer
        // Pausing is posted to the renderer rather than called directly from the main thread.
        renderer.post(Runnable { renderer.pause() })
    }

    override fun onResume() {
        super.onResume()
        Log.d("PhotoEditorFragment", "onResume")
        val model = viewModel
        val output = surfaceOutput
        val loader = imageLoader
        val image = imageHolder
        val player = model.player
        // Resumes when the player already has a surface and a preview size, else starts anew
        if (player.surface != null && model.previewSize != null) {
            Log.d("PhotoEditorViewModel", "resume")
            model.resumePlayback()
        } else {
            Log.d("PhotoEditorViewModel", "start")
            model.playbackReady.postValue(true)
            Log.d("FenriroPhotoPlayer", "useManualMode")
            // The mode is set before prepare is launched, so preparation runs with it.
            player.renderer.setMode(RenderMode.MANUAL)
            // The job is kept in startJob so onDestroyView can cancel it.
            model.startJob = model.viewModelScope.launch(Dispatchers.b) {
                model.prepare(loader, image, output)
            }
        }
        // With apply enabled, the keyboard is reopened. showSoftInput needs a focused view, and
        // the 200 ms delay gives resume time to finish before focus is requested.
        if (viewModel.applyEnabled.value == true) {
            val editText = binding!!.editTextInputText
            val inputMethodManager = requireContext().inputMethodManager()
            editText.postDelayed({
                editText.requestFocus()
                inputMethodManager?.showSoftInput(editText, 0)
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("PhotoEditorFragment", "onViewCreated")
        binding!!.root.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )
        surfaceOutput.outputMode = 1
        with(binding!!) {
            val views = listOf(undoButton, redoButton)
            // The bitmap loads off the main thread. setImageBitmap is posted back to the view's
            // thread.
            lifecycleScope.launch(Dispatchers.b) {
                val bitmap = imageLoader.load(imageHolder)
                originalImage.post { originalImage.setImageBitmap(bitmap) }
            }
            // Shows the original picture while the button is held
            beforeAfterButton.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        originalImage.isVisible = true
                        // isInvisible keeps undo/redo's space, so the toolbar doesn't shift while
                        // comparing.
                        views.forEach { it.isInvisible = true }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        originalImage.isVisible = false
                        views.forEach { it.isInvisible = false }
                    }
                }
                // Returning true consumes the gesture, which is what lets UP and CANCEL reach this
                // listener after DOWN.
                true
            }
            saveButton.setThrottledClickListener {
                // Disabled at once so repeated taps can't start a second save.
                saveButton.isEnabled = false
                viewModel.saveChanges()
            }
            actionEffectsTypeRecycler.itemAnimator = null
            peActionsRecycler.adapter = textColorAdapter
            adjustEffectsRecycler.adapter = adjustAdapter
            retouchEffectsRecycler.adapter = effectsAdapter
            actionEffectsTypeRecycler.adapter = overlayAdapter
            looksRecycler.adapter = retouchAdapter
            hairRecycler.adapter = looksAdapter
            lipsRecycler.adapter = hairAdapter
            eyesRecycler.adapter = lipsAdapter
            backdropsRecycler.adapter = eyesAdapter
            filtersRecycler.adapter = filtersAdapter
            overlaysRecycler.adapter = backdropAdapter
            resetLayout.setOnClickListener {
                // Setting progress programmatically still calls onProgressChanged (when the value
                // changes), so intensity 0 is sent before the reset.
                effectIntensitySeekBar.progress = 0
                viewModel.resetEffects()
            }
            effectIntensitySeekBar.setOnSeekBarChangeListener(seekBarListener)
            backButton.setThrottledClickListener {
                // Back is dispatched through the activity, which lands in backPressedCallback and
                // calls undo while it is enabled.
                editTextInputText.clearFocus()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            undoButton.setOnClickListener {
                viewModel.undo()
            }

            redoButton.setOnClickListener {
                viewModel.redo()
            }

            val context = requireContext()
            editorTextColorRecyclerView.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val colorAdapter = EditorItemAdapter {
                    editTextInputText.setTextColor(it)
                }
                adapter = colorAdapter
                val colors = with(textColorPalette) {
                    requireContext().resources.getIntArray(R.array.editTextColors)
                }
                colorAdapter.submitList(colors.toList())
            }

            // Closing the keyboard commits only when apply is enabled. Otherwise it just ends text
            // editing.
            editTextInputText.setOnKeyboardClose {
                isEditingText = false
                if (viewModel.applyEnabled.value == true) {
                    viewModel.saveChanges()
                }
            }
            val watcher = EditTextWatcher(
                textUpdate = {
                    viewModel.updateText(it.toString())
                })

            editTextInputText.addTextChangedListener(watcher)
            editTextBinButton.setThrottledClickListener {
                viewModel.resetText()
            }
            editTextDone.setThrottledClickListener {
                isEditingText = false
                // Passes null when the field has no text.
                viewModel.saveText(binding!!.editTextInputText.text?.toString())
            }

            textEffectsView.apply {
                setImageLoader(imageLoader)
                setOnActionCallback(actionCallback)
            }
            val enabledGroups = listOf(
                EditorTab.ADJUST,
                EditorTab.RETOUCH,
                EditorTab.MAKEUP,
                EditorTab.EFFECTS,
                EditorTab.TEXT
            )
            viewModel.tabs.k(enabledGroups.map { ListUIData(it) })
            viewModel.loadAdjustments()

            // One recycler per action. The observer below shows only the selected one and hides
            // the rest.
            val recyclerViews = mapOf(
                EditorAction.ADJUST to adjustEffectsRecycler,
                EditorAction.RETOUCH to retouchEffectsRecycler,
                EditorAction.LOOKS to looksRecycler,
                EditorAction.HAIR to hairRecycler,
                EditorAction.LIPS to lipsRecycler,
                EditorAction.EYES to eyesRecycler,
                EditorAction.BACKDROP to backdropsRecycler,
                EditorAction.FILTERS to filtersRecycler,
                EditorAction.OVERLAYS to overlaysRecycler
            )

            zf.i_2.g(viewModel.activeAction).observe(viewLifecycleOwner) { selected ->
                recyclerViews.forEach { (action, recycler) ->
                    recycler.isVisible = action == selected
                }
            }

            lifecycleScope.d {
                viewModel.getEffects(recyclerViews)
            }


            // Mirrors the view model's editing flag into isEditingText, which gates playback in
            // the surface callbacks.
            viewModel.isEditingText.observe(viewLifecycleOwner) {
                editTextInputText.isActivated = it
                this@PhotoEditorFragment.isEditingText = it
            }

            viewModel.overlaysList.observe(viewLifecycleOwner) {
                overlayAdapter.submitList(it)
            }
            // Only the second element of the pair, the action, decides visibility.
            viewModel.selectedGroup.observe(viewLifecycleOwner) { selectedGroup ->
                looksRecycler.isVisible = selectedGroup.second == EditorAction.LOOKS
                hairRecycler.isVisible = selectedGroup.second == EditorAction.HAIR
                lipsRecycler.isVisible = selectedGroup.second == EditorAction.LIPS
                eyesRecycler.isVisible = selectedGroup.second == EditorAction.EYES
                backdropsRecycler.isVisible = selectedGroup.second == EditorAction.BACKDROP
                filtersRecycler.isVisible = selectedGroup.second == EditorAction.FILTERS
                overlaysRecycler.isVisible = selectedGroup.second == EditorAction.OVERLAYS
            }

            viewModel.activeAdjustItems.observe(viewLifecycleOwner) { activeItems ->
                (adjustEffectsRecycler.adapter as EffectButtonAdapter).submitList(activeItems)
            }

            // Several observers write the visibility of the same recyclers and slider. Whichever
            // fires last wins.
            viewModel.groupItems.observe(viewLifecycleOwner) { groupItems ->
                adjustEffectsRecycler.isVisible = groupItems.second == EditorAction.ADJUST
                retouchEffectsRecycler.isVisible = groupItems.second == EditorAction.RETOUCH
            }

            viewModel.groupPanelVisible.observe(viewLifecycleOwner) {
                effectsRecyclers.isVisible = it

            }

            // Every new label restarts the fade, so the value stays visible briefly after each
            // change.
            viewModel.intensityLabel.observe(viewLifecycleOwner) { label ->
                effectPercents.text = label
                showAndStartPulse(this@PhotoEditorFragment)
            }

            viewModel.tabSelected.observe(viewLifecycleOwner) {
                editTextInputText.setText("")
            }
            viewModel.sliderVisible.observe(viewLifecycleOwner) { isVisible ->
                effectIntensitySeekBar.isVisible = isVisible
            }
            viewModel.playbackReady.observe(viewLifecycleOwner) { isReady ->
                loadingProgress.isVisible = !isReady
            }
            viewModel.canUndo.observe(viewLifecycleOwner, Observer { canUndo ->
                undoButton.isEnabled = canUndo
            })


            recyclerPairs.forEach { pair ->
                pair.second.observe(viewLifecycleOwner) { items ->
                    pair.first.submitList(items)
                }
            }

            viewModel.retouchSelected.observe(viewLifecycleOwner) { selectedEffect ->
                adjustEffectsRecycler.isVisible = selectedEffect
                effectIntensitySeekBar.isVisible = selectedEffect
            }

            // Apply mode swaps reset for save and hides the effect panels. The inverse holds when
            // it ends.
            viewModel.applyEnabled.observe(viewLifecycleOwner) {
                resetLayout.isVisible = !it
                saveButton.isVisible = it
                effectsRecyclers.isVisible = !it
            }

            viewModel.backdropList.observe(viewLifecycleOwner) { result ->
                (backdropsRecycler.adapter as EffectItemAdapter).submitList(result)
            }

            viewModel.playbackPending.observe(viewLifecycleOwner, Observer {
                loadingProgress.isVisible = it
            })
            viewModel.retouchState.observe(viewLifecycleOwner, Observer {
                binding!!.faceNotRecognizedMessage.isVisible = !it
            })
        }
    }

    /**
     * Any result from the launched activity finishes the host activity.
     */
    private val resultLauncher = registerForActivityResult(c.c_2()) {
        requireActivity().finish()
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        // Runs for programmatic changes as well, since fromUser is ignored.
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int, fromUser: Boolean
        ) {
            // The label shows the raw progress value.
            binding!!.effectPercents.text = progress.toString()
            viewModel.setIntensity(progress, seekBar)
        }

        // Adjustments are saved once, at the end of a drag, not on each step.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            viewModel.saveAdjustments()
        }
    }
}
