package app.reports;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.appcompat.widget.v_2;
import androidx.appcompat.widget.y_2;
import androidx.lifecycle.p1_2;
import androidx.lifecycle.MediatorLiveData;

import d3.a0_2;
import d3.c0_2;
import d3.e0_2;
import d3.q_2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.w_2;

import app.editor4.p0_2;

public final class EffectRepository {

    public final EffectDao effectDao;
    public final w_2 ioDispatcher;

    public EffectRepository(EffectDao effectDao) {
        // The dispatcher is always i0_2.b. Only the DAO comes from the caller.
        w_2 dispatcher = i0_2.b;

        p0_2.x(effectDao, "effectDao");
        p0_2.x(dispatcher, "ioDispatcher");

        this.effectDao = effectDao;
        this.ioDispatcher = dispatcher;
    }

    public final MediatorLiveData getEffects() {
        v_2 dao = (v_2) this.effectDao;
        // The query has no bind arguments, hence the count of 0.
        c0_2 query = c0_2.w(0, "SELECT * FROM areffect");
        q_2 tracker = ((a0_2) dao.b).e;
        String[] tableNames = {"areffect"};
        DaoCallable computeFunction = new DaoCallable(dao, query, 0);
        // Names are resolved through the tracker first, so an unknown table throws here before
        // anything observes the query.
        String[] resolvedTables = tracker.d(tableNames);
        // every observed table must be known to the invalidation tracker
        for (String table : resolvedTables) {
            Map knownTables = tracker.d;
            Locale locale = Locale.US;
            // Locale.US keeps the lookup independent of the device locale, where lowercasing could
            // otherwise change letters such as "I".
            String lowerName = table.toLowerCase(locale);
            if (!knownTables.containsKey(lowerName)) {
                String message = "There is no table with name ".concat(table);
                throw new IllegalArgumentException(message.toString());
            }
        }
        y_2 container = tracker.j;
        return m.a_2.W(new e0_2((a0_2) container.x, container, computeFunction, resolvedTables), p1_2.C);
    }

    public final Object insertEffects(List effectList, Continuation continuation) {
        ExportFailure block = new ExportFailure(this, effectList, null);
        Object result = qc.k_2.F0(this.ioDispatcher, block, continuation);
        // A suspended call hands back the suspension marker. Otherwise the block's result is
        // dropped and unit is returned.
        return result == rf.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
