package app.draft;

/**
 * Adds no members of its own: a draft store creates the session folders (createStore) as a
 * StorageFactory does.
 */
public interface DraftStore extends StorageFactory {

}
