/*
 * Parses the reply of createCampaign. Gson fills data with the stored campaign record, msg with
 * the server's text and userCoin with a coin count. Keys missing from the JSON leave numbers at 0
 * and references at null, and JSON keys with no matching field are skipped. As a result, added or
 * removed keys raise no error. DataBean repeats the request's campaign fields and adds __v and
 * createData, with its own nested AuthorBean and VideoBean.
 */
package com.dranorex.tikchannel.network.response;

import com.google.gson.annotations.SerializedName;

public class CampaignResponse {
    @SerializedName("data")
    public DataBean data;
    /**
     * msg is null when the reply has no msg key, so check it before displaying or comparing it.
     */
    @SerializedName("msg")
    public String msg;
    /**
     * A long holds values past the int limit of 2,147,483,647. A JSON value with a fraction, such
     * as 12.5, makes Gson fail instead of truncating it.
     */
    @SerializedName("userCoin")
    public long userCoin;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getUserCoin() {
        return userCoin;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserCoin(long userCoin) {
        this.userCoin = userCoin;
    }

    /**
     * Holds the campaign as the server returns it, which is why its shape follows CampaignRequest
     * but is a separate type that must be copied field by field.
     */
    public static class DataBean {
        /**
         * Keeps the __v key exactly as received; nothing in this class interprets it.
         */
        @SerializedName("__v")
        public int __v;
        @SerializedName("type")
        public int type;
        @SerializedName("_id")
        public String _id;
        @SerializedName("linkWeb")
        public String linkWeb;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("title")
        public String title;
        @SerializedName("author")
        public AuthorBean author;
        @SerializedName("video")
        public VideoBean video;
        @SerializedName("userOwner")
        public String userOwner;
        /**
         * cpc is a String here even though CampaignRequest sends it as an int. Gson reads a JSON
         * number into a String field as its text, so 5 arrives as "5". It needs Integer.parseInt
         * before any arithmetic, and that call throws on null or non-numeric text.
         */
        @SerializedName("cpc")
        public String cpc;
        @SerializedName("numberOfView")
        public int numberOfView;
        @SerializedName("numberOfLike")
        public int numberOfLike;
        @SerializedName("numberOfSubcribe")
        public int numberOfSubcribe;
        @SerializedName("videoTime")
        public int videoTime;
        @SerializedName("totalCoin")
        public int totalCoin;
        /**
         * createData is kept as raw text; no date parsing happens in this class.
         */
        @SerializedName("createData")
        public String createData;

        public int get__v() {
            return __v;
        }

        public int getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public String getLinkWeb() {
            return linkWeb;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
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

        public String getCpc() {
            return cpc;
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

        public int getTotalCoin() {
            return totalCoin;
        }

        public String getCreateData() {
            return createData;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setLinkWeb(String linkWeb) {
            this.linkWeb = linkWeb;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setCpc(String cpc) {
            this.cpc = cpc;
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

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }

        public void setCreateData(String createData) {
            this.createData = createData;
        }

        /**
         * Has the same two keys as CampaignRequest.AuthorBean but is a distinct type, so an
         * instance cannot be passed where the request's author is expected.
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
         * Has no cpc field, unlike CampaignRequest.VideoBean, so a cpc key inside the returned
         * video object is dropped during parsing.
         */
        public static class VideoBean {
            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            /**
             * like_count and view_count are ints, so a JSON count above 2,147,483,647 makes Gson
             * fail rather than wrap around.
             */
            @SerializedName("like_count")
            public int like_count;
            @SerializedName("view_count")
            public int view_count;
            @SerializedName("author")
            public String author;
            /**
             * conver is declared last here but first in the request's VideoBean. Field order does
             * not matter to Gson, which matches by key.
             */
            @SerializedName("conver")
            public String conver;

            public String getId() {
                return id;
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

            public String getAuthor() {
                return author;
            }

            public String getConver() {
                return conver;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setConver(String conver) {
                this.conver = conver;
            }
        }
    }
}
