package app.session;

/**
 * What the session's holders (SessionBase: the editor's and the aspect's state, the session host)
 * are given to start from; NoOpInitializer is the one that keeps nothing.
 */
public interface CropController {
}
