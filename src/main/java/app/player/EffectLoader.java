/*
 * Callable that loads the effect at path through the given PlayerRenderer's effect manager and
 * returns whatever load returns.
 */
package app.player;

import java.util.concurrent.Callable;

public final class EffectLoader implements Callable {

    public final PlayerRenderer player;
    public final String path;

    public EffectLoader(PlayerRenderer player, String path) {
        this.player = player;
        this.path = path;
    }

    @Override 
    public final Object call() {
        PlayerRenderer player = this.player;
        // Reads player.effectPlayer when call runs, not when the loader is built.
        return player.effectPlayer.effectManager().load(this.path);
    }
}
