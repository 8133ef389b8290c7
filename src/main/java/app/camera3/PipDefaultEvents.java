/*
 * Holds one shared PipDefaultEvents instance, an AudioSourceParser that adds no members of its
 * own.
 */
package app.camera3;

import parser.AudioSourceParser;

public final class PipDefaultEvents extends AudioSourceParser {
    public static final PipDefaultEvents INSTANCE = new PipDefaultEvents();
}
