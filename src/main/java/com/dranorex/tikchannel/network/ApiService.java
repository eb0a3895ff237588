/*
 * Declares the HTTP endpoints that Retrofit turns into client calls for video metadata, campaigns,
 * coin purchase options, posts, purchases, history saves, feedback and account access. Each path
 * is relative, so it resolves against the base URL of whichever Retrofit instance creates this
 * interface. Observable methods send nothing until they are subscribed, and they need an RxJava 3
 * call adapter registered with Retrofit. Call methods run only when execute or enqueue is invoked
 * on the returned object.
 */
package com.dranorex.tikchannel.network;

import com.dranorex.tikchannel.data.CampaignModel;
import com.dranorex.tikchannel.data.CoinPk;
import com.dranorex.tikchannel.data.Post;
import com.dranorex.tikchannel.data.User;
import com.dranorex.tikchannel.data.VideoModel;
import com.dranorex.tikchannel.network.request.CPCRequest;
import com.dranorex.tikchannel.network.request.CampaignRequest;
import com.dranorex.tikchannel.network.request.CoinRequest;
import com.dranorex.tikchannel.network.request.FeedbackRequest;
import com.dranorex.tikchannel.network.request.LoginRequest;
import com.dranorex.tikchannel.network.request.PurchaseRequest;
import com.dranorex.tikchannel.network.request.RegisterRequest;
import com.dranorex.tikchannel.network.request.SaveRequest;
import com.dranorex.tikchannel.network.response.CampaignResponse;
import com.dranorex.tikchannel.network.response.RegisterResponse;
import com.dranorex.tikchannel.network.response.ResponseBase;
import com.dranorex.tikchannel.network.response.SaveHistoryResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null url sends the request
     * without any url parameter.
     */
    @GET("video/getMeta")
    Observable<VideoModel> getVideo(@Query("url") String url);

    /**
     * page is a primitive int, so it is always sent, even as 0. lc is dropped from the query when
     * it is null.
     */
    @GET("campaigns/getCampaigns")
    Observable<CampaignModel> getCampaignList(@Query("page") int page, @Query("lc") String lc);

    @GET("campaigns/getMyCampaigns")
    Observable<CampaignModel> getMyCampaignList();

    @GET("common/coins")
    Observable<List<CoinPk>> getCoinPurchase();

    @GET("users/posts")
    Observable<List<Post>> getPosts(@Query("userName") String userName);

    @POST("users/purchase")
    Observable<User> purchase(@Body PurchaseRequest purchaseRequest);

    /**
     * Takes the same CPCRequest body as updateCPC.
     */
    @POST("campaigns/deleteCamp")
    Observable<ResponseBase> removeCamp(@Body CPCRequest cpcRequest);

    @POST("history/v2/save")
    Observable<SaveHistoryResponse> saveVideo(@Body SaveRequest saveRequest);

    @POST("campaigns/v2/create")
    Observable<CampaignResponse> createCampaign(@Body CampaignRequest campaignRequest);

    /**
     * Reuses LoginRequest as its body, so the token stored through setFcmToken is sent under the
     * tokenFcm key, together with any other fields that are set.
     */
    @POST("users/update_fcm")
    Observable<User> updateFcm(@Body LoginRequest fcmRequest);

    /**
     * The reply is parsed into the same FeedbackRequest type that was sent, so only keys matching
     * its fields are kept.
     */
    @POST("users/feedback")
    Observable<FeedbackRequest> feedback(@Body FeedbackRequest feedbackRequest);

    @POST("users/update_coin")
    Observable<User> updateCoin(@Body CoinRequest updateCoinRequest);

    @POST("users/register")
    Call<RegisterResponse> registerNewUser(@Body RegisterRequest request);

    @POST("users/getUser")
    Call<User> getUser(@Body LoginRequest loginRequest);

    @POST("users/login")
    Call<User> login(@Body LoginRequest loginRequest);

    /**
     * This is the only endpoint annotated with PUT rather than GET or POST.
     */
    @PUT("campaigns/updateCPC")
    Observable<CampaignModel> updateCPC(@Body CPCRequest cpcRequest);
}
