/*
 * A dialog screen for choosing a cover image. It shows a player preview on a surface view, a
 * thumbnail picker, and Done, Cancel, gallery and delete-cover buttons, with the data coming from
 * CoverViewModel. The host listener is looked up in onAttach, and pressing back reports a cancel
 * to it. The player is prepared in onResume and restorePreview, and released in onPause and
 * hidePreview. A true value passed to onStateChanged opens the system picker for images. The
 * loading helpers turn Done off and show the wait dialog while loading.
 */
package cover

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResultCallback
import app.autocut3.DependencySupplier
import app.editor.CoverPreviewListener
import app.editor.binding.FragmentExtendedCoverImageBinding
import app.editor.model.MediaSourceListener
import androidx.activity.result.contract.ActivityResultContracts
import app.effects.ui.BaseDialogFragment
import app.effects.ui.BooleanListener
import app.ui.DispatchLambda
import com.fenriro.sdk.ve.demo.R
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.ui.setThrottledClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import session.media.GalleryPhotoCallback
import androidx.core.view.updateLayoutParams
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExtendedCoverFragment : BaseDialogFragment(R.layout.fragment_extended_cover_image), CoverPreviewListener, BooleanListener {

    /**
     * Set in onAttach and null when neither the parent fragment nor the context implements
     * MediaSourceListener; back press and cancel then report to nobody.
     */
    @JvmField var callback: MediaSourceListener? = null

    val binding: FragmentExtendedCoverImageBinding by viewBinding(FragmentExtendedCoverImageBinding::bind)
    /**
     * Resolved on the first read of viewModel; the NONE mode does no locking, so reads are
     * expected on the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<CoverViewModel>() }
    private val featureFlag = lazy(LazyThreadSafetyMode.NONE, CoverDependencyProvider(this, 1))
    @JvmField val settingsLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencySupplier(this, null, CoverDependencyProvider(this, 2), 4)
    )

    /**
     * Registered while the fragment is constructed, as registerForActivityResult must be called
     * before the fragment is created; onStateChanged launches it with an image MIME filter.
     */
    @JvmField val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), GalleryPhotoCallback(this) as ActivityResultCallback<Uri?>)

    private val galleryEnabled = lazy(LazyThreadSafetyMode.NONE, CoverDependencyProvider(this, 0))

    /**
     * Enabled from the start; onAttach adds it with this fragment as lifecycle owner, so the
     * dispatcher removes it when the fragment is destroyed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        // Back leaves the screen the way Cancel does.
        override fun handleOnBackPressed() {
            callback?.onCancelled()
        }
    }

    private val thumbnailCallback = ThumbnailActionCallback(this)

    /** Follows the cover being produced after Done: loading, the result to hand on, or an error. */
    @JvmField val coverStateObserver = lazy(LazyThreadSafetyMode.NONE) { androidx.lifecycle.p_2(7, this) }

    val viewModel: CoverViewModel
        get() = viewModelLazy.value as CoverViewModel

    companion object {
        @JvmStatic
        fun newInstance(enableRecordingWithoutMask: Boolean): ExtendedCoverFragment =
            ExtendedCoverFragment().apply {
                arguments = Bundle().apply { putBoolean("ENABLE_RECORDING_WITHOUT_MASK", enableRecordingWithoutMask) }
            }

        @JvmStatic
        fun showLoading(fragment: ExtendedCoverFragment, isLoading: Boolean) = updateLoadingState(fragment, isLoading)

        /**
         * Touches binding, so the view must exist; for example, true disables Done and shows the
         * wait dialog, and false does the opposite.
         */
        fun updateLoadingState(fragment: ExtendedCoverFragment, isLoading: Boolean) {
            with(fragment) {
                binding.extendedCoverImageDoneButton.isEnabled = isLoading.not()
                binding.extendedCoverImageWaitDialog.isVisible = isLoading
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first and then the host context; the first one that
        // implements MediaSourceListener wins.
        callback =
                parentFragment as? MediaSourceListener
                    ?: getContext() as? MediaSourceListener
                    ?: run {
                        // Both branches only log and leave callback null; the message tells a
                        // detached fragment apart from a host without the listener.
                        if (getContext() == null) {
                            Log.e(
                                ExtendedCoverFragment::class.java.simpleName,
                                "Fragment not attached to host",
                                null
                            )
                        } else {
                            Log.e(
                                ExtendedCoverFragment::class.java.simpleName,
                                "Can not get ${MediaSourceListener::class.java.simpleName} callback",
                                null
                            )
                        }
                        null
                    }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backCallback
        )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with preparePlayer in onResume, so the player holds the surface only while the
        // screen is in the foreground.
        viewModel.releaseResources(binding.extendedCoverImageSurfaceView.holder)
    }

    override fun onResume() {
        super.onResume()
        viewModel.preparePlayer(binding.extendedCoverImageSurfaceView.holder)
        binding.extendedCoverImageSurfaceView.isVisible = true
    }


    /**
     * Also disables Done; enableDoneButton or restorePreview turns it back on.
     */
    override fun hidePreview() {
        binding.extendedCoverImageSurfaceView.isVisible = false
        viewModel.releaseResources(binding.extendedCoverImageSurfaceView.holder)
        binding.extendedCoverImageDoneButton.isEnabled = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val binding = binding
        val analytics = viewModel.analytics

        // The gallery button is shown only when both the repository and the lazily resolved flag
        // allow it.
        val isThumbnailSelectionAvailable: Boolean =
            viewModel.repository.supportsGalleryOnCover && featureFlag.value as Boolean

        binding.extendedCoverImageDoneButton.setThrottledClickListener(
            CoverViewBinder(binding, this, 0)::invoke
        )
        binding.extendedCoverImageCancelButton.setThrottledClickListener(
            CoverClickHandler(this, 0)::invoke
        )
        binding.extendedCoverImageChooseGalleryButton.isVisible = isThumbnailSelectionAvailable
        binding.extendedCoverImageChooseGalleryButton.setThrottledClickListener(CoverClickHandler(this, 1)::invoke)
        binding.extendedCoverImageDeleteCoverButton.setThrottledClickListener(
            CoverClickHandler(this, 2)::invoke
        )
        binding.coverThumbnailPicker.actionCallback = thumbnailCallback

        // With the gallery button hidden, the picker's bottom margin is taken from a dimension
        // resource; otherwise the layout's own margin stays.
        if (!isThumbnailSelectionAvailable) {
            val bottomMargin = resources.getDimension(
                R.dimen.extended_cover_thumbnail_bottom_margin
            ).toInt()
            binding.coverThumbnailPicker.updateLayoutParams<ViewGroup.MarginLayoutParams> { this.bottomMargin = bottomMargin }
        }

        viewModel.selectedCover.observe(
            viewLifecycleOwner,
            CoverViewBinder(binding, this, 1)::invoke
        )
        viewModel.thumbsState.observe(
            viewLifecycleOwner,
            binding.coverThumbnailPicker::setThumbsMeta
        )

        // Runs in the view lifecycle scope, so collection stops with the view; collectLatest drops
        // unfinished work on an older thumbnail list when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            viewModel.thumbsFlow.collectLatest(CoverThumbsCollector(binding, null) as suspend (List<Bitmap>) -> Unit)
        }
    }

    override fun enableDoneButton() {
        binding.extendedCoverImageDoneButton.isEnabled = true
    }

    /**
     * Exposes the main layout as the sequence of ignored views the base dialog class asks for.
     */
    override val ignoredViews: Sequence<View> get() = sequenceOf(binding.extendedCoverImageLayout)

    /**
     * Passing the current size as both new and old size makes the picker redo its size handling
     * without a real resize.
     */
    override fun restorePreview(needRecreate: Boolean) {
        with(binding) {
            coverThumbnailPicker.onSizeChanged(
                coverThumbnailPicker.width,
                coverThumbnailPicker.height,
                coverThumbnailPicker.width,
                coverThumbnailPicker.height
            )
            extendedCoverImageDoneButton.isEnabled = true

            // The picker is re-enabled only when no cover has been edited; otherwise its enabled
            // state is left as it is.
            if (viewModel.isCoverEdited.not()){
                binding.coverThumbnailPicker.isEnabled = true
            }
            extendedCoverImageSurfaceView.run {
                // With needRecreate, the player is released first, so preparePlayer starts again
                // on the same holder.
                if (needRecreate) {
                    viewModel.releaseResources(holder)
                }
                viewModel.preparePlayer(holder)
            }

            viewModel.run {
                // An unedited cover is reset to CoverData(false, Uri.EMPTY), while the seek
                // position goes back to 0 in every case.
                if (isCoverEdited.not()) {
                    selectedCover.value =
                        CoverData(
                            false,
                            Uri.EMPTY
                        )

                }

                seekPosition = 0
            }
            extendedCoverImageSurfaceView.isVisible = true
        }
    }

    /**
     * Only true opens the gallery; false is ignored.
     */
    override fun onStateChanged(v: Boolean) {
        if (v){
            galleryLauncher.launch("image/*")
        }
    }
}
