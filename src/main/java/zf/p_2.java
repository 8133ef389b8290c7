package zf;

/**
 * Kotlin's reference to a member property under its short name; its objects are real
 * PropertyReference1Impl instances.
 */
public class p_2 extends runtime.PropertyReference {

    public p_2(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
