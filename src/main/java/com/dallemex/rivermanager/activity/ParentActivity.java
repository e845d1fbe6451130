/*
 * Base screen that holds a single fragment. onCreate inflates a container layout and places
 * whatever createFragment returns into parent_main_content. Subclasses override createFragment,
 * and may override handleMapLocation and updatingMultimedia, which do nothing here. Map-location
 * activity results and multimedia broadcasts are unpacked in this class and handed to those two
 * hooks.
 */
package com.dallemex.rivermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.core.BroadcastAction;
import com.dallemex.rivermanager.core.RequestCode;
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
        // Only MAP_LOCATION_REQ_CODE results with non-null data reach the hook. Missing
        // coordinates arrive as 0.
        if (requestCode == RequestCode.MAP_LOCATION_REQ_CODE) {
            if (data != null) {
                handleMapLocation(data.getStringExtra("partSN"), data.getStringExtra("subKind"),
                        data.getDoubleExtra("longitude", 0), data.getDoubleExtra("latitude", 0));
            }
        }
    }

    private void initFragment() {
        Fragment fragment = createFragment();

        // A null fragment, as this base class returns, leaves the container empty.
        if (fragment == null)
            return;
        // replace removes any fragment already in the container, so only the new one is shown
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.parent_main_content, fragment).commit();
    }

    /**
     * Called once from onCreate; subclasses return their screen's fragment here.
     */
    public Fragment createFragment() {
        return null;
    }

    /**
     * Sends two broadcasts: ACTION_COMMITTING with COMMITTING_TASK set to RESULT_SUCCESS, then
     * ACTION_DATA_DAEMON with UPLOADING_TASK set to RESULT_SUCCESS.
     */
    public void sendBroadcastOfCommittingTask() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra(BroadcastAction.COMMITTING_TASK,BroadcastAction.RESULT_SUCCESS);
        broadcastIntent.setAction(BroadcastAction.ACTION_COMMITTING);
        sendBroadcast(broadcastIntent);

        Intent broadcastIntent_Uploading = new Intent();
        broadcastIntent_Uploading.putExtra(BroadcastAction.UPLOADING_TASK,BroadcastAction.RESULT_SUCCESS);
        broadcastIntent_Uploading.setAction(BroadcastAction.ACTION_DATA_DAEMON);
        sendBroadcast(broadcastIntent_Uploading);
    }

    /**
     * Empty hook, called with the values unpacked in onActivityResult.
     */
    public void handleMapLocation(String partSN, String subKind, double longitude, double latitude) {

    }

    /**
     * Empty hook, called by MultimediaReceiver.
     */
    public void updatingMultimedia(String goalGuid, String attachType, String phase, String name) {

    }

    /**
     * Does nothing until a subclass registers it. It reacts only to ACTION_MULTIMEDIA.
     */
    protected class MultimediaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BroadcastAction.ACTION_MULTIMEDIA)) {
                String goalGuid = intent.getStringExtra(BroadcastAction.MULTIMEDIA_TASKID);
                String attachType = intent.getStringExtra(BroadcastAction.MULTIMEDIA_TYPE);
                String phase = intent.getStringExtra(BroadcastAction.MULTIMEDIA_PHASE);
                String name = intent.getStringExtra(BroadcastAction.MULTIMEDIA_NAME);
                // Drops the broadcast when the task id, the type or the name is null or empty. The
                // phase may still be null when passed on.
                if (TextUtil.isNullOrEmpty(goalGuid) || TextUtil.isNullOrEmpty(attachType)
                        || TextUtil.isNullOrEmpty(name)) {
                    return;
                }
                updatingMultimedia(goalGuid, attachType, phase, name);
            }
        }
    }

}
