/*
 * Starts an export as an async coroutine on a scope bound to the configured I/O dispatcher. The
 * work itself runs in ExportBundleCoroutine.
 */
package app.export3;

import android.os.Parcelable;

import java.util.ArrayList;

import app.export2.ExportStarter;

import common.MathUtils;

import kotlinx.coroutines.Deferred;

import kotlinx.coroutines.internal.ContextScope;

import player.ConfigHolder;

import player.DispatcherConfig;

import session.EditorSessionSource;

import session.SessionHolder;

import app.editor4.EffectUtils;

public final class ExportLauncher implements ExportStarter {
    public final SessionHolder effectsRepository;
    public final ContextScope scope;
    public final EditorSessionSource settings;

    public ExportLauncher(SessionHolder sessionHolder, EditorSessionSource sessionSource) {
        this.effectsRepository = sessionHolder;
        this.settings = sessionSource;
        DispatcherConfig config = ConfigHolder.config;
        // The scope is created once per launcher from ConfigHolder.config.ioDispatcher and is
        // shared by every start call on this instance.
        this.scope = EffectUtils.withJobContext(ConfigHolder.config.ioDispatcher);
    }

    @Override
    public final Deferred start(Parcelable input, ArrayList arrayList) {
        // Returns the Deferred at once while the work runs in scope. ExportBundleCoroutine
        // receives the input, this launcher and the list.
        return MathUtils.async(this.scope, null, new ExportBundleCoroutine(input, this, arrayList, null), 3);
    }
}
