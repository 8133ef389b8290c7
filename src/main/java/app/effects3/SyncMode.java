/*
 * Four synchronisation-mode constants with no fields or methods.
 */
package app.effects3;

public enum SyncMode {
    SYNCHRONOUS,
    DEFAULT_SYNCHRONOUS_WHEN_TRACKING,
    ASYNCHRONOUS_INCONSISTENT,
    ASYNCHRONOUS_CONSISTENT
}
