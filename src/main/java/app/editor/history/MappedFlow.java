/*
 * Flow that collects an upstream StateFlow through a NotEmptyCollector wrapping the downstream
 * collector. Variant 0 builds that collector with variant 0, and every other variant builds it
 * with variant 1. The upstream collect result either suspends the caller or is reported as Unit.
 */
package app.editor.history;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements Flow {
    public final int variant;

    public final Flow upstream;

    public MappedFlow(StateFlow stateFlow, int i) {
        this.variant = i;
        this.upstream = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object g = this.upstream.collect(new NotEmptyCollector(collector, 0), continuation);
                // Returning the suspension marker lets the calling coroutine suspend. Any other
                // result means upstream collect returned, which is reported as Unit.
                if (g == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return g;
                }
                return Unit.INSTANCE;
            default:
                Object g2 = this.upstream.collect(new NotEmptyCollector(collector, 1), continuation);
                if (g2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return g2;
                }
                return Unit.INSTANCE;
        }
    }
}
