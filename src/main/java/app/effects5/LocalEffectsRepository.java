/*
 * Serves AR effects from the app's bundled assets. prepare lists the effect folder, loads a list
 * built from the priority set through the parser on the calling thread, logs the timing, then
 * hands the loaded and remaining effects to a task launched with the IO dispatcher. loadEffects,
 * loadEffect and observeEffects delegate to the shared EffectRepository, and the two load calls
 * run on that store's own dispatcher.
 */
package app.effects5;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.collections.EmptyList;

import parser.EffectsParser;

import kotlin.coroutines.Continuation;

import app.reports.EffectRepository;
import reports.LoadEffectSuspend;
import app.reports.LoadLocalEffectsSuspend;

public final class LocalEffectsRepository implements EffectsSource {

    public final EffectRepository effectsStore;
    public final EffectsParser assetLoader;
    public final AssetManager assets;
    public final CoroutineDispatcher ioDispatcher;

    public LocalEffectsRepository(
            EffectRepository effectsStore,
            EffectsParser assetLoader,
            AssetManager assets
    ) {
        this.effectsStore = effectsStore;
        this.assetLoader = assetLoader;
        this.assets = assets;
        // Always the IO dispatcher, whatever the store uses; only prepare passes it on.
        this.ioDispatcher = Dispatchers.getIO();
    }

    @Override
    public void prepare(Set priority) {
        try {
            // AssetManager.list can throw IOException and may return null, which becomes an empty
            // list.
            String[] names = this.assets.list("bnb-resources/effects");
            List available = names != null ? nf.l_2.u1(names) : EmptyList.INSTANCE;
            List remaining = nf.p_2.k1(available, priority);
            // elapsedRealtime is monotonic, so the measured span covers both building the list and
            // loading it; for example, 1200 then 1450 gives 250 ms in the log.
            long startTime = SystemClock.elapsedRealtime();
            List prioritized = nf.p_2.C1(priority);
            ArrayList urls = this.assetLoader.load(prioritized);
            long timeSpent = SystemClock.elapsedRealtime() - startTime;

            Log.d("EffectsRepository",
                    "prepare local effects: available = " + available + ", prioritized = " + priority + ", remaining = " + remaining
                    + ", time to load prioritized = " + timeSpent + " ");

//          Запуск фоновой обработки загруженных и оставшихся эффектов

            GlobalScope scope = GlobalScope.INSTANCE;
            // Built with no continuation; it receives this repository, the loaded URLs and the
            // remaining list.
            SyncEffectsSuspend task = new SyncEffectsSuspend(this, urls, remaining, (Continuation)null);
            qc.k_2.Z(scope, this.ioDispatcher, 0, task, 2);
        } catch (Throwable thrown) {
            // Any throwable, including checked ones, propagates unchanged without a throws clause
            // on prepare.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object loadEffects(Continuation continuation) {
        EffectRepository store = this.effectsStore;
        LoadLocalEffectsSuspend task = new LoadLocalEffectsSuspend(store, (Continuation)null);
        // Runs on the store's dispatcher, not on this class's ioDispatcher.
        return qc.k_2.F0(store.ioDispatcher, task, continuation);
    }

    @Override
    public MediatorLiveData observeEffects() {
        return this.effectsStore.getEffects();
    }

    @Override
    public Object loadEffect(ArEffect source, Continuation continuation) {
        // A null source fails here before any task is built; only the name reaches the store.
        String effect = source.getName();
        EffectRepository store = this.effectsStore;

        LoadEffectSuspend task = new LoadEffectSuspend(store, effect, (Continuation)null);
        return qc.k_2.F0(store.ioDispatcher, task, continuation);
    }

    // Пробрасывает проверяемое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
