/*
 * Function on a Boolean that, when true, lowers the shared float reference by the step but not
 * below 4. It returns the reference's value either way, so callers see the updated value.
 */
package app.editor3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/** Lowers the captured value by a step, never below 4. */
public final class VolumeClampFunction extends Lambda implements Function1 {
    public final int mode;
    public final Ref.FloatRef $currentVolumeText;
    public final float $step;

    public VolumeClampFunction(Ref.FloatRef currentVolumeText, float step, int mode) {
        super(1);
        this.mode = mode;
        this.$currentVolumeText = currentVolumeText;
        this.$step = step;
    }

    @Override
    public Object invoke(Object obj) {
        return applyStep(((Boolean) obj).booleanValue());
    }

    public final Float applyStep(boolean clamp) {
        if (clamp) {
            // Example with step 3: 10 becomes 7, then 4, then stays 4, since 1 is raised to 4.
            this.$currentVolumeText.element = Math.max(this.$currentVolumeText.element - this.$step, 4.0f);
        }
        return this.$currentVolumeText.element;
    }
}
