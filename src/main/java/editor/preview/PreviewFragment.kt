/*
 * Shows an image or video from PreviewArgs in a rounded container fitted to the screen, with a
 * blurred backdrop and a select label. Video playback runs through playerHolder on a surface that
 * is connected in onResume, paused in onPause and disconnected in onDestroyView. Selecting posts a
 * PreviewResult to the activity's fragment manager under the args' requestKey. Selecting, a back
 * press, a tap on the backdrop and a failed load all close the screen through animateOut followed
 * by popping the back stack.
 */
package editor.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.effects.ui.BaseDialogFragment
import app.media.ImageLoader
import com.bumptech.glide.d_2
import app.util.params
import app.ui.setThrottledClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.layout.BlurBinding
import gallery2.ModuleDispatcher
import com.fenriro.sdk.ve.demo.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.ResultUtils

class PreviewFragment : BaseDialogFragment(R.layout.fragment_preview) {

    companion object {
        @JvmStatic
        fun isPendingSurface(fragment: PreviewFragment): Boolean {
            // This is true for a video whose surface has not yet been shown by startPlayback.
            return fragment.viewModel.isVideo
                    && fragment.binding.surface.visibility != View.VISIBLE
        }

        fun sendResult(fragment: PreviewFragment, isSelected: Boolean) {
            val result = PreviewResult(
                isSelected,
                fragment.viewModel.uri
            )
            // The result is set before the exit animation starts, and the back stack is popped
            // only once the animation ends.
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            fragmentManager.setFragmentResult(
                fragment.viewModel.requestKey,
                bundleOf("KEY_PREVIEW_RESULT" to result)
            )
            fragment.animateOut {
                fragmentManager.popBackStackImmediate()
            }
        }

        @JvmStatic
        fun startPlayback(fragment: PreviewFragment) {
            val binding = fragment.binding
            // The surface becomes visible before connecting. The thumbnail icon is hidden only
            // when the callback reports playing, and a false report leaves it as is.
            binding.surface.visibility = View.VISIBLE
            fragment.playerHolder.connect(
                surface = binding.surface.holder,
                uri = fragment.viewModel.uri,
            ) { isPlaying ->
                if (isPlaying) {
                    binding.icon.visibility = View.GONE
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val binding by viewBinding(ModuleDispatcher(1) as (PreviewFragment) -> BlurBinding)
    private val playerHolder: PreviewViewModel by viewModel()
    private val imageRequest: ImageLoader by inject { parametersOf(this) }
    val viewModel by params<PreviewArgs>()

    private fun animateOut(onEnd: () -> Unit) {
        with(binding.roundedLayout) {
            // With a stored viewTransformation, the container shrinks toward it over 150 ms,
            // scaled about its top-left corner so that the translation alone sets its place, and
            // onEnd runs when the animation ends. Without one, onEnd runs at once.
            if (ResultUtils.viewTransformation != null) {
                pivotX = 0f
                pivotY = 0f
                with(ResultUtils.viewTransformation!!) {
                    animate()
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(150L)
                        .scaleX(widthScale)
                        .scaleY(heightScale)
                        .translationX(leftDelta)
                        .translationY(topDelta)
                        .setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    onEnd()
                                }
                            }
                        )
                }

            } else {
                onEnd()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isVideo) {
            startPlayback(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewModel.isVideo) {
            playerHolder.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (viewModel.isVideo) {
            playerHolder.disconnectSurface()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHolder.flags.isLoading = false
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            animateOut {
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as owner, so it is removed when the
        // fragment is destroyed; it is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            surface.setZOrderMediaOverlay(true)

            val SCREEN_MARGIN = d_2.dpToPx(requireContext(), 20)
            val BOTTOM_MARGIN = d_2.dpToPx(requireContext(), 78)
            // Window metrics are used on API 30 and later; older versions read the default
            // display's metrics.
            val screenSize: Pair<Int, Int> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = requireActivity().windowManager.currentWindowMetrics
                metrics.bounds.width() to metrics.bounds.height()
            }
            else {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels to displayMetrics.heightPixels
            }
            // The margins come off both sides: if they are 60 and 234 px, a 1080 x 2340 screen
            // gives a 960 x 1872 preview area.
            val previewSize = Size(
                (screenSize.first-2*SCREEN_MARGIN).toInt(),
                (screenSize.second-2*BOTTOM_MARGIN).toInt()
            )
            val mediaSize = viewModel.mediaSize
            // fit the media size into the available preview area
            val desiredViewSize = if (previewSize.width==0||previewSize.height==0||mediaSize.width==0||mediaSize.height==0){
                // If either size is zero, the layout gets 0 x 0, which ConstraintLayout treats as
                // match-constraint, so its constraints decide the size.
                Size(0,0)
            }
            else {
                when {
                    // Both branches match the media width to the preview width and, when the
                    // scaled height would not fit, shrink both sides by the overflow factor k. In
                    // a 960 x 1872 area, 1920 x 1080 scales by 2 to 960 x 540, while 1080 x 2400
                    // reaches height 2133.3, so k is about 1.14 and the result is 842 x 1872.
                    mediaSize.width >= previewSize.width -> {
                        val scale = mediaSize.width.toFloat() / previewSize.width
                        val scaledHeight = mediaSize.height / scale
                        val h: Pair<Number, Float> = if (scaledHeight < previewSize.height) previewSize.width to scaledHeight else {
                            val k = scaledHeight / previewSize.height
                            previewSize.width / k to scaledHeight / k
                        }
                        h
                    }
                    else -> {
                        // Narrower media is scaled up: 720 x 1280 gets a scale of 1.333 and
                        // becomes 960 x 1706.
                        val scale = previewSize.width.toFloat() / mediaSize.width
                        val scaledHeight = mediaSize.height * scale
                        val h: Pair<Number, Float> = if (scaledHeight < previewSize.height) previewSize.width to scaledHeight else {
                            val k = scaledHeight / previewSize.height
                            previewSize.width / k to scaledHeight / k
                        }
                        h
                    }
                }.let { (width, height) -> Size(width.toInt(), height.toInt()) }
            }
            roundedLayout
                .layoutParams
                .apply {
                    // The cast requires roundedLayout to sit directly in a ConstraintLayout;
                    // assigning the params back makes the new size take effect.
                    this as ConstraintLayout.LayoutParams
                    height = desiredViewSize.height
                    width = desiredViewSize.width
                }
                .apply {
                    roundedLayout.layoutParams = this
                }

            with(label) {
                // The label text follows the current selection, while its click passes true to
                // sendResult in either state.
                isSelected = viewModel.isSelected
                text =
                    if (viewModel.isSelected)
                        getString(R.string.preview_unselect)
                    else getString(R.string.preview_select)
                // Tapping changes the selection (selects or unselects) and closes the preview.
                setThrottledClickListener {
                    sendResult(this@PreviewFragment, true)
                }
            }

            // A tap on the backdrop closes the preview without posting a result.
            blurView.setThrottledClickListener {
                animateOut {
                    requireActivity().supportFragmentManager.popBackStackImmediate()
                }
            }

            // After a successful load, a video shows its thumbnail icon until playback hides it,
            // while for an image the icon itself becomes a select target. A failed load closes the
            // preview.
            imageRequest.load(
                icon,
                viewModel.uri,
                onFailed = { animateOut { requireActivity().supportFragmentManager.popBackStackImmediate() } }
            ) {
                if (viewModel.isVideo) {
                    icon.visibility = View.VISIBLE
                } else {
                    icon.setThrottledClickListener {
                        sendResult(this@PreviewFragment, true)
                    }
                }
            }

            // The listener is added after the container's size is set, so its pre-draw pass sees
            // the fitted layout.
            binding.roundedLayout.viewTreeObserver.addOnPreDrawListener(
                PreviewTransitionListener(
                    binding,
                    this@PreviewFragment
                )
            )
        }
    }
}
