/*
 * Carries the same eight file-record fields as MultiMedia, as a result type rather than a
 * serialisable request: employee ID, task ID, file type, file name, creation time, phase, upload
 * flag and extended info. It has no behaviour beyond its constructors and accessors, and it has no
 * condition field.
 */
package com.dallemex.datautils.entity;

/**
 * 上传多媒体文件结果
 */
public class MultiMediaResult implements IResult {
    private String S_KEEPERSN;
    private String S_TASKID;
    /**
     * The three int fields (file type, phase and upload flag) default to 0 under the no-argument
     * constructor, so an unset value cannot be told apart from an explicit 0 passed to the full
     * constructor.
     */
    private int I_FILETYPE;
    private String S_FILENAME;
    private String D_CREATETIME;
    private int I_PHASE;
    private int I_UPLOADEDFLAG;
    private String S_EXTENDEDINFO;

    public MultiMediaResult() {
        super();
    }

    /**
     * Copies all eight arguments in declaration order. Because the parameters share the field
     * names, the this. qualifier is what makes each assignment reach the field rather than the
     * parameter.
     */
    public MultiMediaResult(String S_KEEPERSN, String S_TASKID, int I_FILETYPE,
                            String S_FILENAME, String D_CREATETIME, int I_PHASE,
                            int I_UPLOADEDFLAG, String S_EXTENDEDINFO) {
        super();
        this.S_KEEPERSN = S_KEEPERSN;
        this.S_TASKID = S_TASKID;
        this.I_FILETYPE = I_FILETYPE;
        this.S_FILENAME = S_FILENAME;
        this.D_CREATETIME = D_CREATETIME;
        this.I_PHASE = I_PHASE;
        this.I_UPLOADEDFLAG = I_UPLOADEDFLAG;
        this.S_EXTENDEDINFO = S_EXTENDEDINFO;
    }

    public String getS_KEEPERSN() {
        return S_KEEPERSN;
    }

    public void setS_KEEPERSN(String s_KEEPERSN) {
        S_KEEPERSN = s_KEEPERSN;
    }

    public String getS_TASKID() {
        return S_TASKID;
    }

    public void setS_TASKID(String s_TASKID) {
        S_TASKID = s_TASKID;
    }

    public int getI_FILETYPE() {
        return I_FILETYPE;
    }

    public void setI_FILETYPE(int i_FILETYPE) {
        I_FILETYPE = i_FILETYPE;
    }

    public String getS_FILENAME() {
        return S_FILENAME;
    }

    public void setS_FILENAME(String s_FILENAME) {
        S_FILENAME = s_FILENAME;
    }

    public String getD_CREATETIME() {
        return D_CREATETIME;
    }

    public void setD_CREATETIME(String d_CREATETIME) {
        D_CREATETIME = d_CREATETIME;
    }

    public int getI_PHASE() {
        return I_PHASE;
    }

    public void setI_PHASE(int i_PHASE) {
        I_PHASE = i_PHASE;
    }

    public int getI_UPLOADEDFLAG() {
        return I_UPLOADEDFLAG;
    }

    public void setI_UPLOADEDFLAG(int i_UPLOADEDFLAG) {
        I_UPLOADEDFLAG = i_UPLOADEDFLAG;
    }

    public String getS_EXTENDEDINFO() {
        return S_EXTENDEDINFO;
    }

    public void setS_EXTENDEDINFO(String s_EXTENDEDINFO) {
        S_EXTENDEDINFO = s_EXTENDEDINFO;
    }
}
