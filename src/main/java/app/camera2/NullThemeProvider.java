/*
 * ThemeProvider that supplies no theme. provide returns null at once without suspending, ignoring
 * the request and theme params, and never invokes the callback.
 */
package app.camera2;

import com.fenriro.sdk.core.effects.AutoCutRequest;
import com.fenriro.sdk.core.effects.ThemeParams;
import com.fenriro.sdk.core.effects.ThemeProvider;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

public final class NullThemeProvider implements ThemeProvider {
    @Override // com.fenriro.sdk.core.effects.ThemeProvider
    public final Object provide(AutoCutRequest autoCutRequest, ThemeParams theme, Function0 callback, Continuation continuation) {
        return null;
    }
}
