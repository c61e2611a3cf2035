/*
 * Screen for the time-limited MOGZAP challenge. Buttons open info dialogs, the share dialog
 * records a successful share, and the start dialog switches challenge mode on and stores the day
 * limit and today's date in userData. updateStatus shows either the remaining days or the start
 * button depending on that mode, and runs at creation and after a start. The changed flag set on
 * start makes Back return -2 rather than RESULT_CANCELED.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.MogzapAboutDialog;
import com.web.halo.memo.dialog.MogzapMenuDialog;
import com.web.halo.memo.dialog.MogzapPromotionDialog;
import com.web.halo.memo.dialog.MogzapRuleDialog;
import com.web.halo.memo.dialog.MogzapShareDialog;
import com.web.halo.memo.dialog.MogzapStartDialog;

import java.io.IOException;
import java.util.Calendar;

/**
 * MOGZAP（期間限定ダイエットチャレンジ）画面
 */
public class MogzapActivity extends BaseActivity {

    /**
     * Set in onCreate before any listener can run; all userData access goes through it.
     */
    private ApplicationEx app;

    TextView dayLimitText;
    View startButton;

    // モードを変えた（TOP画面を作り直す）
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mogzap);
        app = (ApplicationEx) getApplication();

        dayLimitText = findViewById(R.id.mogzap_day_limit);
        startButton = findViewById(R.id.mogzap_start_button);

        findViewById(R.id.go_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the Back path so both exits return the same result code.
                onBackPressed();
            }
        });

        // MOGZAPとは
        findViewById(R.id.mogzap_about_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MogzapAboutDialog(MogzapActivity.this).show();
            }
        });

        // ルール
        findViewById(R.id.mogzap_rule_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MogzapRuleDialog(MogzapActivity.this).show();
            }
        });

        // メニュー
        findViewById(R.id.mogzap_menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MogzapMenuDialog(MogzapActivity.this).show();
            }
        });

        // 紹介
        findViewById(R.id.mogzap_promotion_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPromotion();
            }
        });

        // シェア
        findViewById(R.id.mogzap_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MogzapShareDialog shareDialog = new MogzapShareDialog(MogzapActivity.this, R.layout.dialog_mogzap_share);
                shareDialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {
                        // Read after the dialog closes; a close without sharing leaves the stored
                        // flag untouched.
                        if (shareDialog.shared) {
                            app.userData.setMogzapShared(true);
                        }
                    }
                });
                shareDialog.show();
            }
        });

        // はじめる
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MogzapStartDialog startDialog = new MogzapStartDialog(MogzapActivity.this);
                startDialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {
                        // cancel stays true unless the dialog's start button closed it, so any
                        // other close leaves the mode off.
                        if (startDialog.cancel == false) {
                            // The picker limits the value to 1 through 30.
                            int limit = startDialog.dayLimit.getValue();

                            app.userData.setMogzapMode(true);
                            app.userData.setMogzapDayLimit(limit);
                            Calendar now = Calendar.getInstance();
                            app.userData.setMogzapStartYear(now.get(Calendar.YEAR));
                            // Calendar.MONTH counts from 0, so March comes back as 2 and is stored
                            // as 3.
                            app.userData.setMogzapStartMonth(now.get(Calendar.MONTH) + 1);
                            app.userData.setMogzapStartDayOfMonth(now.get(Calendar.DAY_OF_MONTH));

                            // Marks the change for onBackPressed before the status is redrawn.
                            changed = true;
                            updateStatus();
                        }
                    }
                });
                startDialog.show();
            }
        });

        updateStatus();

        // 紹介は初回だけ表示する
        if (!app.userData.isShowPRMogzap()) {
            // The flag is set right after show, not when the dialog closes, so leaving the screen
            // early still counts as seen. It is set even when showPromotion fails, since that
            // method catches its own exception.
            showPromotion();
            app.userData.setShowPRMogzap(true);
        }
    }

    /**
     * 紹介ダイアログ
     */
    void showPromotion() {
        // The promotion dialog's constructor can throw IOException; it is logged and the screen
        // continues without the dialog.
        try {
            new MogzapPromotionDialog(this).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * モード中なら残り日数を表示する
     */
    void updateStatus() {
        if (app.userData.isMogzapMode()) {
            // The number shown comes from the application object, not straight from the stored
            // start date.
            dayLimitText.setText("残り" + app.getMogzapDayLimit() + "日");
            dayLimitText.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
        } else {
            dayLimitText.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        hidePassCodeSet();
        // 変更があればTOP画面を作り直してもらう
        setResult(changed ? -2 : Activity.RESULT_CANCELED);
        finish();
    }
}
