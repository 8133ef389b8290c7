package player;

/** A renderer that the effect player's frame pipeline draws with (LutRenderer). */
public interface Renderable {
}
