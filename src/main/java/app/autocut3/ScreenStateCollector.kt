/*
 * Collects flow values and dispatches on kind: 0 drives the fragment's loading, error and
 * presenting views from screen states, 1 turns playback controller states into view model events,
 * 2 runs a suspend callback and then forwards the value downstream, and any other kind treats the
 * value as a count that emits START once. What state and owner hold depends on kind: for 0, state
 * is a LongRef with the loading start time (-1 when unset) and owner is the fragment; for 1, state
 * is the view model and owner a theme.
 */
package app.autocut3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import animation.finishAnimator
import app.editor2.UiFlowCollector
import app.autocut2.AutoCutTheme
import app.autocut2.ErrorState
import app.autocut2.PlaybackController
import app.autocut2.TrackIdle
import app.autocut2.TrackProgress
import app.autocut2.TrackSuccess
import app.effects.ui.OneTimeEvent
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import app.util.AppUtils

/**
 * State and owner are cast per kind at each emit, so a wrong pairing throws ClassCastException on
 * the first value, not at construction.
 */
internal class ScreenStateCollector(
    private val state: Any,
    private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val w_ = value as ScreenState
                Log.d("AutoCut", "Received screen state = $w_")
                when (w_) {
                    IdleState.EMPTY -> {
                        val u_ = state as Ref.LongRef
                        // Only the first EMPTY after a reset records the start time, so repeated
                        // EMPTY emissions keep the earliest timestamp for the processing time log.
                        if (u_.element == -1L) {
                            u_.element = SystemClock.elapsedRealtime()
                        }

                        val m_ = owner as AutoCutFragment
                        m_.binding.autoCutErrorGroup.isVisible = false
                        m_.binding.presentingGroup.isVisible = false
                        m_.binding.autocutLoadingGroup.isVisible = true
                        m_.binding.autocutLoadingBackground.isVisible = true
                        m_.binding.autocutBackView.isVisible = true

                        // Any previous set is finished, then a fresh set replaces the field here.
                        // DEFAULT finishes it and clears the field.
                        m_.animatorSet?.finishAnimator()
                        m_.animatorSet = AnimatorSet()
                        // Shows the first segment's source as the preview; first() throws if
                        // segments is empty.
                        m_.sharedViewModel.value.loadInto(
                            m_.binding.imagePreview,
                            m_.viewModel.segments.value.first().sourceUri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                        )
                        // One turn takes 1300 ms, twice the 650 ms scale and alpha passes, so the
                        // image turns once for each shrink-and-grow pair.
                        val animatorRotation = ObjectAnimator.ofFloat(
                            m_.binding.imagePreview, View.ROTATION, 0f, 360f
                        ).apply {
                            duration = 650 * 2L
                            interpolator = LinearInterpolator()
                            repeatMode = ObjectAnimator.RESTART
                            repeatCount = ObjectAnimator.INFINITE
                        }
                        val animatorScaleX = ObjectAnimator.ofFloat(
                            m_.binding.imagePreview, View.SCALE_X, 1f, 0.4f
                        ).apply {
                            duration = 650L
                            interpolator = LinearInterpolator()
                            // With REVERSE, one shrink to 0.4 and back takes 2 × 650 = 1300 ms, in
                            // step with one rotation.
                            repeatMode = ObjectAnimator.REVERSE
                            repeatCount = ObjectAnimator.INFINITE
                        }
                        val animatorScaleY = ObjectAnimator.ofFloat(
                            m_.binding.imagePreview, View.SCALE_Y, 1f, 0.4f
                        ).apply {
                            duration = 650L
                            interpolator = LinearInterpolator()
                            repeatMode = ObjectAnimator.REVERSE
                            repeatCount = ObjectAnimator.INFINITE
                        }
                        // Only when at least two segments exist is the second one handed to
                        // PreviewLoopListener on the Y-scale animator; with one segment no
                        // listener is added.
                        val secondSegment = m_.viewModel.segments.value
                            .takeIf { it.size > 1 }?.get(1)?.sourceUri
                        secondSegment?.let {
                            animatorScaleY.addListener(PreviewLoopListener(m_, it))
                        }
                        val animatorAlpha = ObjectAnimator.ofFloat(
                            m_.binding.imagePreview, View.ALPHA, 1f, 0f
                        ).apply {
                            duration = 650L
                            // AccelerateInterpolator keeps alpha near 1 early in each 650 ms pass
                            // and drops it quickly near the end.
                            interpolator = AccelerateInterpolator()
                            repeatMode = ObjectAnimator.REVERSE
                            repeatCount = ObjectAnimator.INFINITE
                        }

                        m_.animatorSet?.playTogether(
                            animatorRotation,
                            animatorScaleX,
                            animatorScaleY,
                            animatorAlpha,
                        )
                        m_.animatorSet?.start()

                        // The progress collection runs in the view lifecycle scope, so it ends
                        // when the view is destroyed; the job is kept in progressJob.
                        m_.progressJob = m_.viewLifecycleOwner.lifecycleScope.launch {
                            m_.viewModel.progress.collect(UiFlowCollector(5, m_))
                        }
                    }

                    IdleState.DEFAULT -> {
                        (state as Ref.LongRef).element = -1L

                        val m_ = owner as AutoCutFragment
                        m_.animatorSet?.finishAnimator()
                        m_.animatorSet = null
                        m_.binding.autocutLoadingGroup.isVisible = false
                        m_.binding.presentingGroup.isVisible = false
                        m_.binding.autocutLoadingBackground.isVisible = true
                        m_.binding.autoCutErrorGroup.isVisible = true
                        m_.binding.autocutBackView.isVisible = true
                        // The retry button's listener is set again on each DEFAULT and runs
                        // AutoCutClickHandler with mode 1.
                        AppUtils.setThrottledClickListener(m_.binding.autocutErrorButton, 3) { AutoCutClickHandler(m_, 1).invoke(it) }
                        m_.cancelProgressAnimation()
                    }

                    is PresentingState -> {
                        val u_ = state as Ref.LongRef
                        // Example: a start at 10000 ms and a presenting state at 12500 ms log
                        // 2500; the reset to -1 makes a repeated state skip the log.
                        if (u_.element > -1L) {
                            val l = SystemClock.elapsedRealtime() - u_.element
                            u_.element = -1L
                            Log.d("AutoCut", "=== PROCESSING TIME = $l")
                        }

                        val m_ = owner as AutoCutFragment
                        m_.binding.autocutLoadingBackground.isVisible = false
                        m_.binding.autocutLoadingGroup.isVisible = false
                        m_.binding.autoCutErrorGroup.isVisible = false
                        m_.binding.autocutBackView.isVisible = false
                        m_.binding.presentingGroup.isVisible = true
                        // The warning subtitle is hidden only when not opened from the editor;
                        // otherwise its visibility is left unchanged.
                        if (!m_.openedFromEditor) {
                            m_.binding.autocutWarningSubtitle.isVisible = false
                        }
                        m_.adapter.value.submitList(w_.themes)
                        // Playback starts only when the fragment is at least RESUMED, so a state
                        // delivered while paused shows the themes without playing.
                        if (m_.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                            m_.viewModel.play(true)
                        }
                        m_.cancelProgressAnimation()
                    }

                    is RestoringState -> {
                        // The view switch is the same as in PresentingState, but this branch
                        // leaves the warning subtitle alone and never starts playback.
                        val u_ = state as Ref.LongRef
                        if (u_.element > -1L) {
                            val l = SystemClock.elapsedRealtime() - u_.element
                            u_.element = -1L
                            Log.d("AutoCut", "=== PROCESSING TIME = $l")
                        }

                        val m_ = owner as AutoCutFragment
                        m_.binding.autocutLoadingBackground.isVisible = false
                        m_.binding.autocutLoadingGroup.isVisible = false
                        m_.binding.autoCutErrorGroup.isVisible = false
                        m_.binding.autocutBackView.isVisible = false
                        m_.binding.presentingGroup.isVisible = true
                        m_.adapter.value.submitList(w_.themes)
                        m_.cancelProgressAnimation()
                    }
                }
            }

            1 -> {
                val a0_ = value as PlaybackController
                Log.d("AutoCut", "Received downloading state = $a0_")
                val h0_ = state as ThemeEditorViewModel
                // z is true once themes are shown; before that, only success and error states act,
                // and idle or progress states are ignored.
                val z = h0_.loadingStatus.value is PresentingState
                        || h0_.loadingStatus.value is RestoringState
                val a1_ = h0_.dialogEvent
                if (!z) {
                    if (a0_ is TrackSuccess) {
                        // The owner is the theme being downloaded, and the finished file is
                        // applied to it.
                        h0_.applyThemeToFile(owner as AutoCutTheme, a0_.file)
                    }
                    if (a0_ is ErrorState) {
                        Log.w("AutoCut", "Error while processing theme = ${a0_.message}")
                        a1_.postValue(OneTimeEvent(Unit))
                    }
                } else {
                    // TrackIdle while themes are shown resets processState with setValue, so the
                    // change is immediate, while the other branches use postValue.
                    val e1 = a0_ == TrackIdle.INSTANCE
                    val r_2 = h0_.processState
                    if (e1) {
                        r_2.setValue(DefaultEvent.INSTANCE)
                        h0_.toastEvent.postValue(OneTimeEvent(Unit))
                    } else if (a0_ is TrackProgress) {
                        // Progress is forwarded only while presenting or restoring.
                        r_2.postValue(AutoCutProgressState(a0_.progress))
                    } else if (a0_ is ErrorState) {
                        Log.w("AutoCut", "Error while presenting theme = ${a0_.message}")
                        // An error returns processState to idle and raises the dialog event.
                        r_2.postValue(AutoCutIdleState.INSTANCE)
                        a1_.postValue(OneTimeEvent(Unit))
                    } else if (a0_ is TrackSuccess) {
                        // Success first returns processState to idle and then applies the theme,
                        // the same action as in the not-yet-presenting case.
                        r_2.postValue(AutoCutIdleState.INSTANCE)
                        h0_.applyThemeToFile(owner as AutoCutTheme, a0_.file)
                    }
                }
            }

            2 -> {
                // The callback runs before the downstream emit, so if it throws, the value is not
                // forwarded.
                val g_ = state as FlowCollector<Any?>
                val c_ = owner as suspend (Any?) -> Any?
                c_(value)
                g_.emit(value)
            }

            else -> collectOnce((value as Number).toInt())
        }
    }

    // Emits START once, the first time the subscriber count becomes positive.
    private suspend fun collectOnce(count: Int) {
        // Counts of zero or below are ignored, and the flag is never cleared, so later positive
        // counts emit nothing.
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (owner as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
