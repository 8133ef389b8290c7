/*
 * Shows a bottom sheet for cutting a track: it displays the title, artist, cover and duration, and
 * plays the chosen range through the parent's BrowserViewModel player. The track-cut view reports
 * range changes, seeks and index picks back to this sheet, which updates playback, the position
 * text and the sound wave held by the view model. The selection and dismiss callbacks are looked
 * up on attach, first on the parent fragment and then on the host context, and are cleared on
 * detach. Playback is prepared from the saved range on resume, and it is paused and released on
 * stop.
 */
package app.garnerex

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.editor.ui.IndexListener
import app.editor.ui.PlaybackListener
import app.effects.ui.SelectionListener
import app.media.ImageLoader
import app.util.logError
import base.BaseBottomSheetFragment
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import ui.bindings.TrackCutBinding
import app.ui.setThrottledClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.musiclibrary.loadImage
import ui.musiclibrary.loadImageCached

class TrackCutBottomSheet : BaseBottomSheetFragment(R.layout.fragment_track_cut_bottom_sheet),
    PlaybackListener, IndexListener {

    val binding by viewBinding(TrackCutBinding::bind)
    /**
     * The view model is scoped to the parent fragment, so the playback range and the wave survive
     * this sheet and are shared with the parent.
     */
    val viewModel: BrowserViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val coverLoader: ImageLoader by inject(parameters = CutArgsSupplier(this, 1) as () -> ParametersHolder)
    var trackHandler: SelectionListener? = null
        private set
    var dismissListener: DismissListener? = null
        private set
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     */
    val args: TrackCutArgs by lazy(LazyThreadSafetyMode.NONE, CutArgsSupplier(this, 0) as () -> TrackCutArgs)

    /**
     * A single observer instance is kept so that onIndex can remove it before observing again and
     * never registers it twice.
     */
    private val indexWaveObserver: Observer<List<Float>> by lazy(LazyThreadSafetyMode.NONE) {
        Observer(TrackCutLambda(this, 2) as (List<Float>) -> Unit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The selection callback is taken from the parent fragment first and then the host
        // context; if neither implements it, an error is logged and the field stays null.
        val parentFrgAny = parentFragment
        val hostAny = this.context
        trackHandler = when {
            parentFrgAny is SelectionListener -> parentFrgAny
            hostAny is SelectionListener -> hostAny
            hostAny == null -> {
                Log.e(TrackCutBottomSheet::class.java.simpleName, "Fragment not attached to host", null)
                null
            }
            else -> {
                logError(
                    tag = TrackCutBottomSheet::class.java.simpleName,
                    message = "Can not get ${SelectionListener::class.java.simpleName} callback",
                    throwable = null
                )
                null
            }
        }

        val parentFragment = parentFragment
        val host = this.context
        // The dismiss callback follows the same lookup order and the same null fallback.
        dismissListener = when {
            parentFragment is DismissListener -> parentFragment
            host is DismissListener -> host
            host == null -> {
                Log.e(TrackCutBottomSheet::class.java.simpleName, "Fragment not attached to host", null)
                null
            }
            else -> {
                logError(
                    tag = TrackCutBottomSheet::class.java.simpleName,
                    message = "Can not get ${DismissListener::class.java.simpleName} callback",
                    throwable = null
                )
                null
            }
        }
    }

    /**
     * Both callbacks are dropped so the sheet keeps no reference to its parent or host after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        trackHandler = null
        dismissListener = null
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // Playback restarts only once a track has been chosen, over the range saved by
            // onProgress, or from the start position set in onViewCreated.
            currentTrack?.let { track ->
                with(player) {
                    prepareTrack(track.uri)
                    playRange(lastPositionMs, lastDurationMs)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The player is paused and released here, which is why onResume prepares the track again
        // before playing.
        viewModel.player.run {
            pause()
            release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            titleText.text = args.track.title
            artistText.text = args.track.subtitle

            trackCutClose.setThrottledClickListener(TrackCutLambda(this@TrackCutBottomSheet, 0) as (View) -> Any?)
            trackCutApply.setThrottledClickListener(TrackCutLambda(this@TrackCutBottomSheet, 1) as (View) -> Any?)

            // A non-empty image URL loads a downscaled copy through the cache; otherwise the cover
            // is read from the track URI, and Uri.EMPTY falls back to the default cover resource.
            args.track.imageUrl.let { imageUrl ->
                if (imageUrl.isNullOrEmpty()) {
                    val trackUri = args.track.uri
                    if (trackUri == Uri.EMPTY) {
                        trackCover.setImageResource(args.defaultCoverRes)
                    } else {
                        val cornerRadius = resources.getDimensionPixelSize(R.dimen.music_library_track_image_rounding)
                        trackCover.loadImage(coverLoader, trackUri, args.defaultCoverRes, cornerRadius)
                    }
                } else {
                    // For example, an image URL ending in cover.jpg becomes cover.jpg?w=256&h=256.
                    val downscaledUrl = "$imageUrl?w=256&h=256"
                    val uri = Uri.parse(downscaledUrl)
                    val cornerRadius = resources.getDimensionPixelSize(R.dimen.music_library_track_image_rounding)
                    trackCover.loadImageCached(coverLoader, uri, args.defaultCoverRes, cornerRadius)
                }
            }

            durationText.text = String.format(
                getString(R.string.track_cut_duration_format),
                c_2.q(viewModel.settings, args.track.durationMs)
            )

            with(positionText) {
                // The position text follows progressMs for as long as the view lifecycle lasts.
                viewModel.progressMs.observe(viewLifecycleOwner) { positionMs ->
                    text = c_2.q(viewModel.settings, positionMs)
                }
            }

            with(trackCutView) {
                // The cut view gets both the track length and the video length, and this sheet is
                // registered as both its time-change listener and its layout listener.
                setDurations(args.track.durationMs, args.videoDurationMs)
                setTimeChangeListener(this@TrackCutBottomSheet)
                setLayoutListener(this@TrackCutBottomSheet)
            }

            viewModel.run {
                // onViewCreated runs before onResume, so the first playback starts from the
                // position passed in the arguments.
                lastPositionMs = args.fromPositionMs
                // This observer is a separate lambda instance from indexWaveObserver, so the
                // removeObserver call in onIndex leaves it registered.
                soundWave.observe(viewLifecycleOwner, TrackCutLambda(this@TrackCutBottomSheet, 3) as (List<Float>) -> Unit)
            }
        }
    }

    /**
     * Closing the sheet clears the refreshing flag on the parent sheet's view model after the base
     * dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The cast throws if the dismiss listener is not an GarneRexBottomSheet.
        dismissListener?.let { (it as GarneRexBottomSheet).viewModel.isRefreshing = false }
    }

    /**
     * Each range change makes this track current, prepares it again and restarts playback from the
     * new start.
     */
    override fun onProgress(position: Long, duration: Long, fromUser: Boolean) {
        val track = args.track
        viewModel.run {
            currentTrack = track
            player.prepareTrack(track.uri)
            lastPositionMs = position
            // The value is stored as an end position, not a length: a range starting at 2000 ms
            // and lasting 5000 ms plays from 2000 to 7000.
            lastDurationMs = duration + position
            player.playRange(position, lastDurationMs)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackAwareDialog(requireContext(), theme, 1)
    }

    /**
     * While the user seeks, playback stops and the player is released, and the position text shows
     * the seek position at once instead of waiting for progressMs.
     */
    override fun onSeek(position: Long) {
        viewModel.player.run {
            pause()
            release()
        }

        with(binding.positionText) {
            text = c_2.q(viewModel.settings, position)
        }
    }

    /**
     * The wave is rebuilt for the chosen index in the view model's scope, which outlives this
     * view, and the observer is removed and added again so that it is attached once to the current
     * view lifecycle.
     */
    override fun onIndex(index: Int) {
        val soundData = args.soundRawData
        val durationMs = args.track.durationMs
        viewModel.run {
            viewModelScope.launch { buildSoundWave(soundData, index, durationMs) }
            soundWave.removeObserver(indexWaveObserver)
            soundWave.observe(viewLifecycleOwner, indexWaveObserver)
        }
    }
}
