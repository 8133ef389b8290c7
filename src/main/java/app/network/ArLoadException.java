package app.network;

/**
 * An effect archive that could not be used: an entry would unpack outside the effects folder, or
 * the archive holds no folder named after itself.
 */
public final class ArLoadException extends Exception {
}
