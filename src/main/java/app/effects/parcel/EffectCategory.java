/*
 * Lists the categories an effect can be grouped under.
 */
package app.effects.parcel;

public enum EffectCategory {
    RETOUCH,
    LOOKS,
    HAIR,
    LIPS,
    EYES,
    BACKDROP,
    FILTERS,
    OVERLAYS,
    ADJUST
}
