/*
 * Shows stickers from a StickersViewModel in a bottom sheet, and reports to a handler when the
 * sheet goes away. onAttach picks the handler, and onDetach calls onStickersClosed on it and then
 * drops it. onViewCreated adds a layout listener to the view and an insets listener to the
 * activity's decor view, and onDestroyView removes both. That pairing keeps the registrations tied
 * to one view at a time. While the view exists, the sticker and status live data are observed with
 * the view's lifecycle owner.
 */
package editor.stickers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.isVisible
import app.base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import app.editor.binding.EditorStickersBinding
import app.garnerex.SheetShowListener as BottomSheetShowListener
import app.editor.OnStickerEffectChangeHandler
import app.media.ImageLoader
import app.sticker.api.GifPickerConfigurations
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class EditorStickersFragment : BaseBottomSheetFragment(R.layout.fragment_editor_stickers) {

    @JvmField
    val viewModel: Lazy<StickersViewModel> = viewModel()
    @JvmField
    val imageLoader: Lazy<ImageLoader> = inject(
        parameters = StickersFragmentLambda(this, 0) as ParametersDefinition
    )

    @JvmField
    val loadingViewModel: Lazy<GifPickerConfigurations> = inject()

    val binding: EditorStickersBinding by viewBinding(EditorStickersBinding::bind)
    /**
     * Stays null when neither the parent fragment nor the host context implements the interface,
     * and then onDetach notifies nobody.
     */
    var effectChangeHandler: OnStickerEffectChangeHandler? = null

    val layoutListener = StickersLayoutListener(this)

    val insetsListener = KeyboardInsetsListener(this)

    /**
     * LazyThreadSafetyMode.NONE builds the adapter on first access without locking, so it must
     * only be read from one thread, here the main thread.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val statusProvider: Lazy<StickerAdapter> =
        lazy(LazyThreadSafetyMode.NONE, StickersFragmentLambda(this, 2) as () -> StickerAdapter)

    val spacingDecoration = androidx.recyclerview.widget.z_2(1, this)

    /**
     * hideStatusViews resets this to false together with hiding the views, so the flag and the
     * views agree.
     */
    @JvmField
    var emptyStateVisible: Boolean = false

    /**
     * Hides both the no-connection view and the no-stickers view, not just the one that is
     * visible.
     */
    fun hideStatusViews() {
        listOf(binding.editorStickersNoConnection.root, binding.editorStickersNoStickers)
            .map { it.isVisible = false }
        emptyStateVisible = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a sheet nested in a handler fragment reports
        // there even if the activity also implements the interface.
        effectChangeHandler = when {
            parentFragment is OnStickerEffectChangeHandler -> {
                parentFragment as OnStickerEffectChangeHandler
            }
            this.context is OnStickerEffectChangeHandler -> {
                this.context as OnStickerEffectChangeHandler
            }
            // When there is no context, or no candidate implements the interface, this logs an
            // error and leaves the handler null rather than throwing.
            this.context == null -> {
                Log.e(EditorStickersFragment::class.java.simpleName, "Fragment not attached to host", null)
                null
            }
            else -> {
                Log.e(
                    EditorStickersFragment::class.java.simpleName,
                    "Can not get ${OnStickerEffectChangeHandler::class.java.simpleName} callback",
                    null
                )
                null
            }
        }
    }

    override fun onDestroyView() {
        // The decor view belongs to the activity and outlives this view, so its insets listener
        // must be cleared here. Otherwise it would keep calling into this fragment after its view
        // is gone.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Notifies the handler before clearing the reference, because afterwards there is nothing
        // left to notify.
        effectChangeHandler?.onStickersClosed()
        effectChangeHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added here and removed in onDestroyView, so a recreated view never carries a second copy
        // of this listener.
        view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(insetsListener)
        val stickersViewModel = viewModel.value
        // Both observers get viewLifecycleOwner rather than the fragment, which matches the
        // view-scoped registrations above.
        com.bumptech.glide.d_2.a0(stickersViewModel.stickersLiveData)
            .observeResult(viewLifecycleOwner, StickersEventHandler(this, 1))
        com.bumptech.glide.d_2.a0(stickersViewModel.statusLiveData)
            .observeResult(viewLifecycleOwner, StickersEventHandler(this, 2))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Set while the dialog is being created, so it is in place before the dialog is first
        // shown.
        setOnShowListener(BottomSheetShowListener(this, this@EditorStickersFragment, 7))
    }

    /** Retries the search shown in the field, as the no-connection view's button asks. */
    val retryClickListener = View.OnClickListener {
        StickersFragmentLambda(this, 1).invoke()
        // Reads the field's text at click time, so a retry uses whatever the user has typed since
        // the last search.
        viewModel.value.loadStickers(0, binding.searchView.text)
    }

    companion object
}

/**
 * Keeps the stickers sheet expanded while its content lays out anew, as when the keyboard opens
 * for the search field.
 */
class StickersLayoutListener(private val fragment: EditorStickersFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Returns quietly when there is no dialog yet or the sheet view can't be found.
        val sheet = fragment.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // Layout passes fire often, so the state is written only when it actually differs.
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
