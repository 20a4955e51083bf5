/*
 * Holds one profile-screen row as Gson parses it: with a Gson set to skip fields lacking @Expose,
 * only these four are filled, and since the class has getters but no setters, a row keeps its
 * parsed values.
 */
package com.belravel.nba.mobile.profile;

import com.google.gson.annotations.Expose;

/**
 * A row of the profile screen: its title, the yc:// link it opens, its icon (a web URL or the name
 * of an app drawable) and the platforms it is for ("a" for this app; none for all).
 */
public class Feature {

    @Expose
    private String title;

    @Expose
    private String action;

    @Expose
    private String iconUrl;

    @Expose
    private String platform;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPlatform() {
        return platform;
    }
}
