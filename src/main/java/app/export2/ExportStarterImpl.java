/*
 * Starts building the export arguments asynchronously on the configured IO dispatcher and returns
 * the Deferred result.
 */
package app.export2;

import kotlinx.coroutines.internal.ContextScope;
import android.os.Parcelable;

import java.util.ArrayList;

import concurrency.MathUtils;
import kotlinx.coroutines.Deferred;
import player.ConfigHolder;
import app.editor4.EffectUtils;

public final class ExportStarterImpl implements ExportStarter {
    public final ContextScope scope = EffectUtils.withJobContext(ConfigHolder.config.ioDispatcher);

    @Override // app.export2.ExportStarter
    public final Deferred start(Parcelable parcelable, ArrayList arrayList) {
        // Each call launches a fresh ExportArgsBuilder holding the parcelable, and the caller
        // awaits the Deferred for its result.
        return MathUtils.launchAsync(scope, null, new ExportArgsBuilder(parcelable, null), 3);
    }
}
