package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenriro.sdk.core.ui.widget.blur.BlurView;

import app.editor4.p0_2;

/**
 * Before each frame, draws the source view's area under the blur view into a downscaled bitmap,
 * blurs it into a second bitmap, and invalidates when that bitmap changed.
 */
public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BlurView blurView;

    public BlurPreDrawListener(BlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public final boolean onPreDraw() {
        BlurView blurView = this.blurView;
        int i = BlurView.K;
        p0_2.x(blurView, "this$0");
        int[] iArr = new int[2];
        Bitmap bitmap = blurView.E;
        View view = blurView.I;
        if (view != null && blurView.isShown()) {
            boolean z;
            float f = blurView.C;
            // A radius of zero skips all blurring for this pass.
            if (!(f == 0.0f)) {
                // The blur intrinsic allows radii up to 25, larger ones are reached by downscaling further
                float f2 = blurView.A;
                float f3 = f / f2;
                // Example: radius 200 at scale 4 gives 50, so the scale becomes 8 and the radius
                // 25. Scale times radius stays 200.
                if (f3 > 25.0f) {
                    f2 = f2 * f3 / 25.0f;
                    f3 = 25.0f;
                }
                // Clamped to at least 1 pixel, because createBitmap rejects zero sizes. Example:
                // 1080 px at scale 8 gives 135.
                int max = Math.max(1, (int) (((float) blurView.getWidth()) / f2));
                int max2 = Math.max(1, (int) (((float) blurView.getHeight()) / f2));
                boolean recreate = true;
                Bitmap bitmap2 = blurView.D;
                // Bitmaps are reused only when both exist, the canvas exists and the size is
                // unchanged; any other case rebuilds them.
                if (!(bitmap2 == null || blurView.F == null)) {
                    Bitmap bitmap3 = blurView.E;
                    if (bitmap3 != null && bitmap3.getWidth() == max && bitmap3.getHeight() == max2) {
                        recreate = false;
                    }
                }
                if (recreate) {
                    // Flags the script and allocations for rebuild, because they are tied to the
                    // old bitmap size.
                    blurView.H = true;
                    Bitmap bitmap4 = blurView.D;
                    if (bitmap4 != null) {
                        bitmap4.recycle();
                    }
                    Bitmap bitmap5 = blurView.E;
                    if (bitmap5 != null) {
                        bitmap5.recycle();
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                    blurView.D = createBitmap;
                    blurView.F = createBitmap != null ? new Canvas(createBitmap) : null;
                    blurView.E = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                }
                if (blurView.H) {
                    Bitmap bitmap6 = blurView.D;
                    if (bitmap6 == null) {
                        z = false;
                    } else {
                        BlurState blurState = blurView.w;
                        if (blurState != null) {
                            BlurScriptHolder blurScriptHolder = (BlurScriptHolder) blurState;
                            RenderScript renderScript = blurScriptHolder.renderScript;
                            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                            blurScriptHolder.blurScript = scriptIntrinsicBlur;
                            if (scriptIntrinsicBlur != null) {
                                scriptIntrinsicBlur.setRadius(f3);
                            }
                            // Flag 1 is Allocation.USAGE_SCRIPT. The output is typed like the
                            // input, so copyTo into E matches in size.
                            Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap6, Allocation.MipmapControl.MIPMAP_NONE, 1);
                            blurScriptHolder.inputAllocation = allocation;
                            blurScriptHolder.outputAllocation = Allocation.createTyped(renderScript, allocation != null ? allocation.getType() : null);
                        }
                        blurView.H = false;
                        z = true;
                    }
                } else {
                    z = true;
                }
            } else {
                blurView.a();
                z = false;
            }
            if (z) {
                Canvas canvas = blurView.F;
                if (canvas != null) {
                    Bitmap bitmap7 = blurView.D;
                    if (bitmap7 != null) {
                        Bitmap bitmap8 = blurView.E;
                        if (bitmap8 != null) {
                            // True when E was replaced during this pass, so the view must
                            // invalidate to show the new bitmap.
                            boolean z2 = !p0_2.e(bitmap8, bitmap);
                            view.getLocationOnScreen(iArr);
                            int i3 = -iArr[0];
                            int i4 = -iArr[1];
                            blurView.getLocationOnScreen(iArr);
                            // Offset of the blur view relative to the source view. Example: source
                            // at (0,100) and blur at (20,300) gives (20,200).
                            int i5 = i3 + iArr[0];
                            int i6 = i4 + iArr[1];
                            // Masking with 0xFFFFFF keeps B's RGB and zeroes alpha, so each pass
                            // starts from a transparent bitmap.
                            bitmap7.eraseColor(blurView.B & 16777215);
                            int save = canvas.save();
                            // G stays true only while the source view draws into the offscreen
                            // canvas.
                            blurView.G = true;
                            // Maps view coordinates onto the downscaled bitmap; 1080 px onto 135
                            // px scales by 0.125.
                            canvas.scale(((float) bitmap7.getWidth()) * 1.0f / blurView.getWidth(), ((float) bitmap7.getHeight()) * 1.0f / blurView.getHeight());
                            canvas.translate((float) (-i5), (float) (-i6));
                            if (view.getBackground() != null) {
                                view.getBackground().draw(canvas);
                            }
                            view.draw(canvas);
                            blurView.G = false;
                            canvas.restoreToCount(save);
                            BlurState blurState2 = blurView.w;
                            if (blurState2 != null) {
                                BlurScriptHolder blurScriptHolder2 = (BlurScriptHolder) blurState2;
                                Allocation allocation = blurScriptHolder2.inputAllocation;
                                // Blurs only when both allocations exist; otherwise E keeps its
                                // previous content.
                                if (!(allocation == null || blurScriptHolder2.outputAllocation == null)) {
                                    allocation.copyFrom(bitmap7);
                                    ScriptIntrinsicBlur scriptIntrinsicBlur2 = blurScriptHolder2.blurScript;
                                    if (scriptIntrinsicBlur2 != null) {
                                        scriptIntrinsicBlur2.setInput(blurScriptHolder2.inputAllocation);
                                    }
                                    ScriptIntrinsicBlur scriptIntrinsicBlur3 = blurScriptHolder2.blurScript;
                                    if (scriptIntrinsicBlur3 != null) {
                                        scriptIntrinsicBlur3.forEach(blurScriptHolder2.outputAllocation);
                                    }
                                    Allocation allocation2 = blurScriptHolder2.outputAllocation;
                                    if (allocation2 != null) {
                                        allocation2.copyTo(bitmap8);
                                    }
                                }
                            }
                            if (z2) {
                                blurView.invalidate();
                            }
                        }
                    }
                }
            }
        }
        // Always true, so the frame draw always proceeds.
        return true;
    }
}
