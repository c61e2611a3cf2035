/*
 * Secret-question screen used by PassCodeActivity. In register mode the user picks a question from
 * a picker and types an answer, and both are saved to userData before RESULT_OK lets the caller
 * save the passcode. In the other modes the stored question is shown, and a matching answer clears
 * passcode, question and answer. MODE_UNLOCK then restarts the top screen in a fresh task, while
 * MODE_RETURN just returns RESULT_OK. The question's id lives in questionListText's tag as an
 * Integer and is stored as its decimal string.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.PickerPlaneDialog;
import com.web.halo.memo.libs.AccessUrls;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

/**
 * 秘密の質問
 * mode 1 : パスコード登録時に質問と答えを設定する
 * mode 0, 2 : パスコードを忘れた時に答えを確認してパスコードを解除する
 * 質問は番号（Utils.SECRET_QUESTION_*）を文字列で保存する
 */
public class SecreteQuestionActivity extends BaseActivity {

    @BindView(R.id.question_list)
    TextView questionListText;
    @BindView(R.id.answer_text)
    TextView answerText;
    @BindView(R.id.error_label)
    TextView errorLabelText;
    @BindView(R.id.ok_button)
    ImageView okButtonImage;
    @BindView(R.id.foreget_link)
    TextView foregetLinkText;

    private int mode;
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secrete_question);
        ButterKnife.bind(this);
        // Defaults to register mode when the extra is missing.
        mode = getIntent().getIntExtra("mode", PassCodeActivity.MODE_REGISTER);
        userData = ((ApplicationEx) getApplication()).userData;

        if (mode == PassCodeActivity.MODE_REGISTER) {
            questionListText.setText(Utils.getSecretQuestion(Utils.SECRET_QUESTION_PET));
            // The tag must hold an Integer before onClickQuestionList casts it for the picker's
            // start value.
            questionListText.setTag(Utils.SECRET_QUESTION_PET);
            questionListText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickQuestionList();
                }
            });
            // A forgotten-answer link has no use while the question is being set.
            foregetLinkText.setVisibility(View.GONE);
        } else {
            // Parses the string written by the register path; it must be a decimal number.
            questionListText.setText(Utils.getSecretQuestion(Integer.parseInt(userData.getQuestion())));
        }
    }

    /**
     * 質問を選択する
     */
    void onClickQuestionList() {
        PickerPlaneDialog pickerDialog = new PickerPlaneDialog(this);
        pickerDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
                questionListText.setText(Utils.getSecretQuestion(np.getValue()));
                // The picker value doubles as the question id because entry i is built from id i.
                questionListText.setTag(np.getValue());
            }
        });

        // Ids 0 through SECRET_QUESTION_SPORTS are listed, so the array has SECRET_QUESTION_SPORTS
        // + 1 entries and the largest picker value equals that constant.
        String[] questions = new String[Utils.SECRET_QUESTION_SPORTS + 1];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = Utils.getSecretQuestion(i);
        }
        pickerDialog.mNumberPicker.setMinValue(0);
        pickerDialog.mNumberPicker.setMaxValue(questions.length - 1);
        pickerDialog.mNumberPicker.setDisplayedValues(questions);
        pickerDialog.mNumberPicker.setValue((Integer) questionListText.getTag());
        // Without wrapping, scrolling stops at the first and last question.
        pickerDialog.mNumberPicker.setWrapSelectorWheel(false);

        pickerDialog.show();
    }

    @OnTextChanged(R.id.answer_text)
    void onPressAnswerText(CharSequence s, int start, int before, int count) {
        // Any edit hides the error from the last failed try.
        errorLabelText.setVisibility(View.GONE);
    }

    @OnClick(R.id.ok_button)
    void onPressOkButton(ImageView view) {
        String answer = answerText.getText().toString();

        if (mode == PassCodeActivity.MODE_REGISTER) {
            if (answer.length() == 0) {
                errorLabelText.setVisibility(View.VISIBLE);
                return;
            }
            userData.setQuestion(String.valueOf(questionListText.getTag()));
            userData.setAnswer(answer);
        } else {
            // The comparison is exact: case and spaces must match the stored answer.
            if (answer.length() == 0 || !answer.equals(userData.getAnswer())) {
                errorLabelText.setVisibility(View.VISIBLE);
                return;
            }
            // 設定画面のOFFと同じく解除する
            userData.setPassCode(null);
            userData.setQuestion(null);
            userData.setAnswer(null);

            if (mode == PassCodeActivity.MODE_UNLOCK) {
                Intent intent = new Intent(this, Top2Activity.class);
                // CLEAR_TASK drops the screens beneath, including PassCodeActivity, so Back cannot
                // return to the lock.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        hidePassCodeSet();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.foreget_link)
    void onPressForegetLink(TextView view) {
        // The link opens in whatever app handles ACTION_VIEW for this URL.
        Uri uri = Uri.parse(AccessUrls.Mogutan.MasterPass.Url());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        hidePassCodeSet();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
