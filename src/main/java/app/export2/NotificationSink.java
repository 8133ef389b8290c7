package app.export2;

/**
 * Where an export controller reports to the user an export that failed.
 */
public interface NotificationSink {
    void showFailure();
}
