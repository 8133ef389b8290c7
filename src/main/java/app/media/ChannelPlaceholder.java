package app.media;

/**
 * A fresh object each time ChannelFactory is asked for a kind it has no value of (29 and up): a
 * value told apart only by its identity.
 */
public final class ChannelPlaceholder {
}
