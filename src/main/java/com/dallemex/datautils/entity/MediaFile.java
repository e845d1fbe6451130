/*
 * Describes an image or sound file: its type code, time, capture phase and name, plus a temporary
 * flag, an upload-direction flag and optional extended info. The public constants give the values
 * these fields take: IMAGE_TYPE "1" and SOUND_TYPE "2" for the type, and the three UPLOADED_FLAG
 * values 0, 1 and 2 for where the file came from or went. The class only stores state; nothing
 * here checks that a field holds one of the listed values.
 */
package com.dallemex.datautils.entity;

/**
 * 音频或图片
 */
public class MediaFile implements IResult {
    public static final String IMAGE_TYPE = "1"; // 图片类型
    public static final String SOUND_TYPE = "2"; // 音频类型
    public static final int UPLOADED_FLAG_LOCAL = 0; // 本地文件
    public static final int UPLOADED_FLAG_TO_SERVER = 1; // 等待上传到服务器的文件
    public static final int UPLOADED_FLAG_FROM_SERVER = 2; // 从服务器下载的文件

    private String mType = null; // 类型
    private String mTime = null; // 日期
    private String mPhase = null; // 拍摄阶段
    private String mName = null; // 文件名


    private boolean mTemporaryFalg = false; // 是否临时文件的标志位 本地
    private int mUploadedFlag = UPLOADED_FLAG_LOCAL; // 文件是从哪里来或去了哪里，其值为：UPLOADED_FLAG_LOCAL、UPLOADED_FLAG_TO_SERVER、UPLOADED_FLAG_FROM_SERVER
    private MultimediaExtendedInfo multimediaExtendedInfo = null; // 多媒体扩展信息

    /**
     * The no-argument constructor relies on the field initialisers. It gives the same start state
     * for the flags as the four-argument constructor: not temporary, UPLOADED_FLAG_LOCAL and no
     * extended info.
     */
    public MediaFile() {

    }

    public MediaFile(String type, String time, String phase, String name) {
        mType = type;
        mTime = time;
        mPhase = phase;
        mName = name;
        mTemporaryFalg = false;
        mUploadedFlag = UPLOADED_FLAG_LOCAL;
        multimediaExtendedInfo = null;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmPhase() {
        return mPhase;
    }

    public void setmPhase(String mPhase) {
        this.mPhase = mPhase;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public boolean getTemporaryFalg() {
        return mTemporaryFalg;
    }

    public void setTemporaryFalg(boolean mTemporaryFalg) {
        this.mTemporaryFalg = mTemporaryFalg;
    }

    /**
     * 获得文件是从哪里来或去了哪里
     *
     * @return UPLOADED_FLAG_LOCAL、UPLOADED_FLAG_TO_SERVER或UPLOADED_FLAG_FROM_SERVER
     */
    public int getmUploadedFlag() {
        return mUploadedFlag;
    }

    /**
     * 设置文件是从哪里来或去了哪里
     *
     * @param flag 为UPLOADED_FLAG_LOCAL、UPLOADED_FLAG_TO_SERVER或UPLOADED_FLAG_FROM_SERVER
     */
    public void setmUploadedFlag(int flag) {
        // Any int is stored as given; values outside the three UPLOADED_FLAG constants are not
        // rejected.
        this.mUploadedFlag = flag;
    }

    /**
     * 获得多媒体扩展信息
     */
    public MultimediaExtendedInfo getMultimediaExtendedInfo() {
        return multimediaExtendedInfo;
    }

    /**
     * 设置多媒体扩展信息
     */
    public void setMultimediaExtendedInfo(MultimediaExtendedInfo multimediaExtendedInfo) {
        // The object is kept by reference, so later changes made to it through another holder also
        // show up here.
        this.multimediaExtendedInfo = multimediaExtendedInfo;
    }
}
