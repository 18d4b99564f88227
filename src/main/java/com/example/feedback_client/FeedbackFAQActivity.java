/*
 * Builds the FAQ list at runtime from two string arrays that match by index. Each question gets a
 * two-line item with the question on top and its answer below.
 */
package com.example.feedback_client;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import launcher.launcher.note.R;

/** The feedback page's frequently asked questions, each with its answer below it. */
public class FeedbackFAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_faq_activity);
        String[] questions = getResources().getStringArray(R.array.feedback_faq_questions);
        String[] answers = getResources().getStringArray(R.array.feedback_faq_answers);
        LinearLayout list = findViewById(R.id.feedback_faq_list);
        // The loop runs over the questions, so the answers array needs at least as many entries.
        for (int i = 0; i < questions.length; i++) {
            // Passing the list as parent with attachToRoot false gives the item the list's layout
            // params without adding it; addView adds it afterwards.
            View item = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, list, false);
            ((TextView) item.findViewById(android.R.id.text1)).setText(questions[i]);
            ((TextView) item.findViewById(android.R.id.text2)).setText(answers[i]);
            list.addView(item);
        }
    }
}
