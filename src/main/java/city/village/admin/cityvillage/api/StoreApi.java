/*
 * Declares the Retrofit endpoints for farm-supply stores and their products, plus three lookups
 * that check a pesticide, fertilizer or seed by code or key. Every method returns an RxJava 1
 * Observable of its parsed reply. Store and product listings are paged form posts: pageNo is an
 * int sent as text, alongside optional area, name, order and coordinate fields that are omitted
 * when null. Creating a store or a product is a multipart post. Prebuilt file parts travel beside
 * a map whose keys become the names of the text parts.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CreateStoreResultEntity;
import city.village.admin.cityvillage.bean.ManureQueryEntity;
import city.village.admin.cityvillage.bean.PesticideQueryEntity;
import city.village.admin.cityvillage.bean.ProductDetailEntity;
import city.village.admin.cityvillage.bean.SeedQueryEntity;
import city.village.admin.cityvillage.bean.StoreDetailEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.bean.StoreProductEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface StoreApi {

    /**
     * 我的农资店面列表
     *
     * @param pageNo 页码
     * @param order
     */
    @POST("a/party/party/findphoneMyList")
    @FormUrlEncoded
    rx.Observable<StoreListEntity> myStoreListData(@Field("pageNo") int pageNo,
                                         @Field("lng")String lng,
                                         @Field("lat")String lat,
                                         @Field("order")String order);

    /**
     * 农资店面列表
     * @param area3_id
     * @param name 搜索关键字
     * @param order
     */
    @POST("a/party/party/findphoneList")
    @FormUrlEncoded
    rx.Observable<StoreListEntity> storeListData(@Field("area3.id") String area3_id,
                                       @Field("name") String name,
                                       @Field("geohashfloat") String geohash,
                                       @Field("order") String order,
                                       @Field("lng")String lng,
                                       @Field("lat")String lat,
                                       @Field("pageNo") int pageNo);


    /**
     * 删除农资店面
     * @param id 就id号就好了
     */
    @POST("a/party/party/phoneDelete")
    @FormUrlEncoded
    rx.Observable<BaseEntity> deleteStore(@Field("id") String id);

    /**
     * 根据农资店铺id查询农资列表
     * @param partyId
     */
    @POST("a/party/pesticide/findphoneList")
    @FormUrlEncoded
    rx.Observable<StoreProductEntity> storeProductList(@Field("party.id") String partyId,
                                             @Field("name") String name,
                                             @Field("pageNo") int pageNo);


    /**
     * 发布、编辑农资
     * @param infoSources
     * @param params
     */
    @Multipart
    @POST("a/party/pesticide/saveBatch")
    rx.Observable<CreateStoreResultEntity> submitNewProduct(@Part List<MultipartBody.Part> infoSources,
                                                  @PartMap Map<String, RequestBody> params);


    /**
     * 删除农资
     * @param id 就id号就好了
     */
    @POST("a/party/pesticide/phoneDelete")
    @FormUrlEncoded
    rx.Observable<BaseEntity> deleteProduct(@Field("id") String id);

    /**
     * 创建店铺
     * @param partInfo
     * @param partParam
     * @param params
     */
    @POST("a/party/party/saveBatch")
    @Multipart
    rx.Observable<CreateStoreResultEntity> createStore(@Part() MultipartBody.Part partInfo,
                                             @Part() MultipartBody.Part partParam,
                                             @PartMap() Map<String, RequestBody> params);

    /**
     * 获取农资店铺详情信息
     */
    @POST("a/party/party/phoneForm")
    @FormUrlEncoded
    rx.Observable<StoreDetailEntity> storeDetailData(@Field("id") String id);

    /**
     * 通过id查询农资
     * @param id 
     */
    @POST("a/party/pesticide/phoneForm")
    @FormUrlEncoded
    rx.Observable<ProductDetailEntity> productDetail(@Field("id") String id);

    /**
     * 通过农药条码判断农药的真伪
     * @param code
     */
    @GET("api/?type=ny")
    rx.Observable<PesticideQueryEntity> queryVerifyPesticide(@Query("code") String code);

    /**
     * 通过肥料名称判断真伪
     * @param key
     */
    @GET("api/?type=ncc_list")
    rx.Observable<ManureQueryEntity> queryVerifyManure(@Query("key") String key);

    /**
     * 通过种子名称判断真伪
     */
    @GET("api/?type=ncc_list")
    rx.Observable<SeedQueryEntity> queryVerifySeed(@Query("key") String key);
}
