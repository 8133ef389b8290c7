package audio.browser;

import flows.MusicEffectFlows;

/**
 * Stateless case. Use the shared INSTANCE rather than creating copies.
 */
public final class Empty extends MusicEffectFlows {
    public static final Empty INSTANCE = new Empty();
}
