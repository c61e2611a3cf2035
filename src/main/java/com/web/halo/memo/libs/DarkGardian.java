/*
 * Shows and hides a non-cancelable progress dialog displaying the dark_gardian layout.
 */
package com.web.halo.memo.libs;

import android.app.ProgressDialog;
import android.content.Context;

import com.web.halo.memo.R;

public class DarkGardian {
    Context context = null;
    ProgressDialog progressDialog;
    public DarkGardian(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context, R.style.AlertDialogBackgroundNull);
    }

    public void show() {
        progressDialog.show();
        // Set after show because ProgressDialog builds its own layout when first shown, which
        // would replace a view set earlier.
        progressDialog.setContentView(R.layout.dark_gardian);
        progressDialog.setCancelable(false);
    }

    public void close() {
        progressDialog.dismiss();
    }
}
