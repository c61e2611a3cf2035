/*
 * Runs a first-run tutorial that swaps page layouts inside one container: four illustrated pages,
 * then a profile form, then a goal form. currentViewNumber is the shared page counter. Each press
 * of a page's next button increments it, getLayoutFile maps it to a layout and reports a screen
 * event, the container's children are replaced by that layout, and the view field is repointed so
 * later findViewById calls search the current page. Every edit is written straight into the
 * application's shared UserData, and the last page's next button starts Top2Activity and finishes
 * this activity.
 */
package com.web.halo.memo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputWeightDialog;
import com.web.halo.memo.dialog.PickerDialog;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.ShareController;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import java.util.Calendar;

public class TutorialFragment extends BaseFragment
{
    private final String TAG = TutorialFragment.class.getSimpleName();
    /**
     * Kept from onCreateView so onClickTutorialNextButton can inflate later pages after the first
     * inflation.
     */
    LayoutInflater layoutInflater;
    /**
     * Root searched by every findViewById here; it is first the fragment layout, then the
     * rootLayout returned by each later inflate call.
     */
    View view;
    /**
     * Container whose children are replaced on each page change; it stays the same object for the
     * fragment's lifetime.
     */
    RelativeLayout rootLayout;
    /**
     * One-based page number: 1 to 4 are tutorial pages, 5 is the profile form and 6 is the goal
     * form.
     */
    int currentViewNumber = 1;

    public static TutorialFragment newInstance()
    {
        return new TutorialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The first page comes from fragment_tutorial in onCreateView rather than from
        // getLayoutFile, so its screen event is sent here.
        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        app.sendScreenTracker("初回チュートリアル①画面");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        this.layoutInflater = inflater;
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        this.view = layoutInflater.inflate(R.layout.fragment_tutorial, container, false);

        // Located inside the first layout; later pages are inflated into it rather than replacing
        // the fragment's view.
        rootLayout = (RelativeLayout)view.findViewById(R.id.container);
        update();

        return this.view;
    }

    /**
     * Wires a plain tutorial page: starts the bear animation chosen by currentViewNumber and binds
     * the next button of the page now in view.
     */
    private void update()
    {
        ImageView imageView = (ImageView)view.findViewById(R.id.tutorial_kuma_face);
        // When the page layout has no face image, only the next button is wired.
        if (imageView != null) {
            //アニメーション
            Resources r = getActivity().getResources();
            // getAnimationKumaFile covers pages 1 to 4, and the cast requires that drawable to be
            // a frame animation.
            AnimationDrawable animation = (AnimationDrawable)ResourcesCompat.getDrawable(r, getAnimationKumaFile(currentViewNumber), null);
            imageView.setImageDrawable(animation);
            // An AnimationDrawable does not play until start is called on it.
            animation.start();
        }

        //次ボタンイベント
        ImageView nextButton = (ImageView)view.findViewById(R.id.tutorial_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickTutorialNextButton(v);
            }
        });
    }

    /**
     * Maps a page number to its layout and, as a side effect, sends that page's screen event, so
     * it should be called once per page change. Any page outside 1 to 6 returns 0 and sends no
     * event.
     */
    private int getLayoutFile(int page)
    {
        int layoutFile = 0;
        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        switch (page)
        {
            case 1:
                app.sendScreenTracker("初回チュートリアル①画面");
                layoutFile = R.layout.view_tutorial_01;
                break;
            case 2:
                app.sendScreenTracker("初回チュートリアル②画面");
                layoutFile = R.layout.view_tutorial_02;
                break;
            case 3:
                app.sendScreenTracker("初回チュートリアル③画面");
                layoutFile = R.layout.view_tutorial_03;
                break;
            case 4:
                app.sendScreenTracker("初回チュートリアル④画面");
                layoutFile = R.layout.view_tutorial_04;
                break;
            case 5:
                app.sendScreenTracker("初回プロフィール入力");
                layoutFile = R.layout.view_tutorial_05;
                break;
            case 6:
                app.sendScreenTracker("初回目標入力");
                layoutFile = R.layout.view_tutorial_06;
                break;
        }
        return layoutFile;
    }

    /**
     * チュートリアル画面の次へボタン押下時
     */
    void onClickTutorialNextButton(View v)
    {
        // The increment happens before the lookup; for example, pressing next on page 4 makes it
        // 5, loads view_tutorial_05 and routes to showProfileInputView.
        currentViewNumber++;
        int layoutFile = getLayoutFile(currentViewNumber);
        // Clearing first keeps exactly one page inside the container.
        rootLayout.removeAllViews();
        // With a non-null root, inflate attaches the layout and returns rootLayout itself, so view
        // now points at the container holding the new page.
        view = layoutInflater.inflate(layoutFile, rootLayout);
        Log.d(TAG, "currentVewNumber = " + currentViewNumber);
        // Each branch wires the page just inflated: pages below 5 only need the animation and
        // button, while 5 and 6 bind their form fields.
        if (currentViewNumber < 5) {
            //通常チュートリアル
            update();
        } else if (currentViewNumber == 5) {
            //プロフィール入力画面
            showProfileInputView();
        } else if (currentViewNumber == 6) {
            //プロフィール完了しているので次に進む
            showTargetInputView();
        }
    }

    /**
     * プロフィール入力画面を表示（現在の体重、性別、年齢、身長の入力）
     */
    private void showProfileInputView()
    {
        // Fields are pre-filled from userData, and each confirmed dialog writes its value to both
        // the field and userData at once; nothing is saved separately on leaving this page.
        final ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        final UserData userData = app.userData;

        //身長
        final TextView height = (TextView)view.findViewById(R.id.setting_current_height);
        // Concatenating with an empty string turns the numeric value into display text.
        height.setText(userData.getHeight() + "");
        height.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //ダイアログ
                InputWeightDialog dialog = new InputWeightDialog(height, getActivity(), false);
                // Only the height dialog gets a maximum length, 3; the weight dialogs leave it
                // unset.
                dialog.setMaxLength(3);
                dialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        // 身長を取得
                        TextViewEx weightInputView = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                        String heightText = weightInputView.getText().toString();
                        //入力中での戻るだと処理しない
                        boolean isCompleted = ((BaseDialog)dialog).statusOk;
                        // Both checks must pass; an empty confirmed entry leaves the field and
                        // userData unchanged.
                        if (isCompleted) {
                            if (!TextUtils.isEmpty(heightText)) {
                                //データを画面に設定
                                ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                                app.sendEventTracker("入力完了", "身長入力");
                                height.setText(heightText);
                                // Parsed as a whole number, so an entry of "170" stores 170.
                                userData.setHeight(Integer.valueOf(heightText));
                            }
                        }
                    }
                });

                dialog.show();
            }
        });

        //体重
        final TextView weight = (TextView)view.findViewById(R.id.setting_current_weight);
        weight.setText(userData.getWeight() + "");
        weight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ダイアログ表示
                InputWeightDialog dialog = new InputWeightDialog(weight, getActivity(), false);
                dialog.setDialogListener(new IDialogListener() {

                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        // 体重を取得
                        TextViewEx weightInputView = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                        String weightText = weightInputView.getText().toString();
                        //入力中での戻るだと処理しない
                        boolean isCompleted = ((BaseDialog)dialog).statusOk;
                        if (isCompleted) {
                            if (!TextUtils.isEmpty(weightText)) {
                                //データを画面に設定
                                ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                                app.sendEventTracker("入力完了", "体重入力");
                                weight.setText(weightText);
                                // Weight is parsed as a float, so an entry of "55.5" stores 55.5.
                                userData.setWeight(Float.valueOf(weightText));
                            }
                        }
                    }
                });

                dialog.show();
            }
        });

        //性別
        final TextView gender = (TextView)view.findViewById(R.id.setting_gender);
        // Utils.getGender turns the stored code into the displayed label.
        gender.setText(Utils.getGender(userData.getGender()));
        gender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ダイアログ表示
                final PickerDialog dialog = new PickerDialog(getActivity());
                dialog.setDialogListener(new IDialogListener() {

                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                        // Unlike the weight and height dialogs, nothing checks statusOk here, so
                        // any close writes the picker's current value.
                        app.sendEventTracker("入力完了", "性別入力");
                        // 性別を取得
                        NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.number_picker);
                        // The value is 0 or 1 because the range is set to 0..1 below.
                        String genderText = Utils.getGender(numberPicker.getValue());
                        // 反映
                        gender.setText(genderText);
                        // The numeric code is kept in the tag so the next opening of the dialog
                        // can preselect it.
                        gender.setTag(numberPicker.getValue());
                        userData.setGender(numberPicker.getValue());
                    }
                });

                // The dialog's title and picker are configured after the listener is attached and
                // before show.
                dialog.title.setText("性別");

                dialog.mNumberPicker.setMinValue(0);
                dialog.mNumberPicker.setMaxValue(1);
                // Preselects the code stored in the tag by an earlier confirm.
                dialog.mNumberPicker.setValue(Integer.valueOf(gender.getTag().toString()));
                // The two labels map to indexes 0 and 1, matching the range set above.
                dialog.mNumberPicker.setDisplayedValues(new String[] {"女性", "男性"});
                dialog.mNumberPicker.setWrapSelectorWheel(false);

                dialog.show();
            }
        });


        //年齢
        final TextView ages = (TextView)view.findViewById(R.id.setting_ages);
        ages.setText(userData.getAges() + "");
        ages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ダイアログ表示
                final PickerDialog dialog = new PickerDialog(getActivity());
                dialog.setDialogListener(new IDialogListener() {

                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                        app.sendEventTracker("入力完了", "年齢入力");
                        // 年齢を取得
                        NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.number_picker);
                        // 反映
                        ages.setText(numberPicker.getValue() + "");
                        userData.setAges(numberPicker.getValue());
                    }
                });

                dialog.title.setText("年齢");
                // Ages run from 10 to 99, and the picker opens at the age currently displayed.
                dialog.mNumberPicker.setMaxValue(99);
                dialog.mNumberPicker.setMinValue(10);
                dialog.mNumberPicker.setValue(Integer.parseInt(ages.getText().toString()));
                dialog.mNumberPicker.setWrapSelectorWheel(false);

                dialog.show();
            }
        });

        //次ボタンイベント
        ImageView nextButton = (ImageView)view.findViewById(R.id.tutorial_next_button);
        // This button leads to page 6, the goal form.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickTutorialNextButton(v);
            }
        });
    }

    /**
     * 目標入力画面を表示（いつまでに、何キロを目標に頑張るかの入力）
     */
    private void showTargetInputView()
    {
        // Builds the goal page: a target date defaulting to 90 days ahead, target weight, a
        // free-text goal, a share button and the final next button that saves and leaves the
        // tutorial.
        final ApplicationEx app = (ApplicationEx)getActivity().getApplication();
        final UserData userData = app.userData;

        //妥当な目標日を設定
        Calendar calendar = Calendar.getInstance();
        // Example: starting on January 15 of a non-leap year, adding 90 days gives April 15. The
        // date is only displayed here; userData receives it on date set or on the final next
        // press.
        calendar.add(Calendar.DAY_OF_MONTH, 90); // 90日後

        // 目標の年
        final TextView yearTextView = (TextView)view.findViewById(R.id.setting_purpose_year);
        yearTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));

        // 目標の月
        final TextView monthTextView = (TextView)view.findViewById(R.id.setting_purpose_month);
        // Calendar.MONTH counts from 0, so April's value 3 is shown as "4".
        monthTextView.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));

        // 目標の日
        final TextView dayOfMonthTextView = (TextView)view.findViewById(R.id.setting_purpose_day_of_month);
        dayOfMonthTextView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        // One listener serves all three date fields, so tapping any of them opens the same picker.
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int year = Integer.parseInt(yearTextView.getText().toString());
                // Converted back to zero-based because DatePickerDialog expects months 0 to 11.
                int monthOfYear = Integer.parseInt(monthTextView.getText().toString()) - 1;
                int dayOfMonth = Integer.parseInt(dayOfMonthTextView.getText().toString());

                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),
                        new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                            {
                                // ピッカーが表示中でなければ処理しない
                                if (view.isShown() == false)
                                {
                                    return;
                                }

                                // データを画面に設定
                                ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                                app.sendEventTracker("入力完了", "目標日付入力");
                                yearTextView.setText(String.valueOf(year));
                                monthTextView.setText(String.valueOf(monthOfYear + 1));
                                dayOfMonthTextView.setText(String.valueOf(dayOfMonth));

                                // Stored month is one-based, the same as the displayed text.
                                userData.setPurposeYear(year);
                                userData.setPurposeMonth(monthOfYear + 1);
                                userData.setPurposeDayOfMonth(dayOfMonth);
                            }
                        },
                        year,
                        monthOfYear,
                        dayOfMonth);

                dialog.show();
            }
        };

        // 目標日付選択時のイベント
        yearTextView.setOnClickListener(onClickListener);
        monthTextView.setOnClickListener(onClickListener);
        dayOfMonthTextView.setOnClickListener(onClickListener);

        //目標体重
        final TextView purposeWeightTextView = (TextView)view.findViewById(R.id.setting_purpose_weight);
        purposeWeightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ダイアログ表示
                InputWeightDialog dialog = new InputWeightDialog(purposeWeightTextView, getActivity(), false);
                dialog.setDialogListener(new IDialogListener() {

                    @Override
                    public void onClosedDialog(Dialog dialog) {

                        // 体重を取得
                        TextViewEx weightInputView = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                        String weight = weightInputView.getText().toString();
                        //入力中での戻るだと処理しない
                        boolean isCompleted = ((BaseDialog)dialog).statusOk;
                        if (isCompleted) {
                            if (!TextUtils.isEmpty(weight)) {
                                //データを画面に設定
                                ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                                app.sendEventTracker("入力完了", "目標体重入力");
                                purposeWeightTextView.setText(weight);
                                userData.setPurposeWeight(Float.valueOf(weight));
                            }
                        }
                    }
                });

                dialog.show();
            }
        });

        // 目標イベント
        final EditText purposeEditTextView = (EditText)view.findViewById(R.id.setting_purpose);
        purposeEditTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME actions arrive with a null event, so event is checked for null before
                // reading the hardware Enter key down.
                if ( (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || ((event != null)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
                {
                    // 目標を画面に設定
                    ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                    app.sendEventTracker("入力完了", "目標メモ入力");
                    // v is this same EditText, so the text is set from its own content before
                    // being saved.
                    purposeEditTextView.setText(v.getText().toString());
                    userData.setPurpose(v.getText().toString());

                    // ソフトキーボードを閉じる
                    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                    // Returning true consumes the action; any other action or key returns false
                    // and keeps default handling.
                    return true;
                }
                return false;
            }
        });

        // 目標共有イベント
        ImageView shareImageView = (ImageView)view.findViewById(R.id.share_purpose_button);
        shareImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ApplicationEx app = (ApplicationEx)getActivity().getApplication();
                app.sendEventTracker("タップ", "目標を宣言する");
                // 共有（SNS）
                ShareController.TYPE shareType = ShareController.TYPE.PURPOSE;
                // The goal text comes from userData, so it holds only what was last confirmed by
                // an editor action, not text still being typed.
                String shareText = String.format("もぐたんのダイエット記録でダイエットを始めたよ(\u3145´ ˘ `)♡目標体重になれたら%sʕ•ﻌ•ʔ http://bit.ly/1DHKVWd \u202a#\u200eダイエット\u202c",
                        userData.getPurpose());
                // initialize runs before ask on the configured controller.
                new ShareController(getActivity())
                        .setShareType(shareType)
                        .setShareText(shareText)
                        .initialize()
                        .ask();
            }
        });

        //次ボタンイベント
        ImageView nextButton = (ImageView)view.findViewById(R.id.tutorial_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //最後なのでユーザー情報を保存してメイン画面へ
                userData.setPurposeYear(Integer.parseInt(yearTextView.getText().toString()));
                userData.setPurposeMonth(Integer.parseInt(monthTextView.getText().toString()));
                userData.setPurposeDayOfMonth(Integer.parseInt(dayOfMonthTextView.getText().toString()));
                // The target weight is read from its field text, which only a confirmed dialog has
                // filled on this page.
                userData.setPurposeWeight(Float.valueOf(purposeWeightTextView.getText().toString()));

                Intent intent = new Intent(getActivity().getApplication(), Top2Activity.class);
                // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                // Finishing removes the tutorial's activity, so Back from Top2Activity does not
                // return here.
                getActivity().finish();
            }
        });

        // ユーザーが通知をブロックしている設定なら通知を解除
        if (Utils.isValidAlarm(getActivity())) {
            Utils.setLocalNotification(getActivity(), userData.getNotificationTime());
        } else {
            userData.clearNotificationTime();
            Utils.cancelLocalNotification(getActivity());
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinds drawables from the fragment's view hierarchy, then requests garbage collection.
        Utils.unbindDrawables(getView());
        System.gc();
    }

    /**
     * Maps tutorial pages 1 to 4 to their bear animation drawables; any other page returns 0.
     */
    private int getAnimationKumaFile(int page)
    {
        int animationKumaFile = 0;
        switch (page)
        {
            case 1:
                animationKumaFile = R.drawable.tutorial_kuma_animation_01;
                break;
            case 2:
                animationKumaFile = R.drawable.tutorial_kuma_animation_02;
                break;
            case 3:
                animationKumaFile = R.drawable.tutorial_kuma_animation_03;
                break;
            case 4:
                animationKumaFile = R.drawable.tutorial_kuma_animation_04;
                break;
        }
        return animationKumaFile;
    }
}
