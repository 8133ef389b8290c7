package effects.status;

/**
 * Движки, на которых проигрываются ролики
 */
public enum PlayerEngine {
    /**
     * Constant order fixes ordinal() and compareTo results; reordering changes both.
     */
    EXO,
    AV
}
