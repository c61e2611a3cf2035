/*
 * When the alarm broadcast arrives, onReceive picks a random two-line message from the strings
 * table, builds a notification that opens Top2Activity when tapped, and posts it under a fixed id.
 * SDK-level branches choose the PendingIntent flags, the Builder constructor and whether a
 * notification channel is created first. On API 23 and above it then calls
 * Utils.setLocalNotification with the notification time stored in the application's user data.
 */
package com.web.halo.memo.libs.Receiever;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.libs.Utils;

import java.util.Random;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Each row is one message pair: index 0 is the content text and first inbox line, index 1 the
	 * second inbox line, and the two joined form the ticker, so every row needs at least two
	 * entries.
	 */
	private final String[][] strings = {
			{"ダイエットは続いてるくま？","継続はちからくまよ！"},
			{"あきらめたらそこで試合終了くま！","今日の分を記入するくま"},
			{"10の運動より1の食事制限くま！","今日の分を記入するくま"},
			{"空腹は綺麗のスパイスくま！","今日の分を記入するくま"},
			{"ダイエットの敵はだいたい自分くま！","今日の分を記入するくま"},

	};


    @Override
    public void onReceive(Context context, Intent intent) {
    	NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String[] message = getMessage();
    	Intent notifyIntent = new Intent(context, Top2Activity.class);
    	notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	notifyIntent.putExtra("notification", true);
		int flag = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flag = flag | PendingIntent.FLAG_IMMUTABLE;
		}
    	// Request code 0 with FLAG_UPDATE_CURRENT makes repeated alarms reuse one PendingIntent
    	// and refresh its extras rather than creating another.
    	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, flag);
    	
    	Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        	builder = new Notification.Builder(context, "mogutan.alarm");
        } else {
        	builder = new Notification.Builder(context);
        }
        
        // アイコンを変える
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);


        builder.setTicker(message[0] + message[1])  //アイコンをタップしたときに一瞬表示される文字
		.setContentTitle(context.getString(R.string.app_name)) //通知のタイトル
		.setContentText(message[0]) //通知の1行目
		.setContentIntent(pendingIntent) // 通知をタップしたときの起動するインテント
		.setSmallIcon(R.drawable.ic_launcher)
		.setLargeIcon(largeIcon)			  // 通知アイコン
		.setAutoCancel(true);
        // Constructing the style with the builder attaches it to that builder, so this must happen
        // before builder.build() for the two expanded lines to show.
        Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder);
        // 展開した時のタイトル
        inboxStyle.setBigContentTitle(context.getString(R.string.app_name));
        inboxStyle.addLine(message[0]);
        inboxStyle.addLine(message[1]);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(
					"mogutan.alarm", "mogutan通知",
					NotificationManager.IMPORTANCE_HIGH);
			// On API 26 and above a notification is not shown unless its channel exists, so the
			// channel is created before notify; repeating this with the same id does not add a
			// duplicate channel.
			manager.createNotificationChannel(channel);

			// The fixed id 1000 means each alarm replaces the previous notification instead of
			// adding a second one.
			manager.notify(1000, builder.build());

		} else {

			manager.notify(1000, builder.build());
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ApplicationEx app = (ApplicationEx) context.getApplicationContext();
			Utils.setLocalNotification(context, app.userData.getNotificationTime());

		}

    }

	private String[] getMessage() {

		Random random = new Random();
		int end = strings.length;
		// nextInt(end) returns 0 to length minus one, so with five rows the index is 0 to 4; an
		// empty table would make nextInt throw.
		return strings[random.nextInt(end)];
	}

}
