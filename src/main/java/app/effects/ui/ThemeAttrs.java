/*
 * Groups fixed integer id arrays as static constants. The class is abstract and holds no instance
 * state, so it is used only through its static fields. Each array's name gives its element count.
 */
package app.effects.ui;

/**
 * Styleable attribute id arrays.
 */
public abstract class ThemeAttrs {

    public static final int[] oneAttrs = {2130970128};

    public static final int[] threeAttrs = {2130968768, 2130969077, 2130969818};

    public static final int[] twoAttrs = {2130968772, 2130968773};

    /**
     * Twelve entries, in ascending order like every array here.
     */
    public static final int[] twelveAttrs = {2130968620, 2130968771, 2130969000, 2130969076, 2130969391,
            2130969496, 2130969497, 2130969506, 2130969507, 2130969800, 2130969913, 2130969914};

    public static final int[] nineAttrs = {2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203};

    public static final int[] oneAttrsB = {2130968962};

    public static final int[] oneAttrsC = {2130969885};

    public static final int[] twoAttrsB = {2130968892, 2130968893};

    public static final int[] twoAttrsC = {2130970213, 2130970214};

    /**
     * Names follow array length, so adding or removing an id here, currently twenty-one, means
     * renaming the field and its users.
     */
    public static final int[] twentyOneAttrs = {2130968663, 2130969044, 2130969045, 2130969046, 2130969047,
            2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969389, 2130969395,
            2130969842, 2130970018, 2130970019, 2130970020, 2130970021, 2130970023, 2130970024, 2130970028};

    public static final int[] fourAttrs = {2130968730, 2130968731, 2130969862, 2130970381};
}
