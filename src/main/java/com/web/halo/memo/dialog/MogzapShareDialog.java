/*
 * Shows a full-screen share dialog whose layout id is passed in by the caller. A tap on the
 * background or on the close button closes it. Each of the two share buttons takes one of three
 * paths. On an emulator it shows a toast and counts as shared. If the target package is installed,
 * it starts that app and sets shared. Otherwise it shows a toast and the dialog stays open. The
 * shared flag is set before cancel() and onClosedDialog(), so the close handling can read it.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.libs.Utils;

import java.net.URISyntaxException;

public class MogzapShareDialog extends BaseDialog {

    private final String MOGZAP_SHARE_TEXT = "MOGZAPでマイナス5kg！？みんなで始めよう♡無料アプリ「もぐ太のダイエット記録」可愛いクマのキャラと一緒にレコーディングダイエット http://share.example/app #ダイエット #もぐ記録";

    private ApplicationEx app = null;

    /**
     * コンストラクタ.
     * @param context コンテキスト
     */
    public MogzapShareDialog(final Context context, int layoutId) {
        super(context);

        // The context must be an Activity, because this cast runs unconditionally in the
        // constructor.
        this.app = (ApplicationEx)((Activity)context).getApplication();

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any layout passed in must contain dialog_close_button, mogzap_share_button_tw and
        // mogzap_share_button_line. Each of them is looked up and given a listener with no null
        // check.
        View view = layoutInflater.inflate(layoutId, null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);

        /*
         * ダイアログ用UI初期化
         */
        // 画面タップで閉じる
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
                onClosedDialog();
            }
        });

        // 閉じるボタン処理
        ImageView cancelButton = (ImageView)view.findViewById(R.id.dialog_close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
                onClosedDialog();
            }
        });

        // Twitter
        ((ImageView)view.findViewById(R.id.mogzap_share_button_tw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Utils.IS_EMULATOR is checked first. This skips the package check and the real
                // share, so the shared path can be exercised on an emulator.
                if(Utils.IS_EMULATOR) {
                    Toast.makeText(context, "running in the emulator.", Toast.LENGTH_LONG).show();
                    shared = true;
                    cancel();
                    onClosedDialog();
                }else if(isAppInstalled("com.twitter.android")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Setting the package sends the intent straight to that app instead of
                    // offering a chooser. The image/png type matches the drawable passed as
                    // EXTRA_STREAM.
                    intent.setPackage("com.twitter.android");
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_TEXT, MOGZAP_SHARE_TEXT);
                    intent.putExtra(Intent.EXTRA_STREAM, resourceToUri(context, R.drawable.mogzap_twitter));

                    context.startActivity(intent);
                    shared = true;
                    cancel();
                    onClosedDialog();
                }else{
                    Toast.makeText(context, "Twitterがインストールされていません", Toast.LENGTH_LONG).show();
                }
            }
        });

        // LINE
        ((ImageView)view.findViewById(R.id.mogzap_share_button_line)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if(Utils.IS_EMULATOR) {
                    Toast.makeText(context, "running in the emulator.", Toast.LENGTH_LONG).show();
                    shared = true;
                    cancel();
                    onClosedDialog();
                }else if(isAppInstalled("jp.naver.line.android")) {
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(
                                "line://msg/text/" + MOGZAP_SHARE_TEXT,
                                Intent.URI_INTENT_SCHEME
                        );
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                    shared = true;
                    cancel();
                    onClosedDialog();
                }else{
                    Toast.makeText(context, "LINEがインストールされていません", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Asks the PackageManager for the package's ApplicationInfo. Returns true if the lookup
     * succeeds and false when it throws NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName)
    {
        try {
            this.context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Uri resourceToUri(Context context, int resID) {
        return Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        context.getResources().getResourcePackageName(resID) + '/' +
                        context.getResources().getResourceTypeName(resID) + '/' +
                        context.getResources().getResourceEntryName(resID)
        );
    }

    /**
     * 共有済みフラグ.
     */
    public boolean shared = false;
}
