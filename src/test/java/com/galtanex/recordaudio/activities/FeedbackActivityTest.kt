/*
 * Checks the feedback screen's three outcomes. Submitting an empty field shows the write-issue
 * toast and starts nothing. Submitting text opens a mailto view intent and finishes. Cancel
 * empties the field.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun emptyIssueAsksForTextAndSendsNothing() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.submit_button).performClick()
        assertEquals(activity.getString(R.string.write_issue), ShadowToast.getTextOfLatestToast())
        // null means no activity was started, so no mail app was asked.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun issueGoesOutAsAMailtoMessage() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The outer spaces test trimming, and the ampersand tests encoding. " a & b " should
        // become "a%20%26%20b", with & encoded as %26 so it cannot split the query.
        activity.findViewById<EditText>(R.id.type_suggestions_edit_text).setText("  a & b  ")
        activity.findViewById<TextView>(R.id.submit_button).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("mailto", sent.data?.scheme)
        // Only the end of the URI is checked, so the recipient and subject are not asserted here.
        assertTrue(sent.data.toString().endsWith("&body=a%20%26%20b"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelClearsTheIssue() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.type_suggestions_edit_text)
        input.setText("draft")
        activity.findViewById<TextView>(R.id.cancel_button).performClick()
        // Cancel leaves the field holding an empty string rather than the draft.
        assertEquals("", input.text.toString())
    }
}
