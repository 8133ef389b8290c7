package app.draft;

/**
 * Scope an action applies to: one effect, one track, or everything.
 */
public enum ScopeType {
    EFFECT,// Эффект
    TRACK,// Трек
    ALL// Все
}
