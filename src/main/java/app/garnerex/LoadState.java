package app.garnerex;

/**
 * Where a list of the audio browser stands: loading its first page (FirstState), loading more
 * (InProgress, More), idle, or empty.
 */
public abstract class LoadState {
}
