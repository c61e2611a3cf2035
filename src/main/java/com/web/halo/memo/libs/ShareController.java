/*
 * Runs a share flow for text, and sometimes a screenshot, through a dialog with four rows. A
 * caller builds the controller from an Activity, sets text, type and optionally a view through
 * chained setters, calls initialize to configure the dialog, then calls ask to show it. Picking a
 * row closes the dialog, marks the user as having shared (except on cancel), and hands off to one
 * of three senders, each starting an Activity from an Intent. The type picks the dialog title and
 * decides whether the first sender attaches a screenshot of the set view.
 */
package com.web.halo.memo.libs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.dialog.AlertDialogLikeIos;
import com.web.halo.memo.libs.data.UserData;

import java.net.URISyntaxException;

public class ShareController {
    /**
     * Read in two places: getShareTitle maps each value to a title, and shareTwitter attaches a
     * screenshot only for RESULT.
     */
    public enum TYPE {
        APP,
        PURPOSE,
        RESULT
    }
    private final String TAG = ShareController.class.getSimpleName();
    private Context context = null;
    private AlertDialogLikeIos dialog = null;
    private String shareText;
    private ShareController.TYPE shareType;
    private UserData userData;
    private View sharedView = null;

    private final String SHARE_APP_TITLE = "友達に『もぐたんのダイエット記録』を紹介しよう♡";
    private final String SHARE_PURPOSE_TITLE = "友達に宣言しちゃおう♡";
    private final String SHARE_RESULT_TITLE = "友達に応援してもらおう＞＜";
    // 共有時表示されるダイアログの部品指定
    final String[] LIST_ITEMS = {"twitter", "LINE", "その他", "キャンセル" };

    /**
     * The context must be an Activity whose application is an ApplicationEx, or the casts throw
     * ClassCastException; userData is the application's own object, so setShared below changes
     * app-wide state.
     */
    public ShareController(Context context) {
        ApplicationEx app = (ApplicationEx) ((Activity) context).getApplication();

        this.context = context;

        this.userData = app.userData;

        this.dialog = new AlertDialogLikeIos(context);
    }

    public ShareController setShareText(String text) {
        this.shareText = text;

        return this;
    }

    public ShareController setShareType(ShareController.TYPE type) {
        this.shareType = type;

        return this;
    }

    /**
     * A null type makes the switch throw NullPointerException, so setShareType must run before
     * initialize.
     */
    private String getShareTitle(ShareController.TYPE type) {
        String title = "";

        switch (type) {
            case APP:
              title = SHARE_APP_TITLE;
              break;

            case PURPOSE:
             title = SHARE_PURPOSE_TITLE;
                break;

            case RESULT:
              title = SHARE_RESULT_TITLE;
              break;
            default: break;
        }

        return title;
    }

    public ShareController setSharedView(View view) {
        this.sharedView = view;

        return this;
    }

    /**
     * Reads shareType now, but shareText and sharedView are read only when a row is clicked, so
     * those setters may still be called after this and before the user chooses.
     */
    public ShareController initialize() {
        final String title = this.getShareTitle(this.shareType);
        dialog.setTitleText(title);
        dialog.setItemList(LIST_ITEMS);
        dialog.create();
        dialog.setOnClickItem(listener);

        return this;
    }

    /**
     * Positions follow LIST_ITEMS order: 0, 1 and 2 go to the three senders and 3 is cancel. The
     * shared flag is set before the sender runs, so it becomes true even when the target app is
     * missing and only a toast appears.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.close();

            switch(position) {
                case 3: // キャンセル
                break;
                case 0:
                    userData.setShared(true);
                    shareTwitter();
                    break;
                case 1:
                  userData.setShared(true);
                  shareLine();
                  break;
                case 2:
                  userData.setShared(true);
                  shareOther();
                  break;
                default:
                    break;
            }
        }
    };

    /**
     * The %.1f placeholder takes a weight difference via String.format, e.g. 2.04 prints as "2.0".
     */
    final public static String SHARE_TEXT_RESULT_LOSE_WEIGHT = "前回の計測から%.1fkg痩せたよ✧*｡٩(ˊᗜˋ*)و✧*｡みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://share.example/app #ダイエット";
    final public static String SHARE_TEXT_RESULT_GOT_FAT = "前回の測定から%.1fkg増えちゃった( ›＿‹ )みんな私のダイエット応援して〜(ง \u2022\u0300ω\u2022\u0301)งもぐたんのダイエット記録ʕ•ﻌ•ʔ http://share.example/app #ダイエット";
    final public static String SHARE_TEXT_RESULT_FIRST_TIME = "今日からダイエット始めたよ(o´罒`o)みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://share.example/app #ダイエット";
    final public static String SHARE_TEXT_RESULT_SAME = "前回の計測と同じ体重だったよ(o´罒`o)みんなも、もぐたんのダイエット記録ʕ•ﻌ•ʔでダイエットしよー http://share.example/app #ダイエット";
    final public static String SHARE_TEXT_RESULT_PURPOSE_DONE = "聞いて聞いて\\(°∀°)//ついに目標体重までダイエット成功したよ(*´>ω<`*)もぐたんのダイエット記録っていうアプリ、みんなも使ってみて‹‹( ´\ua4b3`)/›› http://share.example/app #ダイエット";

    final public static String SHARE_TEXT_APP = "続かないダイエットはもうおしまい(\u0a6d\u02d9\ua4b3\u02d9)\u0a6d可愛いクマのキャラもぐたんと一緒にゆるくダイエットしちゃおʕ•ﻌ•ʔ http://share.example/app \u202a#\u200eダイエット\u202c";
    /**
     * The %s placeholder is filled by the caller with its own text.
     */
    final public static String SHARE_TEXT_PURPOSE = "もぐたんのダイエット記録でダイエットを始めたよ(ㅅ´ ˘ `)♡目標体重になれたら%sʕ•ﻌ•ʔ http://share.example/app \u202a#\u200eダイエット\u202c";

    /**
     * Shows the dialog configured in initialize, so initialize must be called first.
     */
    public void ask() {
        dialog.show();
    }

    /**
     * Uri.encode percent-encodes the text so spaces, '#' and non-ASCII characters survive inside
     * the deep link path, e.g. a space becomes %20.
     */
    private void shareLine() {
        String deepLink = "";
        if (this.isAppInstalled("jp.naver.line.android")) {
            deepLink = "line://msg/text/" + Uri.encode(this.shareText);
            Intent intent = null;
            try {
                intent = Intent.parseUri(deepLink, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            context.startActivity(intent);
        }
        else {
            Toast.makeText(context, "LINEがインストールされていません", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setPackage sends the Intent only to that package, and the isAppInstalled check keeps
     * startActivity from being called when it is absent.
     */
    private void shareTwitter()  {
        if (this.isAppInstalled("com.twitter.android")) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.twitter.android");
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_TEXT, this.shareText);

            if (this.shareType == ShareController.TYPE.RESULT) {
                if (this.sharedView != null) {
                    ((BaseActivity) context).saveScreenShot(this.sharedView);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((ApplicationEx) ((Activity) context).getApplication()).tmpScreenShotFilePath));
                }
            }

            context.startActivity(intent);
        }

        else {
            Toast toast = Toast.makeText(context, "Twitterがインストールされていません", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Lets the user pick any app that accepts text/plain, so no installed check is made; the
     * subject comes from the app name resource.
     */
    private void shareOther() {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from((Activity)context);
        builder.setChooserTitle("アプリを選択してください");
        builder.setSubject(context.getString(R.string.app_official_name));
        builder.setText(this.shareText);
        builder.setType("text/plain");
        builder.startChooser();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, and that exception
     * is the only path that returns false.
     */
    private boolean isAppInstalled(String packageName) {
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            isInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
            e.printStackTrace();
        }

        return isInstalled;
    }
}
