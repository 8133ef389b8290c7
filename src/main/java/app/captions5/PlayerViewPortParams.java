/*
 * Immutable pair of a viewport and a player position in milliseconds with value equality, so
 * instances built from equal viewports and the same position compare and hash alike.
 */
package app.captions5;

import gl.Viewport;

import java.util.Objects;

public final class PlayerViewPortParams {
    public final Viewport viewPort;
    public final long playerPositionMs;

    public PlayerViewPortParams(Viewport viewport, long positionMs) {
        this.viewPort = viewport;
        this.playerPositionMs = positionMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerViewPortParams)) {
            return false;
        }
        PlayerViewPortParams playerViewPortParams = (PlayerViewPortParams) obj;
        return Objects.equals(this.viewPort, playerViewPortParams.viewPort) && this.playerPositionMs == playerViewPortParams.playerPositionMs;
    }

    public int hashCode() {
        Viewport viewport = this.viewPort;
        // Uses the same 31-based scheme as equals: a null viewport hashes as 0, which matches the
        // null-safe Objects.equals comparison.
        return ((viewport == null ? 0 : viewport.hashCode()) * 31) + Long.hashCode(this.playerPositionMs);
    }

    public String toString() {
        return "PlayerViewPortParams(viewPort=" + this.viewPort + ", playerPositionMs=" + this.playerPositionMs + ')';
    }
}
