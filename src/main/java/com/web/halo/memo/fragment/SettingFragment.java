/*
 * Shows and edits the user's diet settings in a screen fragment: goal date, goal weight, goal
 * memo, height, weight, gender, age, daily notification time and passcode lock. onCreateView fills
 * ButterKnife-bound labels from the application's shared UserData. Each click handler opens a
 * picker or input dialog, and its close listener writes the chosen value both to the label and to
 * that same UserData object. Date and age handlers parse the label text back into numbers, so the
 * labels must keep plain integer text. Most actions also send an analytics event or screen name
 * through ApplicationEx.
 */
package com.web.halo.memo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.activity.ContactActivity;
import com.web.halo.memo.activity.PassCodeActivity;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputWeightDialog;
import com.web.halo.memo.dialog.PickerDialog;
import com.web.halo.memo.dialog.TimePickerDialogEx;
import com.web.halo.memo.libs.AccessUrls;
import com.web.halo.memo.libs.Envs;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Ex.TimePickerEx;
import com.web.halo.memo.libs.ShareController;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

public class SettingFragment extends BaseFragment {
    /**
     * Log tag used for the debug output of the picked notification time and for view teardown.
     */
    private final static String TAG = SettingFragment.class.getSimpleName();

    /**
     * Points at the application's UserData instance rather than a copy, so every setter call here
     * changes the object the rest of the app reads.
     */
    private UserData mUserData;

    /**
     * The three date labels hold bare integers (month 1–12), because onClickPurposeDate parses
     * them with Integer.parseInt before opening the date dialog.
     */
    @BindView(R.id.setting_purpose_year)
    TextView purposeYear;
    @BindView(R.id.setting_purpose_month)
    TextView purposeMonth;
    @BindView(R.id.setting_purpose_day_of_month)
    TextView purposeDayOfMonth;
    @BindView(R.id.setting_purpose_weight)
    TextView purposeWeight;
    @BindView(R.id.setting_purpose)
    EditText purpose;
    @BindView(R.id.setting_current_height)
    TextView currentHeight;
    @BindView(R.id.setting_current_weight)
    TextView currentWeight;
    /**
     * Besides the display text, this label's tag carries the numeric gender code that
     * onClickSettingGender reads as the picker's starting value.
     */
    @BindView(R.id.setting_gender)
    TextView gender;
    /**
     * Holds the age as plain digits; onClickSettingAges parses it to seed the number picker.
     */
    @BindView(R.id.setting_ages)
    TextView ages;
    /**
     * Whole notification row; it is hidden in onCreateView when Utils.isValidAlarm reports false,
     * so its click handler is then unreachable.
     */
    @BindView(R.id.setting_notification)
    View notification;
    @BindView(R.id.notification_time)
    TextView notificationTime;
    @BindView(R.id.passcode_lock_status)
    TextView passcodeLockStatus;
    @BindView(R.id.go_to_top)
    ImageView gotoTop;

    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();

        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though newInstance does the same work.
     */
    public SettingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Reports the settings screen name on every resume, not just on first creation, so
        // returning from another activity counts again.
        super.onResume();
        ((ApplicationEx) getActivity().getApplication()).sendScreenTracker("設定画面");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's activity must run on an ApplicationEx, since the cast here and in every
        // tracker call would otherwise throw ClassCastException.
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        mUserData = app.userData;

        // Binding must come before any use of the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this, view);

        setAd(view, Envs.AdvertiseIds.Setting);

        // 目標
        purposeYear.setText("" + mUserData.getPurposeYear());
        // The empty-string concatenation turns each number into its decimal text, so a month of 3
        // shows as "3", which is the form the date handler later parses.
        purposeMonth.setText("" + mUserData.getPurposeMonth());
        purposeDayOfMonth.setText("" + mUserData.getPurposeDayOfMonth());
        purposeWeight.setText("" + mUserData.getPurposeWeight());
        purpose.setText(mUserData.getPurpose());

        // 現在
        currentHeight.setText("" + mUserData.getHeight());
        currentWeight.setText("" + mUserData.getWeight());
        // Utils.getGender turns the stored numeric code into display text; the label's tag is not
        // set here.
        gender.setText(Utils.getGender(mUserData.getGender()));
        ages.setText("" + mUserData.getAges());

        // Without a valid alarm, the notification row is hidden. With one, a null stored time
        // shows the "do not notify" text instead of a time.
        if (Utils.isValidAlarm(getActivity())) {
            String time = mUserData.getNotificationTime();
            if (time != null) {
                notificationTime.setText(time);
            } else {
                notificationTime.setText("通知しない");
            }
        } else {
            notification.setVisibility(View.GONE);
        }

        // Sets the passcode ON/OFF label from the current user data; it needs the bound views, so
        // it runs after ButterKnife.bind.
        updatePassCodeStatus();
        return view;
    }

    @OnClick(R.id.go_to_top)
    void gotoTop(View v) {
        // Treats the top button as a back press, leaving this screen the same way the system back
        // key would.
        getActivity().onBackPressed();
    }

    /**
     * 目標を共有する
     */
    @OnClick(R.id.setting_share_purpose)
    void onClickSharePurpose(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "目標を宣言する");

        // The goal memo from UserData is inserted into the %s slot of the share text, and the
        // builder chain must end with initialize() before ask() shows the share prompt.
        new ShareController(getActivity())
            .setShareType(ShareController.TYPE.PURPOSE)
            .setShareText(String.format("もぐたんのダイエット記録でダイエットを始めたよ(\u3145\u00b4 \u02d8 `)\u2661目標体重になれたら%s\u0295\u2022\ufecc\u2022\u0294 http://share.example/memo \u202a#\u200eダイエット\u202c", mUserData.getPurpose()))
            .initialize()
            .ask();
    }


    /**
     * アプリを共有する
     */
    @OnClick(R.id.setting_share_app)
    void onClickShareApp(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "友達に紹介する");

        // Same builder sequence as the goal share, but with the APP type and a fixed text that
        // holds no user data.
        new ShareController(getActivity())
            .setShareType(ShareController.TYPE.APP)
            .setShareText("続かないダイエットはもうおしまい(\u0a6d\u02d9\ua4b3\u02d9)\u0a6d可愛いクマのキャラもぐたんと一緒にゆるくダイエットしちゃお\u0295\u2022\ufecc\u2022\u0294 http://share.example/memo \u202a#\u200eダイエット\u202c")
            .initialize()
            .ask();
    }

    /**
     * 通知設定する
     */
    @OnClick(R.id.setting_notification)
    void onClickSettingNotification(View v) {
        // The close listener is registered before the dialog is shown, so any close path reaches
        // it.
        TimePickerDialogEx timePickerDialog = new TimePickerDialogEx(getActivity());

        timePickerDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                // dialog が null のときは通知を解除する
                if (dialog != null) {
                    ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "通知時間設定");
                    // Reads the picked time straight from the dialog's TimePickerEx, then stores
                    // it. The label and the local notification are both fed from
                    // getNotificationTime() read back afterwards, so they use the same formatted
                    // text.
                    TimePickerEx timePicker = (TimePickerEx) dialog.findViewById(R.id.time);
                    int hour = timePicker.getHour();
                    int minute = timePicker.getMinute();
                    Log.d(TAG, hour + "" + minute);
                    mUserData.setNotificationTime(hour, minute);
                    notificationTime.setText(mUserData.getNotificationTime());
                    Utils.setLocalNotification(getActivity(), mUserData.getNotificationTime());
                } else {
                    // Clearing walks the same three places as setting: stored time, on-screen
                    // label and the scheduled local notification.
                    mUserData.clearNotificationTime();
                    notificationTime.setText("通知しない");
                    Utils.cancelLocalNotification(getActivity());
                }
            }
        });

        // Seeds the picker from the stored time so the dialog opens on the current setting; with
        // no stored time the picker keeps its own default.
        String time = mUserData.getNotificationTime();

        if (time != null) {
            try {
                // Takes the hour from characters 0–1 and the minute from characters 3–4; for
                // example, "07:30" gives 7 and 30. A string too short for these substrings throws,
                // and the stored time is then cleared while the dialog still opens.
                int hourOfDay = Integer.valueOf(time.substring(0, 2));
                int minute = Integer.valueOf(time.substring(3, 5));

                timePickerDialog.timePicker.setHour(hourOfDay);
                timePickerDialog.timePicker.setMinute(minute);
            } catch (StringIndexOutOfBoundsException e) {
                mUserData.clearNotificationTime();
            }
        }


        timePickerDialog.show();
    }

    /**
     * 目標日を選択する
     *
     * @param v カレンダー
     */
    @OnClick({R.id.setting_purpose_year, R.id.setting_purpose_month, R.id.setting_purpose_day_of_month})
    void onClickPurposeDate(View v) {

        // DatePickerDialog counts months from 0, so the 1-based month label is lowered by one: a
        // label of "3" opens the dialog on index 2, March.
        int purposeYearIntVal = Integer.parseInt(purposeYear.getText().toString());
        int purposeMonthIntVal = Integer.parseInt(purposeMonth.getText().toString()) - 1;
        int purposeDayOfMonthIntVal = Integer.parseInt(purposeDayOfMonth.getText().toString());

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // 表示されているときのみ入力完了を計測する
                if (!view.isShown()) {
                    return;
                }

                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "目標日付入力");

                // Converts the dialog's 0-based month back to the 1-based form used by the labels
                // and UserData; picking March gives 2, stored as 3.
                monthOfYear += 1;

                purposeYear.setText("" + year);
                purposeMonth.setText("" + monthOfYear);
                purposeDayOfMonth.setText("" + dayOfMonth);

                mUserData.setPurposeYear(year);
                mUserData.setPurposeMonth(monthOfYear);
                mUserData.setPurposeDayOfMonth(dayOfMonth);
            }
        }, purposeYearIntVal, purposeMonthIntVal, purposeDayOfMonthIntVal);

        datePickerDialog.show();
    }

    /**
     * 目標体重の選択ダイアログを表示する
     *
     * @param v 体重
     */
    @OnClick(R.id.setting_purpose_weight)
    void onClickPurposeWeight(View v) {
        // Passing false and leaving the default maximum length distinguishes this from the height
        // dialog, which narrows input to three characters.
        InputWeightDialog inputWeightDialog = new InputWeightDialog(purposeWeight, getActivity(), false);

        inputWeightDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                // The value is read from the dialog's text view before the status check, so a
                // cancelled dialog is inspected but never saved.
                String weightStr = ((TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight)).getText().toString();

                // Saves only when the dialog closed with statusOk and the text is non-empty; the
                // text is then parsed with Float.valueOf, so "52.5" is stored as 52.5f.
                if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(weightStr)) {
                    ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "目標体重入力");
                    purposeWeight.setText(weightStr);
                    mUserData.setPurposeWeight(Float.valueOf(weightStr));
                }
            }
        });

        inputWeightDialog.show();
    }

    /**
     * 目標を更新する
     *
     * @param v   編集可能なテキストボックス
     */
    @OnEditorAction(R.id.setting_purpose)
    boolean onChangedPurpose(EditText v, int actionId, KeyEvent event) {
        // Accepts Done, Search or Next IME actions, or a hardware Enter key-down event. The null
        // check is needed because soft-keyboard actions can arrive without a KeyEvent.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "目標メモ入力");
            // After saving the memo, hides the soft keyboard and drops focus so the field stops
            // looking edited. Returning true consumes the action; other actions return false and
            // keep the default editor behaviour.
            purpose.setText(v.getText().toString());
            mUserData.setPurpose(v.getText().toString());
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * 現在の身長入力ダイアログを表示する
     *
     * @param v 身長
     */
    @OnClick(R.id.setting_current_height)
    void onClickCurrentHeight(View v) {
        InputWeightDialog inputWeightDialog = new InputWeightDialog(currentHeight, getActivity(), false);
        // Height is whole centimetres, so input is capped at three characters, e.g. "170", and
        // later parsed with Integer.valueOf.
        inputWeightDialog.setMaxLength(3);
        inputWeightDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                String heightStr = ((TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight)).getText().toString();

                // Same guard as the weight dialogs: only an OK close with non-empty text updates
                // the label and UserData.
                if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(heightStr)) {
                    ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "身長入力");
                    currentHeight.setText(heightStr);
                    mUserData.setHeight(Integer.valueOf(heightStr));
                }
            }
        });

        inputWeightDialog.show();
    }


    /**
     * 現在の体重入力ダイアログを表示する
     *
     * @param v 体重
     */
    @OnClick(R.id.setting_current_weight)
    void onClickCurrentWeight(View v) {
        InputWeightDialog inputWeightDialog = new InputWeightDialog(currentWeight, getActivity(), false);
        inputWeightDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                String weightStr = ((TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight)).getText().toString();

                // Unlike height, the current weight is parsed as a float, matching setWeight's
                // parameter.
                if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(weightStr)) {
                    ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "体重入力");
                    currentWeight.setText(weightStr);
                    mUserData.setWeight(Float.valueOf(weightStr));
                }
            }
        });

        inputWeightDialog.show();
    }

    /**
     * 性別入力ダイアログを表示する
     *
     * @param v 性別
     */
    @OnClick(R.id.setting_gender)
    void onClickSettingGender(View v) {

        // The listener does no status check, so every close of this picker stores whatever value
        // the wheel shows.
        PickerDialog pickerDialog = new PickerDialog(getActivity());
        pickerDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "性別入力");
                NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
                String valStr = Utils.getGender(np.getValue());
                gender.setText(valStr);
                // The numeric value is kept in the label's tag so the next dialog can start from
                // it without reverse-mapping the display text.
                gender.setTag(np.getValue());
                mUserData.setGender(np.getValue());
            }
        });

        pickerDialog.title.setText("性別");
        // Range 0..1 matches the two displayed labels; setDisplayedValues needs exactly max − min
        // + 1 entries, here two.
        pickerDialog.mNumberPicker.setMinValue(0);
        pickerDialog.mNumberPicker.setMaxValue(1);
        // The starting value comes from the label's tag, converted through its string form to an
        // Integer.
        pickerDialog.mNumberPicker.setValue(Integer.valueOf(gender.getTag().toString()));
        pickerDialog.mNumberPicker.setDisplayedValues(new String[]{"女性", "男性"});
        pickerDialog.mNumberPicker.setWrapSelectorWheel(false);

        pickerDialog.show();
    }

    /**
     * 年齢入力ダイアログを表示する
     *
     * @param v 年齢
     */
    @OnClick(R.id.setting_ages)
    void onClickSettingAges(View v) {

        PickerDialog pickerDialog = new PickerDialog(getActivity());
        pickerDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("入力完了", "年齢入力");
                NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
                ages.setText("" + np.getValue());
                mUserData.setAges(np.getValue());
            }
        });

        pickerDialog.title.setText("年齢");
        // The age wheel spans 10 to 99. The maximum is set first, so the minimum of 10 never
        // exceeds the current maximum while the range changes.
        pickerDialog.mNumberPicker.setMaxValue(99);
        pickerDialog.mNumberPicker.setMinValue(10);
        // Starts the wheel from the age currently shown, parsed from the label text.
        pickerDialog.mNumberPicker.setValue(Integer.parseInt(ages.getText().toString()));
        pickerDialog.mNumberPicker.setWrapSelectorWheel(false);

        pickerDialog.show();
    }

    /**
     * 利用規約を開く
     */
    @OnClick(R.id.setting_kiyaku)
    void onClickKiyaku(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "利用規約");
        // Opens the terms-of-service URL from AccessUrls with ACTION_VIEW, so whichever app
        // handles web links, typically a browser, shows it.
        Uri uri = Uri.parse(AccessUrls.Mogutan.TermsOfService.Url());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 会社概要
     */
    @OnClick(R.id.setting_intro)
    void onClickIntro(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "運営会社");
        // Same ACTION_VIEW pattern as the terms link, pointed at the company top page from
        // AccessUrls.
        Uri uri = Uri.parse(AccessUrls.Mediano.Top.Url());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * よくある質問へ飛ぶ
     */
    @OnClick(R.id.setting_faq)
    void onClickFaq(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "よくある質問 (FAQ)");
        // Same ACTION_VIEW pattern again, this time for the FAQ page.
        Uri uri = Uri.parse(AccessUrls.Mogutan.FAQ.Url());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * ご意見・ご要望へ飛ぶ
     */
    @OnClick(R.id.setting_contact)
    void onClickContact(View v) {
        ((ApplicationEx) getActivity().getApplication()).sendScreenTracker("ご意見・ご要望画面");
        // Started for a result under request code 1111; onActivityResult matches that code to
        // decide whether to leave this screen.
        startActivityForResult(new Intent(getActivity(), ContactActivity.class), 1111);
    }

    @OnClick(R.id.passcode_lock)
    void clickPassCodeLock() {
        // A non-null passcode means the lock is on, so a tap turns it off; otherwise the tap
        // starts registration.
        if (mUserData.getPassCode() != null) {
            Toast.makeText(getActivity(), "パスコードを解除しました。", Toast.LENGTH_SHORT).show();
            // The passcode, its question and its answer are cleared together, so no recovery data
            // outlives the disabled lock.
            mUserData.setPassCode(null);
            mUserData.setQuestion(null);
            mUserData.setAnswer(null);
            passcodeLockStatus.setText("OFF");
        } else {
            // Registration runs in PassCodeActivity in MODE_REGISTER through BaseActivity's
            // helper. The label is not changed here; updatePassCodeStatus re-reads user data to
            // show the outcome.
            Intent intent = new Intent(getActivity(), PassCodeActivity.class);
            intent.putExtra("mode", PassCodeActivity.MODE_REGISTER);
            ((BaseActivity) getActivity()).startActivityWithDarkGardian(intent);
        }
    }

    /**
     * Public so it can refresh the ON/OFF label from outside as well as from onCreateView. It
     * reads the application's user data directly rather than mUserData.
     */
    public void updatePassCodeStatus() {
        if (((ApplicationEx) getActivity().getApplication()).userData.getPassCode() != null) {
            passcodeLockStatus.setText("ON");
        } else {
            passcodeLockStatus.setText("OFF");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Releases the drawables of the view tree before this view is dropped, then asks the
        // runtime for a garbage collection.
        Utils.unbindDrawables(getView());
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair of request code 1111 and result code 1112 from the contact screen closes
        // this screen as well; any other result leaves it open.
        if (1111 == requestCode && 1112 == resultCode) {
            getActivity().onBackPressed();
        }
    }
}
