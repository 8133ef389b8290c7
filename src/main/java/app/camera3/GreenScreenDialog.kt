/*
 * Dialog fragment for picking a green-screen background from the device gallery. It shows a
 * gallery list, plus either a "select from gallery" view or a permission button depending on
 * whether media permissions are held. User actions and preview loading go to a GreenScreenHost,
 * looked up in onAttach from the parent fragment or the context. invalidatePosition works out a
 * window of items around the checked one, asks the host to load their previews and can scroll the
 * list to it. The binding is only usable between onViewCreated and view destruction, so every
 * method that touches it needs a live view.
 */
package app.camera3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.binding.RecyclerTextBinding
import com.fenriro.sdk.ve.demo.R
import animation2.UiHelpersKt
import app.camera.timeline.GalleryAdapter
import app.capture.CheckableGalleryResource
import app.draft.TimestampFormatter
import app.support.BaseDialogFragment
import app.media.ImageLoader
import app.ui.setThrottledClickListener
import gallery2.GalleryViewModel

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import kotlin.math.max
import kotlin.math.min

class GreenScreenDialog : BaseDialogFragment(R.layout.fragment_green_screen) {

    /**
     * Koin injection with parametersOf(this) hands this fragment to the factories as a parameter.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    private val galleryViewModel: GalleryViewModel by inject { parametersOf(this) }
    private val galleryDurationFormatter: TimestampFormatter by inject(named("galleryDurationFormatter"))
    /**
     * Valid only while the fragment's view exists; invalidatePosition and updatePermissionState
     * both depend on it.
     */
    val binding by viewBinding(RecyclerTextBinding::bind)

    /**
     * Stays null when no host is found, and every use goes through ?., so clicks, preview loading
     * and refresh then do nothing.
     */
    var callback: GreenScreenHost? = null

    /**
     * Created on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    val effectsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GalleryAdapter(imageLoader, galleryDurationFormatter, GreenScreenResultHandler(this, 0))
    }
    /**
     * Registered on the list as a scroll listener in onViewCreated.
     */
    private val itemDecoration by lazy(LazyThreadSafetyMode.NONE) { ScrollListener(this) }

    /**
     * When true, invalidatePosition scrolls the list to the checked item after requesting
     * previews.
     */
    @JvmField
    var scrollToChecked = true

    /** True once the view exists, so the gallery list can be shown. */
    fun isReady(): Boolean = view != null

    /** The gallery permission was answered: the gallery view or the permission button shows. */
    fun onPermissionsGranted() {
        updatePermissionState()
    }

    fun invalidatePosition(resources: List<CheckableGalleryResource>) {
        // Gives -1 when nothing is checked. On an empty list that equals size - 1, so the range
        // becomes the empty 0..-1.
        val checkedIndex = resources.indexOfFirst { resource -> resource.checked }

        // Preview range around the checked item
        val range = if (checkedIndex == 0) {
            // The first item checked gives a fixed window of 0..16.
            IntRange(0, 16)
        } else if (checkedIndex == resources.size - 1) {
            // The last item checked looks back only. In 30 items with index 29 checked, this gives
            // 21..29.
            IntRange(max(0, checkedIndex - 8), checkedIndex)
        } else {
            // Middle items get up to 8 on each side, clipped to the list. In 30 items, index 20
            // gives 12..28 and index 3 gives 0..11.
            IntRange(
                max(0, checkedIndex - 8),
                min(resources.size - 1, checkedIndex + 8)
            )
        }

        Log.d(
            "GreenScreenDialog", "Invalidate position: " +
                    "checked position = $checkedIndex, " +
                    "scroll = $scrollToChecked, " +
                    "range = $range"
        )

        // The host loads previews for the indices in the range. Without a host, nothing is loaded.
        callback?.loadMediaPreview(range)

        if (scrollToChecked) {
            // Scrolls to the checked index found above, not to the start of the range.
            binding.list.scrollToPosition(checkedIndex)
        }
    }

    /**
     * Exactly one of the two views is visible afterwards. Permission is checked once for the log
     * and once for the branch.
     */
    private fun updatePermissionState() {
        // Throws if the fragment is not attached, so onPermissionsGranted must only be called
        // while the dialog is attached and has its view.
        val context = requireContext()
        Log.d(
            "GreenScreenDialog",
            "onPermissionChanged, granted = ${UiHelpersKt.hasPermissions(context, UiHelpersKt.MEDIA_PERMISSIONS)}"
        )

        if (UiHelpersKt.hasPermissions(requireContext(), UiHelpersKt.MEDIA_PERMISSIONS)) {
            binding.greenScreenSelectFromGalleryView.visibility = View.VISIBLE
            binding.greenScreenPermissionButton.visibility = View.GONE
        } else {
            binding.greenScreenSelectFromGalleryView.visibility = View.GONE
            binding.greenScreenPermissionButton.visibility = View.VISIBLE
        }

        // The host's view model is refreshed in both branches, whether or not permission is held.
        callback?.viewModel?.refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first, then the context, usually the activity. The first
        // one that implements GreenScreenHost becomes the callback.
        callback = parentFragment as? GreenScreenHost
            ?: this.context as? GreenScreenHost
                ?: run {
                    // The two log messages tell "not attached" apart from "context is not a host".
                    // In both cases the callback is set to null.
                    if (this.context == null) {
                        Log.e(GreenScreenDialog::class.java.simpleName, "Fragment not attached to host")
                    } else {
                        Log.e(
                            GreenScreenDialog::class.java.simpleName,
                            "Can not get ${GreenScreenHost::class.java.simpleName} callback",
                            null
                        )
                    }
                    null
                }
    }

    override fun onResume() {
        super.onResume()
        Log.d("GreenScreenDialog", "onResume")
        // Re-syncs previews and scrolling with whatever the adapter currently holds each time the
        // dialog resumes.
        invalidatePosition(effectsAdapter.currentList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Log.d("GreenScreenDialog", "onViewCreated")

        binding.greenScreenSelectFromGalleryView.apply {
            // Taps only forward to the host, which decides how the gallery opens.
            setThrottledClickListener { callback?.openGallery() }
        }
        binding.greenScreenPermissionButton.apply {
            // The host handles the permission request. Its answer comes back through
            // onPermissionsGranted.
            setThrottledClickListener { callback?.requestGalleryPermission() }
        }

        binding.list.apply {

            adapter = effectsAdapter

            addOnScrollListener(itemDecoration)
            // With no item animator, list changes are applied without item animations.
            itemAnimator = null
        }

        // Sets the initial visibility once the binding is usable. The same refresh runs again from
        // onPermissionsGranted.
        updatePermissionState()
    }

    companion object
}
