/*
 * Screen that only hosts TutorialFragment, added once on first creation. TutorialFragment handles
 * moving on and closing, and after recreation the fragment manager restores it.
 */
package com.web.halo.memo.activity;

import android.os.Bundle;

import com.web.halo.memo.R;
import com.web.halo.memo.fragment.TutorialFragment;

/**
 * 初回起動時のチュートリアル
 * 画面遷移・終了はTutorialFragmentが行う
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TutorialFragment.newInstance())
                    .commit();
        }
    }
}
