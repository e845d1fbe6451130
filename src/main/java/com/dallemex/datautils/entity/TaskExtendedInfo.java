/*
 * Turns a task's verified flag into a one-key JSON text and back.
 */
package com.dallemex.datautils.entity;

import org.json.JSONObject;

/**
 * Extra state of a local task, stored as JSON text in Cm_Tasks.S_EXTENDEDINFO.
 */
public class TaskExtendedInfo {
    /**
     * Defaults to false, the same value fromString uses when the key is absent.
     */
    private boolean mVerified = false;

    public TaskExtendedInfo() {
    }

    public void setVerified(boolean verified) {
        this.mVerified = verified;
    }

    /**
     * Text that can't be parsed gives null rather than a default object, so callers must check; a
     * missing verified key gives false.
     */
    public static TaskExtendedInfo fromString(String string) {
        TaskExtendedInfo taskExtendedInfo = null;

        try {
            JSONObject jsonObject = new JSONObject(string);
            taskExtendedInfo = new TaskExtendedInfo();
            taskExtendedInfo.setVerified(jsonObject.optBoolean("verified", false));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskExtendedInfo;
    }

    @Override
    public String toString() {
        String strTaskExtendedInfo = "";

        try {
            // For example, verified true gives {"verified":true}.
            strTaskExtendedInfo = new JSONObject().put("verified", mVerified).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strTaskExtendedInfo;
    }
}
