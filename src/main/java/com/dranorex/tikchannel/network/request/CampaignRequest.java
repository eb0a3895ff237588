/*
 * Holds the body that createCampaign posts. Gson writes each annotated field under the exact key
 * given, and author and video become nested objects built from AuthorBean and VideoBean. The
 * public fields and the setters write the same storage, so values can be filled either way before
 * the call. Unset int fields are sent as 0. Unset String or object fields are null and, under
 * Gson's default settings, are left out of the JSON.
 */
package com.dranorex.tikchannel.network.request;

import com.google.gson.annotations.SerializedName;

public class CampaignRequest {
    @SerializedName("type")
    public int type;
    @SerializedName("linkWeb")
    public String linkWeb;
    @SerializedName("title")
    public String title;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("author")
    public AuthorBean author;
    @SerializedName("video")
    public VideoBean video;
    @SerializedName("userOwner")
    public String userOwner;
    /**
     * cpc is an int here, but the reply's DataBean declares it as a String. A value read back from
     * a create reply therefore has to be parsed before it can be set here again.
     */
    @SerializedName("cpc")
    public int cpc;
    @SerializedName("totalCoin")
    public int totalCoin;
    @SerializedName("numberOfView")
    public int numberOfView;
    @SerializedName("numberOfLike")
    public int numberOfLike;
    /**
     * The key keeps the spelling numberOfSubcribe, which is also the key CampaignResponse reads.
     * Changing one annotation string without the other would stop the value from round-tripping.
     */
    @SerializedName("numberOfSubcribe")
    public int numberOfSubcribe;
    @SerializedName("videoTime")
    public int videoTime;
    /**
     * When left null, this field is omitted under default Gson settings, so the body then carries
     * no _id key at all.
     */
    @SerializedName("_id")
    public String _id;

    public int getType() {
        return type;
    }

    public String getLinkWeb() {
        return linkWeb;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getUserOwner() {
        return userOwner;
    }

    public int getCpc() {
        return cpc;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getNumberOfView() {
        return numberOfView;
    }

    public int getNumberOfLike() {
        return numberOfLike;
    }

    public int getNumberOfSubcribe() {
        return numberOfSubcribe;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public String get_id() {
        return _id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLinkWeb(String linkWeb) {
        this.linkWeb = linkWeb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setUserOwner(String userOwner) {
        this.userOwner = userOwner;
    }

    public void setCpc(int cpc) {
        this.cpc = cpc;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setNumberOfView(int numberOfView) {
        this.numberOfView = numberOfView;
    }

    public void setNumberOfLike(int numberOfLike) {
        this.numberOfLike = numberOfLike;
    }

    public void setNumberOfSubcribe(int numberOfSubcribe) {
        this.numberOfSubcribe = numberOfSubcribe;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Builds the nested object sent under the author key, with only a username and a title.
     */
    public static class AuthorBean {
        @SerializedName("username")
        public String username;
        @SerializedName("title")
        public String title;

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Builds the nested object sent under the video key. Its cpc is stored separately from the
     * outer cpc, and nothing in this class keeps the two equal.
     */
    public static class VideoBean {
        @SerializedName("id")
        public String id;
        /**
         * The key is spelled conver and matches the conver key that the reply's VideoBean reads.
         * Renaming it on one side only would lose the value.
         */
        @SerializedName("conver")
        public String conver;
        @SerializedName("title")
        public String title;
        /**
         * like_count and view_count keep snake_case keys, unlike the camelCase counters of the
         * outer class. Mixing them up sends a key under the wrong name.
         */
        @SerializedName("like_count")
        public int like_count;
        @SerializedName("view_count")
        public int view_count;
        @SerializedName("cpc")
        public int cpc;
        @SerializedName("author")
        public String author;

        public String getId() {
            return id;
        }

        public String getConver() {
            return conver;
        }

        public String getTitle() {
            return title;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getView_count() {
            return view_count;
        }

        public int getCpc() {
            return cpc;
        }

        public String getAuthor() {
            return author;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setConver(String conver) {
            this.conver = conver;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public void setCpc(int cpc) {
            this.cpc = cpc;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }
}
