/*
 * A two-step lifecycle contract; EmptyUtilityManager implements it with logging only.
 */
package player;

public interface UtilityManager {
    void initialize();

    void release();
}
