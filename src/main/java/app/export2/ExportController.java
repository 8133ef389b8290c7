/*
 * Drives one export and publishes its state through a LiveData that starts at ExportIdle. submit
 * passes the work to the license check, cancel stops the running job and the exporter's current
 * task and posts ExportStopped, and reset returns the state to idle. The coroutine classes in this
 * package also write into stateLiveData, so their setValue calls must run on the main thread.
 */
package app.export2;

import kotlinx.coroutines.internal.ContextScope;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import app.license.LicenseSession;
import app.reporting.ExportReporter;
import player.ConfigHolder;
import player.DispatcherConfig;
import app.editor4.EffectUtils;
import video.export.ExportTask3;
import video.export.FrameEncoder;
import video.export.MediaExporter;

public final class ExportController implements ExportController2 {
   public final ExportErrorMapper errorMapper;
   public Job job;
   public final ExportStarter callback;
   public final NotificationSink notifications;
   public final ExportRunner analytics;
   public final ExportReporter videoPlayer;
   public final ProjectEditor settings;
   public final MediaExporter exporter;
   public final ContextScope scope;
   public final boolean autoStart;
   public final boolean released;
   public final MutableLiveData stateLiveData;
   public final Uri outputUri;

   public ExportController(MediaExporter exporter, ProjectEditor settings, NotificationSink notifications, Uri outputUri, ExportRunner analytics, ExportErrorMapper errorMapper, ExportStarter callback, ExportReporter videoPlayer) {
      this.exporter = exporter;
      this.settings = settings;
      this.notifications = notifications;
      this.outputUri = outputUri;
      this.autoStart = true;
      this.analytics = analytics;
      this.errorMapper = errorMapper;
      this.callback = callback;
      this.videoPlayer = videoPlayer;
      this.released = true;
      this.stateLiveData = new MutableLiveData(ExportIdle.INSTANCE);
      DispatcherConfig config = ConfigHolder.config;
      this.scope = EffectUtils.createScope(ConfigHolder.config.defaultDispatcher);
   }

   @Override
   public final MutableLiveData getState() {
      return this.stateLiveData;
   }

   /**
    * Returns the released flag, which is final and set to true in the constructor, so this is true
    * for every instance.
    */
   @Override
   public final boolean isBusy() {
      return this.released;
   }

   @Override
   public final void reset() {
      this.stateLiveData.setValue(ExportIdle.INSTANCE);
   }

   @Override
   public final void submit(ExportTaskParams params) {
      // No export starts here directly; the controller and params are wrapped in a callback object
      // and handed to the license check.
      LicenseSession.checkValidity(new androidx.fragment.app.f_2(this, 16, params));
   }

   @Override
   public final void cancel() {
      // A null job means nothing was launched, so cancellation then only touches the exporter task
      // and the state.
      Job currentJob = this.job;
      if(currentJob != null) {
         currentJob.cancel(null);
      }

      ExportTask3 exportTask = this.exporter.session.exportTask;
      if(exportTask != null) {
         // Flag the exporter's current task as cancelled, let its frame encoder run prepare, and
         // then clear the encoder reference.
         exportTask.cancelled = true;
         FrameEncoder frameExporter = exportTask.frameExporter;
         if(frameExporter != null) {
            frameExporter.prepare();
         }

         exportTask.frameExporter = null;
      }

      // postValue rather than setValue, so cancel may be called from any thread; ExportStopped is
      // posted even when there was no job or task.
      this.stateLiveData.postValue(new ExportStopped());
   }
}
