/*
 * Holds one task record as a plain mutable bean with keeper serial, task and event IDs, task and
 * info types, category codes, coordinates, description, times, part serial, attachment list,
 * address and extended info. The getters and setters pass each value through unchanged. The
 * provider interface saves, verifies, queries and deletes tasks with it, and looks up a single
 * task by task ID and event ID.
 */
package com.dallemex.dataprovider.entity;

public class Cm_Tasks {
    private String S_KEEPERSN;      // 保管员
    private String S_TASKID;        // 任务ID
    private String S_EVENTID;       // 事件ID
    /**
     * Task type is the value that getCm_Tasks(int, String) takes when listing a keeper's tasks.
     */
    private int I_TASKTYPE;         // 任务类型
    /**
     * This field is named I_INFOTYPE here but I_INFOTYPEID in CM_Histories, so code that copies a
     * task into a history must map the two by hand.
     */
    private int I_INFOTYPE;         // 信息类型
    private int I_BCCODE;           // 大类
    private int I_SCCODE;           // 小类
    /**
     * Coordinates stay strings, as in CM_Histories, so they can be copied between the two classes
     * without conversion.
     */
    private String S_COORDX;        // 经度
    private String S_COORDY;        // 纬度
    private String S_TASKDESCRIPTION;   // 描述信息
    /**
     * Task and end times are Strings with no parsing, so ordering or comparing them depends on the
     * format callers choose.
     */
    private String D_TASKTIME;          // 任务时间
    private String S_PARTSN;            // PartSn
    /**
     * The attachment list is a single String, so any list structure is encoded by the caller, and
     * media files also exist as separate MultiMedias rows keyed by keeper and task ID.
     */
    private String S_MEDIAFILELIST;     // 附件列表
    private String S_ENDTIME;           // 结束时间
    private String S_ADDRESS;           // 地址
    private String S_EXTENDEDINFO;      // 扩展字段

    /**
     * Leaves int fields at 0 and String fields at null.
     */
    public Cm_Tasks() {
   }

    /**
     * Arguments follow the field order exactly, unlike the CM_Histories constructor, so the end
     * time is the fourteenth argument.
     */
    public Cm_Tasks(String s_KEEPERSN, String s_TASKID, String s_EVENTID, int i_TASKTYPE,
                    int i_INFOTYPE, int i_BCCODE, int i_SCCODE, String s_COORDX, String s_COORDY,
                    String s_TASKDESCRIPTION, String d_TASKTIME, String s_PARTSN,
                    String s_MEDIAFILELIST, String s_ENDTIME, String s_ADDRESS, String s_EXTENDEDINFO) {
        S_KEEPERSN = s_KEEPERSN;
        S_TASKID = s_TASKID;
        S_EVENTID = s_EVENTID;
        I_TASKTYPE = i_TASKTYPE;
        I_INFOTYPE = i_INFOTYPE;
        I_BCCODE = i_BCCODE;
        I_SCCODE = i_SCCODE;
        S_COORDX = s_COORDX;
        S_COORDY = s_COORDY;
        S_TASKDESCRIPTION = s_TASKDESCRIPTION;
        D_TASKTIME = d_TASKTIME;
        S_PARTSN = s_PARTSN;
        S_MEDIAFILELIST = s_MEDIAFILELIST;
        S_ENDTIME = s_ENDTIME;
        S_ADDRESS = s_ADDRESS;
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

    public String getS_EVENTID() {
        return S_EVENTID;
    }

    public void setS_EVENTID(String s_EVENTID) {
        S_EVENTID = s_EVENTID;
    }

    public int getI_TASKTYPE() {
        return I_TASKTYPE;
    }

    public void setI_TASKTYPE(int i_TASKTYPE) {
        I_TASKTYPE = i_TASKTYPE;
    }

    public int getI_INFOTYPE() {
        return I_INFOTYPE;
    }

    public void setI_INFOTYPE(int i_INFOTYPE) {
        I_INFOTYPE = i_INFOTYPE;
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

    public String getS_TASKDESCRIPTION() {
        return S_TASKDESCRIPTION;
    }

    public void setS_TASKDESCRIPTION(String s_TASKDESCRIPTION) {
        S_TASKDESCRIPTION = s_TASKDESCRIPTION;
    }

    public String getD_TASKTIME() {
        return D_TASKTIME;
    }

    public void setD_TASKTIME(String d_TASKTIME) {
        D_TASKTIME = d_TASKTIME;
    }

    public String getS_PARTSN() {
        return S_PARTSN;
    }

    public void setS_PARTSN(String s_PARTSN) {
        S_PARTSN = s_PARTSN;
    }

    public String getS_MEDIAFILELIST() {
        return S_MEDIAFILELIST;
    }

    public void setS_MEDIAFILELIST(String s_MEDIAFILELIST) {
        S_MEDIAFILELIST = s_MEDIAFILELIST;
    }

    public String getS_ADDRESS() {
        return S_ADDRESS;
    }

    public void setS_ADDRESS(String s_ADDRESS) {
        S_ADDRESS = s_ADDRESS;
    }

    public String getS_EXTENDEDINFO() {
        return S_EXTENDEDINFO;
    }

    public void setS_EXTENDEDINFO(String s_EXTENDEDINFO) {
        S_EXTENDEDINFO = s_EXTENDEDINFO;
    }

    /**
     * The end time accessors sit after the extended info accessors, out of field order, and this
     * ordering has no effect on behaviour.
     */
    public String getS_ENDTIME() {
        return S_ENDTIME;
    }

    public void setS_ENDTIME(String s_ENDTIME) {
        S_ENDTIME = s_ENDTIME;
    }
}
