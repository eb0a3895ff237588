/*
 * Serves as the body that login, getUser and updateFcm send. Gson writes it under the userName,
 * password, devices, location and tokenFcm keys.
 */
package com.dranorex.tikchannel.network.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("userName")
    public String userName;
    @SerializedName("password")
    public String password;
    @SerializedName("devices")
    public String devices;
    @SerializedName("location")
    public String location;
    /**
     * This field has no getter. It is written only through setFcmToken, whose name differs from
     * both the field and its JSON key.
     */
    @SerializedName("tokenFcm")
    public String tokenFcm;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDevices() {
        return devices;
    }

    public String getLocation() {
        return location;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    /**
     * Stores into tokenFcm. For updateFcm, this must be called before the request is built, or the
     * token key is null and left out.
     */
    public void setFcmToken(String fcmToken) {
        this.tokenFcm = fcmToken;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
