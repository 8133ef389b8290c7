package app.action;

/**
 * Base of the V1 audio browser's actions: what MusicLibraryViewModel hands back to its screen
 * (EmptyAction, PerformSearch; actions.Action and ui.state.UiAction are the same base under the names
 * their subclasses use).
 */
public abstract class BaseAction {
}
