/*
 * Holds one shared SessionEventDefaults instance, an AudioSourceParser that adds no members of its
 * own.
 */
package app.camera3;

import parser.AudioSourceParser;

public final class SessionEventDefaults extends AudioSourceParser {
    public static final SessionEventDefaults INSTANCE = new SessionEventDefaults();
}
