/*
 * Pre-draw hook that renders the content behind a BlurView into a downscaled offscreen bitmap,
 * blurs it with RenderScript and leaves the result in the view's blurredBitmap. Each pass first
 * derives the bitmap size from the blur radius and downsample factor. When that size changes it
 * recreates the bitmaps and marks the view dirty, which rebuilds the script and allocations kept
 * in BlurScriptHolder. It then draws the view held in decorView into the offscreen canvas at the
 * BlurView's offset and runs the blur. A zero radius releases the view's resources instead, and
 * the method returns true on every path.
 */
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

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BlurView blurView;

    public BlurPreDrawListener(BlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public final boolean onPreDraw() {
        BlurView blurView = this.blurView;
        int i = BlurView.RENDERING_COUNT;
        p0_2.x(blurView, "this$0");
        // One array serves both getLocationOnScreen calls below.
        int[] iArr = new int[2];
        // Taken before any reallocation, so it can later show whether blurredBitmap was replaced
        // during this pass.
        Bitmap bitmap = blurView.blurredBitmap;
        View view = blurView.decorView;
        // With no source view, or when the BlurView is not shown, nothing is drawn, but drawing
        // still proceeds.
        if (view != null && blurView.isShown()) {
            // z tells whether a blur can run this pass: false when the radius is zero or no source
            // bitmap exists.
            boolean z;
            float f = blurView.blurRadius;
            if (!(f == 0.0f)) {
                // The blur intrinsic allows radii up to 25, larger ones are reached by downscaling further
                float f2 = blurView.downsampleFactor;
                float f3 = f / f2;
                if (f3 > 25.0f) {
                    // Example: radius 200 with factor 4 gives 50, so the factor becomes 4·50/25 =
                    // 8 and the radius 25; 8·25 still covers 200 view pixels.
                    f2 = f2 * f3 / 25.0f;
                    f3 = 25.0f;
                }
                // Size is the view size divided by the factor, truncated and clamped to at least
                // 1; for example 1080/8 = 135, and a zero-width view still gets a 1-pixel bitmap.
                int max = Math.max(1, (int) (((float) blurView.getWidth()) / f2));
                int max2 = Math.max(1, (int) (((float) blurView.getHeight()) / f2));
                // Bitmaps are kept only when the source bitmap and its canvas both exist and
                // blurredBitmap already has exactly the target size.
                boolean recreate = true;
                Bitmap bitmap2 = blurView.bitmapToBlur;
                if (!(bitmap2 == null || blurView.blurringCanvas == null)) {
                    Bitmap bitmap3 = blurView.blurredBitmap;
                    if (bitmap3 != null && bitmap3.getWidth() == max && bitmap3.getHeight() == max2) {
                        recreate = false;
                    }
                }
                if (recreate) {
                    // Marking dirty forces the script and allocations to be rebuilt below, because
                    // the allocations are sized from bitmapToBlur.
                    blurView.dirty = true;
                    Bitmap bitmap4 = blurView.bitmapToBlur;
                    if (bitmap4 != null) {
                        bitmap4.recycle();
                    }
                    Bitmap bitmap5 = blurView.blurredBitmap;
                    if (bitmap5 != null) {
                        bitmap5.recycle();
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                    blurView.bitmapToBlur = createBitmap;
                    blurView.blurringCanvas = createBitmap != null ? new Canvas(createBitmap) : null;
                    // Both bitmaps get the same size and ARGB_8888 config, which the allocation
                    // copies in the blur step rely on.
                    blurView.blurredBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
                }
                if (blurView.dirty) {
                    Bitmap bitmap6 = blurView.bitmapToBlur;
                    if (bitmap6 == null) {
                        z = false;
                    } else {
                        BlurState blurState = blurView.blurState;
                        if (blurState != null) {
                            BlurScriptHolder blurScriptHolder = (BlurScriptHolder) blurState;
                            RenderScript renderScript = blurScriptHolder.renderScript;
                            // The previous script and allocations are destroyed before new ones
                            // are made, so the holder keeps one set tied to the current bitmap.
                            if (blurScriptHolder.blurScript != null) blurScriptHolder.blurScript.destroy();
                            if (blurScriptHolder.inputAllocation != null) blurScriptHolder.inputAllocation.destroy();
                            if (blurScriptHolder.outputAllocation != null) blurScriptHolder.outputAllocation.destroy();
                            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                            blurScriptHolder.blurScript = scriptIntrinsicBlur;
                            if (scriptIntrinsicBlur != null) {
                                // The capped radius f3 is applied here, not the raw blurRadius.
                                scriptIntrinsicBlur.setRadius(f3);
                            }
                            // Flag 1 is Allocation.USAGE_SCRIPT. The output is typed like the
                            // input, so copyTo into blurredBitmap matches in size.
                            Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap6, Allocation.MipmapControl.MIPMAP_NONE, 1);
                            blurScriptHolder.inputAllocation = allocation;
                            blurScriptHolder.outputAllocation = Allocation.createTyped(renderScript, allocation != null ? allocation.getType() : null);
                        }
                        // dirty is cleared even when blurState is null, so script setup is skipped
                        // until the bitmaps are recreated.
                        blurView.dirty = false;
                        z = true;
                    }
                } else {
                    z = true;
                }
            } else {
                // A zero radius releases the view's blur resources and skips drawing for this
                // pass.
                blurView.release();
                z = false;
            }
            if (z) {
                Canvas canvas = blurView.blurringCanvas;
                if (canvas != null) {
                    Bitmap bitmap7 = blurView.bitmapToBlur;
                    if (bitmap7 != null) {
                        Bitmap bitmap8 = blurView.blurredBitmap;
                        if (bitmap8 != null) {
                            // True when blurredBitmap was replaced during this pass, so the view must
                            // invalidate to show the new bitmap.
                            boolean z2 = !p0_2.e(bitmap8, bitmap);
                            view.getLocationOnScreen(iArr);
                            int i3 = -iArr[0];
                            int i4 = -iArr[1];
                            blurView.getLocationOnScreen(iArr);
                            // Offset of the BlurView relative to the source view: the source's
                            // screen position is negated, then the BlurView's is added; source at
                            // (0,0) and BlurView at (40,300) gives (40,300).
                            int i5 = i3 + iArr[0];
                            int i6 = i4 + iArr[1];
                            // Masking with 0xFFFFFF keeps the overlay colour RGB and zeroes alpha, so each pass
                            // starts from a transparent bitmap.
                            bitmap7.eraseColor(blurView.overlayColor & 16777215);
                            int save = canvas.save();
                            // isRendering stays true only while the source view draws into the offscreen
                            // canvas.
                            blurView.isRendering = true;
                            // Static counter shared by every BlurView, raised and lowered around
                            // the offscreen draw.
                            BlurView.RENDERING_COUNT++;
                            // Scales view coordinates down to bitmap size, e.g. 135/1080 = 0.125;
                            // the translate below then moves the region under the BlurView to the
                            // bitmap origin.
                            canvas.scale(((float) bitmap7.getWidth()) * 1.0f / blurView.getWidth(), ((float) bitmap7.getHeight()) * 1.0f / blurView.getHeight());
                            canvas.translate((float) (-i5), (float) (-i6));
                            // The source view's background, when it has one, is drawn before the
                            // view itself.
                            if (view.getBackground() != null) {
                                view.getBackground().draw(canvas);
                            }
                            view.draw(canvas);
                            blurView.isRendering = false;
                            BlurView.RENDERING_COUNT--;
                            // Restores the scale and translation so the canvas starts
                            // untransformed on the next pass.
                            canvas.restoreToCount(save);
                            BlurState blurState2 = blurView.blurState;
                            if (blurState2 != null) {
                                BlurScriptHolder blurScriptHolder2 = (BlurScriptHolder) blurState2;
                                Allocation allocation = blurScriptHolder2.inputAllocation;
                                // Blurs only when both allocations exist; otherwise blurredBitmap keeps its
                                // previous content.
                                if (!(allocation == null || blurScriptHolder2.outputAllocation == null)) {
                                    // The freshly drawn source is copied into the input
                                    // allocation, blurred into the output allocation, then copied
                                    // into blurredBitmap.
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
                                // Invalidation is requested only when the bitmap object changed; a
                                // kept bitmap gets new pixels without an invalidate from this
                                // listener.
                                blurView.invalidate();
                            }
                        }
                    }
                }
            }
        }
        // Returning true lets the current draw pass go on.
        return true;
    }
}
