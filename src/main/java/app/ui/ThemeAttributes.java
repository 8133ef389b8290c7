/*
 * Holds one static array of two integer resource ids for other code to read.
 */
package app.ui;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {2130969890, 2130969891};
}
