/*
 * Serves stored AR effects. getEffects returns a LiveData over a query on the areffect table, and
 * insertEffects runs an insert task on the IO dispatcher as a suspend call.
 */
package app.reports;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.p1_2;
import androidx.lifecycle.LiveData;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import dao.ArEffectDao;
import dao.ArEffectDao_Impl;

import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import result.EffectsLoadResult;

import app.editor4.p0_2;

public final class EffectRepository {

    public final ArEffectDao effectDao;
    public final CoroutineDispatcher ioDispatcher;

    public EffectRepository(ArEffectDao effectDao) {
        // The dispatcher is always Dispatchers.IO. Only the DAO comes from the caller.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        p0_2.x(effectDao, "effectDao");
        p0_2.x(dispatcher, "ioDispatcher");

        this.effectDao = effectDao;
        this.ioDispatcher = dispatcher;
    }

    public final LiveData<EffectsLoadResult<List<ArEffect>>> getEffects() {
        // Casting to ArEffectDao_Impl means any other ArEffectDao implementation throws
        // ClassCastException here.
        ArEffectDao_Impl dao = (ArEffectDao_Impl) this.effectDao;
        // Zero bind arguments, as the query has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM areffect", 0);
        InvalidationTracker tracker = dao.database.getInvalidationTracker();
        String[] tableNames = {"areffect"};
        // The false flag runs the query outside a transaction. Room runs DaoCallable while the
        // LiveData is active and again after each invalidation of areffect.
        DaoCallable computeFunction = new DaoCallable(dao, query, 0);
        // Names are resolved through the tracker first, so an unknown table throws here before
        // anything observes the query. Each list is handed on as a Success.
        return Transformations.map(tracker.createLiveData(tableNames, false, computeFunction), p1_2.listWrapper);
    }

    /**
     * Uses continuation-passing form: it returns the COROUTINE_SUSPENDED marker when F0 suspended,
     * otherwise Unit once the insert has finished.
     */
    public final Object insertEffects(List effectList, Continuation continuation) {
        InsertEffectsTask block = new InsertEffectsTask(this, effectList, null);
        Object result = qc.k_2.F0(this.ioDispatcher, block, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
