/*
 * Declares the client's requests. Every method is a GET of the same api path, and the route and
 * its parameters travel in the query map built by RequestUtil.buildRequest. Each method returns an
 * RxJava Observable of a BaseResponse whose data type differs per call, and ApiSubscriber.request
 * subscribes to it off the main thread.
 */
package com.elsadex.shoppingguide.net;

import com.elsadex.shoppingguide.model.BannerBean;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.model.SearchTagsBean;
import com.elsadex.shoppingguide.model.VersionBean;
import com.elsadex.shoppingguide.model.db.Today_Classify;
import com.elsadex.shoppingguide.model.response.BaseResponse;
import com.elsadex.shoppingguide.model.response.ResponseHalfFare;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口：一个 GET，路由在参数 r 中
 */
public interface ApiService {
    /**
     * Answers with ResponseHalfFare, a BaseResponse holding a list of EveryRushGoodsBean.
     */
    @GET("api")
    Observable<ResponseHalfFare> getRushList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getClassify(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<BannerBean>>> getBanner(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRushRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<SearchTagsBean>> getSearchTags(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<String>>> getRelativeWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<VersionBean>> getVersion(@QueryMap Map<String, String> params);
}
