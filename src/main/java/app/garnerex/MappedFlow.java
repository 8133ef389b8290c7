/*
 * Flow that routes each collection of its upstream through a MappingCollector wrapping the
 * downstream collector; if upstream collection suspends, the suspension marker is returned so the
 * coroutine resumes later, otherwise Unit.
 */
package app.garnerex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final Flow upstream;

    public MappedFlow(Flow source) {
        this.upstream = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        MappingCollector mappingCollector = new MappingCollector(2, collector);
        Object result = this.upstream.collect(mappingCollector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
