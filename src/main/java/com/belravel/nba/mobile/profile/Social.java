/*
 * Carries one social link of the profile screen as Gson fills its @Expose fields; with no setters,
 * its values come only from parsing.
 */
package com.belravel.nba.mobile.profile;

import com.google.gson.annotations.Expose;

/**
 * A social icon of the profile screen: its type (which describes the icon), the link it opens and
 * its icon URL.
 */
public class Social {

    @Expose
    private String type;

    @Expose
    private String action;

    @Expose
    private String iconUrl;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
