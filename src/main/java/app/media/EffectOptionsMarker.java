/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.media;

public interface EffectOptionsMarker {
}
