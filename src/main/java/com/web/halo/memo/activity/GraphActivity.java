/*
 * Screen that hosts GraphFragment in R.id.container; Back returns RESULT_CANCELED without a
 * passcode prompt on the caller.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.web.halo.memo.R;
import com.web.halo.memo.fragment.GraphFragment;

/**
 * グラフ画面
 */
public class GraphActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, GraphFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        hidePassCodeSet();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
