/*
 * Holds a text reply as a message ID and message content, both strings, set through the
 * constructor or the setters; it has no behaviour beyond storing them.
 */
package com.dallemex.datautils.entity;

/**
 * 文本回复
 */
public class Msg implements IResult {
    private String MsgID;
    private String MsgCon;

    public Msg() {
        super();
    }

    public Msg(String msgID, String msgCon) {
        super();
        MsgID = msgID;
        MsgCon = msgCon;
    }

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String msgID) {
        MsgID = msgID;
    }

    public String getMsgCon() {
        return MsgCon;
    }

    public void setMsgCon(String msgCon) {
        MsgCon = msgCon;
    }
}
