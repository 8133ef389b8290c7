/*
 * Holds the frame list, output file and size for one export as an immutable value, and equals and
 * hashCode make two requests with equal fields compare and hash alike.
 */
package app.export;

import android.util.Size;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ExportRequest {
     public final List frames;
     public final File outputFile;
     public final Size size;

     public ExportRequest(List frames, File file, Size size) {
          super();
          this.frames = frames;
          this.outputFile = file;
          this.size = size;
     }

     @Override
     public final boolean equals(Object obj) {
          if (this == obj) return true;
          boolean cls = obj != null && ExportRequest.class == obj.getClass();
          if (!cls) {
               return false;
          }
          ExportRequest em = (ExportRequest)obj;
          if (this.frames.equals(em.frames)) {
               if (!this.outputFile.equals(em.outputFile)) {
                    return false;
               }
               return this.size.equals(em.size);
          }
          return false;
     }

     @Override
     public final int hashCode() {
          // The constant false is hashed along with the three fields. Requests that equals accepts
          // still hash the same, because only equal field values feed the hash.
          return Objects.hash(new Object[]{this.frames, this.outputFile, Boolean.valueOf(false), this.size});
     }
}
