package cover

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.u_2
import androidx.core.view.isVisible
import androidx.fragment.app.o1_2
import app.autocut3.DependencySupplier
import app.editor.CoverPreviewListener
import app.editor.binding.FragmentExtendedCoverImageBinding
import app.editor.model.MediaSourceListener
import app.editor7.ViewBindingFactory
import app.effects.ui.BaseDialogFragment
import app.effects.ui.BooleanListener
import app.ui.DispatchLambda
import com.fenriro.sdk.ve.demo.R
import contracts.PickContentContract
import flows.collectValues
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.j0_2
import session.media.GalleryPhotoCallback
import util.setMarginsWithFlags
import util.viewBindingOf
import viewmodel.CoverViewModel2

class ExtendedCoverFragment : BaseDialogFragment(R.layout.fragment_extended_cover_image), CoverPreviewListener, BooleanListener {

    private var callback: MediaSourceListener? = null

    val binding: FragmentExtendedCoverImageBinding by viewBindingOf(this, ViewBindingFactory(12))
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, CoverViewModel2(this, o1_2(21, this), null, 18))
    private val featureFlag = lazy(LazyThreadSafetyMode.NONE, CoverDependencyProvider(this, 1))
    private val settingsLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencySupplier(this, null, CoverDependencyProvider(this, 2), 4)
    )

    private val galleryLauncher =
        l0(GalleryPhotoCallback(this), PickContentContract(0))

    private val galleryEnabled = lazy(LazyThreadSafetyMode.NONE, CoverDependencyProvider(this, 0))

    private val backCallback = u_2(7, this)

    private val thumbnailCallback = ThumbnailActionCallback(this)

    val viewModel: CoverViewModel
        get() = viewModelLazy.value as CoverViewModel

    companion object {
        /**
         * While loading, Done is disabled and the wait dialog is shown; false reverses both.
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
        // Q is tried first, then H(); whichever implements MediaSourceListener becomes the
        // callback. If neither does, callback stays null and the log tells a missing host apart
        // from a host of the wrong type.
        callback =
                Q as? MediaSourceListener
                    ?: H() as? MediaSourceListener
                    ?: run {
                        if (H() == null) {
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
        m0().C.a(
            this,
            backCallback
        )
    }

    /**
     * Pairs with e0: player resources tied to the surface holder are released here and prepared
     * again there.
     */
    override fun a0() {
        super.a0()
        viewModel.releaseResources(binding.extendedCoverImageSurfaceView.holder)
    }

    override fun e0() {
        super.e0()
        viewModel.preparePlayer(binding.extendedCoverImageSurfaceView.holder)
        binding.extendedCoverImageSurfaceView.isVisible = true
    }


    /**
     * Done stays disabled while the preview is hidden. restorePreview and enableDoneButton are the
     * paths that turn it back on.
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

        // The gallery button shows only when both the repository setting and featureFlag allow it.
        // featureFlag must yield a Boolean, or the cast throws ClassCastException.
        val isThumbnailSelectionAvailable: Boolean =
            viewModel.repository.isCoverGalleryEnabled && featureFlag.value as Boolean

        a0_2.K(
            binding.extendedCoverImageDoneButton,
            analytics,
            CoverViewBinder(binding, this, 0)
        )
        a0_2.K(
            binding.extendedCoverImageCancelButton,
            analytics,
            CoverClickHandler(this, 0)
        )
        binding.extendedCoverImageChooseGalleryButton.isVisible = isThumbnailSelectionAvailable
        a0_2.K(binding.extendedCoverImageChooseGalleryButton, analytics, CoverClickHandler(this, 1))
        a0_2.K(
            binding.extendedCoverImageDeleteCoverButton,
            analytics,
            CoverClickHandler(this, 2)
        )
        binding.coverThumbnailPicker.setActionCallback(thumbnailCallback)

        if (!isThumbnailSelectionAvailable) {
            // Without the gallery button, the picker takes its bottom margin from this dimension,
            // truncated toward zero; for example, 12.7 becomes 12.
            val bottomMargin = K().getDimension(
                R.dimen.extended_cover_thumbnail_bottom_margin
            ).toInt()
            binding.coverThumbnailPicker.setMarginsWithFlags(bottomMargin = bottomMargin)
        }

        com.bumptech.glide.d_2.a0(viewModel.selectedCover).observeResult(
            N(),
            CoverViewBinder(binding, this, 1)
        )
        com.bumptech.glide.d_2.a0(viewModel.thumbsState).observeResult(
            N(),
            DispatchLambda(7, binding)
        )

        a0_2.G(this).d {
            collectValues(j0_2(viewModel.thumbsFlow), ThumbnailsCollector(binding, null))
        }
    }

    override fun enableDoneButton() {
        binding.extendedCoverImageDoneButton.isEnabled = true
    }

    override fun getIgnoredViews(): Sequence<View> = sequenceOf(binding.extendedCoverImageLayout)

    override fun restorePreview(needRecreate: Boolean) {
        with(binding) {
            // Passes the current size as both the new and the old size, so the picker redoes its
            // size handling without a real resize.
            coverThumbnailPicker.onSizeChanged(
                coverThumbnailPicker.width,
                coverThumbnailPicker.height,
                coverThumbnailPicker.width,
                coverThumbnailPicker.height
            )
            extendedCoverImageDoneButton.isEnabled = true

            if (viewModel.isCoverEdited.not()){
                binding.coverThumbnailPicker.isEnabled = true
            }
            extendedCoverImageSurfaceView.run {
                // With needRecreate, resources held for the holder are released before
                // preparePlayer is called again.
                if (needRecreate) {
                    viewModel.releaseResources(holder)
                }
                viewModel.preparePlayer(holder)
            }

            viewModel.run {
                // An unedited cover is reset to unselected with Uri.EMPTY. seekPosition goes back
                // to 0 in either case.
                if (isCoverEdited.not()) {
                    selectedCover.l(
                        CoverData(
                            isSelected = false,
                            uri = Uri.EMPTY
                        )
                    )
                }

                seekPosition = 0
            }
            extendedCoverImageSurfaceView.isVisible = true
        }
    }

    override fun onStateChanged(v: Boolean) {
        // Only a true value opens the picker, limited to image MIME types.
        if (v){
            galleryLauncher.a("image/*")
        }
    }
}
