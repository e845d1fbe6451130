/*
 * A prompt dialog that shows a title, a message and OK/Cancel buttons, with the text taken either
 * from string resources or from plain strings. The constructors only store the text, the optional
 * callback and its Bundle, and the views are filled in later in onCreate. Either button dismisses
 * the dialog first and then reports true for OK or false for Cancel to the callback, along with
 * the stored Bundle. Touching outside closes the dialog without any callback, because onResult is
 * reached only from the buttons.
 */
package com.dallemex.rivermanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dallemex.rivermanager.R;

/**
 * 一般的提示Dialog
 */
public class BaseDialog extends Dialog {

    /**
     * Filled from R.string.prompt when a constructor gets no title. A null title leaves the
     * layout's title text unchanged.
     */
    private String title;
    private String msg;
    private AlertDialogUser user;
    private Bundle bundle;
    /**
     * Defaults to true, so only the two six-argument constructors can turn it off.
     */
    private boolean showCancel = true;

    /**
     * Resource ids are resolved here, so an unknown id throws during construction rather than when
     * the dialog is shown.
     */
    public BaseDialog(Context context, int msgid) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msgid);
        this.setCanceledOnTouchOutside(true);
    }

    public BaseDialog(Context context, int title, int msgid) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msgid);
        this.setCanceledOnTouchOutside(true);
    }

    public BaseDialog(Context context, int title, int msgid, Bundle bundle,
                      AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msgid);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 提示信息，标题为默认标题“提示”，按钮也是默认 Button: OK Button: Cancel
     * 不提供用户回调事件，用户点击对话框后对话框自行消除。
     */
    public BaseDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 提示信息，第一个参数为标题，按钮也是默认 Button: OK Button: Cancel 不提供用户回调事件，用户点击对话框后对话框自行消除。
     */
    public BaseDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * @param data   用戶執行確定事件，該事件返回的參數,沒有就傳null
     * @param user   接口事件
     */
    public BaseDialog(Context cxt, String title, String msgstr, Bundle data,
                      AlertDialogUser user, boolean showCancel) {
        super(cxt);
        this.title = title;
        this.msg = msgstr;
        this.user = user;
        this.bundle = data;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android refuses window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.base_dialog);
        Button btncal = this.findViewById(R.id.btn_cancel);
        Button btnok = this.findViewById(R.id.btn_ok);
        TextView txttitle = this.findViewById(R.id.title);
        this.setTitle(title);
        // One listener serves both buttons and tells them apart by view id, so any other view
        // given this listener does nothing.
        View.OnClickListener lstn = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    onCancel(v);
                }

            }
        };
        btncal.setOnClickListener(lstn);
        btnok.setOnClickListener(lstn);
        if (title != null) {
            txttitle.setText(title);
        }
        // This only makes the Cancel button visible. When showCancel is false, the button keeps
        // whatever visibility base_dialog gives it.
        if (this.showCancel) {
            btncal.setVisibility(View.VISIBLE);
        }
        if (msg != null) {
            TextView txtmsg = this.findViewById(R.id.alert_message);
            txtmsg.setText(msg);
        }

    }

    public void setUser(AlertDialogUser user) {
        this.user = user;
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback can open another dialog.
     * The Bundle passed on is the one given at construction and may be null.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null)
            user.onResult(true, bundle);
    }

    public void onCancel(View v) {

        dismiss();
        if (user != null)
            user.onResult(false, bundle);
    }

    public interface AlertDialogUser {
        void onResult(boolean result, Bundle data);
    }

}
