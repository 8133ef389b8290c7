/*
 * Shows a preview of an exported video and buttons that share it to Facebook Reels, Facebook
 * Stories, Instagram Stories, or any app through the system share contract. The video is the URI
 * passed as an argument, or else the first item of the export result. Before each share,
 * launchShare turns it into a FileProvider content URI, and it shows a toast when there is no URI
 * yet or no app can take the share. Back presses finish the whole activity, and the close button
 * goes through the same dispatcher.
 */
package app.video.sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.export2.ExportCompleted as ExportResult
import app.media.ImageLoader
import com.bumptech.glide.request.target.Target
import app.media.ThrottleTimer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import kotlinx.coroutines.a0_2
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

class VideoSharingFragment : Fragment(R.layout.fragment_video_sharing) {

    private val binding by viewBinding(FragmentVideoSharingBinding::bind)

    private val shareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[ShareViewModel::class.java]
    }

    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    private val exportViewModel: ShareViewModel by inject()

    private val analyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        ThrottleTimer()
    }

    private val sharingHelper by lazy(LazyThreadSafetyMode.NONE) {
        SocialShareHelper(requireContext(), requireArguments().getString("ARG_FB_APP_ID", ""))
    }

    private var exportResult: ExportResult? = null
    private var sourceUri: Uri? = null
    private var previewUri: Uri? = null

    /**
     * Registered in a property initializer, which runs at construction as the Activity Result API
     * requires; the share result is ignored.
     */
    private val shareLauncher = registerForActivityResult(
        ShareContract()
    ) { }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The block waits until the fragment is started, which happens after onViewCreated
        // returns, so it sees sourceUri as assigned below.
        lifecycleScope.launchWhenStarted {
            sourceUri?.let { showPreview(it) }
        }

        exportResult = requireArguments().getParcelable<Parcelable>("ARG_EXPORT_RESULT") as? ExportResult
        // as? binds tighter than ?:, so the export result's first video is used when the argument
        // is missing or is not a Uri.
        sourceUri = requireArguments().getParcelable<Parcelable>("ARG_SOURCE_URI") as? Uri ?: exportResult?.videoList?.firstOrNull()?.sourceUri

        binding.apply {
            a0_2.K(fbReelsBtn, analyticsTracker) {
                launchShare(this@VideoSharingFragment) { contentUri ->
                    sharingHelper.shareToFacebookReels(requireActivity(), contentUri)
                }
            }

            a0_2.K(fbStoriesBtn, analyticsTracker) {
                launchShare(this@VideoSharingFragment) { contentUri ->
                    sharingHelper.shareToFacebookStories(requireActivity(), contentUri)
                }
            }

            a0_2.K(instagramStoriesBtn, analyticsTracker) {
                launchShare(this@VideoSharingFragment) { contentUri ->
                    sharingHelper.shareToInstagramStories(requireActivity(), contentUri)
                }
            }

            a0_2.K(othersBtn, analyticsTracker) {
                launchShare(this@VideoSharingFragment) { contentUri ->
                    shareLauncher.launch(contentUri)
                }
            }

            a0_2.K(previewContainer, analyticsTracker) {
                sourceUri?.let { showPreview(it) }
            }

            a0_2.K(closeButton, analyticsTracker) {
                // Routes through the dispatcher so onBackPressedCallback finishes the activity,
                // the same as a system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * A property initializer runs at construction, before onAttach registers this callback.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    fun showPreview(uri: Uri) {
        // The view is shown before the same-URI check, so tapping the preview again reveals it
        // without reloading; a new URI is remembered and loaded at its original size.
        binding.previewImageView.isVisible = true
        if (previewUri == uri) return
        previewUri = uri
        imageLoader.loadInto(
            binding.previewImageView,
            uri,
            false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
        )
    }

    /**
     * The URI's decoded path is used as the file path. The authority is the package name
     * plus ".provider", e.g. "app.id" becomes "app.id.provider". FileProvider throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    private fun Uri.toContentUri(): Uri {
        val uri = this@toContentUri
        val context = requireContext().applicationContext
        val authority = requireContext().packageName + ".provider"
        val file = File(uri.path.toString())
        return FileProvider.getUriForFile(context, authority, file)
    }

    companion object {
        fun launchShare(
            fragment: VideoSharingFragment,
            handler: (Uri) -> Unit,
        ) {
            fragment.sourceUri?.let {
                try {
                    // with(fragment) supplies the dispatch receiver that the private member
                    // extension toContentUri needs. Only ActivityNotFoundException becomes a
                    // toast; other exceptions, such as FileProvider's IllegalArgumentException,
                    // propagate out of launchShare.
                    handler(with(fragment) { it.toContentUri() })
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.sharing_export_app_not_found,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } ?: let {
                // let returns Unit whenever sourceUri is set, so this branch runs only when there
                // is no source URI.
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.sharing_export_is_not_finished,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
