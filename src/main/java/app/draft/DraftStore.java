package app.draft;

/**
 * Adds no members of its own and only inherits ExportRequest.
 */
public interface DraftStore extends ExportRequest {

}
