package app.garnerex;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** The page on top of each stack that the browser's reducer gives (null for an empty stack). */
public final class BrowserStateFlow implements Flow {
    public final Flow stacks;

    public BrowserStateFlow(Flow stacks) {
        this.stacks = stacks;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return this.stacks.collect(new BrowserStateCollector(2, collector), continuation);
    }
}
