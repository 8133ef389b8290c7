package session;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import org.json.JSONObject;

/**
 * Reads the "aspect" section that EditSession.saveAspectSettings writes: the ratio under "aspect"
 * and the settings' class under "class_name". Original and Free keep the saved ratio; the presets
 * are their single instances. An unknown class gives null.
 */
public final class AspectSettingsReader {

    private AspectSettingsReader() {
    }

    public static AspectSettings read(JSONObject json) {
        String className = json.optString("class_name");
        if (className.isEmpty()) {
            return null;
        }
        AspectRatio ratio = new AspectRatio(json.optDouble("aspect", 9.0 / 16));
        if (className.equals(EditorAspectSettings.Original.class.getName())) {
            return new EditorAspectSettings.Original(ratio);
        } else if (className.equals(EditorAspectSettings.Free.class.getName())) {
            return new EditorAspectSettings.Free(ratio);
        } else if (className.equals(EditorAspectSettings.Custom.class.getName())) {
            return EditorAspectSettings.Custom.INSTANCE;
        } else if (className.equals(EditorAspectSettings._16_9.class.getName())) {
            return EditorAspectSettings._16_9.INSTANCE;
        } else if (className.equals(EditorAspectSettings._3_4.class.getName())) {
            return EditorAspectSettings._3_4.INSTANCE;
        } else if (className.equals(EditorAspectSettings._9_16.class.getName())) {
            return EditorAspectSettings._9_16.INSTANCE;
        } else if (className.equals(EditorAspectSettings._1_1.class.getName())) {
            return EditorAspectSettings._1_1.INSTANCE;
        } else if (className.equals(EditorAspectSettings._4_5.class.getName())) {
            return EditorAspectSettings._4_5.INSTANCE;
        } else if (className.equals(EditorAspectSettings._4_3.class.getName())) {
            return EditorAspectSettings._4_3.INSTANCE;
        }
        return null;
    }
}
