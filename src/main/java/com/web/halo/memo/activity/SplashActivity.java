/*
 * Runs the launch screen: after a 300 ms pause it either waits out the offline timeout or fetches
 * the food and exercise master lists in parallel, upserts them into the database and starts
 * Picasso downloads for every image the models return as download targets. The two API callbacks
 * meet through loadInfo, so whichever finishes second triggers postProcessing or moveNextScreen.
 * downloadInfo counts expected, saved and failed images, and postProcessing polls it on a
 * HandlerThread, marks the images done and may show a dialog about new items. moveNextScreen then
 * picks the tutorial, the passcode screen or Top2Activity and finishes this activity, while the
 * online path checks a 30000 ms limit measured from start after each database update and while
 * polling.
 */
package com.web.halo.memo.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import bannerAdManager.BannerAdService;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.api.APIListenerInterface;
import com.web.halo.memo.api.FoodEntity;
import com.web.halo.memo.api.FoodModel;
import com.web.halo.memo.api.UndouEntity;
import com.web.halo.memo.api.UndouModel;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.dialog.AlertDialogLikeIos;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * 通信タイムアウト
     */
    private int timeoutForApi = 5000;
    /**
     * タイムアウト(オンライン)
     */
    private int timeoutForOnline = 30000;
    /**
     * タイムアウト(オフライン)
     */
    private int timeoutForOffline = 2000;
    /**
     * 遅延時間
     */
    private int delay = 300;
    /**
     * ・ポップアップ対象の 食事 ダウンロードが存在すれば、true にする
     */
    private boolean isPopupFood = false;
    /**
     * ・ポップアップ対象の 運動 ダウンロードが存在すれば、true にする
     */
    private boolean isPopupUndou = false;

    /**
     * userData
     */
    private UserData userData;

    /**
     * デバック用計測時刻
     */
    private long start = 0;
    /**
     * データ取得状況
     */
    private final DownloadInfo downloadInfo = new DownloadInfo();
    /**
     * Two-party join flag for the food and exercise callbacks: the first one to finish only sets
     * it, and the second sees it already true and moves on to postProcessing or moveNextScreen. It
     * is set back to false only in onCreate.
     */
    private final LoadInfo loadInfo = new LoadInfo();

    /**
     * Update表示
     */
    private TextView updateDisplay;

    /**
     * Resets the counters and the join flag before any callback can run, records start as the zero
     * point for every elapsed-time check and log, and defers the network work by delay ms through
     * a Handler created on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 必要な画像を事前にダウンロードする
        final Context context = getApplicationContext();
        // 現時点でのダウンロード状況を初期化
        downloadInfo.setAll(0);
        downloadInfo.setSuccess(0);
        downloadInfo.setError(0);
        loadInfo.setLoaded(false);

        // 計測開始
        start = System.currentTimeMillis();

        updateDisplay = findViewById(R.id.update_display);
        // Stays hidden unless postProcessing finds images to fetch; it becomes visible while those
        // downloads are polled.
        updateDisplay.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                // userData is read here, before any path can reach moveNextScreen, which depends
                // on it for the boot count and the passcode.
                userData = ((ApplicationEx)getApplication()).userData;

                // オフラインの場合、タイムアウト経過後にスプラッシュ画面を終わらせる
                if (!Utils.isOnline(context)) {
                    try {
                        // Sleeping timeoutForOffline - delay, 2000 - 300 = 1700 ms, on top of the
                        // 300 ms post delay keeps the offline splash at about 2000 ms from start.
                        Thread.sleep(timeoutForOffline - delay);
                        moveNextScreen();
                    } catch (InterruptedException e) {
                    }
                    // Neither API is called offline, so postProcessing is never reached on this
                    // path.
                    return;
                }

                Log.d(SplashActivity.class.getSimpleName(), "食事API呼び出し前の経過時間[ms]：" + (System.currentTimeMillis() - start));
                // Both fetches are started back to back, each with the timeoutForApi (5000 ms)
                // limit, so their callbacks may arrive in either order; every exit from a callback
                // sets loadInfo so that the other one can end the splash.
                FoodModel.sharedInstanse().fetchFoodList(new APIListenerInterface() {
                    @Override
                    public void succeeded(Response response) {
                        Log.d(SplashActivity.class.getSimpleName(), "食事API呼び出し後の経過時間[ms]：" + (System.currentTimeMillis() - start));
                        // A body that is not a List skips the update and falls through to the join
                        // below, handled like a success with no downloads.
                        if (response.body() instanceof List) {
                            List<FoodEntity> DBFoodEntities = (List<FoodEntity>) response.body();
                            // An empty list adds no downloads, but the join is still honored here
                            // so the other callback is not left waiting.
                            if(DBFoodEntities.size() < 1) {
                                if(loadInfo.isLoaded()) {
                                    postProcessing(context);
                                }
                                loadInfo.setLoaded(true);
                                return;
                            }

                            Log.d(SplashActivity.class.getSimpleName(), "食事DB更新前の経過時間[ms]：" + (System.currentTimeMillis() - start));
                            // Each entity is matched to a local row by its old_android_img value;
                            // the boolean passed to upsertFoodOfMasterData tells whether that row
                            // already existed.
                            for (FoodEntity DBFoodEntity : DBFoodEntities) {
                                Food DBFood = Food.isExistOnDataBase(DBFoodEntity.getOld_android_img());
                                if(DBFood != null) {
                                    DBFood.upsertFoodOfMasterData(DBFoodEntity, true);
                                } else {
                                    DBFood = new Food();
                                    DBFood.upsertFoodOfMasterData(DBFoodEntity, false);
                                }
                            }
                            Log.d(SplashActivity.class.getSimpleName(), "食事DB更新後の経過時間[ms]：" + (System.currentTimeMillis() - start));

                            // If the DB update pushed elapsed time past timeoutForOnline, no
                            // images are fetched. Example: with the update done at 31000 ms after
                            // start, 30000 < 31000, so downloads are skipped and the second
                            // finisher goes straight to moveNextScreen.
                            if(timeoutForOnline < (System.currentTimeMillis() - start)) {
                                Log.d(SplashActivity.class.getSimpleName(), "タイムアウト時間(" + timeoutForOnline + "[ms])を超過 ⇒ 実際にかかった時間：" + (System.currentTimeMillis() - start));
                                if(loadInfo.isLoaded()) {
                                    moveNextScreen();
                                }
                                loadInfo.setLoaded(true);
                                return;
                            }

                            // Targets are queried after the upsert, so they reflect the rows just
                            // written; a non-empty result is what later makes postProcessing wait
                            // and show the popup.
                            List<Food> foods = Food.findDownloadTargetImage();
                            // ポップアップを表示する条件が整っているかどうか？（整っていたら、true にする）
                            int countFoods = foods.size();
                            if (countFoods > 0) {
                                isPopupFood = true;
                            }

                            // The count is added before any load starts and before the join check
                            // at the end of this callback, so all holds the full total for both
                            // lists by the time postProcessing polls it.
                            downloadInfo.addAll(countFoods);
                            // 食事ダウンロード
                            for(Food food : foods){
                                // Picasso loads into a throwaway ImageView that is never attached
                                // to a layout; it only serves as the target whose drawable holds
                                // the decoded image.
                                final ImageView image = new ImageView(context);
                                Picasso.get().load(food.imageUrl)
                                    .into(image, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Drawable drawingCache = image.getDrawable();
                                            // ここでようやくBitmap化できる
                                            image.setImageDrawable(drawingCache);
                                            // The cast assumes Picasso delivered a BitmapDrawable;
                                            // the bitmap is written as a PNG named by food.img,
                                            // and only then is the success counted.
                                            Bitmap img = ((BitmapDrawable) image.getDrawable()).getBitmap();
                                            Utils.savePngLocalStorage(food.img, img, context);
                                            downloadInfo.incrementSuccess();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // A failed image only raises the error count;
                                            // postProcessing reacts to any error by leaving the
                                            // splash without marking statuses or showing the
                                            // popup.
                                            downloadInfo.incrementError();
                                        }
                                    });
                            }
                        }

                        // Join point: the callback that finishes second runs postProcessing, and
                        // the first only marks itself done.
                        if(loadInfo.isLoaded()) {
                            postProcessing(context);
                        }
                        loadInfo.setLoaded(true);
                    }
                    @Override
                    public void failed() { // 通信が失敗した時
                        // When a fetch fails and the other callback already finished, the splash
                        // ends directly, so images started by the other list are not awaited and
                        // no popup is shown.
                        if(loadInfo.isLoaded()) {
                            moveNextScreen();
                        }
                        loadInfo.setLoaded(true);
                    }
                }, timeoutForApi);
                Log.d(SplashActivity.class.getSimpleName(), "運動API呼び出し前の経過時間[ms]：" + (System.currentTimeMillis() - start));
                // Mirrors the food callback, except that each exercise row has three image kinds,
                // pop, stamp and mini, each with its own target query, URL field and file name
                // field.
                UndouModel.sharedInstanse().fetchUndouList(new APIListenerInterface() {
                    @Override
                    public void succeeded(Response response) { // 運動一覧の取得
                        Log.d(SplashActivity.class.getSimpleName(), "運動API呼び出し後の経過時間[ms]：" + (System.currentTimeMillis() - start));
                        if (response.body() instanceof List) {
                            List<UndouEntity> DBUndouEntities = (List<UndouEntity>) response.body();
                            if(DBUndouEntities.size() < 1) {
                                if(loadInfo.isLoaded()) {
                                    postProcessing(context);
                                }
                                loadInfo.setLoaded(true);
                                return;
                            }

                            Log.d(SplashActivity.class.getSimpleName(), "運動DB更新前の経過時間[ms]：" + (System.currentTimeMillis() - start));
                            for (UndouEntity DBUndouEntity : DBUndouEntities) {
                                // Rows are matched by old_android_img the same way as food rows.
                                Undou DBUndou = Undou.isExistOnDataBase(DBUndouEntity.getOld_android_img());
                                if(DBUndou != null) {
                                    DBUndou.upsertUndouOfMasterData(DBUndouEntity, true);
                                } else {
                                    DBUndou = new Undou();
                                    DBUndou.upsertUndouOfMasterData(DBUndouEntity, false);
                                }
                            }
                            Log.d(SplashActivity.class.getSimpleName(), "運動DB更新後の経過時間[ms]：" + (System.currentTimeMillis() - start));

                            // Same 30000 ms check as for food, applied after the exercise upsert.
                            if(timeoutForOnline < (System.currentTimeMillis() - start)) {
                                Log.d(SplashActivity.class.getSimpleName(), "タイムアウト時間(" + timeoutForOnline + "[ms])を超過 ⇒ 実際にかかった時間：" + (System.currentTimeMillis() - start));
                                if(loadInfo.isLoaded()) {
                                    moveNextScreen();
                                }
                                loadInfo.setLoaded(true);
                                return;
                            }

                            // The three target lists are queried separately; a row present in more
                            // than one yields one download per image kind.
                            List<Undou> popTargets = Undou.findDownloadTargetPopImage();
                            List<Undou> stampTargets = Undou.findDownloadTargetStampImage();
                            List<Undou> miniTargets = Undou.findDownloadTargetMiniImage();

                            int pops = popTargets.size();
                            int stamps = stampTargets.size();
                            int mini = miniTargets.size();
                            // ポップアップを表示する条件が整っているかどうか？（整っていたら、true にする）
                            if (pops > 0 || stamps > 0 || mini > 0) {
                                isPopupUndou = true;
                            }

                            // All three counts join the shared total; for example 2 pops, 0 stamps
                            // and 1 mini add 3 on top of the food count.
                            downloadInfo.addAll(pops);
                            downloadInfo.addAll(stamps);
                            downloadInfo.addAll(mini);
                            // 運動ダウンロード
                            for(Undou undou : popTargets){
                                final ImageView image = new ImageView(context);
                                Picasso.get().load(undou.popUrl)
                                        .into(image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Drawable drawingCache = image.getDrawable();
                                                // ここでようやくBitmap化できる
                                                image.setImageDrawable(drawingCache);
                                                Bitmap img = ((BitmapDrawable) image.getDrawable()).getBitmap();
                                                Utils.savePngLocalStorage(undou.popImage, img, context);
                                                downloadInfo.incrementSuccess();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                downloadInfo.incrementError();
                                            }
                                        });
                            }
                            for(Undou undou : stampTargets){
                                final ImageView image = new ImageView(context);
                                Picasso.get().load(undou.stampUrl)
                                        .into(image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Drawable drawingCache = image.getDrawable();
                                                // ここでようやくBitmap化できる
                                                image.setImageDrawable(drawingCache);
                                                Bitmap img = ((BitmapDrawable) image.getDrawable()).getBitmap();
                                                Utils.savePngLocalStorage(undou.stampImage, img, context);
                                                downloadInfo.incrementSuccess();
                                            }
                                            @Override
                                            public void onError(Exception e) {
                                                downloadInfo.incrementError();
                                            }
                                        });

                            }
                            for(Undou undou : miniTargets){
                                final ImageView image = new ImageView(context);
                                Picasso.get().load(undou.miniUrl)
                                        .into(image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Drawable drawingCache = image.getDrawable();
                                                // ここでようやくBitmap化できる
                                                image.setImageDrawable(drawingCache);
                                                Bitmap img = ((BitmapDrawable) image.getDrawable()).getBitmap();
                                                Utils.savePngLocalStorage(undou.miniImage, img, context);
                                                downloadInfo.incrementSuccess();
                                            }
                                            @Override
                                            public void onError(Exception e) {
                                                downloadInfo.incrementError();
                                            }
                                        });
                            }
                        }

                        // Same join as in the food callback: only the second finisher calls
                        // postProcessing.
                        if(loadInfo.isLoaded()) {
                            postProcessing(context);
                        }
                        loadInfo.setLoaded(true);
                    }
                    @Override
                    public void failed() {
                        if(loadInfo.isLoaded()) {
                            moveNextScreen();
                        }
                        loadInfo.setLoaded(true);
                    }
                }, timeoutForApi);
            }
        }, delay);
    }

    /**
     * 必要な画像を取得終了後の次画面への遷移
     * 必要な画像をチェックする。
     * 画像が取得できている場合は次画面へ移動
     * 画像の取得ができていない場合は、タイムアウト時間内の場合、別スレッドのループ処理で待つ
     * 画像の取得ができていない場合で、タイムアウト時間を超えた場合、次画面へ遷移
     * 画像のダウンロードでエラーが発生した場合、次画面へ遷移
     */
    private void postProcessing(final Context context) {

        // Both flags stay false when neither list produced download targets, so there is nothing
        // to wait for.
        if(!isPopupFood && !isPopupUndou) {
            Log.d(SplashActivity.class.getSimpleName(), "スプラッシュ画面の処理時間[秒]：" + (System.currentTimeMillis() - start));
            moveNextScreen();
            return;
        }

        updateDisplay.setVisibility(View.VISIBLE);

        // The wait runs on a dedicated HandlerThread so the polling loop does not block the main
        // thread; moveNextScreen calls from here therefore run on that thread, while the dialog is
        // handed to runOnUiThread.
        HandlerThread thread = new HandlerThread("checkImages");
        thread.start();
        Looper looper = thread.getLooper();
        Handler handler = new Handler(looper);

        handler.post(new Runnable() {
            @Override
            public void run() {
                //別スレッド処理
                for(;;) { // when not success
                    // all is above zero whenever a popup flag is set, since both flags come from
                    // non-zero target counts; the guard keeps a zero total from matching a zero
                    // success count.
                    if (downloadInfo.getAll() > 0) { // if ready
                        // Errors are checked first, so one failure ends the wait even if the
                        // remaining downloads succeed later.
                        if (downloadInfo.getError() > 0) {
                            isPopupFood = false;
                            isPopupUndou = false;
                            moveNextScreen();
                            Log.e(SplashActivity.class.getSimpleName(), "画像ダウンロードでエラーが発生しました。");
                            return;
                        }

                        // Every expected image has been saved, for example all 4, success 4, error
                        // 0.
                        if (downloadInfo.getAll() == downloadInfo.getSuccess()) {
                            // Once all files are on disk, each row still returned as a target is
                            // given status "O" for its image kind and updated.
                            for(Food food : Food.findDownloadTargetImage()) {
                                food.imageStatus = "O";
                                food.update();
                            }
                            for(Undou undou : Undou.findDownloadTargetPopImage()) {
                                undou.popStatus = "O";
                                undou.update();
                            }
                            for(Undou undou : Undou.findDownloadTargetStampImage()) {
                                undou.stampStatus = "O";
                                undou.update();
                            }
                            for(Undou undou : Undou.findDownloadTargetMiniImage()) {
                                undou.miniStatus = "O";
                                undou.update();
                            }

                            // popup
                            if(userData.getBootCount() != 1) {
                                StringBuilder showMessage = new StringBuilder();
                                if(isPopupFood) {
                                    showMessage.append("新しい食べものを追加したくぅd(・(ェ)・d)");
                                }
                                if(isPopupUndou) {
                                    if(showMessage.length() > 0) {
                                        showMessage.append("\n\n");
                                    }
                                    showMessage.append("新しい運動を追加したくぅd(・(ェ)・d)");
                                }
                                // The dialog is built and shown on the UI thread, and
                                // moveNextScreen runs only when OK is tapped.
                                runOnUiThread(new Runnable() { public void run() { // ダイアログはUIスレッドで表示する
                                AlertDialogLikeIos dialogLikeIos = new AlertDialogLikeIos(SplashActivity.this, 15f);
                                dialogLikeIos.setTitleText(showMessage.toString());
                                dialogLikeIos.setItemList(new String[]{"OK"});
                                dialogLikeIos.create();
                                dialogLikeIos.setOnClickItem(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dialogLikeIos.close();
                                        moveNextScreen();
                                        return;
                                    }
                                });
                                dialogLikeIos.show();
                                }});
                                // The flags are cleared right after posting; the message was
                                // already built, so the dialog text is unaffected.
                                isPopupFood = false;
                                isPopupUndou = false;
                            } else {
                                isPopupFood = false;
                                isPopupUndou = false;
                                moveNextScreen();
                            }
                            Log.d(SplashActivity.class.getSimpleName(), "スプラッシュ画面の処理時間[秒]：" + (System.currentTimeMillis() - start));
                            return;
                        }
                    }

                    // Checked on every pass, even before any count matches, so a download that
                    // never calls back still ends the splash once 30000 ms have passed since
                    // start.
                    if(timeoutForOnline < (System.currentTimeMillis() - start)) { // タイムアウトした場合 → 次画面へ
                        Log.d(SplashActivity.class.getSimpleName(), "タイムアウト時間(" + timeoutForOnline + "[ms])を超過 ⇒ 実際にかかった時間：" + (System.currentTimeMillis() - start));
                        moveNextScreen();
                        return;
                    }
                }
            }
        });
        // quitSafely lets messages already due, including the polling Runnable just posted, run to
        // completion before the looper stops, so the loop still executes and the thread ends after
        // it returns.
        thread.quitSafely(); // 確認処理を終えたらスレッドを終了する
    }

    /**
     * 次の画面に遷移させる
     */
    private void moveNextScreen() {
        ((ApplicationEx)getApplication()).loadView();
        // ブートカウントが1の場合は、チュートリアルを表示する
        if(userData.getBootCount() == 1) {
            Intent intent = new Intent(getApplication(), TutorialActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP is set on every destination, so an existing instance of that
            // activity in the task has the activities above it removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // チュートリアルの時のみ、広告処理を行う
            BannerAdService bannerAdService = new BannerAdService(getApplicationContext());
            bannerAdService.process();
        }
        // パスコードが設定されている場合には
        else if(userData.getPassCode() != null) {
            // A non-null passcode opens PassCodeActivity in MODE_UNLOCK, and hidePassCodeSet is
            // then called on this activity.
            Intent intent = new Intent(getApplication(), PassCodeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("mode", PassCodeActivity.MODE_UNLOCK);
            startActivity(intent);
            hidePassCodeSet();

        } else {
            Intent intent = new Intent(getApplication(), Top2Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // finish closes the splash after whichever destination was started.
        finish();
    }

    /**
     * (デバック用)アップデート表示
     */
    private void startMeasure() {
        // mHandler is bound to the calling thread's looper, so the label updates run there while
        // the executor only supplies the timing.
        final Handler mHandler = new Handler();
        final TextView mLblMeasuring = (TextView)findViewById(R.id.update_display);
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
        // Fires at once and then 1700 ms after each run ends; one blink is a 1000 ms fade-in
        // followed by a 600 ms fade-out, 1600 ms, so each blink ends before the next begins.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLblMeasuring.setVisibility(View.VISIBLE);

                        // ObjectAnimator and AnimatorSet require API level 11 (Honeycomb) or
                        // later.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            animateAlpha();
                        }
                    }
                });
            }

            /**
             * 点滅アニメーションを実施する
             */
            private void animateAlpha() {
                List<Animator> animatorList = new ArrayList<Animator>();
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(mLblMeasuring, "alpha", 0f, 1f);
                animation1.setDuration(1000);
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(mLblMeasuring, "alpha", 1f, 0f);
                animation2.setDuration(600);

                animatorList.add(animation1);
                animatorList.add(animation2);

                AnimatorSet animation = new AnimatorSet();
                animation.playSequentially(animatorList);
                animation.start();
            }
        }, 0, 1700, TimeUnit.MILLISECONDS);
    }

    /**
     * (内部クラス)DB更新状況
     */
    private class LoadInfo {
        /**
         * Set to true by the first API callback to finish and read by the second one.
         */
        public boolean loaded = false;
        public synchronized void setLoaded(boolean isLoad) {
            this.loaded = isLoad;
        }
        public boolean isLoaded () {
            return loaded;
        }
    }

    /**
     * (内部クラス)ダウンロード情報
     */
    private class DownloadInfo {
        /**
         * Expected number of image downloads, raised by both API callbacks before their loads
         * start.
         */
        private int all = 0;
        /**
         * Images saved as PNG, counted in Picasso's onSuccess.
         */
        private int success = 0;
        /**
         * Failed loads; any non-zero value ends the polling loop in postProcessing.
         */
        private int error = 0;

        /**
         * Every accessor is synchronized, so the Picasso callbacks and the polling HandlerThread
         * read and write the counters under one lock.
         */
        public synchronized void incrementAll() {
            this.all++;
        }
        public synchronized void incrementSuccess() {
            this.success++;
        }
        public synchronized void incrementError() {
            this.error++;
        }
        public synchronized void addAll(int all) {
            this.all += all;
        }
        public synchronized int getAll() {
            return this.all;
        }
        public synchronized void setAll(int val) {
            this.all = val;
        }
        public synchronized int getSuccess() {
            return this.success;
        }
        public synchronized void setSuccess(int val) {
            this.success = val;
        }
        public synchronized int getError() {
            return this.error;
        }
        public synchronized void setError(int val) {
            this.error = val;
        }
    }
}
