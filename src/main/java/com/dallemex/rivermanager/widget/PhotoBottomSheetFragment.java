/*
 * A bottom sheet that offers taking a photo, picking one or cancelling, and passes the choice to
 * an optional OnPhotoClickListener. Every item calls the listener when one is set and then
 * dismisses the sheet. Closing the sheet by back press or outside tap arrives through
 * onCancel(DialogInterface) and is reported as onCancel too. Because the listener is kept only in
 * a field, a sheet rebuilt by the system has no listener until it is set again.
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

public class PhotoBottomSheetFragment extends BottomSheetDialogFragment {

    private OnPhotoClickListener mOnPhotoClickListener;
    TextView mTakePhoto;
    TextView mPickPhoto;
    TextView mPhotoCancel;

    public static PhotoBottomSheetFragment newInstance(){
        return new PhotoBottomSheetFragment();
    }

    public OnPhotoClickListener getOnPhotoClickListener() {
        return mOnPhotoClickListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mOnPhotoClickListener = listener;
    }

    public interface OnPhotoClickListener{
        void onTakePhoto();
        void onPickPhoto();
        void onCancel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Items are found and wired right after inflating, because the layout views do not exist
        // any earlier.
        View v = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        mTakePhoto = v.findViewById(R.id.take_photo);
        mPickPhoto = v.findViewById(R.id.pick_photo);
        mPhotoCancel = v.findViewById(R.id.photo_cancel);

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPhotoClickListener != null){
                    mOnPhotoClickListener.onTakePhoto();
                }
                dismiss();
            }
        });
        mPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPhotoClickListener != null){
                    mOnPhotoClickListener.onPickPhoto();
                }
                dismiss();
            }
        });
        mPhotoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPhotoClickListener != null){
                    mOnPhotoClickListener.onCancel();
                }
                // Dismissing does not count as a cancel, so pressing the Cancel item calls
                // onCancel once rather than twice.
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(mOnPhotoClickListener != null){
            mOnPhotoClickListener.onCancel();
        }
    }
}
