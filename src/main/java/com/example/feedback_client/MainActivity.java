package com.example.feedback_client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.allapps.ClickDispatcher;

import launcher.launcher.note.R;

/** The feedback page; its FAQ button opens FeedbackFAQActivity. */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "FeedbackMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickDispatcher(this, 7));
    }
}
