package player;

import app.player.PlayerRenderer;

/**
 * The photo editor's shared engine: one resource manager (the unpacked effect resources and the
 * recognizer) and one player, made once under {@link #lock} by the editor's view-model factory and
 * released when the photo flow's activity is destroyed.
 */
public final class PhotoPlayer {
    public static final Object lock = new Object();
    public static volatile UtilityManager resourceManager;
    public static volatile PlayerRenderer playerRenderer;

    private PhotoPlayer() {
    }
}
