package app.camera3;

import parsing.AudioSourceParser;

/**
 * Single shared instance. The type adds nothing to AudioSourceParser.
 */
public final class DefaultInstance extends AudioSourceParser {

    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
