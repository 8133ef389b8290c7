package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import valdevio.CaptionsEditorViewModel

/**
 * Koin's lazy view-model lookup for a fragment: the view model is kept by the store of the owner
 * that [ownerProducer] gives (app.editor.interactions.FragmentSource; kind 9 is the activity).
 * [kind] names the view model; the code builds it with 6 only, the captions editor's
 * (TextStyleBottomSheetFragment shares it with the captions editor screen).
 */
class ViewModelGetter(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> CaptionsEditorViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CaptionsEditorViewModel {
        val owner = ownerProducer() as ViewModelStoreOwner
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return resolveViewModel(CaptionsEditorViewModel::class, owner.viewModelStore, null, extras, null, fragment.getKoinScope(), null)
    }
}
