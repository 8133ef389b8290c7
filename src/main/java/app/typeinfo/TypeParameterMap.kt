/*
 * Holds type-parameter descriptors and builds a handler only for a listed one.
 */
package app.typeinfo

import descriptors.TypeParameter

class TypeParameterMap(
    list: ArrayList<TypeParameterDescriptor>
) : AnnotationContext() {

    @JvmField
    val typeParameters: List<TypeParameterDescriptor> = list

    /**
     * Unlisted keys yield null; membership uses equals.
     */
    override fun getTypeParameter(key: TypeParameterDescriptor): ScreenStateHandler? =
        key.takeIf { it in typeParameters }?.let { ParameterHandlers.create(it.getDescriptor() as TypeParameter) }

}
