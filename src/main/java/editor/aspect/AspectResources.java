/*
 * Maps an EditorAspectSettings value to Android resource ids: a drawable for its icon and a string
 * for its title. Each method tests the concrete subtype in a fixed order, and any value matching
 * none of the listed cases falls through to the original-aspect resources.
 */
package editor.aspect;

import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.demo.R;

import app.editor4.EffectUtils;

public abstract class AspectResources {
    /**
     * The radioStyled flag only matters for 4:3, 4:5 and 9:16, which have a v2 variant. For
     * example, _4_5 gives ic_aspect_v2_4_5 when radioStyled is true and ic_aspect_4_5 when it is
     * false. The other subtypes return the same drawable either way.
     */
    public static final int getAspectIcon(EditorAspectSettings settings, boolean radioStyled) {
        // The null check comes first because instanceof is false for null. Without it, a null
        // settings would quietly reach the last branch and get ic_aspect_original.
        EffectUtils.checkParameterNotNull(settings, "<this>");
        return settings instanceof EditorAspectSettings.Custom
                ? R.drawable.ic_aspect_v2_custom
                : settings instanceof EditorAspectSettings.Free ? R.drawable.ic_aspects_free
                : settings instanceof EditorAspectSettings._16_9 ? R.drawable.ic_aspect_16_9
                : settings instanceof EditorAspectSettings._4_3 ? (radioStyled ? R.drawable.ic_aspect_v2_4_3 : R.drawable.ic_aspect_4_3)
                        : settings instanceof EditorAspectSettings._3_4 ? R.drawable.ic_aspect_v2_3_4
                        : settings instanceof EditorAspectSettings._4_5 ? (radioStyled ? R.drawable.ic_aspect_v2_4_5 : R.drawable.ic_aspect_4_5)
                                : settings instanceof EditorAspectSettings._9_16 ? (radioStyled ? R.drawable.ic_aspect_v2_9_16 : R.drawable.ic_aspect_9_16)
                                        : settings instanceof EditorAspectSettings._1_1 ? R.drawable.ic_aspect_v2_1_1
                                                : R.drawable.ic_aspect_original;
    }

    /**
     * The ratio subtypes are matched with instanceof. Custom is matched last, by equality with the
     * Custom.INSTANCE singleton. Anything else, including an unlisted subtype, gets
     * aspect_original.
     */
    public static final int getAspectTitle(EditorAspectSettings settings) {
        EffectUtils.checkParameterNotNull(settings, "<this>");
        return settings instanceof EditorAspectSettings.Free ? R.string.aspect_free
                : settings instanceof EditorAspectSettings._16_9 ? R.string.aspect_16_9
                        : settings instanceof EditorAspectSettings._4_3 ? R.string.aspect_4_3
                                : settings instanceof EditorAspectSettings._3_4 ? R.string.aspect_3_4
                                        : settings instanceof EditorAspectSettings._1_1 ? R.string.aspect_1_1
                                                : settings instanceof EditorAspectSettings._4_5 ? R.string.aspect_4_5
                                                        : settings instanceof EditorAspectSettings._9_16
                        ? R.string.aspect_9_16
                        : EffectUtils.areEqual(settings, EditorAspectSettings.Custom.INSTANCE)
                                ? R.string.aspect_custom
                                : R.string.aspect_original;
    }
}
