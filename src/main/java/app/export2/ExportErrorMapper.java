/*
 * Turns an exception thrown during export into a small integer error code.
 */
package app.export2;

import kotlin.io.NoSuchFileException;
import kotlin.io.AccessDeniedException;
import kotlin.io.FileSystemException;
import android.media.MediaCodec;

import java.io.IOException;

import app.export.FFmpegException;

public final class ExportErrorMapper {
   // Maps an export failure to the error code shown to the user.
   public static int classify(Throwable error) {
      // Checked first, so codec failures give 3; file, permission and I/O errors give 2,
      // FFmpegException gives 5, and anything else, including null, gives 4.
      if(error instanceof MediaCodec.CodecException) {
         return 3;
      }

      if(error instanceof SecurityException || error instanceof FileSystemException || error instanceof NoSuchFileException
            || error instanceof AccessDeniedException || error instanceof IOException) {
         return 2;
      }

      if(error instanceof FFmpegException) {
         return 5;
      } else {
         return 4;
      }
   }
}
