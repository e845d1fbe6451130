/*
 * Holds one media file record as a plain mutable bean that links a file name to a keeper and task,
 * with its file type, creation time, task phase, uploaded flag and extended info. The provider
 * interface inserts these, lists them by task or by keeper for upload, and sets I_UPLOADEDFLAG
 * through updateMultiMediasFlag by file name.
 */
package com.dallemex.dataprovider.entity;

public class MultiMedias {
    private String S_KEEPERSN;          // 保管员
    private String S_TASKID;            // 任务ID
    private int I_FILETYPE;             // 文件类型
    /**
     * The provider interface addresses single media rows by this name in deleteMultiMedias(String)
     * and in both update methods.
     */
    private String S_FILENAME;          // 文件名称
    /**
     * Creation time is stored as a String with no parsing.
     */
    private String D_CREATETIME;        // 创建时间
    private int I_PHASE;                // 任务阶段类型
    private int I_UPLOADEDFLAG;         // 是否已上传
    private String S_EXTENDEDINFO;      // 扩展字段

    /**
     * Leaves int fields at 0 and String fields at null.
     */
    public MultiMedias() {
    }

    public MultiMedias(String s_KEEPERSN, String s_TASKID, int i_FILETYPE, String s_FILENAME,
                       String d_CREATETIME, int i_PHASE, int i_UPLOADEDFLAG, String s_EXTENDEDINFO) {
        S_KEEPERSN = s_KEEPERSN;
        S_TASKID = s_TASKID;
        I_FILETYPE = i_FILETYPE;
        S_FILENAME = s_FILENAME;
        D_CREATETIME = d_CREATETIME;
        I_PHASE = i_PHASE;
        I_UPLOADEDFLAG = i_UPLOADEDFLAG;
        S_EXTENDEDINFO = s_EXTENDEDINFO;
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
