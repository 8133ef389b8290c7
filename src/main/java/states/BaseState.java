package states;

/** The V1 audio browser's event base (app.garnerex.PlayerEvent) under the name OpenCategory and LoadMoreTracks use. */
public abstract class BaseState extends app.garnerex.PlayerEvent {
}
