package com.example.feedback_client;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.flags.UiUtils;

import com.gn8.launcher.allapps.ClickDispatcher;

import launcher.launcher.note.R;

/**
 * The feedback page: what the user writes is handed to the mail app; its FAQ button opens
 * FeedbackFAQActivity.
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "FeedbackMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickDispatcher(this, 7));
        findViewById(R.id.feedback_send).setOnClickListener(v -> sendFeedback());
    }

    /** Empty feedback is not sent; otherwise the mail app gets a message with it as the text. */
    private void sendFeedback() {
        String text = ((EditText) findViewById(R.id.feedback_content)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, text);
        UiUtils.startActivitySafely(this, intent);
    }
}
