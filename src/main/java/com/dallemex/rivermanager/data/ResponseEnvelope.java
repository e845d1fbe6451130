/*
 * Outermost reply wrapper; its body holds the phone response body.
 */
package com.dallemex.rivermanager.data;

public class ResponseEnvelope {

    /**
     * body : {"getPhoneResponseModel":{"result":"0"}}
     */

    public PhoneResponseBody body;
}
