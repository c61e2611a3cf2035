/*
 * Callback that a closing dialog invokes, passing itself so one listener can serve several
 * dialogs.
 */
package com.web.halo.memo.dialog;

import android.app.Dialog;

import java.util.EventListener;

/**
 * ダイアログリスナー
 *
 */
public interface IDialogListener extends EventListener {
    void onClosedDialog(Dialog dialog);
}
