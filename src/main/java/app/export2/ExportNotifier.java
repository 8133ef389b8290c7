/*
 * Posts export status notifications on a low-importance channel named ExportService. The
 * constructor registers that channel, and buildBaseNotification makes the shared builder that
 * showFailure completes and posts.
 */
package app.export2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenriro.sdk.ve.demo.R;

import app.editor4.EffectUtils;

public final class ExportNotifier implements NotificationSink {
   public final Context context;
   public final NotificationManager notificationManager;

   public ExportNotifier(Context context, NotificationManager notificationManager) {
      this.context = context;
      this.notificationManager = notificationManager;
      // Notification channels exist only from API 26; on older releases the builder's channel id
      // is ignored and no registration is needed.
      if(Build.VERSION.SDK_INT >= 26) {
         notificationManager.createNotificationChannel(new NotificationChannel("ExportService", "ExportService", NotificationManager.IMPORTANCE_LOW));
      }
   }

   public final NotificationCompat.Builder buildBaseNotification(String title) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "ExportService");
      builder.setSmallIcon(R.drawable.ic_export_notification);
      builder.setContentTitle(title);
      // "progress" is the standard progress category, and setShowWhen(false) hides the timestamp.
      builder.setCategory("progress");
      builder.setShowWhen(false);
      return builder;
   }

   public final void showFailure() {
      String message = this.context.getString(R.string.export_notification_fail);
      EffectUtils.requireNonNullMsg(message, "context.getString(R.stri\u2026export_notification_fail)");
      NotificationCompat.Builder builder = this.buildBaseNotification(message);
      // A max of 0 with indeterminate false removes the progress bar from the notification.
      builder.setProgress(0, 0, false);
      Notification notification = builder.build();
      EffectUtils.requireNonNullMsg(notification, "createBaseNotification(c\u2026\n                .build()");
      // Id 1: posting again with the same id replaces the earlier notification instead of adding a
      // second one.
      this.notificationManager.notify(1, notification);
   }
}
