package app.captions

import android.util.Log
import android.view.View
import app.editor7.EditorAlert
import app.captionsdata.GenerationNotStarted
import app.captionsdata.GenerationStatus
import app.captionsui.CaptionsScreen
import app.captions3.CaptionsStyle
import app.captionsui.LanguageScreen
import app.captionsui.MainScreen
import app.captionsui.ProgressScreen
import app.captionsui.StyleScreen
import app.effects.ui.Alignment
import app.effects.ui.OneTimeEvent
import app.dialogs.show
import app.effects6.TextEffect
import valdevio.CaptionsEditorViewModel
import java.lang.ref.WeakReference
import app.editor4.EffectUtils

/**
 * One listener serves several buttons of the captions sheet, told apart by kind. Any kind other
 * than 0 to 6 requests captions.
 */
class CaptionsClickListener(
    val kind: Int,
    val fragment: CaptionsBottomSheet
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            when (kind) {
                0 -> {
                    viewModel.cancelTranslation()
                }
                1 -> {
                    viewModel.setScreen(
                        LanguageScreen
                    )
                }
                2 -> {
                    viewModel.setScreen(
                        StyleScreen
                    )
                    viewModel.setFollowPlayback(false)
                    val editorViewModel = viewModel
                    // The style is read from the first caption effect. An unknown alignment code
                    // falls back to CENTER, and the size is the auto size when auto sizing is on,
                    // otherwise the fixed size.
                    editorViewModel.currentEffect().firstOrNull { EffectUtils.isCaptionEffect(it) }?.let { objectEffect ->
                        val effect = (objectEffect as TextEffect).params

                        editorViewModel.selectFont(effect.fontId)

                        val alignment = Alignment.values().firstOrNull { it.code == effect.alignment } ?: Alignment.CENTER
                        editorViewModel.setCaptionStyle(
                            CaptionsStyle(
                                alignment,
                                effect.fontName,
                                effect.isAutoSize,
                                if (effect.isAutoSize) effect.autoFontSize else effect.fontSize,
                                effect.fontId
                            )
                        )
                    }

                    // remembered so that closing the style screen only re-applies a changed style
                    val styleViewModel = viewModel
                    styleViewModel.initialCaptionStyle = captionsUiState()

                    styleViewModel.currentEffect().firstOrNull { EffectUtils.isCaptionEffect(it) }?.let { objectEffect ->
                        styleViewModel.selectFont((objectEffect as TextEffect).params.fontId)
                    }

                    // Only the style panel stays visible.
                    showCaptionsPanel(false)
                    showLanguagePanel(false)
                    showStylePanel(true)
                }
                3 -> {
                    // Back action: the language screen leads to a progress or main screen, and the
                    // style screen leads to the main screen. Any other screen closes the sheet.
                    val state = viewModel.screen.value
                    var nextScreen: CaptionsScreen = MainScreen
                    if (state is LanguageScreen) {
                        val editorViewModel = viewModel
                        val screen = editorViewModel.screen
                        // Generation RUNNING or STARTED shows ProgressScreen.RUNNING, and not
                        // started shows ProgressScreen.NOT_STARTED. Any other state goes to the
                        // main screen.
                        if (editorViewModel.generationState != GenerationStatus.RUNNING &&
                            editorViewModel.generationState != GenerationStatus.STARTED
                        ) {
                            if (editorViewModel.generationState == GenerationNotStarted) {
                                nextScreen = ProgressScreen.NOT_STARTED
                            }
                        } else {
                            nextScreen = ProgressScreen.RUNNING
                        }
                        screen.value = nextScreen

                        val languages = editorViewModel.languages.value
                        if (languages != null) {
                            val language = languages.firstOrNull { it.isChecked }
                            if (language != null) {
                                val langType = editorViewModel.language
                                val prev = langType.value
                                val l = language.language
                                // Captions are requested again only when the checked language
                                // differs from the current one. With no checked item nothing
                                // changes.
                                if (prev != l) {
                                    langType.value = l

                                    Log.d("ValdeVioViewModel", "Language changed to = $l")

                                    editorViewModel.requestCaptions(false)
                                    return
                                }
                            }
                            return
                        }
                    } else if (state is StyleScreen) {
                        val editorViewModel = viewModel
                        val style = captionsUiState()
                        // Nothing is rewritten when the style equals the snapshot taken as the
                        // style screen opened.
                        if (style != editorViewModel.initialCaptionStyle) {
                            editorViewModel.setCaptionStyle(style)

                            val captionEffects = editorViewModel.currentEffect().filter { EffectUtils.isCaptionEffect(it) }
                            val updatedCaptions = captionEffects.map { effect ->
                                editorViewModel.applyStyle(effect as TextEffect, style)
                            }
                            editorViewModel.updateCaptions(updatedCaptions)

                            Log.d("ValdeVioViewModel", "Update new captions = $updatedCaptions")

                            // Restyled captions go first, followed by every other effect in its
                            // previous order, so no caption appears twice.
                            val updatedIds = updatedCaptions.map { it.uuid }.toSet()
                            val filtered = editorViewModel.currentEffect().filter { !updatedIds.contains(it.uuid) }
                            editorViewModel.updateEffects(updatedCaptions + filtered, false)

                            editorViewModel.commitEffects()
                        }

                        // The main screen follows whether or not the style changed.
                        viewModel.setScreen(nextScreen)
                    } else {
                        val editorViewModel = viewModel
                        // A copy of the effects is kept before the sheet closes. Playback
                        // following is turned off and the position rewinds to 0.
                        editorViewModel.savedEffects = CaptionsEditorViewModel.copyEffects(editorViewModel.currentEffect())

                        editorViewModel.setFollowPlayback(false)

                        editorViewModel.seekTo(0)

                        dialog?.dismiss()
                    }
                }
                4 -> {
                    applyCaptions()
                }
                5 -> {
                    viewModel.setFollowPlayback(false)

                    CaptionsEditingBottomSheet().show(requireActivity().supportFragmentManager, "CaptionsEditingBottomSheet")
                }
                6 -> {
                    // Deleting all captions waits for confirmation. The answer goes to
                    // CaptionsCallback with code 10.
                    viewModel.alertManager.show(
                        WeakReference(requireContext()),
                        childFragmentManager,
                        EditorAlert.DELETE_ALL_CAPTIONS,
                        CaptionsCallback(10, fragment)
                    )
                }
                else -> {
                    val editorViewModel = viewModel
                    if (editorViewModel.isAutocaptionsGranted) {
                        editorViewModel.requestCaptions(true)
                    } else {
                        // Without the autocaptions grant, only a one-time event is posted for the
                        // observer to handle, and no captions are requested.
                        editorViewModel.requestAutocaptionsEvent.value = OneTimeEvent(Unit)
                    }
                }
            }
        }
    }
}
