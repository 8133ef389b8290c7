package scopes;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** Static helpers gathered under this name; each hands on to the AndroidX function it stands for. */
public final class ScopeUtils {

    private ScopeUtils() {
    }

    /** androidx.lifecycle.viewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
