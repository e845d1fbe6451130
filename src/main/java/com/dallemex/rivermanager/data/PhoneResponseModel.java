/*
 * Carries the result string of a phone reply, such as "0".
 */
package com.dallemex.rivermanager.data;

public class PhoneResponseModel {

    /**
     * result : 0
     */

    public String result;
}
