/*
 * Holds a parsed version-check reply: nested data with a build version and a link. There are no
 * setters, so absent fields stay null.
 */
package com.dallemex.rivermanager.data;

/**
 * Reply of the app distribution check.
 */
public class CheckUpgrade {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String buildVersion;
        private String buildShortcutUrl;

        public String getBuildVersion() {
            return buildVersion;
        }

        public String getBuildShortcutUrl() {
            return buildShortcutUrl;
        }
    }
}
