/*
 * Holds the phone result model nested in a reply envelope's body.
 */
package com.dallemex.rivermanager.data;

public class PhoneResponseBody {

    /**
     * getPhoneResponseModel : {"result":"0"}
     */

    public PhoneResponseModel getPhoneResponseModel;
}
