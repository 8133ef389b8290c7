package app.export2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenriro.sdk.ve.demo.R;

import app.editor4.EffectUtils;

public final class ExportNotifier implements NotificationSink {
   public final Context context;
   public final NotificationManager notificationManager;

   public ExportNotifier(Context context, NotificationManager notificationManager) {
      this.context = context;
      this.notificationManager = notificationManager;
      // Notification channels exist only from API 26. Older versions skip channel creation.
      if(Build.VERSION.SDK_INT >= 26) {
         cd.a_2.D();
         notificationManager.createNotificationChannel(cd.a_2.c());
      }
   }

   public final z.o_2 buildBaseNotification(String title) {
      z.o_2 builder = new z.o_2(this.context, "ExportService");
      builder.s.icon = R.drawable.ic_export_notification;
      builder.e = z.o_2.c(title);
      builder.o = "progress";
      builder.i = false;
      return builder;
   }

   public final void showFailure() {
      String message = this.context.getString(R.string.export_notification_fail);
      EffectUtils.requireNonNullMsg(message, "context.getString(R.stri\u2026export_notification_fail)");
      z.o_2 builder = this.buildBaseNotification(message);
      builder.k = 0;
      builder.l = 0;
      builder.m = false;
      Notification notification = builder.a();
      EffectUtils.requireNonNullMsg(notification, "createBaseNotification(c\u2026\n                .build()");
      // Notification id 1 is fixed, so each failure replaces the previous notification with the
      // same id.
      this.notificationManager.notify(1, notification);
   }
}
