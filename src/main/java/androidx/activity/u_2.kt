/*
 * Handles the system back press for several editor screens through one OnBackPressedCallback,
 * where mode picks the branch and target holds the object that branch casts and acts on. On each
 * press, handleOnBackPressed checks whether the screen holds work that would be lost: overlay
 * panels, a diff against the saved draft, the undo history, the effect list, the trim state or the
 * volumes. It then asks through a confirmation dialog, resets or pops in place, or disables itself
 * and hands the press back to the activity. The private extensions at the end give the view models
 * and views the names the branches read.
 */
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
import app.editor4.EffectUtils.Companion.toSerializableMusicEffects
import app.editor4.EffectUtils.Companion.toSerializableObjectEffects
import app.editor4.EffectUtils.Companion.toSerializableTimedEffects
import app.editor7.EditorAlert as DiscardAction
import session.EditorSessionImpl
import app.trimmer.VideoTrimmerFragment
import app.trimmer.PreviewState
import app.trimmer.VideoTrimmerViewModel
import app.draft.VolumeParams
import app.effects.ui.OneTimeEvent
import app.editor3.EditorViewModel as VideoEditorFragmentViewModel
import android.view.SurfaceHolder
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView
import editor2.EditorViewModel as Editor2ViewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * Back-press callback shared by several screens: [mode] selects the behaviour,
 * [target] holds the screen, manager or action it works on.
 */
class u_2 : OnBackPressedCallback {

  /**
   * Fixed at construction and read on every press. Values 0, 1, 8, 10 and 14 have their own
   * branches, and any other value falls to the trimmer branch.
   */
  val mode: Int
  /**
   * Cast on each press to the type its mode expects: a function for 0, EditorFragment for 8,
   * VideoEditorFragment for 10, TimelineEditorFragment for 14 and VideoTrimmerFragment otherwise.
   * A mismatch throws ClassCastException only when back is pressed, not when the callback is
   * built.
   */
  val target: Any

  /**
   * Starts enabled, so it takes presses as soon as it is added to a dispatcher. The caller must
   * pair the mode with the fragment class that mode's branch casts to.
   */
  constructor(mode: Int, fragment: Fragment) : super(true) {
    this.mode = mode
    this.target = fragment
  }

  /**
   * Mode 0 passes this callback itself to the lambda, so the lambda can disable or remove it.
   */
  constructor(onBackPressed: (OnBackPressedCallback) -> Unit, enabled: Boolean) : super(enabled) {
    this.mode = 0
    this.target = onBackPressed
  }

  /**
   * Starts disabled, and mode 1 throws if it ever runs.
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
        // While the overlay is locked, nothing runs and keepCallback stays true, so the press is
        // swallowed.
        if (!editorFragment.binding.editorOverlayView.isLocked) {
          val overlayState = editorFragment.binding.editorOverlayView.state
          // States other than 100 are panel states. 102, 103 and 108 go through
          // overlayBackHandler, every other non-100 state goes through resetState, and both end in
          // applyStateSideEffects.
          if (overlayState == 102 || overlayState == 103 || overlayState == 108) {
            editorFragment.overlayBackHandler.handleBack()
          } else if (editorFragment.binding.editorOverlayView.state != 100) {
            editorFragment.binding.editorOverlayView.resetState()
          } else if (editorFragment.getViewModel().loadingState.value != true &&
            !editorFragment.getViewModel().isExporting.get()
          ) {
            // Only in state 100, and only while neither loading nor exporting, does the press
            // reach the discard checks; otherwise it is swallowed.
            val autoCutApplied = editorFragment.getViewModel().isAutoCutApplied()
            val source = ConfirmationSource.EDITOR
            // An applied auto-cut outside a draft session always asks first, whether or not
            // hasChanges reports anything.
            if (autoCutApplied && !editorFragment.getViewModel().isEditingDraft()) {
              editorFragment.showDiscardDialog(DiscardAction.DISCARD_AUTO_CUT, EditorAction(editorFragment, 1), source)
            } else {
              val viewModel = editorFragment.getViewModel()
              // Three outcomes follow. No pending result and no draft session means a reset. A
              // draft session with no pending draft is compared against the saved draft. Any other
              // case releases the view model and passes the press on.
              if (viewModel.pendingResult == null && !viewModel.isEditingDraft()) {
                val resetAction = EditorAction(editorFragment, 2)
                if (editorFragment.getViewModel().hasChanges()) {
                  editorFragment.showDiscardDialog(DiscardAction.RESET_ALL, resetAction, source)
                } else {
                  // With nothing to lose, the reset action runs at once without a dialog.
                  resetAction.run()
                }
              } else {
                val draftViewModel = editorFragment.getViewModel()
                if (draftViewModel.pendingDraft == null && draftViewModel.isEditingDraft()) {
                  val exitCallback = ExitCallback(editorFragment, 0)
                  if (editorFragment.getViewModel().isEditingDraft()) {
                    val currentViewModel = editorFragment.getViewModel()
                    // A null savedDraft makes draftChanged true, so the exit popup is shown.
                    val savedDraft = currentViewModel.draftRepository.draftState.savedDraft
                    val session = currentViewModel.session as EditorSessionImpl
                    val musicEffects = toSerializableMusicEffects(session.musicEffects)
                    val objectEffects = currentViewModel.objectEffects.value
                    // A null objectEffects value is treated as an empty set. The render size goes
                    // into the conversion, so the serialized effects depend on it.
                    val sortedObjectEffects = toSerializableObjectEffects(objectEffects ?: emptySet(), currentViewModel.renderSize)
                      .sortedWith(EffectComparator(23))
                    val timedEffects = toSerializableTimedEffects(session.timedEffects)
                    // Compares the editor content with the saved draft property by property
                    val draftChanged = if (savedDraft != null) {
                      // Names are compared lower-cased under Locale.ROOT, so case differences
                      // don't count. A saved draft without a profile yields null, which never
                      // equals the current name. Each check is nested, so the first mismatch
                      // yields true and the later list comparisons are skipped.
                      val savedProfileName = savedDraft.profile?.name?.lowercase(Locale.ROOT)
                      val currentProfileName = currentViewModel.selectedColorEffect.name.lowercase(Locale.ROOT)
                      if (savedProfileName == currentProfileName) {
                        if (savedDraft.primaryVolume == session.primaryVolume) {
                          val savedMusicEffects = savedDraft.musicEffects
                          // Sizes must match first because zip stops at the shorter list. For
                          // example, saved [a, b] against current [a] would otherwise pair only a
                          // and report the lists equal.
                          val musicEqual = if (savedMusicEffects.size == musicEffects.size) {
                            // Every member property is read through kotlin-reflect, so any
                            // property of SerializableMusicEffect takes part in the comparison
                            // without listing it here.
                            val properties = SerializableMusicEffect::class.memberProperties
                            savedMusicEffects.zip(musicEffects).all { (saved, current) ->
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
                          if (musicEqual) {
                            // Both object lists are sorted before the pairwise zip: the current
                            // one above with EffectComparator(23), the saved one here with
                            // EffectComparator(24). Pairing therefore follows sort order, not
                            // storage order.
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
                              // Both timed lists use the same compareBy, so effects are ordered by
                              // start, then end, then type before being paired.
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
                              // Inverted because draftChanged answers "changed" while timedEqual
                              // answers "equal".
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
                    // A changed draft shows the exit popup anchored to the overlay's back view,
                    // with CallbackAction 6 and 7 both wrapping the same exitCallback. An
                    // unchanged draft calls exitCallback(false) directly.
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
                  // release() runs before the press is handed on, and keepCallback = false
                  // triggers the re-dispatch below.
                  editorFragment.getViewModel().release()
                  keepCallback = false
                }
              }
            }
          }
        }
        // Disabling must come first: onBackPressed goes back through the activity's dispatcher,
        // where an enabled callback would receive the same press again and loop. Once disabled,
        // the press falls to the next enabled callback or the activity's default.
        if (!keepCallback) {
          isEnabled = false
          // If the fragment is detached, activity is null, and the callback ends disabled without
          // the press being passed on.
          editorFragment.activity?.onBackPressed()
        }
      }

      10 -> {
        val editorFragment = this.target as VideoEditorFragment
        val viewModel = editorFragment.viewModel
        val timeline = viewModel.timeline
        // Every edit of the timeline is pushed to the undo history, so any entry there counts as a change.
        val timelineContentChanged = viewModel.undoHistory.undoStack.isNotEmpty()
        val tracks = timeline.tracks()
        val hasAudio = viewModel.audioDetector.hasAudio(tracks)
        val volume = viewModel.player.volume()
        // Volume counts only when the tracks have audio. A value of 0.5f with no audio is no
        // change, while with audio it is a change; 1.0f is the only unchanged volume.
        val volumeChanged = hasAudio && volume != 1.0f
        val message = "containsChanges timelineContentChanged = $timelineContentChanged,  volumeChanged = $volumeChanged"
        Log.d("VEV2VM", message)
        val changed = timelineContentChanged || volumeChanged
        Log.d("VEV2EditorFragment", "handleOnBackPressed changed = $changed")
        // Any change asks first. Without changes, close() releases the surface and leaves at once.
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
        // Because entries are compared with ===, an effect replaced by an equal but new object
        // still counts as changed. The zip runs only once the sizes match.
        if (effectsChanged) {
          val dialogProvider = effectsFragment.viewModel.dialogProvider
          val context = effectsFragment.requireContext()
          // The dialog helper receives the context through a WeakReference, which does not keep
          // the context reachable by itself.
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
          // With no changes the screen pops itself off its parent's back stack. This callback
          // stays enabled and the press is not passed on.
          effectsFragment.parentFragmentManager.popBackStack()
        }
      }

      else -> {
        val trimmerFragment = this.target as VideoTrimmerFragment
        val viewModel = trimmerFragment.viewModel
        // A null state is treated like the preview state and goes on to the change checks.
        val state = viewModel.trimState.value
        val stateHandled = if (state != null && state !is PreviewState) {
          // A trim, a transition, the thumbs or the aspects go back to the preview without
          // applying the step.
          viewModel.changeState(PreviewState(0L, true))
          true
        } else {
          false
        }
        var keepCallback = true
        if (!stateHandled) {
          if (trimmerFragment.viewModel.isSingleVideoMode) {
            // A detached fragment gives a count of 0. With exactly two entries in single-video
            // mode, the branch asks with RESET_SINGLE_VIDEO and returns, skipping the change
            // checks and the re-dispatch.
            val backStackEntryCount = trimmerFragment.activity?.supportFragmentManager?.backStackEntryCount ?: 0
            if (backStackEntryCount == 2) {
              trimmerFragment.showResetDialog(DiscardAction.RESET_SINGLE_VIDEO)
              return
            }
          }
          val currentViewModel = trimmerFragment.viewModel
          // Videos are compared with ==, and any difference counts as changed without looking at
          // volumes. Volumes are checked only when the videos match, and a null volumeSettings
          // counts as unchanged.
          val hasChanges = if (currentViewModel.currentVideos() == currentViewModel.initialVideos) {
            val volumeSettings = currentViewModel.volumeSettings
            if (volumeSettings != null) {
              val session = currentViewModel.session
              // The settings volume is divided by 100 before an exact float comparison. For
              // example, 80 gives 80 / 100.0f = 0.8f, which is unchanged if the session holds
              // 0.8f. A disabled volume never counts as changed, whatever its value.
              val primaryChanged = volumeSettings.isPrimaryVolumeEnabled &&
                volumeSettings.primaryVolume / 100.0f != session.primaryVolume
              val secondaryChanged = volumeSettings.isSecondaryVolumeEnabled &&
                volumeSettings.secondaryVolume / 100.0f != session.secondaryVolume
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
            // Observers are removed before the event is marked handled and the session is cleaned
            // up, so the close event no longer drives this view. Marking it handled keeps a later
            // observer from acting on the same value.
            closingViewModel.closeEvent.removeObservers(trimmerFragment.viewLifecycleOwner)
            val event = closingViewModel.closeEvent.value
            if (event != null) {
              event.handled = true
            }
            // setClosing(true) and cleanup both run before the press is re-dispatched below.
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
   * Releases the video surface through the surface view's holder with clearSession true, then
   * disables itself before re-dispatching so the press is not caught again. It casts target to
   * VideoEditorFragment, so it throws for any target of another type.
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

// Mode 10: what the back press reads, under the V2 editor's names (the timeline's videos, the
// audio check of the clips, the session's video volume, the reset alert, the session release).
private val VideoEditorFragmentViewModel.timeline get() = timelineManager
/**
 * Returns the timeline manager's videos list as it stands.
 */
private fun app.captions5.TimelineManager.tracks(): List<app.camera2.VideoRecordRange> = videos
private val VideoEditorFragmentViewModel.audioDetector get() = recordRangeChecker
private fun app.editor7.RecordRangeChecker.hasAudio(tracks: List<*>) = hasAudioTrack(tracks)
private val VideoEditorFragmentViewModel.player get() = effectsManager
private fun app.editor7.EffectsManager.volume() = getVideoVolume()
private fun VideoEditorFragmentViewModel.releaseSurface(holder: SurfaceHolder, clearSession: Boolean) =
  releaseSession(holder, clearSession)

/**
 * The source reaches only the log. The alert and onConfirm go to the shared dialog helper with an
 * empty trailing lambda.
 */
private fun VideoEditorFragment.showResetDialog(alert: DiscardAction, onConfirm: () -> Unit, source: ConfirmationSource) {
  Log.d("VEV2EditorFragment", "Reset asked from $source")
  showConfirmationDialog(alert, onConfirm) {}
}

// Else mode: what the back press reads, under the trimmer's names. Single-video mode is the
// camera's "videoEditorSingleVideoMode" setting (no multi-records); volumeSettings are the volumes
// the volume sheet opened with, session the ones set since; closeEvent is the trimmer's result
// event, which its observer turns into leaving the screen.
private val VideoTrimmerViewModel.trimState get() = editorStateLive
/**
 * Looked up from Koin by its named qualifier and unboxed on every read. It is read only when the
 * trimmer branch found no trim state to handle.
 */
private val VideoTrimmerViewModel.isSingleVideoMode: Boolean
  get() = KoinJavaComponent.get<java.lang.Boolean>(java.lang.Boolean::class.java, named("videoEditorSingleVideoMode")).booleanValue()
private fun VideoTrimmerViewModel.currentVideos() = currentRanges()
private val VideoTrimmerViewModel.initialVideos get() = initialRanges
private val VideoTrimmerViewModel.volumeSettings get() = volumeSettingsSource
private val VolumeParams.isPrimaryVolumeEnabled get() = originalAvailable
private val VolumeParams.primaryVolume get() = originalVolume
private val VolumeParams.isSecondaryVolumeEnabled get() = additionalAvailable
private val VolumeParams.secondaryVolume get() = additionalVolume
private val VideoTrimmerViewModel.session get() = volumeState
private val VideoTrimmerViewModel.VolumeState.primaryVolume get() = trimStart
private val VideoTrimmerViewModel.VolumeState.secondaryVolume get() = volume
private val VideoTrimmerViewModel.closeEvent get() = volumeActionState
/**
 * Reads and writes the event's consumed flag directly.
 */
private var OneTimeEvent<*>.handled: Boolean
  get() = consumed
  set(value) {
    consumed = value
  }
private fun VideoTrimmerViewModel.setClosing(closing: Boolean) = stopVolumeChange(closing)
private fun VideoTrimmerViewModel.cleanup() = clearSessionIfNeeded()

// The alert's discard action (the trimmer's own alert confirms through its ControllerAction).
private fun VideoTrimmerFragment.showResetDialog(alert: DiscardAction) = showMediaPicker(alert)

// Mode 8: what the back press reads, under the V1 editor's names. The overlay's lock is its touch
// block while a panel moves; a panel state (not 100) is left as the overlay's own back button
// leaves it (applyStateSideEffects: undo the pending changes, back to 100).
private val EditorOverlayView.isLocked get() = touchBlocked
private val EditorOverlayView.state get() = viewState
private fun EditorOverlayView.resetState() = applyStateSideEffects()
private fun EditorOverlayView.handleBack() = applyStateSideEffects()
/**
 * overlayBackHandler is the overlay view itself, so handleBack and resetState both run
 * applyStateSideEffects on the same view.
 */
private val EditorFragment.overlayBackHandler get() = binding.editorOverlayView
private fun Editor2ViewModel.isAutoCutApplied() = isAutoCutEnabled()
private fun Editor2ViewModel.isEditingDraft() = isDraftSession()
private fun EditorAction.run() = execute()

/**
 * The source is only logged. This fragment, the alert and the confirm action go to
 * EditorFragment.resetState.
 */
private fun EditorFragment.showDiscardDialog(alert: DiscardAction, onConfirm: EditorAction, source: ConfirmationSource) {
  Log.d("EditorFragment", "Discard asked from $source")
  EditorFragment.resetState(this, alert, onConfirm)
}
