/*
 * Drives the feedback MainActivity and FeedbackFAQActivity. Send with an empty text box starts
 * nothing. With text, the started intent carries a mail intent as EXTRA_INTENT whose data is
 * mailto: and whose EXTRA_TEXT is the written text. The FAQ page is expected to hold one list
 * child per entry of feedback_faq_questions.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback goes to the mail app only when something is written; the FAQ lists each question. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void writtenFeedbackGoesToMailAndFaqListsQuestions() {
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_send).performClick();
        // An empty text box is expected to start nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("Icons vanish");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The data string "mailto:" and the text are joined with a space, so both are checked in
        // one assertion.
        assertEquals("mailto: Icons vanish", mail.getDataString() + " " + mail.getStringExtra(Intent.EXTRA_TEXT));

        FeedbackFAQActivity faq = Robolectric.buildActivity(FeedbackFAQActivity.class).setup().get();
        assertEquals(faq.getResources().getStringArray(R.array.feedback_faq_questions).length,
                ((LinearLayout) faq.findViewById(R.id.feedback_faq_list)).getChildCount());
    }
}
