/*
 * Builds the RiverService lazily on the first call and returns that same instance on every later
 * call.
 */
package com.dallemex.rivermanager.data;

public class ServerHelper {

    private static  RiverService mRiverService;

    public static RiverService getRiverService() {
        if (mRiverService == null) {
            mRiverService = RiverService.Creator.newRiverService();
        }
        return mRiverService;
    }
}
