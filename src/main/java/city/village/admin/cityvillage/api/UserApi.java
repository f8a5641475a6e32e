/*
 * Declares the Retrofit endpoints for login, registration and logout, profile and password
 * changes, addresses, payment collection and payee lookup, nearby people and supply, invite codes,
 * rankings and OCR, each returning an RxJava 1 Observable of its reply. Most requests are GETs
 * with query values or url-encoded form posts, and a few send a raw @Body or a multipart body.
 * Slash-prefixed paths resolve from the host root, and the others resolve relative to the base
 * URL's path.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.AddressListEntity;
import city.village.admin.cityvillage.bean.AreaEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.BigInfoDataEntity;
import city.village.admin.cityvillage.bean.FsbCodeInfo;
import city.village.admin.cityvillage.bean.FsbCurrentPay;
import city.village.admin.cityvillage.bean.ListStringEntity;
import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.bean.OCREntity;
import city.village.admin.cityvillage.bean.PayInviterInfo;
import city.village.admin.cityvillage.bean.PaySuccessEntity;
import city.village.admin.cityvillage.bean.PaylistEntity;
import city.village.admin.cityvillage.bean.PesticideInfo;
import city.village.admin.cityvillage.bean.QRCodePersonInfo;
import city.village.admin.cityvillage.bean.RankingListEntity;
import city.village.admin.cityvillage.bean.SelectInforEntity;
import city.village.admin.cityvillage.bean.UserInMoneyEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.bean.UserTypeChooseEntity;
import city.village.admin.cityvillage.bean.WebsiteInfoEntity;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.nearby.model.GoodsResponse;
import city.village.admin.cityvillage.nearby.model.HotInfoResponse;
import city.village.admin.cityvillage.nearby.model.KeyListResponse;
import city.village.admin.cityvillage.nearby.model.NearbyItem;
import city.village.admin.cityvillage.nearby.model.RoleListResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several server paths are reached by more than one method. getMessageCode is called by GET and by
 * form post, editMySelf by multipart and by form, and findPersonMapList and findphoneMapList each
 * with and without area filters. getPayInfoFsb is called twice with the same reply type.
 */
public interface UserApi {
    /**
     * The __ajax flag is written into the path, so it is sent as a query parameter, while
     * username, password and mobileLogin go in the form body. The boolean is sent as the text true
     * or false.
     */
    @POST("a/login?__ajax=true")
    @FormUrlEncoded
    rx.Observable<LoginEntity> login(@Field("username") String phone, @Field("password") String password,
                           @Field("mobileLogin") boolean mobileLogin);

    @POST("a/logout")
    @FormUrlEncoded
    rx.Observable<BaseEntity> logout(@Field("null") String key);

    /**
     * Registration is parsed into LoginEntity, the same reply type as login. A null inviteCode is
     * left out of the form.
     */
    @POST("a/sys/user/register")
    @FormUrlEncoded
    rx.Observable<LoginEntity> userRegister(@Field("phone") String phone, @Field("password") String password,
                                  @Field("inviteCode") String inviteCode,
                                  @Field("mobileLogin") boolean mobileLogin);

    /**
     * Logs in with a single token instead of a phone and password, again putting __ajax in the
     * path.
     */
    @POST("a/sys/user/umenglogin?__ajax=true")
    @FormUrlEncoded
    rx.Observable<LoginEntity> oneKeyLogin(@Field("token") String token);

    /**
     * Here the phone travels in the query string, whereas sendModifyPasswordCheckCode posts it as
     * a form field to the same path.
     */
    @GET("a/sys/user/getMessageCode")
    rx.Observable<BaseEntity> getMessageCheckCode(@Query("phone") String phone);

    /**
     * Sends the id as a GET query, while getUserInfo posts the id as a form field and parses a
     * different reply type.
     */
    @GET("a/sys/user/bigInfoData")
    rx.Observable<BigInfoDataEntity> getBigUserInfo(@Query("id") String userId);

    @POST("a/sys/user/infoData")
    @FormUrlEncoded
    rx.Observable<UserInfoEntity> getUserInfo(@Field("id") String userId);

    /**
     * Used when a picture is sent. The logo parts and the text parts named by the map keys share
     * one multipart body.
     */
    @POST("a/sys/user/editMySelf")
    @Multipart
    rx.Observable<BaseEntity> updateUserInfo(@Part List<MultipartBody.Part> userLogo,
                                   @PartMap Map<String, RequestBody> params);

    /**
     * Same editMySelf path without a picture. Each map value is sent as its string form, and a
     * null key or value makes Retrofit reject the call.
     */
    @POST("a/sys/user/editMySelf")
    @FormUrlEncoded
    rx.Observable<BaseEntity> updateUserInfoNoPicture(@FieldMap Map<String, Object> params);

    /**
     * The new password, the phone and the verification code travel together in one form post.
     */
    @POST("a/sys/user/resetPwdData")
    @FormUrlEncoded
    rx.Observable<BaseEntity> changePassword(@Field("phone") String phone, @Field("password") String password,
                                   @Field("code") String code);

    /**
     * The reply is parsed straight into a list rather than a wrapper entity, and parentId is sent
     * under the field name extId.
     */
    @POST("a/sys/area/treeData")
    @FormUrlEncoded
    rx.Observable<List<AreaEntity>> getAddressTree(@Field("extId") String parentId);

    /**
     * 用户类型选择
     */
    @POST("a/sys/office/userTypeData")
    @FormUrlEncoded
    rx.Observable<UserTypeChooseEntity> userTypeChoose(@Field("") String key);

    /**
     * 获取地址列表
     *
     * @param key
     */
    @POST("a/purchase/agriAddress/findphoneList")
    @FormUrlEncoded
    rx.Observable<AddressListEntity> addressList(@Field("") String key);


    /**
     * 设置默认地址
     *
     * @param defaultFlag
     * @param id
     */
    @POST("a/purchase/agriAddress/setDefault")
    @FormUrlEncoded
    rx.Observable<BaseEntity> setDefaultAddress(@Field("defaultFlag") String defaultFlag,
                                      @Field("id") String id);

    /**
     * 删除地址
     */
    @POST("a/purchase/agriAddress/phoneDelete")
    @FormUrlEncoded
    rx.Observable<BaseEntity> deleteAddress(@Field("id") String id);

    /**
     * 修改地址
     *
     * @param key
     */
    @POST("a/purchase/agriAddress/phoneSave")
    @FormUrlEncoded
    rx.Observable<BaseEntity> updateAddress(@FieldMap() Map<String, String> key);
    /**
     * 发送修改密码的验证码
     */
    @POST("a/sys/user/getMessageCode")
    @FormUrlEncoded
    rx.Observable<BaseEntity> sendModifyPasswordCheckCode(@Field("phone") String phone);

    /**
     * 申请专家
     *
     * @param infoSources
     */
    @Multipart
    @POST("a/apply/agriApplyExpert/saveBatch")
    rx.Observable<BaseEntity> applySpecialist(@Part List<MultipartBody.Part> infoSources,
                                    @Part("content") RequestBody desc,
                                    @Part("area3.id") RequestBody area_id,
                                    @Part("productIds") RequestBody productIds,
                                    @Part("company") RequestBody company);

    /**
     * 根据手机号查询用户
     */
    @GET("a/sys/user/getUserPhoneName")
    rx.Observable<QRCodePersonInfo> getUserPhoneName(@Query("phone") String phone);

    /**
     * 保存用户手机号与名称
     */
    @POST("a/sys/user/saveUserPhoneName")
    rx.Observable<QRCodePersonInfo> saveUserPhoneName(@Body Map body);


    /**收款**/

    @FormUrlEncoded
    @POST("a/pay/userInMoney/add")
    rx.Observable<BaseEntity> pay_add(@Field("transactionNumber") String transactionNumber,
                            @Field("posNumber") String posNumber,
                            @Field("money") String money,
                            @Field("payUserName") String payUserName);


    /**
     * Each map entry becomes one query parameter whose value is the entry's string form.
     */
    @GET("a/pay/userInMoney/getUserInMoneyByDate")
    rx.Observable<UserInMoneyEntity> getUserInMoney(@QueryMap Map<String, Object> map);


    @GET("a/pay/userInMoney/selectByUser")
    rx.Observable<PaylistEntity> selectByUser();

    @GET("a/pay/userInMoney/selectPayInfo")
    rx.Observable<SelectInforEntity> selectPayInfo();

    /**
     * Identical in path and reply type to getPayInfoFsb further down.
     */
    @GET("/a/pay/userInMoney/getPayInfoFsb")
    rx.Observable<FsbCodeInfo> selectPayInfoFsb();

    /**
     * Takes no arguments and is parsed into a plain BaseEntity status.
     */
    @GET("a/pay/userInMoney/apply")
    rx.Observable<BaseEntity> applysa();

    /**
     * 按名称查询产品
     *
     * @param key
     */

    @POST("a/product/agriProduct/findListByName")
    @FormUrlEncoded
    rx.Observable<KeyListResponse> findKeyList(@Field("name") String key);

    /**
     * A POST with no parameters, so Retrofit sends an empty request body; delUserInfo and revoke
     * work the same way.
     */
    @POST("a/app/agriAppLogo/findNotice")
    rx.Observable<PaySuccessEntity> findNotice();

    /**
     * 查询是否显示
     */
    @GET("a/sys/user/isShow")
    rx.Observable<ApiResponse<String>> isShowCheng();

    /**
     * 用户类型列表
     */
    @GET("a/sys/office/userTypeData")
    rx.Observable<RoleListResponse> findUerType();

    /**
     * 获取附近人员列表
     */
    @GET("a/supply/agriSupply/findPersonMapList")
    rx.Observable<ApiResponse<List<NearbyItem>>> findPersonMapList(
            @Query("lng") Double lng,
            @Query("lat") Double lat,
            @Query("officeId") String officeId,
            @Query("name") String name);

    /**
     * Adds areaId and location to findPersonMapList's query on the same path. lng and lat are
     * boxed Doubles, so a null coordinate is left out of the query.
     */
    @GET("a/supply/agriSupply/findPersonMapList")
    rx.Observable<ApiResponse<List<NearbyItem>>> findPersonMapListWithId(
            @Query("lng") Double lng,
            @Query("lat") Double lat,
            @Query("officeId") String officeId,
            @Query("name") String name,
            @Query("areaId") String areaId,
            @Query("location") String location);

    /**
     * 附近供货
     */
    @GET("a/supply/agriSupply/findphoneMapList")
    rx.Observable<GoodsResponse> getGoods(
            @Query("lng") Double lng,
            @Query("lat") Double lat,
            @Query("productName") String productName);

    /**
     * Same findphoneMapList path as getGoods, with the areaId and location filters added.
     */
    @GET("a/supply/agriSupply/findphoneMapList")
    rx.Observable<GoodsResponse> getGoodsWithAreaId(
            @Query("lng") Double lng,
            @Query("lat") Double lat,
            @Query("productName") String productName,
            @Query("areaId") String areaId,
            @Query("location") String location);

    /**
     * 按位置查询热点信息
     */
    @GET("/a/hot/agriHot/getInfoByPosition")
    rx.Observable<HotInfoResponse> getInfoByPosition(@Query("position") String position);


    /**
     * 农资
     */
    @GET("a/agri/qdnz/sellOrderPhoneList")
    rx.Observable<ApiResponse<PesticideInfo>> sellOrderPhoneList(@Query("pageNo") int id,
                                                       @Query("pageSize") String productId,
                                                       @Query("productName") String varietyId,
                                                       @Query("date") String type);

    /**
     * 按名称查询农产品
     */
    @GET("a/product/agriProduct/getAgriProductListByName")
    rx.Observable<PayInviterInfo> getAgriProductListByName(
            @Query("name") String name);

    /*按邀请人名称查询*/
    @GET("a/payInviterInfo/agriPayInviterInfo/getAPayInviterInfoByName")
    rx.Observable<PayInviterInfo> getAPayInviterInfoByName(@Query("inviterName") String inviterName);

    /*根据用户id获取网站信息*/
    @GET("a/userwebsite/agriUserWebsiteName/getWebsiteByUserId")
    rx.Observable<WebsiteInfoEntity> getWebsite(@Query("userId") String userId);

    /**
     * The invite code is returned inside ApiResponse with a String payload.
     */
    @GET("/a/sys/user/getCode")
    rx.Observable<ApiResponse<String>> getYaoqingma();

    /**
     * The form is built from the map alone, so every key and value must be non-null.
     */
    @FormUrlEncoded
    @POST("/a/sys/user/setCode")
    rx.Observable<BaseEntity> setYaoqingma(@FieldMap Map<String, String> params);

    /*按名称检索*/
    @GET("a/pay/userInMoney/getAllNameFSB")
    rx.Observable<ListStringEntity> getAllName(@Query("nameFSB") String nameFSB);

    /*按全称查询付款方式*/
    @GET("/a/pay/userInMoney/getAPaymentMethodByWholeName")
    rx.Observable<PayInviterInfo> getAPaymentMethodByWholeName(@Query("wholeName") String wholeName);

    /*获取付款信息*/
    @GET("/a/pay/userInMoney/getPayInfoFsb")
    rx.Observable<FsbCodeInfo> getPayInfoFsb();

    /**
     * The RequestBody is sent exactly as the caller built it, including its content type, without
     * going through a converter.
     */
    @POST("a/pay/userInMoney/registerFsb")
    rx.Observable<BaseResponse2> fRegister(@Body RequestBody text);

    /*查看自己的付款记录*/
    @GET("a/pay/userInMoney/selectByUserFsb")
    rx.Observable<FsbCurrentPay> selectByFsb();

    /**
     * OCR识别
     */
    @Multipart
    @POST("/a/pay/userInMoney/OCRRecognizeGeneral")
    rx.Observable<OCREntity> getOCRText(@Part MultipartBody.Part file);

    /*排行榜*/
    @FormUrlEncoded
    @POST("a/sys/user/recommendUserRanking")
    rx.Observable<RankingListEntity> getRankingData(@Field("startDate") String startDate,
                                          @Field("endDate") String endDate,
                                          @Field("pageNo") int pageNo);

    /*删除用户*/
    @POST("/a/sys/user/appDelete")
    rx.Observable<BaseEntity> delUserInfo();

    /*撤回*/
    @POST("a/sys/user/withDrawMySelf")
    rx.Observable<BaseEntity> revoke();

    /**
     * The map is turned into the request body by the converter Retrofit is set up with, unlike
     * fRegister's ready-made RequestBody.
     */
    @POST("/a/sys/user/saveRealName")
    rx.Observable<BaseEntity> saveRealName(@Body Map<String, String> map);

}
