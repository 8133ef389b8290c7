/*
 * Bottom sheet for choosing an equalizer for the selected music effect, sharing the editor's view
 * model with its parent fragment. While resumed, it plays the fade editor preview and polls its
 * position; when paused, it pauses playback and cancels the poll. On dismiss, it releases the fade
 * editor and cancels the view model's update job. The horizontal list is filled through
 * MusicEffectCallback from two observers: the selected effect's own equalizer is pushed into
 * equalizerHolder.selectedEffect, and each change there rebuilds the items with that choice
 * checked.
 */
package app.zenteto

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import animation2.resolveAttributeResourceId
import app.ui.setThrottledClickListener
import app.media.ImageLoader as MusicParser
import app.timeline.EffectListModel
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.DialogEditEqualizerEffectsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EqualizerDialogFragment : BottomSheetDialogFragment() {

    val binding by viewBinding(DialogEditEqualizerEffectsBinding::bind)
    /**
     * Scoping to the parent fragment makes the sheet and the editor share one view model instance;
     * requireParentFragment throws if the sheet has no parent fragment.
     */
    private val editorViewModel: ZenteToViewModel by viewModel(
        ownerProducer = { requireParentFragment() })

    /** The editor's view model, as the sheet's Java helpers reach it. */
    val viewModel: ZenteToViewModel
        get() = editorViewModel

    val sharedViewModel: MusicParser by inject { parametersOf(this) }

    val equalizerAdapter: EffectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access with a non-synchronized lazy, so the adapter must only be touched
        // from the main thread.
        MusicEffectsFactory(this, 0).invoke() as EffectAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the theme named by zenteToTrimViewStyle, so the sheet matches the
        // editor's styling.
        return inflater
            .cloneInContext(
                ContextThemeWrapper(
                    context,
                    requireContext().resolveAttributeResourceId(R.attr.zenteToTrimViewStyle)
                )
            )
            .inflate(R.layout.dialog_edit_equalizer_effects, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Playback and position polling start on each resume and are stopped in onPause.
        editorViewModel.fadeEditor.play()
        editorViewModel.fadeEditor.startPositionPolling()
    }

    override fun onPause() {
        super.onPause()
        editorViewModel.fadeEditor.pause()
        // Cancelling the job stops the polling that onResume started.
        editorViewModel.fadeEditor.job?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.editTrackDoneBtn.setThrottledClickListener { dismiss() }
        binding.editTrackCloseBtn.setThrottledClickListener { dismiss() }

        binding.editTrackEqualizerRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = equalizerAdapter
            // With no item animator, the list rebuilt on each equalizer change does not run change
            // animations.
            itemAnimator = null
        }

        // MusicEffectCallback kind 1 runs for every non-null selected effect.
        editorViewModel.selectedEffectLiveData.observe(viewLifecycleOwner) { effect ->
            if (effect != null) {
                MusicEffectCallback(this, 1).invoke(effect)
            }
        }

        // The equalizer choices, the selected track's one checked: a track's own equalizer on
        // selection, then the one picked (MusicEffectCallback kind 0).
        val equalizers = editorViewModel.equalizerHolder
        // Effects that are not EditorMusicEffect leave the current equalizer choice unchanged.
        editorViewModel.selectedEffectLiveData.observe(viewLifecycleOwner) { effect ->
            if (effect is EditorMusicEffect) equalizers.selectedEffect.value = equalizers.findEffect(effect.equalizerEffect)
        }
        equalizers.selectedEffect.observe(viewLifecycleOwner) { selected ->
            MusicEffectCallback(this, 2).invoke(EffectListModel.toItems(equalizers.effects, selected as Effect?, selected))
        }

        // Any result observed from maxEffectsLiveData closes the sheet.
        com.bumptech.glide.d_2.a0(editorViewModel.maxEffectsLiveData)
            .observeResult(viewLifecycleOwner) { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        editorViewModel.fadeEditor.release()
        // The update job is cancelled so it does not keep running after the sheet is gone.
        editorViewModel.updateJob?.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside does not close the sheet, so it closes through the done or close
        // buttons or other dismissals.
        dialog.setCanceledOnTouchOutside(false)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // setupRatio waits for the show event, when the sheet's views exist.
        dialog.setOnShowListener {
            bottomSheetDialog.setupRatio()
        }
        return dialog
    }

    companion object

}
