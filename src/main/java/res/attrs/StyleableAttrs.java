/*
 * Holds one shared array of twelve attribute resource ids, sorted ascending, so each attribute is
 * found by its position in the array.
 */
package res.attrs;

public abstract class StyleableAttrs {

    public static final int[] ATTRIBUTE_IDS = {
            16842948,
            16842987,
            16842993,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969513,
            2130969907,
            2130969980,
            2130969986
    };

}
