/*
 * Shows a full-screen number picker from 0 to 1000 for editing a Food item's calories, with each
 * value shown with a kcal suffix. The picker always holds a positive amount, and the sign is
 * handled only in display and on save. OK writes the value back to the food with the sign
 * restored. Cancel leaves the food unchanged and sets the cancel flag. Both buttons close the
 * dialog and then call onClosedDialog.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SelectCaloryDialog extends BaseDialog {
    public NumberPicker caloryNum;
    public Button       cancelButton;
    public Button       okButton;
    /**
     * Set to true only by the cancel button, so after closing callers can tell cancel from OK.
     */
    public boolean cancel = false;

    public SelectCaloryDialog(Context context, final Food addedFood) {
        super(context);

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_select_calory, null, false);
        // displayRect comes from BaseDialog, and using it as the minimum size makes the content
        // fill that area.
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);

        // ダイアログにビューを追加
        setContentView(view);

        // Minus items store a negative amount, so abs gives the picker a magnitude. Zero becomes
        // 1, so a food stored as -250 starts at 250 and one stored as 0 starts at 1.
        int calory =  Math.abs(addedFood.getActualCalory() == 0 ? 1 : addedFood.getActualCalory());
        caloryNum = view.findViewById(R.id.number_picker);
        caloryNum.setMinValue(0);
        caloryNum.setMaxValue(1000);
        if(addedFood.isMinusItem()){
            // Only the label is negated: a picker value of 250 shows as "-250kcal".
            caloryNum.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return Integer.toString(-value) + "kcal";
                }
            });
        }
        else{
            caloryNum.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return Integer.toString(value) + "kcal";
                }
            });
        }
        // Calls NumberPicker's non-public changeValueByOne(true) by reflection to step the picker
        // once before the real value is set. Any failure is only printed, and construction goes
        // on.
        try {
            Method method = caloryNum.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(caloryNum, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Set after the reflective step, so the food's amount replaces whatever value that step
        // left.
        caloryNum.setValue(calory);

        cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before closing, so code reached from cancel() or onClosedDialog
                // already sees it.
                cancel = true;
                cancel();
                onClosedDialog();
            }
        });

        okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the positive amount and puts the sign back for minus items; for example,
                // 300 on a minus item is saved as -300.
                int calory = caloryNum.getValue();
                if(addedFood.isMinusItem()){
                    addedFood.setActualCalory(-calory);
                }
                else{
                    addedFood.setActualCalory(calory);
                }

                // Closes through cancel() as well, but the cancel flag stays false on this path.
                cancel();
                onClosedDialog();
            }
        });
    }
}
