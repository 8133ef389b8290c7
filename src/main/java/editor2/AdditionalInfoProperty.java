/*
 * Exposes the additionalInfo string of a SerializableTimedEffect through one shared instance,
 * reading it by casting the receiver and calling its getter.
 */
package editor2;

import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;
import zf.p_2;

// basically just a getter for (SerializableTimedEffect)receiver.additionalInfo
public final class AdditionalInfoProperty extends p_2 {
    public static final AdditionalInfoProperty INSTANCE = new AdditionalInfoProperty();

    public AdditionalInfoProperty() {
        super(SerializableTimedEffect.class, "additionalInfo", "getAdditionalInfo()Ljava/lang/String;");
    }

    @Override
    public final Object get(Object object) {
        // A receiver of any other type fails here with ClassCastException.
        return ((SerializableTimedEffect)object).getAdditionalInfo();
    }
}
