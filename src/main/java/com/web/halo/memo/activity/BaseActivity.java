/*
 * Shared base for the app's screens: it launches other screens behind a DarkGardian, swaps
 * fragments in R.id.container, saves a PNG screenshot of the window, and asks for the passcode
 * when a screen comes back to the front. The passcode check uses the application's showPasscode
 * flag. hidePassCodeSet clears it before an in-app move, the next onRestart skips the prompt once,
 * and showPassCode then sets it back to true. The DarkGardian stays shown from
 * startActivityWithDarkGardian until this screen's onStop.
 */
package com.web.halo.memo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.libs.DarkGardian;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 全画面の基底クラス
 * 画面遷移、スクリーンショット、パスコードロックを共通で行う
 */
public class BaseActivity extends AppCompatActivity {

    private final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Non-null only from startActivityWithDarkGardian until the next onStop closes it.
     */
    private DarkGardian darkGardian = null;

    /**
     * 二度押し防止の暗幕を表示して画面を起動する（結果を受け取る）
     * @param intent
     */
    public void startActivityWithDarkGardian(Intent intent) {
        darkGardian = new DarkGardian(this);
        darkGardian.show();
        startActivityForResult(intent, 0);
    }

    /**
     * 左側の画面（体重入力）へ切り替える
     * @param fragmentName
     */
    public void changeFragmentSlideLeft(String fragmentName) {
        changeFragment(fragmentName);
    }

    /**
     * 右側の画面（食べたもの入力）へ切り替える
     * @param fragmentName
     */
    public void changeFragmentSlideRight(String fragmentName) {
        changeFragment(fragmentName);
    }

    private void changeFragment(String fragmentName) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        // Adding to the back stack under the class name lets Back undo the swap instead of leaving
        // the screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragmentName)
                .commit();
    }

    /**
     * 画面のスクリーンショットを一時保存場所へPNGで保存する
     * @param view 画面内のView
     */
    public void saveScreenShot(View view) {
        View rootView = view.getRootView();
        // The root view must already be laid out; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bitmap));

        File file = new File(((ApplicationEx) getApplication()).tmpScreenShotFilePath);
        // The parent folder is created first because FileOutputStream fails when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            Log.e(TAG, "スクリーンショットの保存に失敗しました", e);
        }
    }

    /**
     * アプリ内の画面遷移ではパスコードを聞かない
     */
    protected void hidePassCodeSet() {
        ((ApplicationEx) getApplication()).showPasscode = false;
    }

    /**
     * 通知から開かれた画面は onRestart を通らないので、作られた時にパスコードを聞く
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle skips the prompt when the screen is only recreated, for example after
        // rotation.
        if (savedInstanceState == null && getIntent().getBooleanExtra("notification", false)) {
            showPassCode();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showPassCode();
    }

    /**
     * アプリが前面に戻った時、パスコードが設定されていればパスコード画面を表示する
     */
    private void showPassCode() {
        ApplicationEx app = (ApplicationEx) getApplication();
        // The lock screens themselves are excluded so a prompt never opens on top of another
        // prompt.
        if (app.showPasscode && app.userData.getPassCode() != null
                && !(this instanceof PassCodeActivity) && !(this instanceof SecreteQuestionActivity)) {
            Intent intent = new Intent(this, PassCodeActivity.class);
            intent.putExtra("mode", PassCodeActivity.MODE_RETURN);
            startActivity(intent);
        }
        // Reset after every check so that a skip requested by hidePassCodeSet applies to one
        // return only.
        app.showPasscode = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeDarkGardian();
    }

    private void closeDarkGardian() {
        if (darkGardian != null) {
            darkGardian.close();
            darkGardian = null;
        }
    }
}
