package app.captions

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.captions3.CaptionsStyle
import app.captions3.Ended
import app.captions3.Idle
import app.captions3.Loading
import app.captions3.Playback
import app.captions3.PlaybackState
import app.captions4.CaptionsIdle
import app.captions4.CaptionsPlaying
import app.editor7.EditorAlert
import app.effects.ui.OneTimeEvent
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import editor.alert.EditorAlertDialogKt
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import valdevio.CaptionsEditorViewModel
import valdevio.restartCaptions

/**
 * One listener serves several buttons of the captions sheet, told apart by kind: 0 plays or
 * pauses, 1 opens the language choice, 2 the style, 3 is done, 4 goes back, 5 opens the editing
 * sheet, 6 deletes all captions; any other kind asks for captions again.
 */
class CaptionsClickListener(
    val kind: Int,
    val fragment: CaptionsBottomSheet
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // A null playing state counts as paused, so the click starts playback.
                    viewModel.playCaptions(viewModel.playingLiveData.value != true)
                }
                1 -> {
                    viewModel.setEditState(Idle.INSTANCE)
                }
                2 -> {
                    val editorViewModel = viewModel
                    editorViewModel.setEditState(Loading.INSTANCE)
                    editorViewModel.setCaptionsScrollerEnabled(false)
                    // The style controls show the captions' current style, or the default one.
                    editorViewModel.selectTypeface(editorViewModel.currentStyleLiveData.value ?: editorViewModel.defaultCaptionsStyle())

                    // remembered so that closing the style screen only re-applies a changed style
                    editorViewModel.currentCaptionsStyle = getCurrentCaptionStyle()

                    // Only the typeface list stays visible.
                    setColorsVisible(false)
                    setTextStylesVisible(false)
                    setTypefacesVisible(true)
                }
                3 -> {
                    // What done does depends on the state: the language screen goes back to the
                    // state of the last status, the style screen applies a changed style, and any
                    // other screen applies the captions and closes the sheet.
                    val editorViewModel = viewModel
                    val state = editorViewModel.textStyleForPlayback.value
                    if (state is Idle) {
                        val status = editorViewModel.lastCaptionsStatus
                        val nextState: PlaybackState = when (status) {
                            CaptionsIdle.Stopped, CaptionsIdle.Paused -> Playback.PAUSED
                            CaptionsPlaying.INSTANCE -> Playback.PLAYING
                            else -> Ended.INSTANCE
                        }
                        editorViewModel.setEditState(nextState)

                        val language = editorViewModel.captionsLanguagesLiveData.value?.firstOrNull { it.isSelected }
                        // Captions are made again only when the checked language differs from the
                        // current one. With no checked item nothing changes.
                        if (language != null && editorViewModel.selectedLanguageLiveData.value != language.captionsLanguage) {
                            editorViewModel.selectedLanguageLiveData.value = language.captionsLanguage
                            Log.d("ValdeVioViewModel", "Language changed to = ${language.captionsLanguage}")
                            editorViewModel.viewModelScope.launch { restartCaptions(editorViewModel, false) }
                        }
                    } else if (state is Loading) {
                        val style: CaptionsStyle = getCurrentCaptionStyle()
                        // Nothing is rewritten when the style equals the snapshot taken as the
                        // style screen opened.
                        if (style != editorViewModel.currentCaptionsStyle) {
                            editorViewModel.selectTypeface(style)
                            // Every caption is drawn anew in the new style.
                            for (effect in CaptionsEditorViewModel.filterByType(editorViewModel.effects as List<app.effects6.ObjectEffect>)) {
                                editorViewModel.updateStyleItems(editorViewModel.applyTextChanges(effect as app.effects6.TextEffect, style))
                            }
                            Log.d("ValdeVioViewModel", "Update new captions style = $style")
                        }
                        // The captions follow whether or not the style changed.
                        editorViewModel.setEditState(Ended.INSTANCE)
                    } else {
                        // The captions go to the timeline, playback stops and the sheet closes.
                        editorViewModel.applyGeneratedCaptions()
                        editorViewModel.setCaptionsScrollerEnabled(false)
                        editorViewModel.seekToCaption(0)
                        dismissSheet()
                    }
                }
                4 -> {
                    onActionClicked()
                }
                5 -> {
                    viewModel.setCaptionsScrollerEnabled(false)

                    CaptionsEditingBottomSheet().show(childFragmentManager, "CaptionsEditingBottomSheet")
                }
                6 -> {
                    // Deleting all captions waits for confirmation. The answer goes to
                    // CaptionsSheetLambda with code 10.
                    EditorAlertDialogKt.show(
                        WeakReference(requireContext()),
                        childFragmentManager,
                        EditorAlert.DELETE_ALL_CAPTIONS,
                        true,
                        CaptionsSheetLambda(10, fragment),
                        {},
                        {}
                    )
                }
                else -> {
                    val editorViewModel = viewModel
                    if (editorViewModel.captionsEnabled) {
                        editorViewModel.viewModelScope.launch { restartCaptions(editorViewModel, true) }
                    } else {
                        // Without a connection, only a one-time event is posted for the sheet to
                        // show, and no captions are requested.
                        editorViewModel.requestAutocaptionsEvent.value = OneTimeEvent(Unit)
                    }
                }
            }
        }
    }
}
