/*
 * Gson fills these classes from the campaigns replies through their @SerializedName keys, and the
 * getters only return the fields. DataBean's two finish checks compare a target count,
 * numberOfSubcribe or numberOfLike, with cpc, so which one applies depends on type. The fields are
 * public and mutable, so any holder of a DataBean can change what the checks see.
 */
package com.dranorex.tikchannel.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to getCampaigns, getMyCampaigns and updateCPC: a page of campaigns in data. Keys missing
 * from the JSON leave numbers at 0 and strings and data null.
 */
public class CampaignModel {
    @SerializedName("data")
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One campaign as the server sends it. The class is static, so Gson can create it without a
     * CampaignModel instance.
     */
    public static class DataBean {
        @SerializedName("_id")
        public String _id;
        /**
         * 1 is a follower campaign; any other value is a like campaign.
         */
        @SerializedName("type")
        public int type;
        @SerializedName("linkWeb")
        public String linkWeb;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("userOwner")
        public String userOwner;
        @SerializedName("giveCoin")
        public int giveCoin;
        /**
         * How many follows or likes the campaign has got so far. A number, read as a double.
         */
        @SerializedName("cpc")
        public double cpc;
        /**
         * The key is spelled "numberOfSubcribe", like the request's.
         */
        @SerializedName("numberOfSubcribe")
        public int numberOfSubcribe;
        @SerializedName("numberOfLike")
        public int numberOfLike;
        @SerializedName("totalCoin")
        public int totalCoin;

        public String get_id() {
            return _id;
        }

        public int getType() {
            return type;
        }

        public String getLinkWeb() {
            return linkWeb;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserOwner() {
            return userOwner;
        }

        public int getGiveCoin() {
            return giveCoin;
        }

        public double getCpc() {
            return cpc;
        }

        public int getNumberOfSubcribe() {
            return numberOfSubcribe;
        }

        public int getNumberOfLike() {
            return numberOfLike;
        }

        public int getTotalCoin() {
            return totalCoin;
        }

        /**
         * The same rule MyCampaignAdapter uses to show a follower campaign as finished.
         */
        public boolean isSubscriberFinish() {
            // The int target is widened to double: a target of 5 is finished at cpc 5.0 or 6.0 but
            // not at 4.0. A target of 0, as when the key is absent, is finished at any cpc of 0 or
            // more.
            return numberOfSubcribe <= cpc;
        }

        /**
         * The same rule MyCampaignAdapter uses to show a like campaign as finished.
         */
        public boolean isLikeFinish() {
            // Same comparison with the like target: a target of 3 and cpc 3.0 counts as finished.
            return numberOfLike <= cpc;
        }
    }
}
