/*
 * Builds an alpha mask bitmap for a blur object effect inside a suspend block. It first loads the
 * effect's stored bitmap through the edit session's image loader and copies it into a mutable
 * ALPHA_8 bitmap. If any exception is thrown on that path, it logs a warning and draws a mask from
 * the effect's coordinates at the current preview size instead. The drawn mask uses a rectangle or
 * oval shape type; for any other type the block returns null.
 */
package editor2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.editor.model.ImageLoader;
import app.effects6.OvalShapeType;
import app.effects6.RectangleShapeType;
import app.effects6.ShapeTypes;
import app.files.Logger2;
import session.BlurObjectEffect;
import session.EditSession;
import session.EditorSessionSource;
import app.util.AppUtils;

import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.AppLogs;

public final class BlurMaskLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditorViewModel viewModel;
   public final BlurObjectEffect blurEffect;

   public BlurMaskLoader(EditorViewModel viewModel, BlurObjectEffect blurEffect, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.blurEffect = blurEffect;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BlurMaskLoader(this.viewModel, this.blurEffect, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((BlurMaskLoader)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      EditorViewModel model = this.viewModel;
      BlurObjectEffect effect = this.blurEffect;
      ResultKt.throwOnFailure(result);

      Bitmap mask;
      try {
         EditorSessionSource source = model.projectProvider;
         Uri uri = effect.bitmapUri;
         EditSession session = (EditSession)source;
         // A null URI throws here and is caught below, so an effect without a stored bitmap falls
         // back to the drawn mask.
         Intrinsics.checkNotNullParameter(uri, "uri");
         // The ALPHA_8 copy keeps only the alpha channel, and the true flag makes the copy
         // mutable; a null bitmap from the loader makes copy throw, which also leads to the
         // fallback.
         mask = ((ImageLoader)session.imageLoader).getImageBitmap(true, uri).copy(Bitmap.Config.ALPHA_8, true);
         Intrinsics.checkNotNullExpressionValue(mask, "imageLoader.getImageBitm…map.Config.ALPHA_8, true)");
      } catch (Exception e) {
         Log.w("EditorViewModel", "Cannot get blur mask", e);
         Logger2 logger = AppLogs.logger;
         // Without a stored mask, draw one from the effect's shape type
         ShapeTypes companion = ObjectEffect.BlurEffect.ShapeType.Companion;
         String type = effect.type;
         ObjectEffect.BlurEffect.ShapeType shapeType;
         // Rectangle is checked before oval, and a type matching neither ends the block with a
         // null result rather than a mask.
         if (ShapeTypes.isRectangle(type)) {
            shapeType = RectangleShapeType.INSTANCE;
         } else {
            if (!ShapeTypes.isOval(effect.type)) {
               return null;
            }

            shapeType = OvalShapeType.INSTANCE;
         }

         // The drawn mask's width and height come from the preview size at the moment of failure,
         // for example a 1080 by 1920 mask for a 1080x1920 preview.
         mask = AppUtils.createBlurShapeMask(model.getPreviewSize().getWidth(), model.getPreviewSize().getHeight(), effect.coordinatesParams, shapeType);
      }

      return mask;
   }
}
