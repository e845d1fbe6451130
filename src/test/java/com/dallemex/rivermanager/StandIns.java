/*
 * Starts a StandInServers instance and writes its base URL into the static URL fields used for
 * login, password change, update check, the web page and data requests. Tests that call start
 * before opening a screen therefore talk to that local server.
 */
package com.dallemex.rivermanager;

import com.dallemex.datautils.ServerData;
import com.dallemex.rivermanager.core.DataHelper;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.stubs.StandInServers;

import java.io.IOException;

/** Starts the stand-in servers on 127.0.0.1 and points every setting of the app at them. */
public final class StandIns {
    private StandIns() {
    }

    public static StandInServers start(int port) throws IOException {
        // Port 0 asks the system for any free port; baseUrl reports the one chosen.
        StandInServers server = new StandInServers().start(port);
        String base = server.baseUrl();
        UrlProfile.serverUrl = base + "UserInfoWS.asmx/GetPhoneInfo";
        UrlProfile.update = base + "UserInfoWS.asmx/UpdatePassWord";
        UrlProfile.checkUrl = base + "apiv2/app/check";
        UrlProfile.loadurl = base + "web/index.html";
        DataHelper.mUrl = base + "PDAServicenew/PDAReqHandler.ashx";
        // ServerData shares the data handler URL, and its user info URL is the bare base.
        ServerData.mUrl = DataHelper.mUrl;
        ServerData.mUserInfoUrl = base;
        return server;
    }
}
