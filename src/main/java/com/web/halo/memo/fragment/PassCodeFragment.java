/*
 * Collects a four-digit passcode from ten keys and hands it to PassCodeActivity. Each key's tag
 * supplies its digit, which is appended to code, and updateIcons fills one icon per entered digit.
 * On the fourth digit the input is cleared before the activity checks it, and a rejected code
 * switches the message image. Delete removes the last digit and cancel defers to the activity.
 */
package com.web.halo.memo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.R;
import com.web.halo.memo.activity.PassCodeActivity;

/**
 * パスコードの4桁入力
 */
public class PassCodeFragment extends BaseFragment {

    @BindView(R.id.pass_icon_1)
    ImageView passIcon1;
    @BindView(R.id.pass_icon_2)
    ImageView passIcon2;
    @BindView(R.id.pass_icon_3)
    ImageView passIcon3;
    @BindView(R.id.pass_icon_4)
    ImageView passIcon4;
    @BindView(R.id.pass_code_msg)
    ImageView passCodeMsg;

    /**
     * Digits entered so far, from zero to four characters.
     */
    private String code = "";

    public static PassCodeFragment newInstance() {
        return new PassCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pass_code, container, false);
        ButterKnife.bind(this, view);
        // Called after binding, so the four icons exist and all start as empty.
        updateIcons();
        return view;
    }

    @OnClick({R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
            R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9})
    void onPassCodeKeys(ImageView view) {
        // キーの数字はtagに持たせている
        code += view.getTag();
        updateIcons();

        // Code is cleared before the check, so the icons reset to empty whether or not the
        // activity accepts the input.
        if (code.length() == 4) {
            String input = code;
            code = "";
            if (!((PassCodeActivity) getActivity()).inputPassCode(input)) {
                // 間違っている
                passCodeMsg.setImageResource(R.drawable.no_image);
            }
            updateIcons();
        }
    }

    @OnClick(R.id.delete_button)
    void onDelete(View view) {
        // Does nothing when no digit has been entered.
        if (code.length() > 0) {
            code = code.substring(0, code.length() - 1);
            updateIcons();
        }
    }

    @OnClick(R.id.cancel_button)
    void onClickCancel(View view) {
        ((PassCodeActivity) getActivity()).cancel();
    }

    /**
     * 入力済みの桁数を表示する
     */
    private void updateIcons() {
        // Icons before code.length() show as filled: with two digits entered, the first two are
        // filled and the last two empty.
        ImageView[] icons = {passIcon1, passIcon2, passIcon3, passIcon4};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i < code.length() ? R.drawable.button_tapped : R.drawable.button);
        }
    }
}
