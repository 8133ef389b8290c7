package app.editor4

/** True for a text effect made from captions; the same check as EffectUtils.isCaption. */
fun isCaptionEffect(effect: Any?): Boolean = EffectUtils.isCaption(effect)
