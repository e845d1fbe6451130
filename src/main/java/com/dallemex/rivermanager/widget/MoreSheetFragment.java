/*
 * A bottom sheet offering change password, exit app and cancel, which reports the choice to an
 * optional OnMoreClickListener. Each item first notifies the listener and then dismisses the
 * sheet. A cancel by back press or outside tap is also reported as onCancel, through the onCancel
 * override. The listener is held only in a field, so a sheet the system recreates has no listener
 * until setOnMoreClickListener is called again.
 */
package com.dallemex.rivermanager.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallemex.rivermanager.R;

public class MoreSheetFragment extends BottomSheetDialogFragment{

    private OnMoreClickListener mOnMoreClickListener;
    TextView mChangePassword;
    TextView mExitApp;
    TextView mMoreCancel;

    public static MoreSheetFragment newInstance(){
        return new MoreSheetFragment();
    }

    public OnMoreClickListener getOnMoreClickListener() {
        return mOnMoreClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    public interface OnMoreClickListener{
        void onChangePassword();
        void onExitApp();
        void onCancel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views exist only after this inflation, so the three items are looked up and wired here
        // rather than in the constructor.
        View v = inflater.inflate(R.layout.fragment_bottom_more_sheet, container, false);
        mChangePassword = v.findViewById(R.id.change_password);
        mExitApp = v.findViewById(R.id.exit_app);
        mMoreCancel = v.findViewById(R.id.more_cancel);

        mChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMoreClickListener != null){
                    mOnMoreClickListener.onChangePassword();
                }
                dismiss();
            }
        });
        mExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMoreClickListener != null){
                    mOnMoreClickListener.onExitApp();
                }
                dismiss();
            }
        });
        mMoreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMoreClickListener != null){
                    mOnMoreClickListener.onCancel();
                }
                // dismiss() does not cancel the dialog, so the Cancel item reports onCancel just
                // once rather than again through onCancel(DialogInterface).
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(mOnMoreClickListener != null){
            mOnMoreClickListener.onCancel();
        }
    }
}
