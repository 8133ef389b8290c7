package runtime;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Kotlin's reference to a member property under this name; its objects are real
 * PropertyReference1Impl instances.
 */
public class PropertyReference extends PropertyReference1Impl {

    public PropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
