/*
 * Holds the single userCoin number from the history/v2/save reply, which stays 0 if that key is
 * missing.
 */
package com.dranorex.tikchannel.network.response;

import com.google.gson.annotations.SerializedName;

public class SaveHistoryResponse {
    @SerializedName("userCoin")
    public long userCoin;

    public long getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(long userCoin) {
        this.userCoin = userCoin;
    }
}
