package reflectimpl;

/** The same reference to a member property under this package's name. */
public class PropertyReference extends runtime.PropertyReference {

    public PropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
