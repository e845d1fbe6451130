/*
 * Holds a notice result: a message ID, message content and a list of Msg entries, filled by
 * constructors or setters. It implements the IResult marker.
 */
package com.dallemex.datautils.entity;

import java.util.List;

public class GetNoticeResult implements IResult {
	private String MsgID;
    private String MsgCon;
    private List<Msg> mlist;
    
    public GetNoticeResult() {}
    
    public GetNoticeResult(String msgID,String msgCon,List<Msg> mlist){
    	this.MsgID = msgID;
    	this.MsgCon = msgCon;
    	this.mlist = mlist;
    	
    }
    
    /**
     * Leaves MsgID and MsgCon null. The list reference is stored as given, so later changes to the
     * caller's list show through getMlist.
     */
    public GetNoticeResult(List<Msg> mlist){

    	this.mlist = mlist;
    	
    }
	
	public  List<Msg> getMlist() {
		return mlist;
	}
	public  void setMlist(List<Msg> mlist) {
		this.mlist = mlist;
	}
	
	public String getMsgID() {
		return MsgID;
	}
	public void setMsgID(String msgID) {
		this.MsgID = msgID;
	}
	public String getMsgCon() {
		return MsgCon;
	}
	public void setMsgCon(String msgCon) {
		this.MsgCon = msgCon;
	}
}
