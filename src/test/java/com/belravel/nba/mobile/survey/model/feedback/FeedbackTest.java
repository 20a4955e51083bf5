/*
 * Checks that Feedback, read by Gson, turns its key/value metadata list into typed getters once
 * setMetadata runs; parse builds an object with id f1 and md builds one entry.
 */
package com.belravel.nba.mobile.survey.model.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class FeedbackTest {
	private static Feedback parse(String metadata) {
		Feedback feedback = new Gson().fromJson("{\"id\":\"f1\",\"metadata\":[" + metadata + "]}", Feedback.class);
		// The typed getters are read only after this call.
		feedback.setMetadata();
		return feedback;
	}

	private static String md(String key, String value) {
		return "{\"key\":\"" + key + "\",\"value\":" + (value == null ? "null" : "\"" + value + "\"") + "}";
	}

	@Test
	public void metadataFillsTypedFields() {
		// The prompt keys differ only in case and the last one wins, so keys match ignoring case
		// and later entries overwrite earlier ones; TRUE counts as true but yes does not.
		Feedback feedback = parse(md("STYLE", "rating") + "," + md("prompt", "First") + "," + md("Prompt", "")
				+ "," + md("PROMPT", "Last") + "," + md("digits", "4") + "," + md("hideHeader", "TRUE")
				+ "," + md("singleEntry", "yes") + "," + md("postSubmitDurationSeconds", "3"));
		assertEquals("f1", feedback.getId());
		assertEquals(FeedbackUIType.RATING, feedback.getUiType());
		assertEquals("Last", feedback.getPrompt());
		assertEquals(Integer.valueOf(4), feedback.getDigits());
		assertTrue(feedback.getHideHeader());
		assertFalse(feedback.getSingleEntry());
		assertEquals(3000L, feedback.getPostSubmitDurationMillis());
	}

	@Test
	public void postSubmitDurationIsZeroForDecimalsOrNull() {
		// 1.5 is not a whole number, so it gives 0 ms; a null value reads back as "0".
		assertEquals(0L, parse(md("postSubmitDurationSeconds", "1.5")).getPostSubmitDurationMillis());
		Feedback feedback = parse(md("postSubmitDurationSeconds", null));
		assertEquals("0", feedback.getPostSubmitDurationSeconds());
		feedback.setPostSubmitDurationSeconds(null);
		assertEquals(0L, feedback.getPostSubmitDurationMillis());
	}
}
