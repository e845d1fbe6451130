/*
 * Lets the user set a new password. The confirm button checks that both entries are filled in and
 * equal, then sends the new password with the stored system id to the update endpoint. A reply
 * body of "1" counts as success: the stored password is cleared and the login screen is started in
 * a fresh task. Any other non-empty body, or a network failure, shows a failure toast, while an
 * empty body shows nothing. The back button finishes the host activity.
 */
package com.dallemex.rivermanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.activity.LoginActivity;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.data.ServerHelper;
import com.dallemex.rivermanager.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {
    /**
     * The entry and its confirmation are compared as exact strings, so case and spaces both
     * matter.
     */
    private EditText newPassword;
    private EditText newPassword1;
    private PreferencesHelper preferencesHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when the confirm handler reads the system id
        // and later clears the password.
        preferencesHelper = new PreferencesHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_password, container, false);
        newPassword = view.findViewById(R.id.new_password);
        newPassword1 = view.findViewById(R.id.new_password1);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = newPassword.getText().toString();
                String confirmPassword = newPassword1.getText().toString();
                // The checks run in order and stop at the first problem, so only one toast is
                // shown per click.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getActivity().getApplicationContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(getActivity().getApplicationContext(), "请确认密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    Toast.makeText(getActivity().getApplicationContext(), "两次密码不一致", Toast.LENGTH_LONG).show();
                    return;
                }
                // The reply may come after the user has left this screen: it is shown through the
                // application.
                final Context context = getActivity().getApplicationContext();
                // The password travels as a query parameter of a GET request. Retrofit on Android
                // delivers the callback on the main thread, so the toasts and startActivity below
                // can run directly.
                ServerHelper.getRiverService().updatePassword(UrlProfile.update, preferencesHelper.getSystemId(), password)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                String body = response.body();
                                // A null or empty body, as after an error status, ends silently
                                // with no toast.
                                if (!TextUtils.isEmpty(body)) {
                                    if (body.equals("1")) {
                                        Toast.makeText(context, "修改成功，请重新登录", Toast.LENGTH_LONG).show();
                                        preferencesHelper.setPassWord("");
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        // NEW_TASK is needed to start an activity from an
                                        // application context; CLEAR_TASK empties the existing
                                        // task, so back cannot return to this screen.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "修改失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // Only transport errors arrive here; HTTP error statuses go to
                                // onResponse instead.
                                Toast.makeText(context, "修改失败", Toast.LENGTH_LONG).show();
                            }
                        });

            }
        });
        return view;
    }
}
