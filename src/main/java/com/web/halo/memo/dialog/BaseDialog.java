/*
 * Base dialog that sets up a title-less, fullscreen, transparent window with no animation, and
 * records the screen area it can use. Subclasses can override onPreClose and onClosedDialog, which
 * run when the back key closes the dialog. An IDialogListener, if set, is told of the close only
 * when an owner Activity exists.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;

public class BaseDialog extends AppCompatDialog {
    final String TAG = BaseDialog.class.getSimpleName();
    public boolean statusOk = false;
    protected Context context;
    protected IDialogListener dialogListener = null;
    /**
     * Usable area: the visible window frame for an Activity context, or the full screen size for
     * an Application context. For any other context it stays an empty rectangle at zero.
     */
    protected Rect displayRect = new Rect();

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);
        }
        else if (context instanceof Application) {
            // Any Application context is cast to ApplicationEx, and the screen size comes from its
            // screenManager.
            ApplicationEx app = (ApplicationEx) context;
            displayRect.set(0, 0, app.screenManager.screenWidth, app.screenManager.screenHeight);
        }

        if (context instanceof Activity) {
            // The owner is set only for Activity contexts, and onClosedDialog checks it before
            // telling the listener.
            super.setOwnerActivity((Activity)context);
        }
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        super.getWindow().setFlags(flag, flag);
        super.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.getWindow().setWindowAnimations(R.style.DialogNoAnimation);

        super.setTitle("");
        // Consumes every key; the back key closes the dialog and notifies the listener.
        super.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The order is cancel first, then the subclass hook onPreClose, then the
                    // listener notice in onClosedDialog.
                    cancel();
                    onPreClose();
                    onClosedDialog();
                }
                return true;
            }
        });
    }

    public IDialogListener getDialogListener() { return dialogListener; }
    /**
     * Returns this so calls can be chained, e.g. dialog.setDialogListener(l).show().
     */
    public BaseDialog setDialogListener(IDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    protected void onPreClose() { }

    protected void onClosedDialog() {
        // With no owner activity, as with an Application context, the listener is never notified.
        if (super.getOwnerActivity() == null)
            return;

        if (dialogListener != null) {
            dialogListener.onClosedDialog(BaseDialog.this);
        }
    }

    @Override
    public void show() {
        // A dialog that is already open is not shown again.
        if (isShowing())
            return;

        super.show();
    }

    public void close() {
        // Only cancels; neither onPreClose nor onClosedDialog runs here, unlike on the back key
        // path.
        super.cancel();
    }
}
