package com.example.feedback_client;

import androidx.appcompat.app.AppCompatActivity;

/** The feedback page; its FAQ button opens FeedbackFAQActivity. */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "FeedbackMainActivity";
}
