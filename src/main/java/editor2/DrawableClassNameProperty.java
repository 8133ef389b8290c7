/*
 * Exposes the drawableClassName string of a SerializableTimedEffect through one shared instance,
 * reading it by casting the receiver and calling its getter.
 */
package editor2;

import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;
import zf.p_2;

// basically just a getter for (SerializableTimedEffect)receiver.drawableClassName
public final class DrawableClassNameProperty extends p_2 {
    public static final DrawableClassNameProperty INSTANCE = new DrawableClassNameProperty();

    public DrawableClassNameProperty() {
        super(SerializableTimedEffect.class, "drawableClassName", "getDrawableClassName()Ljava/lang/String;");
    }

    @Override
    public final Object get(Object object) {
        // A receiver that is not a SerializableTimedEffect fails here with ClassCastException.
        return ((SerializableTimedEffect)object).getDrawableClassName();
    }
}
