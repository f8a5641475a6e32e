/*
 * Declares Retrofit calls for a user's saved items: paging the collection list, removing one entry
 * by id, and reporting a product. Each returns an RxJava 1 Observable that sends its request only
 * when subscribed.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CollectEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectApi {


    // 我的收藏
    @GET("a/collection/agriCollection/findphoneList")
    rx.Observable<CollectEntity> requestCollectList(@Query("pageNo") int pageNo);


    // 取消收藏我的
    @GET("a/collection/agriCollection/phoneDelete")
    rx.Observable<CollectEntity> cancalCollect(@Query("id") String id);

    // 举报
    @FormUrlEncoded
    @POST("a/product/agriProductSign/sign")
    rx.Observable<BaseEntity> applySign(@Field("agriProduct.id") String id);



}
