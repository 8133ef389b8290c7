/*
 * Gives a function class its supertypes based on its kind: the first kind gets a non-suspend
 * invoke function, the second gets a suspend one, and any other kind gets none.
 */
package functions.scope

import invocation.InvokeFunction
import scopes.DeclaredFunctionsScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassSupertypes(storageManager: StorageManager, containingClass: FunctionClassDescriptor) :
    DeclaredFunctionsScope(storageManager, containingClass) {

    override fun getSupertypes(): List<InvokeFunction> {
        val functionClass = containingClass as FunctionClassDescriptor
        // Depends on the declaration order of the kind constants, so reordering them changes which
        // supertype is returned.
        return when (functionClass.functionKind.ordinal) {
            0 -> listOf(InvokeFunction.create(functionClass, isSuspend = false))
            1 -> listOf(InvokeFunction.create(functionClass, isSuspend = true))
            else -> emptyList()
        }
    }
}
