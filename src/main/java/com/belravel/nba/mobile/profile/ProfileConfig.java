/*
 * Holds the settings for the profile screen, filled from JSON by Gson or assembled in code with
 * the nested Builder. The getters return the stored values unchanged, so any field missing from
 * the JSON or never set on the builder reads as null. The @Expose marks filter fields only under a
 * Gson instance set up to require them; a plain new Gson() fills every field.
 */
package com.belravel.nba.mobile.profile;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProfileConfig {

    @Expose
    private List<Feature> features;

    @Expose
    private String profileLabel;

    @Expose
    private String socialLabel;

    @Expose
    private List<Social> socials;

    /**
     * Boxed, so a config without a version gives null rather than 0.
     */
    @Expose
    private Double version;

    /**
     * Boxed and nullable; callers compare it with Boolean.TRUE so that null counts as false.
     */
    @Expose
    private Boolean showLogOut;

    public List<Feature> getFeatures() {
        return features;
    }

    public String getProfileLabel() {
        return profileLabel;
    }

    public String getSocialLabel() {
        return socialLabel;
    }

    public List<Social> getSocials() {
        return socials;
    }

    public Double getVersion() {
        return version;
    }

    public Boolean getShowLogOut() {
        return showLogOut;
    }

    /**
     * Each with* call overwrites its field and returns the same builder for chaining; fields never
     * set stay null.
     */
    public static class Builder {

        private List<Feature> features;

        private String profileLabel;

        private String socialLabel;

        private List<Social> socials;

        private Double version;

        private Boolean showLogOut;

        public Builder withFeatures(List<Feature> features) {
            this.features = features;
            return this;
        }

        public Builder withProfileLabel(String profileLabel) {
            this.profileLabel = profileLabel;
            return this;
        }

        public Builder withSocialLabel(String socialLabel) {
            this.socialLabel = socialLabel;
            return this;
        }

        public Builder withSocials(List<Social> socials) {
            this.socials = socials;
            return this;
        }

        public Builder withVersion(Double version) {
            this.version = version;
            return this;
        }

        public Builder withShowLogOut(Boolean showLogOut) {
            this.showLogOut = showLogOut;
            return this;
        }

        /**
         * Each build makes a new ProfileConfig from the current builder values, and the lists are
         * shared by reference rather than copied.
         */
        public ProfileConfig build() {
            ProfileConfig profileConfig = new ProfileConfig();

            profileConfig.features = features;
            profileConfig.profileLabel = profileLabel;
            profileConfig.socialLabel = socialLabel;
            profileConfig.socials = socials;
            profileConfig.version = version;
            profileConfig.showLogOut = showLogOut;
            return profileConfig;
        }

    }

}
