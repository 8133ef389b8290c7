package editor.stickers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import base.BaseBottomSheetDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import databinding.FragmentEditorStickersBinding
import belvotix.DependencyLookup
import app.garnerex.BottomSheetShowListener
import providers.OwnerProvider
import ui.OnStickerEffectChangeHandler
import viewmodels.ViewModelLookup

class EditorStickersFragment : BaseBottomSheetDialogFragment(R.layout.fragment_editor_stickers) {

    /**
     * NONE skips synchronization, so this must only be read from the main thread.
     */
    val viewModel: StickersViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLookup(this, OwnerProvider(7, this), 4)
    )
    val editorViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyLookup(this, null, StickersFragmentProvider(this, 0), 23)
    )

    init {
        // Created but never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, null, null, 24))
    }

    val loadingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, null, null, 25))

    val binding: FragmentEditorStickersBinding by viewBinding(FragmentEditorStickersBinding::bind)
    var effectChangeHandler: OnStickerEffectChangeHandler? = null

    val layoutListener = StickersLayoutListener(this)

    val insetsListener = StickersInsetsListener(this)

    val stickersAdapter by lazy(LazyThreadSafetyMode.NONE, StickersFragmentProvider(this, 2))

    val spacingDecoration = androidx.recyclerview.widget.z_2(1, this)

    var emptyStateVisible: Boolean = false

    /**
     * Hides both status views and resets the flag so the two stay in sync.
     */
    fun hideStatusViews() {
        listOf(binding.editorStickersNoConnection.root, binding.editorStickersNoStickers)
            .map { it.isVisible = false }
        emptyStateVisible = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the host context; if neither implements the
        // handler, an error is logged and callbacks are skipped.
        effectChangeHandler = when {
            parentFragment is OnStickerEffectChangeHandler -> {
                parentFragment as OnStickerEffectChangeHandler
            }
            this.context is OnStickerEffectChangeHandler -> {
                this.context as OnStickerEffectChangeHandler
            }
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

    /**
     * The decor view belongs to the activity and outlives this view, so both listeners are
     * detached here or they keep referencing the fragment.
     */
    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        super.onDestroyView()
    }

    /**
     * The host is told the sheet closed, then the reference is dropped so it is not retained.
     */
    override fun onDetach() {
        super.onDetach()
        effectChangeHandler?.onStickersClosed()
        effectChangeHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroyView.
        view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(insetsListener)
        val stickersViewModel = viewModel
        // Observers are bound to the view lifecycle, so they stop with the view and are not
        // duplicated when it is recreated.
        com.bumptech.glide.d_2.a0(stickersViewModel.tabSelectEvents)
            .observe(viewLifecycleOwner, StickersEventHandler(this, 1))
        com.bumptech.glide.d_2.a0(stickersViewModel.stateChanges)
            .observe(viewLifecycleOwner, StickersEventHandler(this, 2))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(BottomSheetShowListener(this, this@EditorStickersFragment, 7))
    }

    companion object
}
