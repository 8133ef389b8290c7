package settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.draft.EffectsResourceProvider;

/**
 * An effects order that the host app may set: the effect names to show first, in this order.
 * Empty by default, which keeps each list in its own order. kind tells the lists apart (3 for the
 * editor's effects, 4 for the others, as the Koin definitions build them).
 */
public final class EffectsSettings implements EffectsResourceProvider {
    public final int kind;
    private final List<String> order = new ArrayList<>();

    public EffectsSettings(int kind) {
        this.kind = kind;
    }

    public final void setOrder(List<String> names) {
        order.clear();
        order.addAll(names);
    }

    public final List<String> getOrder() {
        return Collections.unmodifiableList(order);
    }

    @Override
    public List<String> getEffectsOrder() {
        return getOrder();
    }
}
