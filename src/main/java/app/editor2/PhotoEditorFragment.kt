/*
 * Hosts a photo editor screen: it inflates the editor layout, gathers its views into a
 * TextEditorBinding, fits the preview surface and the original-picture view to the picture's
 * aspect ratio, then wires adapters, listeners and view model observers. Control follows the
 * fragment lifecycle. onCreateView builds the binding and sizes the views, onViewCreated connects
 * everything, onResume starts or resumes playback, onPause pauses the player, and onDestroyView
 * cancels preparation, destroys the surface output and clears the binding. The view model and the
 * adapters belong to the fragment and outlive each view, while binding and the objects built from
 * it belong to one view. Anything built from binding must first be read between onCreateView and
 * onDestroyView.
 */
package app.editor2

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.net.Uri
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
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

import app.photoeditor.effects.ActionButtonAdapter
import app.photoeditor.effects.EffectButtonAdapter
import app.photoeditor.effects.EffectAdapter
import app.photoeditor.effects.EffectTypeAdapter
import editor.ui.TextEditorBinding
import app.camera.reset.SwitchClickListener
import app.garnerex.ActivityResultHandler
import app.ui.setThrottledClickListener
import app.util.AppUtils
import gallery2.ResultDispatcher
import gl.Viewport
import app.ui.support.GlideBitmapLoader
import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.ImageInfo
import app.effects.parcel.ListUIData
import app.effects.parcel.PhotoEditorActionEffect
import output.SurfaceOutput
import app.player.PlayerTask
import app.garnerex.EditTextWatcher
import app.garnerex.EditorItemAdapter

class PhotoEditorFragment : Fragment() {
    @JvmField
    var isEditingText = false
    /**
     * Non-null only from the assignment in onCreateView until onDestroyView sets it back to null;
     * every binding!! below, including those inside layout listeners and posted runnables, throws
     * NullPointerException if it runs outside that window.
     */
    @JvmField
    var binding: TextEditorBinding? = null

    /** The launch extras (EXTRAS_BUNDLE), which the view model's factory reads. */
    @JvmField
    val lazyInit = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 6).invoke() as Bundle }

    /**
     * The factory reads the activity's application and the extras, so the view model must first
     * be reached while the fragment is attached.
     */
    val viewModel by viewModels<PhotoEditorViewModel> {
        // viewModels with no owner producer scopes the view model to this fragment, so it survives
        // view recreation; that is why onResume can find an existing previewSize or a
        // still-running job from an earlier view.
        EditorDependencyFactory(this, 17).invoke() as ViewModelProvider.Factory
    }

    /**
     * Each pair is observed in onViewCreated: the adapter on the right receives every list the
     * LiveData on the left emits.
     */
    @Suppress("UNCHECKED_CAST")
    private val recyclerPairs by lazy {
        EditorDependencyFactory(this, 4).invoke() as List<Pair<MutableLiveData<List<ListUIData<PhotoEditorActionEffect>>>, EffectAdapter>>
    }

    // The main tools (adjust, retouch, makeup, effects, text).
    @JvmField
    val textColorAdapter = lazy { EditorDependencyFactory(this, 0).invoke() as ActionButtonAdapter }

    /**
     * Each adapter lazy here and below comes from EditorDependencyFactory with its own kind number
     * and uses the default synchronized lazy mode. Adapters live as long as the fragment, so a
     * recreated view gets the same adapter instances attached to its new recyclers.
     */
    @JvmField
    val effectsAdapter = lazy { EditorDependencyFactory(this, 1).invoke() as EffectButtonAdapter }

    @JvmField
    val adjustAdapter = lazy { EditorDependencyFactory(this, 18).invoke() as EffectButtonAdapter }

    @JvmField
    val looksListAdapter = lazy { EditorDependencyFactory(this, 9).invoke() as EffectAdapter }

    @JvmField
    val hairListAdapter = lazy { EditorDependencyFactory(this, 16).invoke() as EffectAdapter }

    @JvmField
    val lipsListAdapter = lazy { EditorDependencyFactory(this, 7).invoke() as EffectAdapter }

    @JvmField
    val eyesListAdapter = lazy { EditorDependencyFactory(this, 2).invoke() as EffectAdapter }

    @JvmField
    val backdropListAdapter = lazy { EditorDependencyFactory(this, 14).invoke() as EffectAdapter }

    @JvmField
    val filtersListAdapter = lazy { EditorDependencyFactory(this, 15).invoke() as EffectAdapter }

    @JvmField
    val overlaysListAdapter = lazy { EditorDependencyFactory(this, 10).invoke() as EffectAdapter }

    // The groups of the makeup and effects tools.
    @JvmField
    val overlayAdapter = lazy { EditorDependencyFactory(this, 3).invoke() as EffectTypeAdapter }

    /** Built on the surface view's holder, so it must first be read after onCreateView. */
    @JvmField
    var surfaceOutput = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 19).invoke() as SurfaceOutput }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must not race another; the
     * reads shown here are all on the main thread (onViewCreated and onResume), and the coroutine
     * in onResume receives the already built loader.
     */
    @JvmField
    val imageLoader = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 12).invoke() as GlideBitmapLoader }

    /**
     * Fades the percentage label out after a pause. Built from binding, so it must first be read
     * after onCreateView.
     */
    private val pulseAnimator by lazy(LazyThreadSafetyMode.NONE) {
        EditorDependencyFactory(this, 8).invoke() as ObjectAnimator
    }

    /**
     * Its width and height size the preview in onCreateView through applyMediaSize, and the same
     * object is passed to the view model's prepare in onResume.
     */
    @JvmField
    val imageHolder = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 11).invoke() as ImageInfo }

    @JvmField
    val exportDir = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 5).invoke() as Uri }

    /**
     * Back first ends text editing (keeping the text); otherwise it asks before leaving the
     * editor, while this callback is enabled.
     */
    @JvmField
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            // applyEnabled acts as the text-editing flag, because the text tab sets it to true; a
            // null value counts as false, so the exit dialog is shown. The negative button's
            // listener leaves the dialog's default dismissal as its only effect.
            override fun handleOnBackPressed() {
                if (viewModel.applyEnabled.value == true) {
                    EditorDependencyFactory(this@PhotoEditorFragment, 13).invoke()
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.photo_editor_exit_message)
                        .setPositiveButton(R.string.photo_editor_exit_positive, ExitDialogClickListener(this@PhotoEditorFragment))
                        .setNegativeButton(R.string.photo_editor_exit_negative, NoOpDialogClickListener())
                        .show()
                }
            }
        }

    /**
     * The colors become a List<Int> for the text color picker in onViewCreated; requireContext
     * throws if this is first read while the fragment is detached.
     */
    @JvmField
    val textColorPalette = lazy(LazyThreadSafetyMode.NONE) { requireContext().resources.getIntArray(R.array.editTextColors) }

    /**
     * Built once per fragment and handed to the text effects view of each new binding in
     * onViewCreated.
     */
    private val actionCallback = SelectedTextObserver(this)

    companion object {
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun showAndStartPulse(photoEditorFragment: PhotoEditorFragment) {
            if (photoEditorFragment.pulseAnimator.isStarted) {
                photoEditorFragment.pulseAnimator.cancel()
            }
            photoEditorFragment.binding!!.effectPercents.alpha = 1.0f
            photoEditorFragment.pulseAnimator.setTarget(photoEditorFragment.binding!!.effectPercents)
            photoEditorFragment.pulseAnimator.start()
        }

    }

    /**
     * Order matters here: binding must exist before applyMediaSize and the layout checks use it,
     * and the back callback is tied to viewLifecycleOwner so it is removed when this view is
     * destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_photo_editor, container, false)

        // Finds a view of the layout or fails naming the missing ID
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val actionEffectsTypeRecycler = findRequired<RecyclerView>(R.id.actionEffectsTypeRecycler)
        // Looked up only so that inflation fails if the layout lacks this view; TextEditorBinding
        // takes no reference to it.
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
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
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
        // root is passed twice, at the two positions where TextEditorBinding takes it.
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
        // A freshly inflated view has not been laid out yet, so the listener branch is the usual
        // path. Either branch replaces the layout params with FrameLayout.LayoutParams of the
        // measured pixel size, which pins the layout to the size of its first layout. For example,
        // a 1080×1920 measurement becomes fixed params of 1080×1920.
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
                    // The listener removes itself before setting params, because setLayoutParams
                    // requests another layout, and that would call this listener again in a loop.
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

        // This is the first read of imageHolder, so the picture info is created here, while
        // binding already exists.
        applyMediaSize(imageHolder.value.width, imageHolder.value.height)
        // The text effects view gets a Viewport equal to its own pixel size once it has been laid
        // out. The listener removes itself first so the viewport is set only once per view.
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
                    binding!!.textEffectsView.screenViewport =
                        Viewport(
                            binding!!.textEffectsView.width, binding!!.textEffectsView.height
                        )

                }
            })
        } else {
            binding!!.textEffectsView.screenViewport =
                Viewport(
                    binding!!.textEffectsView.width, binding!!.textEffectsView.height
                )

        }

        (activity as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )

        return binding!!.root
    }

    /**
     * Detects the soft keyboard from the visible window frame. With a root view height of 2400 and
     * a visible frame bottom of 1500, keypadHeight is 900, which exceeds 2400 × 0.15 = 360, so the
     * spacer becomes 900 px tall and visible. With a bottom of 2300, the 100 px gap stays under
     * 360, so the spacer collapses to 0 and is hidden.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        binding!!.root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = binding!!.root.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        val spaceHeight = binding!!.editTextKeyboardSpace.layoutParams.height
        val spaceParams =
            binding!!.editTextKeyboardSpace.layoutParams.apply {
                height = if (keypadHeight > screenHeight * 0.15) {
                    keypadHeight
                } else {
                    0
                }
                // Visibility uses the same 15% threshold as the height, so a spacer with height 0
                // is always hidden as well.
                binding!!.editTextKeyboardSpace.isVisible = keypadHeight > screenHeight * 0.15
            }
        // Set again only when the height changes: setting the params asks for a new layout, which
        // calls this listener again.
        if (spaceParams.height != spaceHeight) binding!!.editTextKeyboardSpace.layoutParams = spaceParams
    }

    /**
     * Fits the picture inside the view without cropping by shrinking one side and leaving the
     * other as it is. For a 1080×1920 view (viewRatio 1.78) and a 3000×4000 picture (mediaRatio
     * 1.33), the picture is wider, so the height becomes 1080 × 1.33 = 1440. A 1000×3000 picture
     * (ratio 3) is taller, so the width becomes 1920 / 3 = 640. The ratios are computed right
     * away, but the params change is posted to run after the current layout callback returns.
     */
    private fun setViewAspectRatio(photoEditorFragment: PhotoEditorFragment, width: Int, height: Int, view: View) {
        val viewRatio = view.height.toFloat() / view.width
        val mediaRatio = height.toFloat() / width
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

    /**
     * A width or height of 0 means the picture size is unknown, so nothing is resized. Otherwise
     * the surface and the original-picture view each get the same fit, either at once if they are
     * already laid out or after their next layout.
     */
    fun applyMediaSize(width: Int, height: Int) {
        if (width != 0 && height != 0) {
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
                        // The listener removes itself first, because the posted params change
                        // causes another layout that would call it again.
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

    /**
     * Teardown runs in this order: remove the keyboard listener added in onViewCreated, cancel the
     * preparation job, then destroy the surface output after super. The output's lazy is then
     * replaced, so the next onViewCreated builds a fresh output on the new view's holder. binding
     * is cleared last, because the steps before it may still need the old view.
     */
    override fun onDestroyView() {
        Log.d("PhotoEditorFragment", "onDestroyView")
        activity?.window?.decorView?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        val model = viewModel
        Log.d("PhotoEditorViewModel", "onDestroy")
        // Cancelling the job lets the next onResume start preparation again if previewSize was
        // never set. It also keeps a running prepare from writing to the output destroyed below.
        model.job?.cancel(null)
        super.onDestroyView()
        surfaceOutput.value.destroy()
        surfaceOutput = lazy(LazyThreadSafetyMode.NONE) { EditorDependencyFactory(this, 19).invoke() as SurfaceOutput }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        Log.d("PhotoEditorFragment", "onPause")
        Log.d("FenriroPhotoPlayer", "pause")
        // Reading viewModel here is safe at any point while the fragment is attached, because the
        // view model does not depend on the view.
        val player = viewModel.editor.player
        // Pausing runs on the player's render thread, like every player command.
        player.runAndWait(PlayerTask(player, 1))
    }

    /**
     * There are three cases. If a preview size exists and no job is running, the player is
     * reattached to the current output and playback restarts. If no job is running and there is no
     * preview size yet, playbackReady is set and prepare is launched on Dispatchers.Default. While
     * a job is still active, neither branch runs.
     */
    override fun onResume() {
        super.onResume()
        Log.d("PhotoEditorFragment", "onResume")
        val model = viewModel
        // Resumes when the picture is already in the player, else prepares it anew
        if (model.previewSize != null && model.job?.isActive != true) {
            Log.d("PhotoEditorViewModel", "resume")
            // A recreated view has a new output, which the player must present to.
            model.editor.player.setListener(surfaceOutput.value)
            model.startPlayback()
        } else if (model.job?.isActive != true) {
            Log.d("PhotoEditorViewModel", "start")
            model.playbackReady.value = true
            // The lazies are read on the main thread before the launch, so the NONE-mode lazies
            // are never first touched from the background dispatcher.
            val output = surfaceOutput.value
            val loader = imageLoader.value
            val image = imageHolder.value
            // The job is kept so onDestroyView can cancel it.
            model.job = model.viewModelScope.launch(Dispatchers.Default) {
                model.prepare(loader, image, output)
            }
        }
        // If text editing was on when the screen paused, it is restored. Focus is requested inside
        // the same posted block before showSoftInput, since that call acts on a focused view; the
        // block runs 200 ms later.
        if (viewModel.applyEnabled.value == true) {
            val editText = binding!!.editTextInputText
            val inputMethodManager = AppUtils.getInputMethodManager(requireContext())
            editText.postDelayed({
                editText.requestFocus()
                inputMethodManager.showSoftInput(editText, 0)
            }, 200)
        }
    }

    /**
     * This reads surfaceOutput, pulseAnimator and the adapters for the first time per view, so it
     * must run after onCreateView has set binding. The keyboard listener registered here is
     * removed in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("PhotoEditorFragment", "onViewCreated")
        binding!!.root.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )
        // Photos are fitted into the surface, not cropped.
        surfaceOutput.value.scaleMode = 1
        with(binding!!) {
            // undoButton and redoButton are handed to the before/after touch listener together
            // with the binding.
            val views = listOf(undoButton, redoButton)
            // The original picture (shown while comparing) loads off the main thread.
            lifecycleScope.launch(Dispatchers.IO, block = BitmapSaveCoroutine(this@PhotoEditorFragment, this))
            // Shows the original picture while the button is held
            beforeAfterButton.setOnTouchListener(EffectTouchListener(views, 0, this))
            // Both buttons use throttled click listeners, which suppress rapid repeated taps; the
            // PhotoEditorViewAction kinds 0 and 1 choose what each click does.
            saveButton.setThrottledClickListener(PhotoEditorViewAction(this, this@PhotoEditorFragment, 0))
            backButton.setThrottledClickListener(PhotoEditorViewAction(this, this@PhotoEditorFragment, 1))
            // A null item animator disables item animations, so the group list changes instantly
            // when a new list is submitted.
            actionEffectsTypeRecycler.itemAnimator = null
            // Despite its name, textColorAdapter carries the main tool items (mainItems below).
            // The text colors use the EditorItemAdapter built further down.
            peActionsRecycler.adapter = textColorAdapter.value
            adjustEffectsRecycler.adapter = adjustAdapter.value
            retouchEffectsRecycler.adapter = effectsAdapter.value
            actionEffectsTypeRecycler.adapter = overlayAdapter.value
            looksRecycler.adapter = looksListAdapter.value
            hairRecycler.adapter = hairListAdapter.value
            lipsRecycler.adapter = lipsListAdapter.value
            eyesRecycler.adapter = eyesListAdapter.value
            backdropsRecycler.adapter = backdropListAdapter.value
            filtersRecycler.adapter = filtersListAdapter.value
            overlaysRecycler.adapter = overlaysListAdapter.value
            resetLayout.setOnClickListener(SwitchClickListener(this, 6, this@PhotoEditorFragment))
            effectIntensitySeekBar.setOnSeekBarChangeListener(seekBarListener)
            undoButton.setOnClickListener {
                viewModel.undo()
            }
            redoButton.setOnClickListener {
                viewModel.redo()
            }

            val context = requireContext()
            editorTextColorRecyclerView.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The color list gets a horizontal layout and its own EditorItemAdapter. It is
                // filled once with the palette from resources, and a pick goes to
                // EditorStateAction kind 0.
                val colorAdapter = EditorItemAdapter(3, EditorStateAction(this@with, 0))
                adapter = colorAdapter
                colorAdapter.submitList(textColorPalette.value.toList())
            }

            // Text changes, the bin button and the done button go to handlers keyed by kinds 2, 7
            // and 8; the last two are throttled like the save and back buttons.
            editTextInputText.addTextChangedListener(EditTextWatcher(this, 2, this@PhotoEditorFragment))
            editTextBinButton.setThrottledClickListener(EditorActionHandler(this@PhotoEditorFragment, 7))
            editTextDone.setThrottledClickListener(EditorActionHandler(this@PhotoEditorFragment, 8))

            textEffectsView.setImageLoader(imageLoader.value)
            textEffectsView.onActionCallback = actionCallback

            // The main tools; the view model checks the selected one.
            viewModel.mainItemsState.value = EditorAction.values().map { ListUIData(it, true, false, false) }
            viewModel.loadAdjustments()

            // One recycler per effect group. The observer below shows only the selected one.
            val recyclerViews = mapOf(
                EffectCategory.LOOKS to looksRecycler,
                EffectCategory.HAIR to hairRecycler,
                EffectCategory.LIPS to lipsRecycler,
                EffectCategory.EYES to eyesRecycler,
                EffectCategory.BACKDROP to backdropsRecycler,
                EffectCategory.FILTERS to filtersRecycler,
                EffectCategory.OVERLAYS to overlaysRecycler
            )
            // Exactly one group list is visible per selection. For example, LIPS shows only
            // lipsRecycler and hides the other six, as well as the adjust and retouch lists;
            // ADJUST and RETOUCH show their own recyclers instead. A value outside these nine
            // hides them all.
            viewModel.selectedGroup.asLiveData().observe(viewLifecycleOwner) { selected ->
                recyclerViews.forEach { (category, recycler) ->
                    recycler.isVisible = category == selected
                }
                adjustEffectsRecycler.isVisible = selected == EffectCategory.ADJUST
                retouchEffectsRecycler.isVisible = selected == EffectCategory.RETOUCH
            }
            // Scrolls a list to an effect that history put back but the list doesn't show checked.
            lifecycleScope.launch {
                ThumbsCollector(viewModel, recyclerViews).collectThumbs()
            }

            // Each observer hands the whole new list to its adapter's submitList, so an adapter
            // always shows the latest emission.
            viewModel.mainItems.observe(viewLifecycleOwner) { textColorAdapter.value.submitList(it) }
            viewModel.retouchItems.observe(viewLifecycleOwner) { effectsAdapter.value.submitList(it) }
            viewModel.adjustItems.observe(viewLifecycleOwner) { adjustAdapter.value.submitList(it) }
            viewModel.groupItems.observe(viewLifecycleOwner) { overlayAdapter.value.submitList(it) }
            // These pairs are observed like the lists above, each with viewLifecycleOwner, so
            // every observer is removed with the view.
            recyclerPairs.forEach { pair ->
                pair.first.observe(viewLifecycleOwner) { items ->
                    pair.second.submitList(items)
                }
            }

            viewModel.groupPanelVisible.observe(viewLifecycleOwner, Observer(EditorStateAction(this, 4)::invoke))
            viewModel.intensityLabel.observe(viewLifecycleOwner, Observer(PhotoEditorViewAction(this, this@PhotoEditorFragment, 4)::invoke))
            // The emitted value is ignored; any emission restarts the label fade.
            viewModel.playbackPending.observe(viewLifecycleOwner) { showAndStartPulse(this@PhotoEditorFragment) }
            viewModel.playbackReady.observe(viewLifecycleOwner, Observer(PhotoEditorViewAction(this, this@PhotoEditorFragment, 2)::invoke))
            viewModel.sliderVisible.observe(viewLifecycleOwner, Observer(PhotoEditorViewAction(this, this@PhotoEditorFragment, 3)::invoke))
            viewModel.clearEffectsData.observe(viewLifecycleOwner, Observer(PhotoEditorViewAction(this, this@PhotoEditorFragment, 5)::invoke))
            viewModel.applyEnabled.observe(viewLifecycleOwner, Observer(PhotoEditorViewAction(this, this@PhotoEditorFragment, 6)::invoke))
            // The text tool starts a new text layer.
            viewModel.tabSelected.observe(viewLifecycleOwner) { if (it) viewModel.applyEnabled.value = true }
            viewModel.repository.availability.asLiveData().observe(viewLifecycleOwner, Observer(EditorStateAction(this, 2)::invoke))
            // Only whether any effect is applied matters here; the list itself is reduced to a
            // Boolean for EditorStateAction kind 1.
            viewModel.repository.appliedEffects.asLiveData().observe(viewLifecycleOwner) {
                EditorStateAction(this, 1).invoke(it.isNotEmpty())
            }
            // A null layer list is passed on as an empty list, so kind 3 never receives null.
            viewModel.appliedLayers.observe(viewLifecycleOwner) { layers ->
                EditorStateAction(this, 3).invoke(layers.orEmpty())
            }
            viewModel.bitmapEdges.observe(viewLifecycleOwner, Observer(EditorStateAction(this, 5)::invoke))
            // Export results are delivered through ResultDispatcher kind 1 while the view is
            // alive.
            viewModel.exportResult.observe(viewLifecycleOwner, ResultDispatcher(1, this@PhotoEditorFragment))
        }
    }

    /**
     * The storage permission asked before an export on old Android versions; when granted, the
     * export starts (ActivityResultHandler kind 3).
     */
    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // registerForActivityResult must be called before the fragment reaches the created state;
        // a property initializer runs during construction, which satisfies that rule.
        ActivityResultHandler(3, this).onActivityResult(it)
    }

    /**
     * Property initializers run in declaration order during construction, so this listener exists
     * before onViewCreated attaches it to the intensity seek bar, even though it is declared last.
     */
    @JvmField
    val seekBarListener = SeekBarListener(0, this)
}
