/*
 * Classifies a content Uri as a valid picture, an unsupported format or a broken file, caching one
 * result per Uri. In mode 0 only the MIME type is checked. In any other mode a picture MIME type
 * is followed by opening the file and decoding just the image bounds. Each call is timed and
 * logged with its MIME type and result.
 */
package gallery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;

import app.draft.FileChecker;
import app.draft.ImportStatus;
import app.files.CoreFileExtKt;
import app.files.Logger2;

import files.AudioSourceParser;

import helpers.MathUtils;

import mimetypes.LoadErrorHandler;

import player.MediaType;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class MediaValidator implements FileChecker {
   /**
    * 0 means a MIME-only check; every other value adds the readable-bounds check.
    */
   public final int mode;
   public final Context context;
   /**
    * Maps Uri to its ImportStatus. Nothing in this class removes entries, so it grows with each
    * distinct Uri checked.
    */
   public final LinkedHashMap cache;

   public MediaValidator(Context context, int mode) {
      this.mode = mode;
      this.context = context;
      this.cache = new LinkedHashMap();
   }

   @Override
   public ImportStatus check(Uri uri) {
      EffectUtils.checkParameterNotNull(uri, "uri");
      long timeMs = SystemClock.elapsedRealtime();
      ImportStatus value = ImportStatus.UNSUPPORTED_FORMAT;
      // Uri.EMPTY short-circuits to UNSUPPORTED_FORMAT and is never cached.
      if (!EffectUtils.areEqual(uri, Uri.EMPTY)) {
         value = (ImportStatus)this.cache.get(uri);
         if (value == null) {
            value = this.checkImageFile(uri);
            this.cache.put(uri, value);
         }
      }

      // The MIME type is looked up again for the log even on a cache hit, so the logged time
      // includes that lookup.
      String mime = CoreFileExtKt.getMimeType(uri, this.context);
      timeMs = SystemClock.elapsedRealtime() - timeMs;
      String message = "Validate image = " + uri + ", mime = " + mime + ", result = " + value + ", time = " + timeMs;
      EffectUtils.checkParameterNotNull(message, "message");
      Log.d("MediaGalleryValidator", message);
      return value;
   }

   public final ImportStatus checkImageFile(Uri uri) {
      ImportStatus isValid = ImportStatus.VALID_FILE;
      ImportStatus isUnsupportedFormat = ImportStatus.UNSUPPORTED_FORMAT;
      switch (this.mode) {
         case 0: {
            // only the mime type is checked
            String mime = CoreFileExtKt.getMimeType(uri, this.context);
            MediaType type = mime != null ? LoadErrorHandler.fromMimeType(mime) : null;
            return type == MediaType.PICTURE ? isValid : isUnsupportedFormat;
         }
         default: {
            ImportStatus isBrokenFile = ImportStatus.BROKEN_FILE;
            String mime = CoreFileExtKt.getMimeType(uri, this.context);
            MediaType type = mime != null ? LoadErrorHandler.fromMimeType(mime) : null;
            if (type != MediaType.PICTURE) {
               return isUnsupportedFormat;
            } else {
               try {
                  ParcelFileDescriptor pdf = AudioSourceParser.openFileDescriptor(this.context, uri);
                  if (pdf == null) {
                     return isBrokenFile;
                  }
                  Throwable cause = null;
                  try {
                     // decode only the bounds to see whether the image is readable
                     BitmapFactory.Options opt = new BitmapFactory.Options();
                     opt.inJustDecodeBounds = true;
                     BitmapFactory.decodeFileDescriptor(pdf.getFileDescriptor(), null, opt);
                     // With inJustDecodeBounds, a failed decode leaves the dimensions at -1, which
                     // is treated as a broken file.
                     if (opt.outHeight == -1 || opt.outWidth == -1) {
                        isValid = isBrokenFile;
                     }
                  } catch (Throwable e) {
                     // The error is recorded so MathUtils.close receives it alongside the
                     // descriptor in the finally block.
                     cause = e;
                     throw e;
                  } finally {
                     MathUtils.close(pdf, cause);
                  }
                  return isValid;
               } catch (Exception exception) {
                  String message = "Cannot validate image = " + uri;
                  EffectUtils.checkParameterNotNull(message, "message");
                  Log.w("MediaGalleryValidator", message, exception);
                  Logger2 logger = AppLogs.logger;
                  return isBrokenFile;
               }
            }
         }
      }
   }
}
