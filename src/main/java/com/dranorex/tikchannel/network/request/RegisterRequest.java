/*
 * Gson writes each field under the key of the same name. A field whose setter is never called
 * stays null. The setters return nothing, so they are called one by one.
 */
package com.dranorex.tikchannel.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of users/register: the user name, password and email that RegisterActivity sets.
 */
public class RegisterRequest {
    @SerializedName("userName")
    public String userName;
    @SerializedName("password")
    public String password;
    @SerializedName("email")
    public String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
