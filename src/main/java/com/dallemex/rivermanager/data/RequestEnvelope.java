/*
 * Outermost request wrapper; its body field holds the request body.
 */
package com.dallemex.rivermanager.data;

public class RequestEnvelope {

    public RequestBody body;
}
