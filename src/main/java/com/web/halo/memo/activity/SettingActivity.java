/*
 * Hosts the settings fragment in a container, creating it on a fresh start and looking up the
 * restored one after recreation. Child activity results either refresh the fragment's pass code
 * status or close this screen.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.web.halo.memo.R;
import com.web.halo.memo.fragment.SettingFragment;
import com.web.halo.memo.libs.Utils;

public class SettingActivity extends BaseActivity
{

    SettingFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set the view
        setContentView(R.layout.activity_setting);
        // Only add on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding again would stack a duplicate.
        if ( savedInstanceState == null )
        {
            fragment = SettingFragment.newInstance("", "");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
        else
        {
            fragment = (SettingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any child returning this code triggers a
        // refresh.
        if ( resultCode == Utils.RESULT_SET_PASS_CODE )
        {
            fragment.updatePassCodeStatus();
        }
        else if ( resultCode == Activity.RESULT_OK )
        {
            // Closing goes through onBackPressed, so the caller receives RESULT_CANCELED here too.
            onBackPressed();
        }

        System.gc();

    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onBackPressed()
    {
        hidePassCodeSet();
        setResult( Activity.RESULT_CANCELED );
        finish();
    }
}
