package com.midelor.freestyle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of free-style widget styles. The picked style goes back to the caller as the result
 * (extras "extra_select_position" and "item_name").
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
}
