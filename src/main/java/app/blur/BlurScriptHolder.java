/*
 * Mutable holder for the RenderScript context plus the blur script and the input and output
 * allocations that BlurPreDrawListener rebuilds whenever the blur bitmaps change.
 */
package app.blur;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurScriptHolder implements BlurState {
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public final RenderScript renderScript;

    public BlurScriptHolder(RenderScript renderScript) {
        this.renderScript = renderScript;
    }
}
