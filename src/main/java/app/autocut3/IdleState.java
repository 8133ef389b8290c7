/*
 * Stateless ScreenState without equals; EMPTY and DEFAULT are distinct instances, so compare by
 * type.
 */
package app.autocut3;

public final class IdleState extends ScreenState {
    public static final IdleState EMPTY = new IdleState();
    public static final IdleState DEFAULT = new IdleState();

    public IdleState() {
    }
}
