/*
 * Handles incoming Parse push intents. It reads the JSON payload from the "com.parse.Data" extra
 * and, when an "alert" text is present, posts a notification that opens MainActivity. onReceive is
 * fully overridden and never calls the superclass, so only this notification is shown.
 */
package ru.ralberex.tgk.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONObject;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.ui.activity.MainActivity;

public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

    /**
     * Every push uses this same id, so a new notification replaces the one still showing rather
     * than stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent){
        try {
            // Missing extras, a missing data key or malformed JSON all throw into the catch below.
            // The push is then only logged, and no notification appears.
            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            String title = null;
            String message = null;
            if (json.has("title")) title = json.getString("title");
            if (json.has("alert")) message = json.getString("alert");
            // A payload without "alert" is ignored, even if it has a title.
            if (message != null) generateNotification(context, title, message);
        } catch (Exception e) {
            Log.e("NOTIF ERROR", e.toString());
        }
    }

    private void generateNotification(Context context, String title, String message){
        int icon = R.mipmap.ic_launcher;

        PendingIntent notificationIntent;
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with no flags means an existing matching PendingIntent is reused.
        notificationIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With no "title" in the payload, the app name is shown instead.
        if (title == null) title = context.getResources().getString(R.string.app_name);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setLargeIcon(bm)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
        // Only vibration is enabled from the defaults, so no default sound or light is added.
        builder = builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        builder.setContentIntent(notificationIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

}
