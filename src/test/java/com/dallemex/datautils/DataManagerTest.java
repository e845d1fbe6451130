package com.dallemex.datautils;

import android.app.Application;

import com.dallemex.datautils.entity.CheckTime;
import com.dallemex.datautils.entity.CheckTimeResult;
import com.dallemex.stubs.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private StandInServers server;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = new StandInServers().start();
        ServerData.mUrl = server.baseUrl() + "PDAServicenew/PDAReqHandler.ashx";
        ServerData.mUserInfoUrl = server.baseUrl();
        server.addKeeper("K1", "pw1", "张三");
        Application app = RuntimeEnvironment.getApplication();
        dataManager = DataManager.getInstance();
        assertTrue(dataManager.init(new File(app.getFilesDir(), "main.cbj").getPath(), app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adjustTimeAnswersTheServerClock() {
        CheckTime checkTime = new CheckTime();
        Recorder recorder = new Recorder();
        dataManager.adjustTime(true, checkTime, recorder);
        recorder.await();
        assertEquals(1, recorder.list.size());
        assertTrue(((CheckTimeResult) recorder.list.get(0)).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
