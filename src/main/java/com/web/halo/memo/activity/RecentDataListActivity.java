/*
 * Screen that hosts RecentDataListFragment and forwards window focus changes to it; Back returns
 * RESULT_CANCELED without a passcode prompt.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.web.halo.memo.R;
import com.web.halo.memo.fragment.RecentDataListFragment;

/**
 * 一覧画面（直近30日）
 */
public class RecentDataListActivity extends BaseActivity {

    RecentDataListFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_data_list);

        if (savedInstanceState == null) {
            fragment = RecentDataListFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {
            // After recreation the restored fragment is looked up so the field is not left null
            // when focus changes.
            fragment = (RecentDataListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded on both gaining and losing focus; the flag itself is not passed on.
        fragment.onWindowFocusChanged();
    }

    @Override
    public void onBackPressed() {
        hidePassCodeSet();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
