package app.draft;

/**
 * A source of the connection state, handed to the screens that load over the network
 * (ConnectionManager is the one the program holds).
 */
public interface ExportProgress {
}
