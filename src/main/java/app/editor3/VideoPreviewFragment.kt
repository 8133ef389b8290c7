package app.editor3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.distinctUntilChanged
import app.effects.ui.BaseDialogFragment
import board.BoardActionHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentVideoPreviewV2Binding
import extensions.replaceWith
import handlers.SurfaceClickListener
import imageloader.BoardImageLoader
import app.editor2.SeekBarListener
import observers.PreviewObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.setDebouncedClickListener

class VideoPreviewFragment :
    BaseDialogFragment(R.layout.fragment_video_preview_v2) {

    val binding by viewBinding(FragmentVideoPreviewV2Binding::bind)
    var actionCallback: OnActionCallback? = null

    val viewModel: PreviewViewModel by viewModel()

    val boardActionHandler = BoardActionHandler(this, 3)

    val seekBarListener = SeekBarListener(3, this)

    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            actionCallback?.onBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host context. With neither, back presses are
        // still consumed but do nothing beyond logging.
        actionCallback = parentFragment as? OnActionCallback
            ?: this.context as? OnActionCallback
            ?: run {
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

    /**
     * Playback pauses on every pause. It is started again only in onViewCreated, not on resume.
     */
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
        // The surface is attached only to a prepared player. Otherwise playerReady is set to false
        // and the surface stays unset.
        if (player != null && player.isPrepared()) {
            requireNotNull(helper.player).setSurface(holder)
        } else {
            helper.playerReady.value = false
            Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null)
        }
        vm.setPlaying(true)
        val repository = vm.videoRepository
        val videos = repository.videos()
        val tracker = vm.durationTracker
        // Durations must be updated before the end-of-playback check below reads totalDurationMs.
        tracker.update(videos)
        vm.playlist.replaceWith(repository.videos())
        val position = vm.position.value
        // Playback that stopped at the end starts again from the beginning
        if (Math.abs((position ?: 0L) - tracker.totalDurationMs) < 100L) {
            // Anything within 100 ms of the end counts as finished. For example, at 29950 ms of a
            // 30000 ms total, playback seeks to 0.
            helper.seekTo(0)
        }

        // Resolved lazily on first use, with this fragment as its parameter.
        val imageLoader: BoardImageLoader by inject { parametersOf(this) }

        // The board only displays effects here, so its gestures are disabled.
        binding.boardView.setGesturesEnabled(false)

        with(binding) {
            boardView.setImageLoader(imageLoader)
            boardView.setOnActionCallback(boardActionHandler)
        }

        with(binding) {
            surfaceView.clipToOutline = true
            surfaceView.setOnClickListener(SurfaceClickListener(11, this@VideoPreviewFragment))
        }

        with(binding) {
            editButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 0))
            backButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 1))
            nextButton.setDebouncedClickListener(3, PreviewFragmentCallback(this@VideoPreviewFragment, 2))
        }

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        val previewVm = viewModel
        previewVm.position.distinctUntilChanged()
            .observe(viewLifecycleOwner, PreviewFragmentCallback(this, 3))
        val playerStateObserver = PreviewFragmentCallback(this, 4)
        previewVm.playerState.observe(viewLifecycleOwner, playerStateObserver)
        val timelineObserver = PreviewFragmentCallback(this, 5)
        previewVm.timelineItems.observe(viewLifecycleOwner, timelineObserver)
        previewVm.playbackStatus.distinctUntilChanged()
            .observe(viewLifecycleOwner, PreviewPlaybackObserver(this, 19, previewVm))
        val boardEffectsObserver = PreviewFragmentCallback(this, 6)
        previewVm.boardEffects.observe(viewLifecycleOwner, boardEffectsObserver)
        previewVm.messages.distinctUntilChanged()
            .observe(viewLifecycleOwner, PreviewObserver(7, this))
    }

    companion object {
        private const val TAG = "VEV2PreviewFragment"
    }
}
