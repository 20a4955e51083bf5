/*
 * Read-only slide fields filled from JSON; getNextSlide holds a slide id that
 * Personalization.getSlideByName resolves.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/** One slide of a personalization; nextSlide names the slide that follows, or is null at the end. */
public class Slide implements Serializable {
    private String id;
    private String title;
    private String nextSlide;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNextSlide() {
        return nextSlide;
    }
}
