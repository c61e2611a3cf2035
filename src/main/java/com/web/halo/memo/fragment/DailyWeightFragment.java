/*
 * Shows and edits one day's weight entry: the date header, the weight, one exercise choice in each
 * of three rows and a memo, then hands the input to WeightResultActivity without saving it here.
 * onCreateView wires listeners onto a view held by the application, sets the swipe threshold and
 * shows today through update, which loads the stored DailyWeight for that date, or blank values,
 * and rebuilds the rows via updateUndou. The three mBeforeSelected fields hold the chosen image in
 * each row and are read both when drawing images and in onClickDecide. The date text views are the
 * only record of the shown date, so onClickSelectDate and onClickDecide parse them back. A
 * leftward swipe pops the back stack once, and onResume clears the application's finish flag so
 * the next swipe can pop again.
 */
package com.web.halo.memo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.activity.WeightResultActivity;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputWeightDialog;
import com.web.halo.memo.libs.Envs;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Utils;

import java.util.Calendar;
import java.util.List;

/**
 * 体重入力
 */
public class DailyWeightFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * The displayed year, month (1 to 12) and day; their text is parsed back to integers when the
     * date picker opens and when the entry is sent on.
     */
    TextView selectedYear;
    TextView selectedMonth;
    TextView selectedDayOfMonth;

    // 体重
    TextView inputWeight;

    // 運動くま（メイン・サブ1・サブ2 の行ごとに一つ選ぶ）
    LinearLayout undouMainList;
    LinearLayout undouSub01List;
    LinearLayout undouSub02List;

    // 選択中の運動くま
    ImageView mBeforeSelectedMain;
    /**
     * Null means nothing is chosen in that row, and getUndouId then reports 0.
     */
    ImageView mBeforeSelectedSub01;
    ImageView mBeforeSelectedSub02;

    EditText dailyMemo;

    /**
     * Kept across onCreateView calls because newInstance retains the instance, so the
     * application's view is fetched only once per fragment.
     */
    private View view = null;

    // スワイプ
    float startX;
    /**
     * Minimum horizontal travel in pixels before a swipe counts, set to 15% of the screen width:
     * on a 1080 px wide screen that is 162 px.
     */
    float threshould;

    public DailyWeightFragment() {
        super();
    }

    public static DailyWeightFragment newInstance() {
        DailyWeightFragment fragment = new DailyWeightFragment();
        // Retaining the instance keeps the fields, including view, through configuration changes.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendScreenTracker("体重入力画面");
        // Clears the flag that onTouch sets after popping, so a swipe made after returning here
        // can pop again.
        app.setFinishMove(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();

        // The view comes from the application and is reused, so every listener below must be
        // reattached to this fragment instance.
        if (view == null) {
            view = app.getDailyWeightView();
        }
        // Touches on the root view feed onTouch, which detects the swipe back to the top screen.
        view.setOnTouchListener(this);

        selectedYear = (TextView) view.findViewById(R.id.selected_year);
        selectedMonth = (TextView) view.findViewById(R.id.selected_month);
        selectedDayOfMonth = (TextView) view.findViewById(R.id.selected_day_of_month);
        inputWeight = (TextView) view.findViewById(R.id.input_weight);
        undouMainList = (LinearLayout) view.findViewById(R.id.undou_main_list);
        undouSub01List = (LinearLayout) view.findViewById(R.id.undou_sub01_list);
        undouSub02List = (LinearLayout) view.findViewById(R.id.undou_sub02_list);
        dailyMemo = (EditText) view.findViewById(R.id.daily_memo);

        // View は使い回すので、リスナーはこの Fragment に付け直す
        view.findViewById(R.id.go_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTop(v);
            }
        });
        view.findViewById(R.id.header_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate(v);
            }
        });
        inputWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickWeight(v);
            }
        });
        view.findViewById(R.id.decide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDecide(v);
            }
        });

        setAd(view, Envs.AdvertiseIds.InputWeight);

        // スワイプ
        threshould = (float) (app.screenManager.screenWidth * 0.15);

        // Calendar months start at 0, so the value is shifted to 1 to 12 before update; for
        // example March gives 2 and update receives 3.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);  // 0 始まり
        int day = cal.get(Calendar.DATE);
        update(year, month + 1, day);

        return view;
    }

    /**
     * 指定日の入力内容を表示する（記録があればその値、なければ空）
     */
    private void update(int year, int month, int day) {
        // Fills the header first, since onClickSelectDate and onClickDecide read the date back
        // from these views.
        selectedYear.setText(year + "");
        selectedMonth.setText(month + "");
        selectedDayOfMonth.setText(day + "");

        // Month is 1-based here, matching what update receives.
        DailyWeight dailyWeight = DailyWeight.findByDate(year, month, day);
        if (dailyWeight != null) {
            // A stored weight of 0 is shown as an empty field, the same as a missing record.
            inputWeight.setText(dailyWeight.weight != 0 ? "" + dailyWeight.weight : "");
            Integer sub01 = dailyWeight.getSubUndouId01();
            Integer sub02 = dailyWeight.getSubUndouId02();
            // Missing sub exercises become 0 so the rows can still be built; an id that matches no
            // Undou leaves that row without a selection.
            updateUndou(dailyWeight.undouId, sub01 != null ? sub01 : 0, sub02 != null ? sub02 : 0);
            dailyMemo.setText(dailyWeight.dailyMemo);
        } else {
            inputWeight.setText("");
            updateUndou(0, 0, 0);
            dailyMemo.setText("");
        }
    }

    /**
     * 運動くまの一覧を作り直し、指定の運動を選択状態にする
     */
    private void updateUndou(int undouId, int undouId01, int undouId02) {
        // All three rows are built before any image is drawn, because updateUndouImage passes all
        // three selected views to getUndouDrawable and they must already be set.
        List<Undou> undouList = Undou.findByAll();
        mBeforeSelectedMain = createUndouList(undouMainList, undouList, undouId);
        mBeforeSelectedSub01 = createUndouList(undouSub01List, undouList, undouId01);
        mBeforeSelectedSub02 = createUndouList(undouSub02List, undouList, undouId02);

        // Draws every image in every row once the three selections are known.
        for (LinearLayout list : new LinearLayout[]{undouMainList, undouSub01List, undouSub02List}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                updateUndouImage((ImageView) list.getChildAt(i));
            }
        }
    }

    /**
     * Rebuilds one row from scratch with one clickable image per Undou, each tagged with its
     * Undou, and returns the image whose id equals selectedId, or null if none matches; with
     * duplicate ids the last match wins.
     */
    private ImageView createUndouList(LinearLayout list, List<Undou> undouList, int selectedId) {
        list.removeAllViews();
        ImageView selected = null;
        for (Undou undou : undouList) {
            ImageView imageView = new ImageView(list.getContext());
            imageView.setTag(undou);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickUndou((ImageView) v);
                }
            });
            list.addView(imageView);
            if (undou.id == selectedId) {
                selected = imageView;
            }
        }
        return selected;
    }

    /**
     * Draws one image using its tagged Undou, telling getUndouDrawable whether it is the selection
     * of each row and passing all three current selections.
     */
    private void updateUndouImage(ImageView imageView) {
        Undou undou = (Undou) imageView.getTag();
        undou.getUndouDrawable(getActivity(), 1, imageView,
                imageView == mBeforeSelectedMain,
                imageView == mBeforeSelectedSub01,
                imageView == mBeforeSelectedSub02,
                mBeforeSelectedMain, mBeforeSelectedSub01, mBeforeSelectedSub02);
    }

    /**
     * 運動くまをタップ：その行の選択を切り替える（選択中をもう一度タップで解除）
     */
    void onClickUndou(ImageView v) {
        // Toggles the selection in the tapped image's row, found from its parent; a view in
        // neither the main nor the first sub row is treated as the second sub row.
        ImageView before;
        if (v.getParent() == undouMainList) {
            before = mBeforeSelectedMain;
            mBeforeSelectedMain = (before == v) ? null : v;
        } else if (v.getParent() == undouSub01List) {
            before = mBeforeSelectedSub01;
            mBeforeSelectedSub01 = (before == v) ? null : v;
        } else {
            before = mBeforeSelectedSub02;
            mBeforeSelectedSub02 = (before == v) ? null : v;
        }

        // Only the images whose state changed are redrawn: tapping the selected image redraws just
        // that one as deselected, and tapping another redraws the old one, if any, and then the
        // new one.
        if (before != null) {
            updateUndouImage(before);
        }
        if (before != v) {
            updateUndouImage(v);
        }
    }

    /**
     * An empty row reports id 0.
     */
    private int getUndouId(ImageView selected) {
        return selected != null ? ((Undou) selected.getTag()).id : 0;
    }

    /**
     * Goes back by delegating to the activity's back handling.
     */
    void gotoTop(View v) {
        ((BaseActivity)getActivity()).onBackPressed();
    }

    void onClickSelectDate(View v) {
        // The dialog is seeded from the header text, so the header must always hold parseable
        // integers.
        int year = Integer.parseInt(selectedYear.getText().toString());
        // DatePickerDialog months start at 0, so the displayed month is lowered by one: "3" opens
        // the picker on March as 2.
        int month = Integer.parseInt(selectedMonth.getText().toString()) - 1;
        int day = Integer.parseInt(selectedDayOfMonth.getText().toString());

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's 0-based month is raised back to 1 to 12 before reloading
                        // the day, which discards any edits not yet sent on.
                        update(year, month + 1, day);
                    }
                },
                year,
                month,
                day);

        dialog.show();
    }

    void onClickWeight(View v) {
        // The dialog is given the weight view, and its result is copied back only through the
        // listener below.
        InputWeightDialog inputWeightDialog = new InputWeightDialog(inputWeight, getActivity(), false);
        inputWeightDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                String weightStr = ((TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight)).getText().toString();

                // The field changes only when the dialog closed with OK and holds text, so a
                // cancel or an empty entry keeps the previous weight.
                if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(weightStr)) {
                    inputWeight.setText(weightStr);
                }
            }
        });

        inputWeightDialog.show();
    }

    /**
     * 決定：入力内容を体重結果画面へ渡す（保存は体重結果画面で行う）
     */
    void onClickDecide(View v) {
        String weightStr = inputWeight.getText().toString();
        // An empty weight or one that parses to zero, such as "0.0", stops here with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(weightStr) || Float.valueOf(weightStr) == 0) {
            Toast.makeText(getActivity(), "体重を入力してください", Toast.LENGTH_SHORT).show();
            return;
        }

        // Gathers the date from the header, the weight, the three exercise ids (0 for an empty
        // row) and the memo into the object passed to the result screen.
        Utils.WeightResultInputData data = new Utils.WeightResultInputData();
        data.year = Integer.parseInt(selectedYear.getText().toString());
        data.month = Integer.parseInt(selectedMonth.getText().toString());
        data.dayOfMonth = Integer.parseInt(selectedDayOfMonth.getText().toString());
        data.weight = Float.valueOf(weightStr);
        data.undouId = getUndouId(mBeforeSelectedMain);
        data.undouId01 = getUndouId(mBeforeSelectedSub01);
        data.undouId02 = getUndouId(mBeforeSelectedSub02);
        data.dailyMemo = dailyMemo.getText().toString();

        Intent intent = new Intent(getActivity(), WeightResultActivity.class);
        intent.putExtra("weight_result_input_data", data);
        ((BaseActivity) getActivity()).startActivityWithDarkGardian(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // moveX stays 0 for actions other than down, move and up, so those never trigger the swipe
        // check.
        float moveX = 0;
        boolean result = false;
        float x = event.getX();
        Top2Activity activity = (Top2Activity) getActivity();
        ApplicationEx app = (ApplicationEx) activity.getApplication();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved left of where it went down, for example from
                // x 900 to x 700 gives 200.
                moveX = startX - x;
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                moveX = startX - x;
                result = true;
                break;

            default:
                break;
        }

        // 体重入力はトップの左側なので、左へのスワイプでトップに戻る
        if (Math.abs(moveX) > threshould && !app.isFinishMove()) {
            // Only a leftward move pops; on a 1080 px screen a move from 900 to 700 (200 px, over
            // 162) returns to the top, while a rightward move of any size is ignored.
            if (moveX > 0){
                // Set before popping so the further move and up events of the same gesture do not
                // pop again.
                app.setFinishMove(true);
                activity.getSupportFragmentManager().popBackStack();
            }
        }

        return result;
    }
}
