/*
 * Wraps an AlertDialog holding a 24-hour TimePickerEx, built once in the constructor and shown on
 * demand. OK passes the dialog to the listener and Cancel passes null, so a null argument means
 * the choice was cancelled. The button handlers call the listener directly, so setDialogListener
 * must be called before the user presses either button. The chosen time is read from the public
 * timePicker field.
 */
package com.web.halo.memo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Ex.TimePickerEx;

public class TimePickerDialogEx
{
    public TimePickerEx timePicker;

    /**
     * Created once in the constructor, and every show() call reuses this same instance.
     */
    public Dialog   mDlg = null;
    private IDialogListener dialogListener = null;
    private Context context;

    public IDialogListener getDialogListener()
    {
        return dialogListener;
    }
    public void setDialogListener(IDialogListener listener) {
        dialogListener = listener;
    }

    public TimePickerDialogEx(Context context)
    {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_time_picker, null, false);

        timePicker = view.findViewById(R.id.time);
        timePicker.setIs24HourView(true);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // On API 21 and above, the layout's own title view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TextViewEx title = view.findViewById(R.id.picker_dialog_title);
            title.setVisibility(View.GONE);
        }

        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A non-null dialog tells the listener that OK was pressed.
                        dialogListener.onClosedDialog((Dialog) dialog);

                    }
                });
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // null tells the listener that the time selection was cancelled.
                        dialogListener.onClosedDialog(null);
                    }
                });

        dialogBuilder.setView(view);

        mDlg = dialogBuilder.create();
    }

    public void show()
    {
        // Shows the dialog built in the constructor, so the picker keeps the last chosen time
        // between shows.
        mDlg.show();
    }
}
