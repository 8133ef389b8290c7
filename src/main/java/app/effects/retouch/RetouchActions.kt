package app.effects.retouch

import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.PhotoEditorActionEffect
import com.fenriro.sdk.ve.demo.R

/**
 * The retouch tool's actions, Retouch/Auto first. Each script takes the slider value (0 to 1) in
 * place of %S; Auto has no script of its own and sets every other action to its value.
 */
fun defaultRetouchActions(): List<PhotoEditorActionEffect> = listOf(
    retouchAction("Retouch/Auto", R.string.editor_retouch_auto, ""),
    retouchAction("Retouch/SkinSmoothing", R.string.editor_retouch_skin_smoothing, "Retouch.skinSmoothing(%S)"),
    retouchAction("Retouch/TeethWhitening", R.string.editor_retouch_teeth_whitening, "Retouch.teethWhitening(%S)"),
    retouchAction("Retouch/EyesWhitening", R.string.editor_retouch_eyes_whitening, "Retouch.eyesWhitening(%S)"),
    retouchAction("Retouch/EyesFlare", R.string.editor_retouch_eyes_flare, "Retouch.eyesFlare(%S)"),
)

private fun retouchAction(effectId: String, nameResId: Int, script: String) = PhotoEditorActionEffect(
    effectId = effectId,
    nameResId = nameResId,
    action = EditorAction.RETOUCH,
    effectType = EffectCategory.RETOUCH,
    name = effectId.substringAfter('/'),
    iconResId = R.drawable.ic_pe_retouch,
    jsCallString = script,
)
