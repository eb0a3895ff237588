/*
 * Has no fields, so Gson reads any reply object into an empty instance.
 */
package com.dranorex.tikchannel.network.response;

/**
 * Reply to users/register. Its contents are not read; only a 200 with a body counts as success.
 */
public class RegisterResponse {


    public RegisterResponse() {
    }
}
