/*
 * Exposes the int type of a SerializableTimedEffect through one shared instance.
 */
package editor2;

import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;
import zf.p_2;

// basically just a getter for (SerializableTimedEffect)receiver.type
public final class TypeProperty extends p_2 {
    public static final TypeProperty INSTANCE = new TypeProperty();

    public TypeProperty() {
        super(SerializableTimedEffect.class, "type", "getType()I");
    }

    @Override
    public final Object get(Object object) {
        // The int result is autoboxed to Integer to fit the Object return type.
        return ((SerializableTimedEffect)object).getType();
    }
}
