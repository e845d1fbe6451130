package com.dallemex.rivermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.util.TextUtil;

public class ParentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        initFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            if (data != null) {
                handleMapLocation(data.getStringExtra("partSN"), data.getStringExtra("subKind"),
                        data.getDoubleExtra("longitude", 0), data.getDoubleExtra("latitude", 0));
            }
        }
    }

    private void initFragment() {
        Fragment fragment = createFragment();

        if (fragment == null)
            return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.parent_main_content, fragment).commit();
    }

    public Fragment createFragment() {
        return null;
    }

    public void sendBroadcastOfCommittingTask() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra("COMMITTING_TASK","RESULT_SUCCESS");
        broadcastIntent.setAction("ACTION_COMMITTING");
        sendBroadcast(broadcastIntent);

        Intent broadcastIntent_Uploading = new Intent();
        broadcastIntent_Uploading.putExtra("UPLOADING_TASK","RESULT_SUCCESS");
        broadcastIntent_Uploading.setAction("ACTION_DATA_DAEMON");
        sendBroadcast(broadcastIntent_Uploading);
    }

    public void handleMapLocation(String partSN, String subKind, double longitude, double latitude) {

    }

    public void updatingMultimedia(String goalGuid, String attachType, String phase, String name) {

    }

    protected class MultimediaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("ACTION_MULTIMEDIA")) {
                String goalGuid = intent.getStringExtra("MULTIMEDIA_TASKID");
                String attachType = intent.getStringExtra("MULTIMEDIA_TYPE");
                String phase = intent.getStringExtra("MULTIMEDIA_PHASE");
                String name = intent.getStringExtra("MULTIMEDIA_NAME");
                if (TextUtil.isNullOrEmpty(goalGuid) || TextUtil.isNullOrEmpty(attachType)
                        || TextUtil.isNullOrEmpty(name)) {
                    return;
                }
                updatingMultimedia(goalGuid, attachType, phase, name);
            }
        }
    }

}
