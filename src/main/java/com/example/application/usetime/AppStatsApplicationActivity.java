package com.example.application.usetime;

import androidx.appcompat.app.AppCompatActivity;

/** The app usage statistics page; without usage access it sends the user to PermissionHelperActivity. */
public class AppStatsApplicationActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1;
}
