package app.draft;

/**
 * What a StorageFactory creates: the folders of one draft's session. SessionStorage is the one
 * the program makes; callers cast the result to it.
 */
public interface TransitionParams {
}
