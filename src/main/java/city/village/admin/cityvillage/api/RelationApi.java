/*
 * Declares Retrofit calls between two users: a follow by query parameter, friend removal and
 * friend requests as form posts, and evaluation lists. The two evaluation calls share one path and
 * differ only in the form key they send, user.id or purchaseOrderId.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.EvaluationsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Dotted names such as relationUser.id are sent literally as the parameter key; Retrofit does not
 * split them into nested fields.
 */
public interface RelationApi {


    // 关注
    @GET("a/relation/agriUserRelation/phoneFollow")
    rx.Observable<BaseEntity> followOrUnFollow(@Query("relationUser.id") String Id);

    // 取消好友
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/phoneDelete")
    rx.Observable<BaseEntity> cancelCollectFriend(@Field("relationUser.id") String Id);

    // 添加好友
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/addFriend")
    rx.Observable<BaseEntity> addFriend(@Field("relationUser.id") String Id);


    // 某个用户的评价记录
    @FormUrlEncoded
    @POST("a/relation/agriEvaluate/phoneList")
    rx.Observable<EvaluationsEntity> personEvaluation(@Field("user.id") String Id);


    // 某个产品的评价记录 -- 订单详情
    @FormUrlEncoded
    @POST("a/relation/agriEvaluate/phoneList")
    rx.Observable<EvaluationsEntity> productEvaluation(@Field("purchaseOrderId") String Id);

}
