package app.export2;

import kotlinx.coroutines.internal.ContextScope;
import android.net.Uri;

import player.ConfigHolder;
import player.DispatcherConfig;

/**
 * kind picks the owner type and coroutine: ExportControllerImpl with ProgressFlowCollector (kind 0, for the older
 * ExportController with PostCoverResultCoroutine, is not built).
 * The owner's runtime type must match kind, or the cast throws.
 */
public final class ExportActionTask implements ExportListener {
   public final int kind;
   public final ExportController2 owner;
   public final Object payload;
   public int previewSize;
   public Uri previewUri;

   public ExportActionTask(ExportController2 owner, Object payload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   /** The export reached percent: the progress is posted with the preview and audio uri known so far. */
   @Override
   public final void onProgress(int percent) {
      this.previewSize = percent;
      launch();
   }

   public final void launch() {
      switch(this.kind) {
      default: {
         kotlinx.coroutines.Job job = ((ExportControllerImpl)this.owner).job;
         boolean active;
         if(job != null && job.isActive()) {
            active = true;
         } else {
            active = false;
         }

         if(active) {
            ContextScope scope = ((ExportControllerImpl)this.owner).scope;
            DispatcherConfig config = ConfigHolder.config;
            qc.k_2.Z(scope, ConfigHolder.config.ioScope, 0, new ProgressFlowCollector((ExportControllerImpl)this.owner, this.payload, this, null), 2);
         }

         return;
      }
      }
   }
}
