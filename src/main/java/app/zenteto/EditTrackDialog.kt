package app.zenteto

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.doOnLayout
import androidx.lifecycle.p_2
import animation2.resolveAttributeResourceId
import app.draft.FragmentCompanion
import app.gesture.CallbackDispatcher
import app.timeline.ZenteToPlayer
import app.ui.setThrottledClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.DialogEditTrackBinding
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * Bottom sheet that trims the selected music track and sets its fades and volume (the Edit action of the music editor): the
 * track's title, and the trimmer over its sound wave. The trim handles set the track's range on
 * the source (ZenteToViewModel.applyRangeProgress) and the preview player's loop; the preview
 * plays while the sheet is resumed and its position moves the trimmer's cursor.
 */
class EditTrackDialog : BottomSheetDialogFragment() {

    val binding by viewBinding(DialogEditTrackBinding::bind)

    /**
     * Scoped to the parent fragment, so this sheet edits the effect selected on the editor screen
     * and plays it with the editor's track player (fadeEditor).
     */
    private val editorViewModel: ZenteToViewModel by viewModel(
        ownerProducer = { requireParentFragment() })

    /** The editor's view model, as the sheet's Java helpers reach it. */
    val viewModel: ZenteToViewModel
        get() = editorViewModel

    /** The last music effect shown (p_2 kind 9 restarts the preview only when its file or equalizer changes). */
    @JvmField
    var currentEffect: EditorMusicEffect? = null

    /** Whether the trimmer got the track's trim and minimum range (p_2 kind 9 sets it once). */
    @JvmField
    var isTrimmerInitialized = false

    /** The selected track's trim and its preview player, as the trimmer's listener drives them. */
    inner class TrackViewModel {
        val player: ZenteToPlayer
            get() = editorViewModel.trackPlayer

        /** A range in percent of the source: the preview loops over it and the effect is trimmed to it. */
        fun setTrimRange(range: Range<Float>) {
            player.setTrimRange(range)
            editorViewModel.applyRangeProgress(range)
        }
    }

    fun requireTrackViewModel(): TrackViewModel = TrackViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The editor's trim view style, as the equalizer sheet inflates with.
        return inflater
            .cloneInContext(
                ContextThemeWrapper(
                    context,
                    requireContext().resolveAttributeResourceId(R.attr.zenteToTrimViewStyle)
                )
            )
            .inflate(R.layout.dialog_edit_track, container, false)
    }

    /** The preview plays only while the sheet is resumed; its position moves the trimmer's cursor. */
    override fun onResume() {
        super.onResume()
        editorViewModel.fadeEditor.play()
        val cursor = TrimmerCallback(this, 0)
        editorViewModel.fadeEditor.startPositionPolling { position -> cursor.invoke(position) }
    }

    override fun onPause() {
        super.onPause()
        editorViewModel.fadeEditor.pause()
        editorViewModel.fadeEditor.job?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val close = TrimmerCallback(this, 1)
        binding.editTrackDoneBtn.setThrottledClickListener { close.invoke(it) }
        binding.editTrackCloseBtn.setThrottledClickListener { close.invoke(it) }
        binding.mediaTrimmer.setOnTrimmerChangeListener(CallbackDispatcher(0, this))
        binding.mediaTrimmer.setOnTrimmerCursorChangeListener(ZenteToRef(this))
        binding.fadeInSeekBar.setOnSeekBarChangeListener(FadeSeekBarListener(this, 0))
        binding.fadeOutSeekBar.setOnSeekBarChangeListener(FadeSeekBarListener(this, 1))
        binding.volumeSeekBar.setOnSeekBarChangeListener(FadeSeekBarListener(this, 2))
        // The bars show the track's fades (each at most half its length) and volume.
        editorViewModel.fadeState.observe(viewLifecycleOwner) { data ->
            binding.fadeInSeekBar.max = (data.playbackDuration / 2).toInt()
            binding.fadeOutSeekBar.max = (data.playbackDuration / 2).toInt()
            binding.fadeInSeekBar.progress = data.fadeEffect.fadeInDurationMs.toInt()
            binding.fadeOutSeekBar.progress = data.fadeEffect.fadeOutDurationMs.toInt()
            binding.volumeSeekBar.progress = (data.volume * 100).roundToInt()
        }

        // The selected track: title, trimmer, preview and wave (p_2 kind 9), once the trimmer has
        // its size, so the track's trim goes on it at once.
        binding.mediaTrimmer.doOnLayout {
            editorViewModel.musicEffect.observe(viewLifecycleOwner, p_2(9, this))
        }

        com.bumptech.glide.d_2.a0(editorViewModel.maxEffectsLiveData)
            .observeResult(viewLifecycleOwner) { dismiss() }
    }

    /** Dismissal gives the track the fades and volume set, releases the preview player and cancels a pending effect update. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        editorViewModel.applyFade()
        editorViewModel.fadeEditor.release()
        editorViewModel.updateJob?.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the sheet do not dismiss it; the done and close buttons do.
        dialog.setCanceledOnTouchOutside(false)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The trimmer needs the sheet's full width and height at once.
        dialog.setOnShowListener {
            bottomSheetDialog.setupRatio()
        }
        return dialog
    }

    companion object Factory {

        /** The factory of this sheet, as the Java helpers reach it. */
        @JvmField
        val Companion = FragmentCompanion()
    }
}
