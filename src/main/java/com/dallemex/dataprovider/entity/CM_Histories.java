/*
 * Holds one upload history record as a plain mutable bean: keeper serial, task and event IDs,
 * category codes, coordinates, result text, media counts and an uploaded flag. Each getter and
 * setter stores or returns its value unchanged, with no validation or conversion. The provider
 * interface takes and returns these objects when histories are inserted, updated, and queried by
 * keeper, flag or type.
 */
package com.dallemex.dataprovider.entity;

public class CM_Histories {

    private String S_KEEPERSN;          // 保管员
    private String S_TASKID;            // 任务ID
    private int I_UPLOADTYPE;           // 上传类型
    private int I_INFOTYPEID;           // 信息类型
    private String S_PARTSN;            // PartSn
    private int I_BCCODE;               // 大类
    private int I_SCCODE;               // 小类
    /**
     * Longitude and latitude are kept as strings, so any numeric parsing or formatting is left to
     * the code that reads them.
     */
    private String S_COORDX;            // 经度
    private String S_COORDY;            // 纬度
    /**
     * The result is a String while the uploaded flag below is an int, and the two are set
     * independently, so neither is derived from the other.
     */
    private String S_UPLOADRESULT;      // 上传是否成功
    /**
     * The upload time is a String rather than a date type, so its format is whatever the caller
     * stores.
     */
    private String D_UPLOADTIME;        // 上传时间
    private String S_UPLOADTEXT;        // 描述信息
    private String S_ADDRESS;           // 地址
    /**
     * Photo and voice counts are stored as given, and nothing in this class ties them to the
     * number of MultiMedias rows for the task.
     */
    private int I_PHOTONUMBER;          // 图片数
    private int I_VOICENUMBER;          // 语音数
    private String S_EVENTID;           // 事件ID
    /**
     * An int flag that getAllCMHistories and getCMHistoriesByZFZC in the provider interface take
     * as a filter value.
     */
    private int I_UPLOADEDFLAG;         // 是否已上传
    private String S_EXTENDEDINFO;      // 扩展字段
    private String S_DELAYTIME;         // 延迟时间

    /**
     * Leaves every int field at 0 and every String field at null, so setters must fill in the
     * record before it carries any data.
     */
    public CM_Histories() {
   }

    /**
     * Arguments follow field order except at the end, where the delay time comes before the
     * extended info, so swapping those two strings compiles without error but stores each value in
     * the other's field.
     */
    public CM_Histories(String s_KEEPERSN, String s_TASKID, int i_UPLOADTYPE, int i_INFOTYPEID,
                        String s_PARTSN, int i_BCCODE, int i_SCCODE, String s_COORDX, String s_COORDY,
                        String s_UPLOADRESULT, String d_UPLOADTIME, String s_UPLOADTEXT, String s_ADDRESS,
                        int i_PHOTONUMBER, int i_VOICENUMBER, String s_EVENTID, int i_UPLOADEDFLAG,
                        String s_DELAYTIME, String s_EXTENDEDINFO) {
        S_KEEPERSN = s_KEEPERSN;
        S_TASKID = s_TASKID;
        I_UPLOADTYPE = i_UPLOADTYPE;
        I_INFOTYPEID = i_INFOTYPEID;
        S_PARTSN = s_PARTSN;
        I_BCCODE = i_BCCODE;
        I_SCCODE = i_SCCODE;
        S_COORDX = s_COORDX;
        S_COORDY = s_COORDY;
        S_UPLOADRESULT = s_UPLOADRESULT;
        D_UPLOADTIME = d_UPLOADTIME;
        S_UPLOADTEXT = s_UPLOADTEXT;
        S_ADDRESS = s_ADDRESS;
        I_PHOTONUMBER = i_PHOTONUMBER;
        I_VOICENUMBER = i_VOICENUMBER;
        S_EVENTID = s_EVENTID;
        I_UPLOADEDFLAG = i_UPLOADEDFLAG;
        S_EXTENDEDINFO = s_EXTENDEDINFO;
        S_DELAYTIME = s_DELAYTIME;
    }

    /**
     * Each accessor pair below passes the field straight through, so a String set here is the same
     * object later returned.
     */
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

    public int getI_UPLOADTYPE() {
        return I_UPLOADTYPE;
    }

    public void setI_UPLOADTYPE(int i_UPLOADTYPE) {
        I_UPLOADTYPE = i_UPLOADTYPE;
    }

    public int getI_INFOTYPEID() {
        return I_INFOTYPEID;
    }

    public void setI_INFOTYPEID(int i_INFOTYPEID) {
        I_INFOTYPEID = i_INFOTYPEID;
    }

    public String getS_PARTSN() {
        return S_PARTSN;
    }

    public void setS_PARTSN(String s_PARTSN) {
        S_PARTSN = s_PARTSN;
    }

    public int getI_BCCODE() {
        return I_BCCODE;
    }

    public void setI_BCCODE(int i_BCCODE) {
        I_BCCODE = i_BCCODE;
    }

    public int getI_SCCODE() {
        return I_SCCODE;
    }

    public void setI_SCCODE(int i_SCCODE) {
        I_SCCODE = i_SCCODE;
    }

    public String getS_COORDX() {
        return S_COORDX;
    }

    public void setS_COORDX(String s_COORDX) {
        S_COORDX = s_COORDX;
    }

    public String getS_COORDY() {
        return S_COORDY;
    }

    public void setS_COORDY(String s_COORDY) {
        S_COORDY = s_COORDY;
    }

    public String getS_UPLOADRESULT() {
        return S_UPLOADRESULT;
    }

    public void setS_UPLOADRESULT(String s_UPLOADRESULT) {
        S_UPLOADRESULT = s_UPLOADRESULT;
    }

    public String getD_UPLOADTIME() {
        return D_UPLOADTIME;
    }

    public void setD_UPLOADTIME(String d_UPLOADTIME) {
        D_UPLOADTIME = d_UPLOADTIME;
    }

    public String getS_UPLOADTEXT() {
        return S_UPLOADTEXT;
    }

    public void setS_UPLOADTEXT(String s_UPLOADTEXT) {
        S_UPLOADTEXT = s_UPLOADTEXT;
    }

    public String getS_ADDRESS() {
        return S_ADDRESS;
    }

    public void setS_ADDRESS(String s_ADDRESS) {
        S_ADDRESS = s_ADDRESS;
    }

    public int getI_PHOTONUMBER() {
        return I_PHOTONUMBER;
    }

    public void setI_PHOTONUMBER(int i_PHOTONUMBER) {
        I_PHOTONUMBER = i_PHOTONUMBER;
    }

    public int getI_VOICENUMBER() {
        return I_VOICENUMBER;
    }

    public void setI_VOICENUMBER(int i_VOICENUMBER) {
        I_VOICENUMBER = i_VOICENUMBER;
    }

    public String getS_EVENTID() {
        return S_EVENTID;
    }

    public void setS_EVENTID(String s_EVENTID) {
        S_EVENTID = s_EVENTID;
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

    public String getS_DELAYTIME() {
        return S_DELAYTIME;
    }

    public void setS_DELAYTIME(String s_DELAYTIME) {
        S_DELAYTIME = s_DELAYTIME;
    }
}
