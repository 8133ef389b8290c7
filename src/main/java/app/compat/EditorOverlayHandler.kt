package app.compat

import android.view.View
import app.effects6.BlurEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView
import editor2.EditorEventListener
import editor2.openMusicPicker

/**
 * The V1 editor overlay's actions, one class for all of them, chosen by [kind]: 0 the panel animations' in-progress
 * flag (touches and the navigation buttons are blocked while a panel moves), 1 and 2 a recommended track's row and
 * adjust button, 3-14 the action buttons (text, captions, interactions, blur, auto cut, visual, mask, time, colour,
 * music, mixer, stickers), 15/16 the config viewer, 17-24 the auto-cut music panels, 25 the back button, 26 the
 * trim button and 27 the Next button.
 *
 * The buttons that open a panel move the overlay to the panel's state and report the state's action code
 * (EditorOverlayView.getStateActionCode) to the editor through its callback (EditorEventListener.onActionClicked);
 * the effect buttons open the effect editor for their effect type (blurs: the blur editor).
 */
class EditorOverlayHandler(val overlay: EditorOverlayView, val kind: Int) : (Any?) -> Unit {

    private val listener: EditorEventListener?
        get() = overlay.callback as EditorEventListener?

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val inProgress = value as Boolean
                overlay.touchBlocked = inProgress
                overlay.setNavigationButtonsClickable(!inProgress)
            }
            // A row of the Recommended Sounds: its track is downloaded (the row shows it) and tried as the music.
            1 -> listener?.fragment?.getViewModel()?.tryRecommendedSound(value as app.autocut3.AutoCutTrackState)
            2 -> {
                // The adjust-sound panel's discard goes back to the start the tried track has now.
                listener?.fragment?.getViewModel()?.let { it.savedTrimStartMs = it.musicEffect?.startOnSourceMs ?: 0L }
                overlay.setState(111)
            }
            3 -> listener?.fragment?.openEffectFragment(TextEffect::class)
            4 -> listener?.fragment?.openEffectFragment(TextEffect::class, isCaptions = true)
            // The interactions sheet offers the kinds the config allows; a pick opens its editor.
            5 -> listener?.fragment?.let { editor ->
                app.editor.interactions.EditorInteractionsFragment()
                    .show(editor.requireActivity().supportFragmentManager, "EditorInteractionsFragment")
            }
            // Blurs are added in the blur editor (circle, square), the screen that edits a blur picked on the board.
            6 -> listener?.fragment?.let { editor ->
                (editor.activity as? com.fenriro.sdk.ve.flow.VideoCreationActivity)?.showBlurEditor(editor.getVideoRanges(), null)
            }
            // The Recommended Sounds panel: its rows are loaded as it opens (its discard cancels the load).
            7, 19 -> {
                openPanel(109)
                listener?.fragment?.getViewModel()?.loadRecommendedSounds()
            }
            8 -> openPanel(102)
            9 -> openPanel(108)
            10 -> openPanel(103)
            11 -> openPanel(101)
            // The music button: the app's music picker opens over the editor; the track picked comes back to it.
            12 -> listener?.fragment?.openMusicPicker()
            // The mixer: the volumes of the video and its music, the panel the music panel's volume button opens.
            13 -> {
                listener?.onActionClicked(2006)
                overlay.volumesReturnState = overlay.viewState
                overlay.setState(110)
            }
            14 -> listener?.fragment?.openEffectFragment(StickerEffect::class)
            15 -> overlay.binding.viewEditorConfigViewer.root.visibility = View.VISIBLE
            16 -> overlay.binding.viewEditorConfigViewer.root.visibility = View.GONE
            17 -> overlay.applyAutoCutMusicVolume()
            18 -> {
                listener?.fragment?.getViewModel()?.deleteAutoCutTrack()
                overlay.setDescription(null)
            }
            20 -> {
                // 2006 refreshes the volume params the volume panel shows.
                listener?.onActionClicked(2006)
                overlay.volumesReturnState = overlay.viewState
                overlay.setState(110)
            }
            21 -> overlay.commitEffectChange()
            22 -> overlay.discardRecommendedSound()
            // The search of the Recommended Sounds: the app's music picker; the track picked joins the rows.
            23 -> listener?.fragment?.openMusicPicker()
            24 -> overlay.setState(overlay.volumesReturnState)
            25 -> if (overlay.viewState == 100) overlay.callback?.onDiscard() else overlay.applyStateSideEffects()
            // The trim button (a draft): back to the trimmer with the videos and the camera's track (EditorAction 5).
            26 -> listener?.fragment?.let { editor2.EditorAction(it, 5).invoke() }
            // Next: through the export checks to the cover screen and the export.
            27 -> listener?.fragment?.onNextClicked()
            else -> throw IllegalArgumentException("Unknown editor overlay action: $kind")
        }
    }

    private fun openPanel(state: Int) {
        overlay.setState(state)
        val actionCode = overlay.getStateActionCode() ?: return
        listener?.onActionClicked(actionCode)
    }
}
