package androidx.activity

import android.net.Uri
import android.util.Log
import android.util.Range
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.CallbackAction
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import comparators.EffectComparator
import confirmation.ConfirmationSource
import yi.AlertDialogKt.`show$default` as showConfirmationDialog
import editor2.EditorAction
import editor.EditorPanel
import editor.ExitCallback
import editor.TimedEffectEndSelector
import editor.TimedEffectStartSelector
import editor.TimedEffectTypeSelector
import editor2.EditorFragment
import app.editor3.VideoEditorFragment
import valdevio.ValdeVioLambda as EffectsAction
import valdevio.TimelineEditorFragment
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.reflect.full.memberProperties
import playback.ConfirmAction
import effects.status.PlayerState
import selection.TrackSelection
import app.editor4.EffectUtils.Companion.toSerializableMusicEffects
import app.editor4.EffectUtils.Companion.toSerializableObjectEffects
import app.editor4.EffectUtils.Companion.toSerializableTimedEffects
import app.editor7.EditorAlert as DiscardAction
import session.EditorSessionImpl
import session.flattenItems
import timelineitems.NewTimelineItem
import trimmer.ItemsState
import trimmer.RangeState
import trimmer.SeekRequest
import app.trimmer.VideoTrimmerFragment
import trimmer.VideoListState
import trimmer.VideoSelectionState

/**
 * Back-press callback shared by several screens: [mode] selects the behaviour,
 * [target] holds the screen, manager or action it works on.
 */
class u_2 : OnBackPressedCallback {

  /**
   * Selects the branch in handleOnBackPressed; target is cast to the type that branch expects, so
   * a wrong mode/target pair fails with a ClassCastException on the first press.
   */
  val mode: Int
  val target: Any

  constructor(mode: Int, fragment: Fragment) : super(true) {
    this.mode = mode
    this.target = fragment
  }

  /**
   * Mode 0 passes this callback to the lambda, so the lambda can disable or remove it itself.
   */
  constructor(onBackPressed: (OnBackPressedCallback) -> Unit, enabled: Boolean) : super(enabled) {
    this.mode = 0
    this.target = onBackPressed
  }

  /**
   * Mode 1 starts disabled, so it intercepts nothing until something enables it.
   */
  constructor(fragmentManager: FragmentManager) : super(false) {
    this.mode = 1
    this.target = fragmentManager
  }

  override fun handleOnBackPressed() {
    when (this.mode) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val onBackPressed = this.target as (OnBackPressedCallback) -> Unit
        onBackPressed.invoke(this)
      }

      // FragmentManager's own back-press callback: the library registers and runs its own, and no
      // screen of the app builds this mode.
      1 -> throw IllegalStateException("No back-press behaviour of mode 1")

      8 -> {
        val editorFragment = this.target as EditorFragment
        var keepCallback = true
        if (!editorFragment.binding.editorOverlayView.isLocked) {
          val overlayState = editorFragment.binding.editorOverlayView.state
          // States 102, 103 and 108 go to the overlay handler, any other state but 100 resets the
          // overlay, and only state 100 reaches the exit logic.
          if (overlayState == 102 || overlayState == 103 || overlayState == 108) {
            editorFragment.overlayBackHandler.handleBack()
          } else if (editorFragment.binding.editorOverlayView.state != 100) {
            editorFragment.binding.editorOverlayView.resetState()
          } else if (editorFragment.getViewModel().panelState.value != EditorPanel.LOADING &&
            editorFragment.getViewModel().panelState.value != EditorPanel.EXPORTING
          ) {
            val autoCutApplied = editorFragment.getViewModel().isAutoCutApplied()
            val source = ConfirmationSource.EDITOR
            // An applied auto cut outside a draft needs confirmation before it is discarded.
            if (autoCutApplied && !editorFragment.getViewModel().isEditingDraft()) {
              editorFragment.showDiscardDialog(DiscardAction.DISCARD_AUTO_CUT, EditorAction(editorFragment, 1), source)
            } else {
              val viewModel = editorFragment.getViewModel()
              // Outside a draft with no pending result, the reset asks first only when there are
              // changes.
              if (viewModel.pendingResult == null && !viewModel.isEditingDraft()) {
                val resetAction = EditorAction(editorFragment, 2)
                if (editorFragment.getViewModel().hasChanges()) {
                  editorFragment.showDiscardDialog(DiscardAction.RESET_ALL, resetAction, source)
                } else {
                  resetAction.run()
                }
              } else {
                val draftViewModel = editorFragment.getViewModel()
                // Only a draft being edited with no pending draft is compared; any other case
                // releases the view model and leaves.
                if (draftViewModel.pendingDraft == null && draftViewModel.isEditingDraft()) {
                  val exitCallback = ExitCallback(editorFragment, 0)
                  if (editorFragment.getViewModel().isEditingDraft()) {
                    val currentViewModel = editorFragment.getViewModel()
                    val savedDraft = currentViewModel.draftRepository.draftState.savedDraft
                    val session = currentViewModel.session as EditorSessionImpl
                    val musicEffects = toSerializableMusicEffects(session.musicEffects)
                    val objectEffects = currentViewModel.objectEffects.value
                    // Sorted so that zip pairs each effect with its saved counterpart regardless
                    // of insertion order.
                    val sortedObjectEffects = toSerializableObjectEffects(objectEffects ?: emptySet(), currentViewModel.renderSize)
                      .sortedWith(EffectComparator(23))
                    val timedEffects = toSerializableTimedEffects(session.timedEffects)
                    // Compares the editor content with the saved draft property by property
                    val draftChanged = if (savedDraft != null) {
                      // Locale.ROOT keeps the lowercase mapping independent of the device locale.
                      // A null saved profile never equals the current name, so it counts as
                      // changed.
                      val savedProfileName = savedDraft.profile?.name?.lowercase(Locale.ROOT)
                      val currentProfileName = currentViewModel.editorConfig.profile.name.lowercase(Locale.ROOT)
                      if (savedProfileName == currentProfileName) {
                        if (savedDraft.primaryVolume == session.primaryVolume) {
                          val savedMusicEffects = savedDraft.musicEffects
                          // Sizes are checked first because zip stops at the shorter list and
                          // would otherwise ignore extra entries.
                          val musicEqual = if (savedMusicEffects.size == musicEffects.size) {
                            // Compares every member property by reflection, so properties added to
                            // the class are included automatically.
                            val properties = SerializableMusicEffect::class.memberProperties
                            savedMusicEffects.zip(musicEffects).all { (saved, current) ->
                              properties.all { property ->
                                val savedValue = property.get(saved)
                                val currentValue = property.get(current)
                                // Uris match on the last path segment only: ".../a/song.mp3" and
                                // ".../b/song.mp3" are equal here.
                                if (savedValue is Uri && currentValue is Uri) {
                                  savedValue.lastPathSegment == currentValue.lastPathSegment
                                } else {
                                  savedValue == currentValue
                                }
                              }
                            }
                          } else {
                            false
                          }
                          if (musicEqual) {
                            val savedObjectEffects = savedDraft.objectEffects.sortedWith(EffectComparator(24))
                            val objectsEqual = if (savedObjectEffects.size == sortedObjectEffects.size) {
                              val properties = SerializableObjectEffect::class.memberProperties
                              savedObjectEffects.zip(sortedObjectEffects).all { (saved, current) ->
                                properties.all { property ->
                                  val savedValue = property.get(saved)
                                  val currentValue = property.get(current)
                                  if (savedValue is Uri && currentValue is Uri) {
                                    savedValue.lastPathSegment == currentValue.lastPathSegment
                                  } else {
                                    savedValue == currentValue
                                  }
                                }
                              }
                            } else {
                              false
                            }
                            if (objectsEqual) {
                              // Both sides are sorted by start, end, then type; the sort is
                              // stable, so entries equal on all three keep their order.
                              val savedTimedEffects = savedDraft.timedEffects.sortedWith(
                                compareBy(TimedEffectStartSelector, TimedEffectEndSelector, TimedEffectTypeSelector)
                              )
                              val sortedTimedEffects = timedEffects.sortedWith(
                                compareBy(TimedEffectStartSelector, TimedEffectEndSelector, TimedEffectTypeSelector)
                              )
                              val timedEqual = if (savedTimedEffects.size == sortedTimedEffects.size) {
                                val properties = SerializableTimedEffect::class.memberProperties
                                savedTimedEffects.zip(sortedTimedEffects).all { (saved, current) ->
                                  properties.all { property ->
                                    val savedValue = property.get(saved)
                                    val currentValue = property.get(current)
                                    if (savedValue is Uri && currentValue is Uri) {
                                      savedValue.lastPathSegment == currentValue.lastPathSegment
                                    } else {
                                      savedValue == currentValue
                                    }
                                  }
                                }
                              } else {
                                false
                              }
                              !timedEqual
                            } else {
                              true
                            }
                          } else {
                            true
                          }
                        } else {
                          true
                        }
                      } else {
                        true
                      }
                    } else {
                      true
                    }
                    // A changed draft shows the exit popup; an unchanged one exits directly
                    // through exitCallback with false.
                    if (draftChanged) {
                      val confirmAction = CallbackAction(6, exitCallback)
                      val cancelAction = CallbackAction(7, exitCallback)
                      val exitPopup = editorFragment.getViewModel().exitPopup
                      val view = editorFragment.requireView()
                      val editorBackView = editorFragment.binding.editorOverlayView.binding.editorBackView
                      exitPopup.show(view, editorBackView, confirmAction, cancelAction)
                    } else {
                      exitCallback.invoke(false)
                    }
                  } else {
                    exitCallback.invoke(false)
                  }
                } else {
                  editorFragment.getViewModel().release()
                  keepCallback = false
                }
              }
            }
          }
        }
        if (!keepCallback) {
          isEnabled = false
          editorFragment.activity?.onBackPressed()
        }
      }

      10 -> {
        val editorFragment = this.target as VideoEditorFragment
        val viewModel = editorFragment.viewModel
        val timeline = viewModel.timeline
        // Any NewTimelineItem anywhere in the flattened timeline counts as a change.
        val hasNewItems = timeline.items.flattenItems().any { it is NewTimelineItem }
        val timelineContentChanged = if (!hasNewItems) {
          val timelineState = timeline.state
          val selection = timelineState.selection.value
          // A null current selection compares as null items, which counts as changed when the
          // initial selection's items are non-null.
          !(timelineState.initialSelection.mainItems == selection?.mainItems &&
            timelineState.initialSelection.extraItems == selection?.extraItems)
        } else {
          true
        }
        val tracks = timeline.tracks()
        val hasAudio = viewModel.audioDetector.hasAudio(tracks)
        val volume = viewModel.player.volume()
        // Volume counts only when the tracks have audio and it differs from exactly 1.0f.
        val volumeChanged = hasAudio && volume != 1.0f
        val message = "containsChanges timelineContentChanged = $timelineContentChanged,  volumeChanged = $volumeChanged"
        Log.d("VEV2VM", message)
        val changed = timelineContentChanged || volumeChanged
        Log.d("VEV2EditorFragment", "handleOnBackPressed changed = $changed")
        if (changed) {
          editorFragment.showResetDialog(DiscardAction.RESET_ALL, ConfirmAction(4, this), ConfirmationSource.EDITOR_V2)
        } else {
          close()
        }
      }

      14 -> {
        val effectsFragment = this.target as TimelineEditorFragment
        val viewModel = effectsFragment.viewModel
        val effects = viewModel.currentEffects()
        // Effects count as changed unless every entry is the same instance as initially
        val effectsChanged = !(effects.size == viewModel.initialEffects.size &&
          effects.asSequence().zip(viewModel.initialEffects.asSequence()).all { (current, initial) -> current === initial })
        if (effectsChanged) {
          val dialogProvider = effectsFragment.viewModel.dialogProvider
          val context = effectsFragment.requireContext()
          val contextReference = WeakReference(context)
          val childFragmentManager = effectsFragment.childFragmentManager
          showConfirmationDialog(
            dialogProvider,
            contextReference,
            childFragmentManager,
            DiscardAction.RESET_EFFECTS,
            EffectsAction(effectsFragment, 6),
            null,
            null,
            104
          )
        } else {
          effectsFragment.parentFragmentManager.popBackStack()
        }
      }

      else -> {
        val trimmerFragment = this.target as VideoTrimmerFragment
        val viewModel = trimmerFragment.viewModel
        val state = viewModel.trimState.value
        // Each listed trim state consumes the press and returns to the previous step; only an
        // unlisted state reaches the exit logic.
        val stateHandled = if (state is VideoListState) {
          viewModel.restoreVideos(viewModel.originalVideos())
          viewModel.seekTo(SeekRequest())
          true
        } else {
          val trackSelection = viewModel.trackSelection
          if (state is VideoSelectionState) {
            val selectedItem = (viewModel.videoItems.value ?: emptyList()).firstOrNull { it.isSelected }
            val selectedRecord = selectedItem?.value
            val selectedVideo = viewModel.selectedVideo
            selectedVideo.value = selectedRecord
            val mainItems = trackSelection.value?.mainItems ?: emptyList()
            val extraItems = trackSelection.value?.extraItems ?: emptyList()
            val video = selectedVideo.value
            // -1 marks that no video is selected.
            val position = if (video != null) viewModel.positionOf(0L, video) else -1L
            trackSelection.value = TrackSelection(position, mainItems, extraItems)
            viewModel.seekTo(SeekRequest())
            true
          } else if (state is ItemsState) {
            val selection = trackSelection.value
            if (selection != null) {
              trackSelection.value = selection.copy(extraItems = viewModel.pendingItems)
            }
            viewModel.seekTo(SeekRequest())
            true
          } else if (state !is RangeState) {
            false
          } else {
            val videoRecord = viewModel.videoRecord
              ?: throw IllegalStateException("Video record range must exist!")
            val start = videoRecord.start
            val end = videoRecord.end
            viewModel.setPlaybackRange(
              Range(start, end),
              videoRecord.start,
              viewModel.playerState.value != PlayerState.PLAYING,
              false
            )
            val currentPosition = viewModel.currentPosition
            viewModel.seekTo(SeekRequest(currentPosition))
            true
          }
        }
        var keepCallback = true
        if (!stateHandled) {
          if (trimmerFragment.viewModel.isSingleVideoMode) {
            // A missing activity counts as an empty back stack.
            val backStackEntryCount = trimmerFragment.activity?.supportFragmentManager?.backStackEntryCount ?: 0
            // Single-video mode with exactly two back stack entries asks for a reset and returns
            // with the callback still enabled.
            if (backStackEntryCount == 2) {
              trimmerFragment.showResetDialog(DiscardAction.RESET_SINGLE_VIDEO)
              return
            }
          }
          val currentViewModel = trimmerFragment.viewModel
          // Any difference in the video list counts as changed; volumes are compared only when the
          // list matches.
          val hasChanges = if (currentViewModel.currentVideos() == currentViewModel.initialVideos) {
            val volumeSettings = currentViewModel.volumeSettings
            if (volumeSettings != null) {
              val session = currentViewModel.session
              val primaryChanged = volumeSettings.isPrimaryVolumeEnabled &&
                volumeSettings.primaryVolume / 100.0f != (session as EditorSessionImpl).primaryVolume
              val secondaryChanged = volumeSettings.isSecondaryVolumeEnabled &&
                volumeSettings.secondaryVolume / 100.0f != (session as EditorSessionImpl).secondaryVolume
              primaryChanged || secondaryChanged
            } else {
              false
            }
          } else {
            true
          }
          if (hasChanges) {
            trimmerFragment.showResetDialog(DiscardAction.RESET_ALL)
          } else {
            val closingViewModel = trimmerFragment.viewModel
            // The observer is removed and the current event marked handled before closing, so
            // neither reacts to that event during the close.
            closingViewModel.closeEvent.removeObserver(trimmerFragment.closeEventObserver)
            val event = closingViewModel.closeEvent.value
            if (event != null) {
              event.handled = true
            }
            closingViewModel.setClosing(true)
            closingViewModel.cleanup()
            keepCallback = false
          }
        }
        if (!keepCallback) {
          isEnabled = false
          trimmerFragment.activity?.onBackPressed()
        }
      }
    }
  }

  /**
   * Releases the video surface before disabling the callback and re-dispatching the press to the
   * activity.
   */
  fun close() {
    Log.d("VEV2EditorFragment", "Close")
    val editorFragment = this.target as VideoEditorFragment
    val viewModel = editorFragment.viewModel
    val holder = editorFragment.binding.videoSurfaceView.holder
    viewModel.releaseSurface(holder, true)
    isEnabled = false
    editorFragment.activity?.onBackPressed()
  }
}

// Mode 14: the captions editor's dialog holder (the alert's first argument).
private val valdevio.CaptionsEditorViewModel.dialogProvider get() = editorLogger
