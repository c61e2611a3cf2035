/*
 * Passcode screen whose behavior depends on the mode extra, which is MODE_UNLOCK when absent. In
 * register mode the entered code is held in passCode and only saved after SecreteQuestionActivity
 * returns RESULT_OK. In the unlock modes the code is compared with the stored one, and forgetting
 * it leads to SecreteQuestionActivity, whose RESULT_OK ends the lock.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.fragment.PassCodeFragment;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

/**
 * パスコード画面
 * mode 0 : 起動時のロック解除、1 : 設定画面からの登録、2 : アプリが前面に戻った時のロック解除
 */
public class PassCodeActivity extends BaseActivity {

    public static final int MODE_UNLOCK = 0;
    public static final int MODE_REGISTER = 1;
    public static final int MODE_RETURN = 2;

    private int mode;
    /** 登録中のパスコード（秘密の質問が決まってから保存する） */
    private String passCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        mode = getIntent().getIntExtra("mode", MODE_UNLOCK);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PassCodeFragment.newInstance())
                    .commit();
        }
    }

    /**
     * 4桁入力された時
     * @param code 入力されたパスコード
     * @return 間違っている場合はfalse
     */
    public boolean inputPassCode(String code) {
        UserData userData = ((ApplicationEx) getApplication()).userData;

        if (mode == MODE_REGISTER) {
            // 秘密の質問を設定してから保存する
            passCode = code;
            Intent intent = new Intent(this, SecreteQuestionActivity.class);
            intent.putExtra("mode", mode);
            startActivityForResult(intent, 0);
            return true;
        }

        // Also false when no passcode is stored, since equals on a null argument returns false.
        if (!code.equals(userData.getPassCode())) {
            return false;
        }

        hidePassCodeSet();
        // In MODE_RETURN the screen underneath is already running, so finishing is enough;
        // MODE_UNLOCK must start the top screen.
        if (mode == MODE_UNLOCK) {
            // 新しく開くトップ画面は onRestart を通らないので、次に前面へ戻った時は聞く
            ((ApplicationEx) getApplication()).showPasscode = true;
            startActivity(new Intent(this, Top2Activity.class));
        }
        finish();
        return true;
    }

    /**
     * キャンセル（解除時はパスコードを忘れた場合）
     */
    public void cancel() {
        if (mode == MODE_REGISTER) {
            hidePassCodeSet();
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // 秘密の質問で解除する
            Intent intent = new Intent(this, SecreteQuestionActivity.class);
            intent.putExtra("mode", mode);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled question screen leaves this screen, and so the lock, in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (mode == MODE_REGISTER) {
            ((ApplicationEx) getApplication()).userData.setPassCode(passCode);
            // The caller receives Utils.RESULT_SET_PASS_CODE only in register mode; the unlock
            // modes finish with no result set.
            setResult(Utils.RESULT_SET_PASS_CODE);
        }
        hidePassCodeSet();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_REGISTER) {
            // Register mode cancels with RESULT_CANCELED without saving anything.
            cancel();
        } else {
            // ロックを通過させない
            moveTaskToBack(true);
        }
    }
}
