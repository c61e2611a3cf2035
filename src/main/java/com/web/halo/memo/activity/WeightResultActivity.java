/*
 * Shows the weight result: the data passed in the intent under "weight_result_input_data" is
 * handed to a WeightResultFragment, and leaving with back reports RESULT_OK to the caller.
 */
package com.web.halo.memo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.web.halo.memo.R;
import com.web.halo.memo.fragment.WeightResultFragment;
import com.web.halo.memo.libs.Utils;

/**
 * 体重入力後の計算結果を表示させるだけ
 */
public class WeightResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_result);

        Intent intent = getIntent();
        Utils.WeightResultInputData data = (Utils.WeightResultInputData)intent.getSerializableExtra("weight_result_input_data");

        // Added only on first creation; on recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            // Fragmentの設定
            WeightResultFragment result = WeightResultFragment.newInstance(data);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, result)
                    .commit();
        }
    }

    /**
     * ここでBackKey係りの処理をする
     */
    @Override
    public void onBackPressed() {
        // パスコード設定画面をクローズする
        hidePassCodeSet();
        // Back does not call super: after hidePassCodeSet it sets RESULT_OK and finishes.
        setResult(RESULT_OK);
        finish();
    }
}
