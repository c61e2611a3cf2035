/*
 * Hosts the main screen: on first creation it places a TopFragment in the container, and on every
 * creation it prepares an ad SDK error dialog and initializes AdcController. showAd opens the ad
 * list when the SDK reports an instance and otherwise shows that dialog. onActivityResult either
 * calls onBackPressed or rebuilds the top fragment, depending on the result code.
 */
package com.web.halo.memo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.R;
import com.web.halo.memo.talterel.activity.TalterelCustomizeDemoViewListActivity;
import com.web.halo.memo.fragment.BaseFragment;
import com.web.halo.memo.fragment.DailyFoodFragment;
import com.web.halo.memo.fragment.DailyWeightFragment;
import com.web.halo.memo.fragment.TopFragment;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.config.AdcConfig;
import net.talterel.sdk.exception.AdcSecurityException;

public class Top2Activity extends BaseActivity {

    private final String TAG = DailyFoodFragment.class.getName();
    private AlertDialog alert;

    /**
     * The dialog is built before initialize is attempted, so showAd can show it even when
     * initialize threw AdcSecurityException, which is only printed.
     */
    private void talterel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getText(R.string.talterel_list_view_error_dialog_title));
        builder.setMessage(getResources().getText(R.string.talterel_list_view_error_dialog_msg_security));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }});
        alert = builder.create();

        try {
            AdcController.initialize(this);
        } catch (AdcSecurityException e) {
            // セキュリティエラー
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top2);

        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, TopFragment.newInstance(), DailyWeightFragment.class.getName())
                    .commit();
        }

        // call talterel
        talterel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes with RESULT_OK (WeightResultActivity does so on back) makes this
        // screen call onBackPressed too, posted to the main looper so it runs after this callback
        // returns.
        if(resultCode == RESULT_OK){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    onBackPressed();
                    return;
                }
            });
        } else if (resultCode == -2){
            reloadFragment(TopFragment.newInstance());
        }
        System.gc();
    }

    /**
     * talterel
     */
    public void showAd() {
        // The ad list opens only when AdcController.isInstance() is true; otherwise the dialog
        // prepared in talterel is shown.
        if (AdcController.isInstance() == true) {
            this.startActivity(new Intent(this, TalterelCustomizeDemoViewListActivity.class));
            AdcConfig mAdcConfig = new AdcConfig();
        } else {
            alert.show();
        }
    }

    /**
     * Swaps the container content without a tag or a back stack entry.
     */
    public void reloadFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
