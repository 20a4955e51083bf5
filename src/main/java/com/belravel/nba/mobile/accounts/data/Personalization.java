/*
 * Gson-filled holder of an id and an ordered slide list, with lookup by position or by slide id.
 */
package com.belravel.nba.mobile.accounts.data;

import java.util.ArrayList;

/** A personalization of the signed-in account: its slides, shown in order from the first. */
public class Personalization {
    private String id;
    /**
     * Starts empty; a slides array in the JSON replaces it.
     */
    private ArrayList<Slide> slides = new ArrayList<>();

    public String getId() {
        return id;
    }

    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public Slide getFirstSlide() {
        // null when there are no slides.
        return slides.isEmpty() ? null : slides.get(0);
    }

    public Slide getSlideByName(String name) {
        for (Slide slide : slides) {
            // Matches the slide's id, not its title.
            if (slide.getId().equals(name)) {
                return slide;
            }
        }
        return null;
    }
}
