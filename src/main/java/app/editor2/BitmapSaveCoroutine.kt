/*
 * Loads the bitmap at the fragment's source URI in the calling coroutine's context, then switches
 * to the main dispatcher to run a SetBitmapJob with the binding and that bitmap.
 */
package app.editor2

import editor.ui.TextEditorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapSaveCoroutine(private val fragment: PhotoEditorFragment, private val request: TextEditorBinding) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = fragment.imageLoader.value.loadBitmap(fragment.imageHolder.value.sourceUri, 0)

        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, SetBitmapJob(request, bitmap, null) as suspend CoroutineScope.() -> Unit)
    }
}
