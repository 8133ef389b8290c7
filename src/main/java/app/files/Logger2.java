package app.files;

/**
 * The SDK's logger: the host may register one at start (AppLogs.logger); code that logs reads
 * it from AppLogs.
 */
public interface Logger2 {
}
