/*
 * Phone number, password and attribute sent in a phone-info request.
 */
package com.dallemex.rivermanager.data;

public class RequestModel {

    /**
     * passWord : 1
     * attribute : imei
     */

    public String phoneNumber;
    public String passWord;
    public String attribute;
}
