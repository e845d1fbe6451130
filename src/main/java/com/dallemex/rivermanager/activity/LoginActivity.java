/*
 * Shows the login form, checks the phone and password, and sends them to the server. On success it
 * saves the user's details through PreferencesHelper and opens MainActivity. An offline button
 * opens MainActivity with no request at all. At creation it runs two independent update checks.
 * One posts the build version through DataHelper and offers a download via UpdateService. The
 * other asks a remote service for the latest build and offers to open its link. A ConfigReceiver,
 * registered in onCreate and unregistered in onDestroy, closes the screen when an update broadcast
 * reports success.
 */
package com.dallemex.rivermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallemex.datautils.DataManager;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.VersionUpdate;
import com.dallemex.datautils.entity.VersionUpdateResult;
import com.dallemex.rivermanager.BuildConfig;
import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.core.BroadcastAction;
import com.dallemex.rivermanager.core.DataHelper;
import com.dallemex.rivermanager.core.UpdateService;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.core.XMLCallBack;
import com.dallemex.rivermanager.data.CheckUpgrade;
import com.dallemex.rivermanager.data.ServerHelper;
import com.dallemex.rivermanager.data.UserInfo;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.rivermanager.util.TextUtil;
import com.dallemex.rivermanager.widget.BaseDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    PreferencesHelper preferencesHelper;
    private EditText phoneNumberEt;
    private EditText passWordEt;
    private CheckBox rememberPassWord;
    private CheckBox uploadGps;
    private RelativeLayout mLoadView;
    private Button btn_submit;
    private Button btn_offline;
    private String phoneNumber;
    private String password;
    private Gson mGson;
    private ConfigReceiver mConfigReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        preferencesHelper = new PreferencesHelper(getApplicationContext());
        mLoadView = findViewById(R.id.load_view);
        // Returning true consumes every touch, so while the loading overlay is visible the form
        // beneath it cannot be tapped.
        mLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        initView();
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        mConfigReceiver = new ConfigReceiver();
        IntentFilter intentFilter = new IntentFilter(BroadcastAction.ACTION_UPDATING);
        registerReceiver(mConfigReceiver, intentFilter);
        updateVersion();
        // Must be assigned before any response arrives, because checkUpdate's callback and login's
        // callback both parse with it.
        mGson = new Gson();
        checkUpdate();
    }

    private void checkUpdate() {
        Map<String,String> params = new HashMap<>();
        params.put("_api_key","YOUR_PGYER_API_KEY");
        params.put("appKey", UrlProfile.appKey);
        Call<String> upgrade = ServerHelper.getRiverService().getUpgrade(UrlProfile.checkUrl, params);
        upgrade.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // body() can be null on an unsuccessful response; TextUtils.isEmpty treats null as
                // empty, so nothing is shown.
                String json = response.body();
                if (!TextUtils.isEmpty(json)) {
                    final CheckUpgrade checkUpgrade = mGson.fromJson(json, CheckUpgrade.class);
                    String buildVersion = checkUpgrade.getData().getBuildVersion();

                    // The dialog appears only when the server's build version is strictly greater
                    // than this build's VERSION_NAME.
                    if (isNeedUpgrade(buildVersion,BuildConfig.VERSION_NAME)){
                        BaseDialog baseDialog=new BaseDialog(LoginActivity.this,"提示","检测到新版本，是否更新");
                        // Unlike the dialog in updateVersion, this one cannot be dismissed by
                        // tapping outside it.
                        baseDialog.setCanceledOnTouchOutside(false);
                        baseDialog.setUser(new BaseDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isConfirm, Bundle bundle) {
                                if (isConfirm){
                                    Intent intent = new Intent();
                                    // An ACTION_VIEW intent hands the link to whatever app handles
                                    // it, rather than downloading it here.
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(checkUpgrade.getData().getBuildShortcutUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        });
                        baseDialog.show();
                    }
                }
            }

            // Failures are ignored, so an unreachable server simply means no prompt.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Returns true only for a positive comparison. Equal versions, an older versionA, a null
     * argument or any exception all give false. For example, isNeedUpgrade("1.2.10", "1.2.9") is
     * true.
     */
    public boolean isNeedUpgrade(String versionA,String versionB){
        boolean isNeedUpgrade=false;
        try {
            int result=compareVersion(versionA,versionB);
            isNeedUpgrade=result>0?true:false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNeedUpgrade;
    }

    /**
     * Only the sign of the result matters; its size is a length or character difference. Because
     * segments are ranked by length before characters, "10" ranks above "9", but a leading zero
     * also counts, so "01" ranks above "2". For example, "1.2" against "1.2.0" ties on the shared
     * segments, then returns 2 - 3 = -1.
     */
    private int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
        int diff = 0;
        // The assignments inside the condition leave diff holding whichever comparison stopped the
        // loop, which is what the next step reads.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0//先比较长度
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {//再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        return diff;
    }

    /**
     * Skips everything when VERSION_NAME is empty. Otherwise it shows the overlay and posts a
     * VersionUpdate carrying the app's default_name string and the JSON {"0": version}. A
     * VersionUpdateResult or a failure hides the overlay again.
     */
    private void updateVersion() {
        try {
            if (TextUtil.isNullOrEmpty(BuildConfig.VERSION_NAME)) {
                return;
            }

            mLoadView.setVisibility(View.VISIBLE);

            JSONObject json = new JSONObject();
            json.put("0", BuildConfig.VERSION_NAME);
            VersionUpdate versionUpdate = new VersionUpdate(getResources().getString(R.string.default_name), json);
            DataHelper.getDataHelper().postData(versionUpdate, new XMLCallBack() {
                @Override
                public void onSuccess(IResult iResult) {
                    if (iResult instanceof VersionUpdateResult) {
                        mLoadView.setVisibility(View.GONE);
                        final String fileUrl = ((VersionUpdateResult) iResult).getmFileUrl();
                        // An empty file URL means there is no update to offer.
                        if (TextUtils.isEmpty(fileUrl)) {
                            return;
                        }
                        // Takes the text after the last backslash. When there is none, lastIndexOf
                        // gives -1, so the whole URL becomes the name. For example,
                        // "d:\\apk\\app.apk" yields "app.apk".
                        final String name = fileUrl.substring(fileUrl.lastIndexOf("\\") + 1);
                        if (name == null) {
                            return;
                        }
                        BaseDialog baseDialog = new BaseDialog(LoginActivity.this, "提示", "检测到新版本，是否更新");
                        baseDialog.setUser(new BaseDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isConfirm, Bundle bundle) {
                                if (isConfirm) {
                                    // Starts UpdateService with the file name, the download URL
                                    // and the type "app" as extras.
                                    Intent intent = new Intent(LoginActivity.this, UpdateService.class);
                                    intent.putExtra("Key_File_Name", name);
                                    intent.putExtra("Key_Down_Url", fileUrl);
                                    intent.putExtra("Key_Down_Type", "app");
                                    startService(intent);
                                }
                            }
                        });
                        baseDialog.show();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Timber.i(msg);
                    mLoadView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the last phone, and restores the password only when the saved remember flag is set.
     * The GPS checkbox is shown and restored only in the "baoshan" flavor and is hidden otherwise.
     */
    private void initView() {
        phoneNumberEt = findViewById(R.id.edt_phone_num);
        passWordEt = findViewById(R.id.edt_code);
        btn_submit = findViewById(R.id.login);
        btn_offline = findViewById(R.id.offline_login);
        btn_offline.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        String version = BuildConfig.VERSION_NAME;
        ((TextView) findViewById(R.id.app_version)).setText(String.format("Ver: %s", version));

        String phone = preferencesHelper.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneNumberEt.setText(phone);
        }

        rememberPassWord = findViewById(R.id.remember_password);
        boolean remember = preferencesHelper.getRemember();
        rememberPassWord.setChecked(remember);
        if (remember) {
            String pwd = preferencesHelper.getPassWord();
            passWordEt.setText(pwd);
        }

        uploadGps = findViewById(R.id.upload_gps);
        if (BuildConfig.FLAVOR.equals("baoshan")) {
            boolean status = preferencesHelper.getGps();
            uploadGps.setChecked(status);
        } else {
            uploadGps.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the entered text in phoneNumber and password, which login() then sends, so it must
     * run first. It stops at the first empty field with a toast; when the phone is empty the
     * password is not read.
     */
    private boolean checkInput() {
        phoneNumber = phoneNumberEt.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            return false;
        }
        password = passWordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (checkInput()) {
                    login();
                }
                break;
            // Offline entry skips validation, the server and all preference writes, and passes
            // "way" as false.
            case R.id.offline_login:
                goMain(false);
                break;
        }
    }

    /**
     * Compares day-of-year numbers only, so the year plays no part. For example, fDate on day 40
     * and today on day 35 give 5.
     */
    public int daysOfTwo(Date fDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(fDate);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        return  day2 -  day1;
    }

    private void login() {
        // Hides the soft keyboard so it does not cover the overlay and the result toasts.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        mLoadView.setVisibility(View.VISIBLE);
        // Sends the phone, the password and the constant 1 to serverUrl.
        Call<String> userInfo = ServerHelper.getRiverService().getUserInfo(UrlProfile.serverUrl,phoneNumber, password, 1);
        userInfo.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String json = response.body();
                if (!TextUtils.isEmpty(json)) {
                    // A body of exactly "0" means wrong credentials; any other non-empty body is
                    // parsed as UserInfo.
                    if (json.equals("0")) {
                        Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_LONG).show();
                    } else {
                        UserInfo login = mGson.fromJson(json, UserInfo.class);
                        // The password is saved whatever the checkbox says; the remember flag only
                        // decides whether initView fills it in later. The saved phone and time are
                        // what GuideActivity checks to skip this screen for up to 7 days.
                        preferencesHelper.setKeeperSn(login.getKEEPERSN());
                        preferencesHelper.putSystemId(login.getPHONE());
                        preferencesHelper.putPhone(phoneNumber);
                        preferencesHelper.setPassWord(password);
                        preferencesHelper.setRemember(rememberPassWord.isChecked());
                        preferencesHelper.setGps(uploadGps.isChecked());
                        preferencesHelper.putTime(System.currentTimeMillis());
                        goMain(true);
                    }
                }
                // Runs after every response, including an empty body, which otherwise gives the
                // user no message.
                mLoadView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mLoadView.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "网络连接错误,发送失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Finishing here means Back from MainActivity does not return to the login form.
     */
    private void goMain(boolean isLogin) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("way", isLogin);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back destroys DataManager and ends the whole process instead of returning to a previous
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DataManager.getInstance().destroy();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mConfigReceiver);
    }

    /**
     * Closes the login screen only when an ACTION_UPDATING broadcast carries UPDATING_APP equal to
     * RESULT_SUCCESS; other results are ignored.
     */
    private class ConfigReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BroadcastAction.ACTION_UPDATING)) {
                String result = intent.getStringExtra(BroadcastAction.UPDATING_APP);
                if (!TextUtil.isNullOrEmpty(result) && result.equals(BroadcastAction.RESULT_SUCCESS)) {
                    finish();
                }
            }
        }
    }
}
