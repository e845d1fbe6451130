/*
 * Wraps the phone-info request model under the getPhoneInfo field.
 */
package com.dallemex.rivermanager.data;

public class RequestBody {

    public RequestModel getPhoneInfo;
}
