package androidx.activity

import android.net.Uri
import android.util.Log
import android.util.Range
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import adjustments.AdjustmentsFragment
import arch.Event
import callbacks.CallbackAction
import com.fenriro.sdk.core.ui.SdkBaseFragment
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import comparators.EffectComparator
import confirmation.ConfirmationSource
import dialogs.showConfirmationDialog
import editor2.EditorAction
import editor.EditorPanel
import editor.ExitCallback
import editor.TimedEffectEndSelector
import editor.TimedEffectStartSelector
import editor.TimedEffectTypeSelector
import editor2.EditorFragment
import app.editor3.VideoEditorFragment
import editorv2.EditorV2PanelFragment
import editorv2.EditorV2PreviewFragment
import effects.EffectsAction
import valdevio.TimelineEditorFragment
import gallery.AlbumsFragment
import gallery2.GalleryFragment
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.reflect.full.memberProperties
import navigation.NavigationFragment
import overlay.OverlayFragment
import panel.PanelCallback
import panel.PanelFragment
import picker.PickerFragment
import picker.PickerResult
import playback.ConfirmAction
import effects.status.PlayerState
import editor.preview.PreviewFragment
import prompt.PromptFragment
import screen.ScreenFragment
import selection.TrackSelection
import app.editor4.EffectUtils.Companion.toSerializableMusicEffects
import app.editor4.EffectUtils.Companion.toSerializableObjectEffects
import app.editor4.EffectUtils.Companion.toSerializableTimedEffects
import app.editor7.EditorAlert as DiscardAction
import session.EditorSessionImpl
import session.ExitingBackState
import session.InitialBackState
import session.flattenItems
import texteditor.CancelClickListener
import texteditor.ResetClickListener
import texteditor.TextEditorFragment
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

      2 -> {
        (this.target as ScreenFragment).onBackRequested()
      }

      3 -> {
        val albumsFragment = this.target as AlbumsFragment
        // Requires the binding to be present; throws if it is null.
        val albumsListBinding = albumsFragment.albumsListBinding!!
        val albumsParentView: View = albumsListBinding.albumsParentView
        // An open album list is collapsed instead of leaving the screen.
        if (albumsParentView.visibility == View.VISIBLE) {
          albumsFragment.collapseAlbums()
        } else {
          val listener = albumsFragment.getListener()
          // The gallery page gets the first chance to consume the press
          val shouldClose = if (listener != null) {
            val galleryFragment = listener as GalleryFragment
            // Multi-select always consumes the press; single-select consumes it only when items
            // are selected, and clears the album selection.
            val consumed = if (!galleryFragment.getViewModel().selectionMode.isMultiSelect) {
              if (galleryFragment.getBinding().selectedItems.isEmpty()) {
                false
              } else {
                val albumSelectionListener = galleryFragment.albumSelectionListener
                if (albumSelectionListener != null) {
                  (albumSelectionListener as AlbumsFragment).onAlbumSelected(null)
                }
                true
              }
            } else {
              true
            }
            !consumed
          } else {
            false
          }
          if (shouldClose) {
            // Disabled so later presses are no longer intercepted once the screen is left.
            isEnabled = false
            val creationHost = albumsFragment.creationHost
            if (creationHost != null) {
              val sessionMode = albumsFragment.getViewModel().sessionMode
              (creationHost as VideoCreationActivity).S(sessionMode, emptyList())
            }
          }
        }
        // Runs on every press, including after a collapse or a consumed press.
        val selectionViewModel = albumsFragment.getSelectionViewModel()
        selectionViewModel.selectedItems.remove(selectionViewModel.pendingItems)
      }

      4 -> {
        val panelFragment = this.target as PanelFragment
        // The panel leaves through its exit animation; the callback passed here handles
        // completion.
        val panelCallback = PanelCallback(panelFragment, 1)
        panelFragment.animateOut(panelCallback)
      }

      5 -> {
        val editorFragment = this.target as TextEditorFragment
        val isEditing = editorFragment.getViewModel().isEditingText.value
        // A null value counts as not editing.
        if (isEditing ?: false) {
          val context = editorFragment.requireContext()
          val builder = AlertDialog.Builder(context)
          builder.setMessage(R.string.editor_dialog_message)
          builder.setPositiveButton(R.string.editor_dialog_cancel, CancelClickListener())
            .setNegativeButton(R.string.editor_dialog_reset, ResetClickListener(editorFragment))
          builder.create().show()
        } else {
          // Disabled before re-dispatching through the activity; otherwise onBackPressed would
          // call this callback again and loop. The same order holds in every branch that calls
          // activity?.onBackPressed().
          isEnabled = false
          editorFragment.activity?.onBackPressed()
        }
      }

      6 -> {
        val promptFragment = this.target as PromptFragment
        val viewModel = promptFragment.getViewModel()
        // Only posts the event; the callback stays enabled, so every press is consumed here.
        val pendingChanges = Event(true)
        viewModel.pendingChanges.value = pendingChanges
      }

      7 -> {
        val pickerFragment = this.target as PickerFragment
        var keepCallback = true
        val event = pickerFragment.getViewModel().backState.value
        // First press only switches InitialBackState to ExitingBackState and stops observing; the
        // screen is left on a later press.
        if (event?.content == InitialBackState) {
          val backState = pickerFragment.getViewModel().backState
          backState.value = Event(ExitingBackState)
          pickerFragment.getViewModel().backState.removeObserver(pickerFragment.backCallback)
        } else {
          val viewModel = pickerFragment.getViewModel()
          if (!viewModel.isFinished) {
            val result = viewModel.result
            // An unfinished picker reports a failed result with an empty Uri before closing.
            val uri = Uri.EMPTY
            result.value = PickerResult(false, uri)
          }
          viewModel.timestamp = 0L
          keepCallback = false
        }
        if (!keepCallback) {
          isEnabled = false
          pickerFragment.activity?.onBackPressed()
        }
      }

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

      // Disabled first, so only one press reaches closePanel.
      9 -> {
        isEnabled = false
        val panelFragment = this.target as EditorV2PanelFragment
        panelFragment.closePanel()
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

      11 -> {
        isEnabled = false
        (this.target as EditorV2PreviewFragment).activity?.onBackPressed()
      }

      12 -> {
        val overlayFragment: Fragment = this.target as OverlayFragment
        // The fragment tagged "EditorFragment" must exist and be an SdkBaseFragment; the cast
        // throws otherwise. It is notified before the overlay is popped.
        val editorFragment = overlayFragment.parentFragmentManager.findFragmentByTag("EditorFragment")
        (editorFragment as SdkBaseFragment).w0()
        overlayFragment.parentFragmentManager.popBackStack()
      }

      13 -> {
        val adjustmentsFragment = this.target as AdjustmentsFragment
        adjustmentsFragment.getAdjustmentsViewModel().onBackPressed()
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

      15 -> {
        val navigationFragment = this.target as NavigationFragment
        navigationFragment.navigator.navigateBack(navigationFragment.requireActivity())
      }

      16 -> {
        val previewFragment = this.target as PreviewFragment
        // onClosingStarted runs only once, even on repeated presses; closePreview runs on every
        // press.
        if (!previewFragment.isClosing) {
          previewFragment.isClosing = true
          previewFragment.onClosingStarted()
        }
        previewFragment.closePreview()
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
