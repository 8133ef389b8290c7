package action

import app.editor4.EffectUtils
import app.effects4.VisualTimedEffect
import app.effects6.BlurEffect
import app.timeline2.SegmentIndex

/**
 * The blur editor's drawable factory (BlurEditorViewModel.drawableFactory): the timed pixelation
 * drawable that the preview player draws for a blur effect, over the effect's time on the videos.
 */
class BlurImageCache {

    fun createTimedEffect(effect: BlurEffect, segments: SegmentIndex): VisualTimedEffect =
        EffectUtils.createBlurTimedEffect(effect, segments)
}
