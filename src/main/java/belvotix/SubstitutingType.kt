/*
 * Substitutes a type by converting it through the context to a KotlinType, calling safeSubstitute
 * with invariant variance and converting the result back. A null result throws
 * NullPointerException.
 */
package belvotix

import app.typeinfo.CaptionsFragment
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import app.typeinfo.TypeSubstitutionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import app.typeinfo.VideoEditorFragment

internal class SubstitutingType(
    val context: ActivityHost,
    val substitutor: VideoEditorFragment,
) : TypeSubstitutionBase() {
    override fun substituteType(state: CaptionsFragment, type: app.typesystem.SourceType): app.typesystem.ResultType =
        context.toResultType(substitutor.safeSubstitute(context.toSubstitutable(type) as KotlinType, Variance.INVARIANT))!!
}
