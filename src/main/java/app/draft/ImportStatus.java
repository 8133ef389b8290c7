/*
 * Four outcomes that an import of a media source can report.
 */
package app.draft;

public enum ImportStatus {
    VALID_FILE,
    BROKEN_FILE,
    UNSUPPORTED_FORMAT,
    CAMERA
}
