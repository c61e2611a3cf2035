/*
 * Wraps an AlertDialog around the dialog_picker layout, which holds a NumberPicker and a title.
 * Callers configure the public mNumberPicker and title fields and register a listener with
 * setDialogListener(). They then call show(). OK passes the dialog to the listener's
 * onClosedDialog(). Cancel has no handler and only dismisses.
 */
package com.web.halo.memo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class PickerDialog {
    public NumberPicker mNumberPicker = null;
    public TextViewEx title = null;
    public Dialog mDlg = null;
    private IDialogListener dialogListener = null;

    public PickerDialog(Context context) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_picker, null, false);

        mNumberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        // Blocking descendant focus stops the picker's inner text field from taking focus. Values
        // then change by scrolling, not by typed input.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        title = (TextViewEx) view.findViewById(R.id.picker_dialog_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read when OK is clicked, not at construction.
                // setDialogListener() therefore only has to be called before the user presses OK.
                dialogListener.onClosedDialog((Dialog)dialog);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.setView(view);
        // The dialog is created once here, and each call to show() displays this same instance.
        mDlg = builder.create();
    }

    public IDialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(IDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void show() {
        mDlg.show();
    }
}
