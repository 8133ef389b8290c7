/*
 * Copies each animated value onto the translationX of the bookmark and of the buttons container,
 * negated when reversed is true, so both views slide together.
 */
package ui.musiclibrary

import android.animation.ValueAnimator

class TrackSwipeListener(private val holder: TrackViewHolder, private val reversed: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = holder.binding
        binding.trackBookmark.translationX = animation.animatedValue as Float * if (reversed) -1f else 1f
        binding.buttonsContainer.translationX = animation.animatedValue as Float * if (reversed) -1f else 1f
    }
}
