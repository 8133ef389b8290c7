/*
 * Describes a timed pan or zoom effect for the effects pipeline. Kind 0 produces a horizontal
 * shift renderer and any other kind a zoom renderer, each built from the stored duration and
 * direction.
 */
package render.effect;

import android.util.Size;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import java.util.UUID;

import render.ConstantParamsProvider;

public final class ShiftZoomEffectDrawable implements VisualEffectDrawable {
   public final int duration;
   public final boolean forward;
   public final int kind;
   public final UUID uuid;

   public ShiftZoomEffectDrawable(int duration, int kind, boolean forward) {
      this.kind = kind;
      // Both branches assign the same values, and each instance gets its own random UUID even when
      // the settings match.
      if (kind == 1) {
         this.uuid = UUID.randomUUID();
         this.forward = forward;
         this.duration = duration;
      } else {
         this.uuid = UUID.randomUUID();
         this.duration = duration;
         this.forward = forward;
      }

   }

   @Override
   public EffectRenderer createEffectRenderer(Size size) {
      switch(this.kind) {
      case 0:
         return new ShiftZoomRenderer(this.forward, this.duration, size, 0);
      default:
         return new ShiftZoomRenderer(this.forward, this.duration, size, 1);
      }
   }

   @Override
   public String getCacheKey() {
      switch(this.kind) {
      case 0:
         // The key ties cache entries to duration and direction: duration 3 forward gives the
         // class name followed by 3true, and the zoom kind also appends zoom.
         return ShiftZoomEffectDrawable.class.getName() + this.duration + this.forward;
      default:
         return ShiftZoomEffectDrawable.class.getName() + this.duration + this.forward + "zoom";
      }
   }

   @Override
   public RenderParamsProvider getRenderParamsProvider() {
      switch(this.kind) {
      case 0:
         return new ConstantParamsProvider(2);
      default:
         return new ConstantParamsProvider(3);
      }
   }

   @Override
   public int getType() {
      // Type 1 is reported for both kinds.
      return 1;
   }

   @Override
   public UUID getUuid() {
      return this.uuid;
   }
}
