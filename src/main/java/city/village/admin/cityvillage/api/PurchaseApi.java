/*
 * Declares the Retrofit endpoints for purchase orders, supply and purchase listings, the home
 * page, invitations and trade records. Retrofit generates the implementation, and every method
 * returns an RxJava 1 Observable of the parsed reply type. Three request styles are used. Form
 * posts turn each @Field value into a url-encoded pair. Multipart posts send a list of prebuilt
 * file parts plus a map of named text parts. GETs carry their values in the path or the query
 * string. Paths without a leading slash resolve against the base URL's path, while saveRecord's
 * leading slash resolves from the host root.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.HomeEntity;
import city.village.admin.cityvillage.bean.InvateEntity;
import city.village.admin.cityvillage.bean.IssueProductEntity;
import city.village.admin.cityvillage.bean.IssuePurchaseEntity;
import city.village.admin.cityvillage.bean.OrderDetailEntity;
import city.village.admin.cityvillage.bean.PurchaseDetailsEntity;
import city.village.admin.cityvillage.bean.PurchaseEntity;
import city.village.admin.cityvillage.bean.RecordListEntity;
import city.village.admin.cityvillage.bean.SupplyEntity;
import city.village.admin.cityvillage.bean.purchase_entity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * purchaseProduct and purchaseDetails post the same id to the same phoneForm path and differ only
 * in the type the reply is parsed into, so a change to that reply affects both. supplyListData and
 * purchaseListData send the same filter fields, and supplyListData adds type. An argument passed
 * as null is left out of the form rather than sent empty, so a caller can skip a filter by passing
 * null. The page number is an int in requestPurchaseData and a String elsewhere, but it reaches
 * the server as text either way. invates puts userId into the URL path, where Retrofit encodes it.
 */
public interface PurchaseApi {

    /**
     * 首页信息
     */
    @POST("a/app/agriAppLogo/homePage")
    @FormUrlEncoded
    rx.Observable<HomeEntity> requestHomeData(@Field("WuCan") String key);

    /*邀请列表*/
    @GET("a/invitation/phoneList/{userId}")
    rx.Observable<InvateEntity> invates(@Path("userId") String userId);

    /**
     * 我的采购列表
     *
     * @param pageNo   页码
     * @param state    状态
     */
    @POST("a/purchase/agriPurchase/findphoneMyList")
    @FormUrlEncoded
    rx.Observable<PurchaseEntity> requestPurchaseData(@Field("state") String state,
                                            @Field("pageNo") int pageNo);
    /**
     * 查看采购
     * @param id
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/phoneForm")
    rx.Observable<IssuePurchaseEntity> purchaseProduct(@Field("id") String id);

    /**
     * 预约订单填写信息
     * @param partParams
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/phoneSave")
    rx.Observable<BaseEntity> submitPurchase(@FieldMap Map<String, String> partParams);

    /**
     * 预约订单详情
     * @param id
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/phoneForm")
    rx.Observable<OrderDetailEntity> orderDetail(@Field("id") String id);
    /**
     * 发布采购
     * @param params
     */
    @Multipart
    @POST("a/purchase/agriPurchase/saveBatch")
    rx.Observable<BaseEntity> issuePurchase(@Part List<MultipartBody.Part> infoSources,
                                  @PartMap Map<String, RequestBody> params);
    /**
     * 采购详情
     * @param id
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/phoneForm")
    rx.Observable<PurchaseDetailsEntity> purchaseDetails(@Field("id") String id);
    /**
     * 订单接单
     * @param id
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/phoneAudit")
    rx.Observable<BaseEntity> auditOrder(@Field("id") String id);

    /**
     * 取消订单
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/phoneCancel")
    rx.Observable<BaseEntity> cancleTakeOrder(@Field("id") String id);

    /**
     * 发布供货
     */
    @Multipart
    @POST("a/supply/agriSupply/saveBatch")
    rx.Observable<IssueProductEntity> issueProduct(@Part List<MultipartBody.Part> infoSources,
                                         @PartMap Map<String, RequestBody> params);

    /**
     *   出售列表
     * @param order
     * @param lng
     * @param lat
     */
    @FormUrlEncoded
    @POST("a/supply/agriSupply/findphoneList")
    rx.Observable<SupplyEntity> supplyListData(@Field("pageNo") String pageNo,
                                     @Field("product.name") String productName,
                                     @Field("area3.id") String area_id,
                                     @Field("product.id") String productId,
                                     @Field("variety.id") String varietyId,
                                     @Field("order") String order,
                                     @Field("lng") String lng,
                                     @Field("lat") String lat,
                                     @Field("type") String type);
    /**
     *   收购列表
     * @param order
     * @param lng
     * @param lat
     */
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/findphoneList")
    rx.Observable<purchase_entity> purchaseListData(@Field("pageNo") String pageNo,
                                          @Field("product.name") String productName,
                                          @Field("area3.id") String area_id,
                                          @Field("product.id") String productId,
                                          @Field("variety.id") String varietyId,
                                          @Field("order") String order,
                                          @Field("lng") String lng,
                                          @Field("lat") String lat);

    /**
     * 保存交易记录
     */
    @Multipart
    @POST("/a/pay/agriTradeRecord/appSave")
    rx.Observable<IssueProductEntity> saveRecord(@Part List<MultipartBody.Part> infoSources,
                                       @PartMap Map<String, RequestBody> params);

    /**
     * 交易记录列表
     * @param pageNo
     */
    @FormUrlEncoded
    @POST("a/pay/agriTradeRecord/appList")
    rx.Observable<RecordListEntity> getRecordList(@Field("pageNo") String pageNo);

    /**
     * 用户的供货列表
     * @param userId
     */
    @GET("a/supply/agriSupply/findphoneUserList")
    rx.Observable<SupplyEntity> getProcurementDataList(@Query("user.id") String userId);
}
