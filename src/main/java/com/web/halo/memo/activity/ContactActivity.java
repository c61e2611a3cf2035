/*
 * Feedback screen: the typed message is handed to a mail app as a mailto send, with the app's
 * official name as subject. The two exits return to the caller with different result codes.
 */
package com.web.halo.memo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Utils;

/**
 * ご意見・ご要望画面
 * 入力した内容をメールアプリに渡して送ってもらう
 */
public class ContactActivity extends BaseActivity {

    EditText messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        messageText = findViewById(R.id.contact_message);

        // 送信
        findViewById(R.id.contact_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // TOPへ戻る
        findViewById(R.id.go_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the caller's onRestart does not ask for the passcode.
                hidePassCodeSet();
                // 1112 differs from the RESULT_CANCELED that Back returns, so the caller can tell
                // the two exits apart.
                setResult(1112);
                finish();
            }
        });
    }

    /**
     * 入力内容をメールアプリで送る
     */
    void send() {
        String message = messageText.getText().toString();
        // trim makes a message of only spaces or line breaks count as empty.
        if (message.trim().isEmpty()) {
            Toast.makeText(this, "ご意見・ご要望を入力してください。", Toast.LENGTH_SHORT).show();
            return;
        }

        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; when none is installed,
        // startActivity throws ActivityNotFoundException, caught below.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Utils.CONTACT_MAIL_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_official_name));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "メールアプリが見つかりません。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        hidePassCodeSet();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
