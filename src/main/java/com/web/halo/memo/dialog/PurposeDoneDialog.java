/*
 * Shows a ProgressDialog whose content is swapped for a custom layout. One image rotates without
 * end while another fades in and out without end. Tapping the layout dismisses the dialog. The
 * context is cast to Activity both for inflating and for posting the animation setup, so a
 * non-Activity context throws ClassCastException.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.web.halo.memo.R;

public class PurposeDoneDialog implements View.OnClickListener {
    Context context;
    Dialog dlg;

    public PurposeDoneDialog(Context context) {
        this.context = context;
        dlg = new ProgressDialog(context);
    }

    public void show() {
        // The dialog is shown before its content is replaced, so the custom layout set below takes
        // the place of what ProgressDialog builds when first shown.
        dlg.show();

        //レイアウト読み込み
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.purpose_done, null);
        dlg.setContentView(view);

        //回転させる
        runAnimationThread(view);

        // The listener sits on the root of the inflated layout, so a tap anywhere on the content
        // calls close.
        view.setOnClickListener(this);
    }

    private void runAnimationThread(final View view) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                ImageView fukiIn = (ImageView) view.findViewById(R.id.purpose_done_flash);
                // Both pivots are 0.5 relative to the image itself, so it spins around its own
                // centre.
                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                // One turn takes 50000 ms, which is 360 / 50 = 7.2 degrees per second.
                anim.setDuration(50000);                    // 1回転の時間
                anim.setInterpolator(new LinearInterpolator());  // 等速
                anim.setRepeatCount(Animation.INFINITE);         // 無限に繰り返す
                anim.setRepeatMode(Animation.INFINITE);

                // Animationが終わったそのまま表示にする
                anim.setFillEnabled(true);
                anim.setFillAfter(true);

                // アニメーション開始
                fukiIn.startAnimation(anim);



                // キラキラアニメーション処理
                final ImageView animationKirakira = (ImageView) view.findViewById(R.id.kirakira_animation);

                // The two fades start each other when they end, 750 ms each, giving a 1.5 s cycle
                // that never stops while the view lives.
                final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(750);
                final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(750);

                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationKirakira.startAnimation(fadeOut);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationKirakira.startAnimation(fadeIn);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // The cycle begins with fadeOut, so the image goes from opaque to clear first.
                animationKirakira.startAnimation(fadeOut);
            }
        });
    }

    public void close() {
        dlg.dismiss();
    }

    public void onClick(View arg0) {
        close();
    }
}
