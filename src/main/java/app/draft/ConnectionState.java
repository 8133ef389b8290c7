package app.draft;

/**
 * Three states; UNDEFINED is neither connected nor disconnected.
 */
public enum ConnectionState {
    UNDEFINED,// - неопределенное состояние
    CONNECTED, // - подключено
    DISCONNECTED // - отключено
}
