/*
 * Shows a full-screen promotion dialog with a character frame animation and a looping sound. Both
 * are started only from the player's prepared callback. Any touch on the content, or releasing
 * Back, stops the animation, stops and releases the player, cancels the dialog and calls
 * onClosedDialog.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.web.halo.memo.R;

import java.io.IOException;

public class MogzapPromotionDialog extends BaseDialog {

    public MogzapPromotionDialog(final Context context) throws IOException {
        super(context);

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_mogzap_promo, null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);


        /*
         * ダイアログ用UI初期化
         */
        // MOGZAPキャラアニメーション
        final ImageView mogzapPromoKuma = (ImageView)view.findViewById(R.id.mogzap_promo_kuma);
        final AnimationDrawable mogzapPromoAnimation = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),R.drawable.mogzap_kuma, null);
        // MediaPlayer.create returns null when the raw resource cannot be loaded, and in that case
        // the next line throws NullPointerException.
        final MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.rizap);
        mediaPlayer.setLooping(true);
        // Nothing else in this class starts the animation or the sound, so both depend on this
        // callback being delivered.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mogzapPromoAnimation.start();
                mediaPlayer.start();
            }
        });
        mogzapPromoKuma.setImageDrawable(mogzapPromoAnimation);

        /*
         * タッチで閉じる
         */
        view.setOnTouchListener(new View.OnTouchListener() {
            // Any touch action closes the dialog, the first being a press. Returning false leaves
            // the event unconsumed.
            public boolean onTouch(View v, MotionEvent event) {
                mogzapPromoAnimation.stop();
                mediaPlayer.stop();
                // After release the player cannot be used again, so these teardown steps must run
                // only once for each dialog.
                mediaPlayer.release();
                cancel();
                onClosedDialog();
                return false;
            }
        });

        /*
         * 戻るキーで閉じる
         */
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP closes the dialog once per press instead of on both the
                // down and the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mogzapPromoAnimation.stop();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    cancel();
                    onClosedDialog();
                }
                // Both the down and up events of Back are reported as handled, so the dialog's
                // default Back cancel does not run. Other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }
}
