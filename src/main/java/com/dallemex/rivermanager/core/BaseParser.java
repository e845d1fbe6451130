/*
 * Sets up an XML pull parser over a string and reads its first event type. The parser and the
 * event type are both local, so nothing outlives the call. An XmlPullParserException is caught and
 * printed, never passed to the caller.
 */
package com.dallemex.rivermanager.core;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * xml解析基类。
 */
public abstract class BaseParser {

    /**
     * 接受一个xml字符串，创建解析器并读取当前事件类型
     * @param responseBodyString xml字符串
     */
    public void parse(String responseBodyString) {
        try {
            StringReader reader = new StringReader(responseBodyString);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(reader);
            parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
