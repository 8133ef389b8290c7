/*
 * Shows a preview dialog that plays the edited video. onAttach takes an action callback from the
 * parent fragment or the host context and routes back presses to it. onViewCreated attaches the
 * surface to a running player, starts playback and sets the video ranges from the current
 * position. It rewinds when playback sits at the end, then wires the board view, clicks and
 * observers through PreviewFragmentCallback variants. onPause stops playback, so the video does
 * not keep playing while the dialog is paused.
 */
package app.editor3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.distinctUntilChanged
import app.effects.ui.BaseDialogFragment
import app.editor.effects.EffectHandler as BoardActionHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentVideoPreviewV2Binding
import app.media.ImageLoader as BoardImageLoader
import app.editor2.SeekBarListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.editor3.EditorCallback as OnActionCallback
import app.util.AppUtils

class VideoPreviewFragment :
    BaseDialogFragment(R.layout.fragment_video_preview_v2) {

    val binding by viewBinding(FragmentVideoPreviewV2Binding::bind)
    var actionCallback: OnActionCallback? = null

    val viewModel: PreviewViewModel by viewModel()

    val boardActionHandler = BoardActionHandler(this, 3)

    val seekBarListener = SeekBarListener(3, this)

    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Without a callback, back pops the parent fragment manager's back stack.
            actionCallback?.onBack() ?: parentFragmentManager.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, then the host context. If neither implements the
        // interface, actionCallback stays null.
        actionCallback = parentFragment as? OnActionCallback
            ?: this.context as? OnActionCallback
            ?: run {
                // The two log messages tell apart a fragment with no context and a host that lacks
                // the callback. Both cases leave the callback null.
                if (this.context == null) {
                    Log.e(VideoPreviewFragment::class.java.simpleName, "Fragment not attached to host", null)
                } else {
                    Log.e(
                        VideoPreviewFragment::class.java.simpleName,
                        "Can not get ${OnActionCallback::class.java.simpleName} callback",
                        null
                    )
                }
                null
            }

        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = backCallback
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setPlaying(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        val vm = viewModel
        val holder = binding.surfaceView.holder

        Log.d("VEV2PreviewVM", "prepareForPreview")
        val helper = vm.playerStateHelper
        val player = helper.player
        // The surface is attached only to a player that exists and is running. Otherwise isPlaying
        // is forced to false, but setPlaying(true) below is still called.
        if (player != null && player.isRunning()) {
            requireNotNull(helper.player).attachSurface(holder)
        } else {
            helper.isPlaying.value = false
            Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null)
        }
        vm.setPlaying(true)
        val repository = vm.timelineManager
        val videos = repository.getVideos()
        val tracker = repository.durationHelper
        // Durations are refreshed before totalDuration is compared with the position below.
        tracker.updateDurations(videos)
        // Ranges start at the current position, or 0 when it is unset, converted to Int.
        helper.setVideoRanges((vm.position.value ?: 0L).toInt(), repository.getVideos())
        val position = vm.position.value
        // Playback that stopped at the end starts again from the beginning
        if (Math.abs((position ?: 0L) - tracker.totalDuration) < 100L) {
            helper.seekTo(0)
        }

        // Koin's inject is lazy, so the loader with this fragment as parameter is created at its
        // first use on the board view.
        val imageLoader: BoardImageLoader by inject { parametersOf(this) }

        // Gestures are off, so the board only displays effects in the preview.
        binding.boardView.gesturesEnabled = false

        with(binding) {
            boardView.setImageLoader(imageLoader)
            boardView.onActionCallback = boardActionHandler
        }

        with(binding) {
            surfaceView.clipToOutline = true
            // Surface taps go through the throttled listener with interval 3 and are handled by
            // PreviewFragmentCallback variant 8.
            AppUtils.setThrottledClickListener(surfaceView, 3) { PreviewFragmentCallback(this@VideoPreviewFragment, 8).invoke(it as View) }
        }

        with(binding) {
            editButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 0))
            backButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 1))
            nextButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 2))
        }

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        val previewVm = viewModel
        // Position and total duration are deduplicated with distinctUntilChanged. isPlaying,
        // viewport and timelineSummary deliver every emission. All of them stop with the view
        // lifecycle.
        previewVm.position.distinctUntilChanged()
            .observe(viewLifecycleOwner, PreviewFragmentCallback(this, 3))
        val playerStateObserver = PreviewFragmentCallback(this, 4)
        previewVm.isPlaying.observe(viewLifecycleOwner, playerStateObserver)
        val timelineObserver = PreviewFragmentCallback(this, 5)
        previewVm.viewport.observe(viewLifecycleOwner, timelineObserver)
        previewVm.totalDurationMs.distinctUntilChanged()
            .observe(viewLifecycleOwner, PreviewFragmentCallback(this, 7))
        val boardEffectsObserver = PreviewFragmentCallback(this, 6)
        previewVm.timelineSummary.observe(viewLifecycleOwner, boardEffectsObserver)
    }

    companion object {
        private const val TAG = "VEV2PreviewFragment"
    }
}

/** A click handled at most once per throttle interval (AppUtils.setThrottledClickListener). */
private fun View.setDebouncedClickListener(interval: Int, onClick: (View) -> Unit) =
    AppUtils.setThrottledClickListener(this, interval) { onClick(it as View) }
