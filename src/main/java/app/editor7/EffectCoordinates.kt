/*
 * Scales an effect's width and height by the ratio of the new box width to the previous one, then
 * centers the scaled effect in the new box.
 */
package app.editor7

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import app.effects6.ObjectEffect

fun centerEffect(
    effect: ObjectEffect,
    previousCoordinatesParams: ObjectEffectCoordinatesParams,
    params: ObjectEffectCoordinatesParams,
): ObjectEffectCoordinatesParams {
    val f = params.width
    val f1 = previousCoordinatesParams.width
    val f2 = effect.coordinatesParams.width
    val f3 = params.height
    val f4 = effect.coordinatesParams.height
    // For example, widths of 200 over 100 give a ratio of 2, so a 50-wide effect becomes 100 wide
    // and x shifts by 50.
    val f5 = f / f1
    val f6 = f2 * f5
    val f7 = f4 * f5
    return params.copy(
        x = params.x + ((params.width - f6) / 2),
        y = params.y + ((params.height - f7) / 2),
        width = f6,
        height = f7
    )
}
