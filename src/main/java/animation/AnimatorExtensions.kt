package animation

import android.animation.Animator

/**
 * Stops a running animator at its end values; the listeners stay, so the animator can be started again.
 */
fun Animator.finishAnimator() {
    if (isStarted) {
        end()
    }
}
