/*
 * Retrofit contract for the weighing features: weighing batches, settlement and print histories,
 * customer numbers, scale units, variety categories, quotations and agent–user links. Each method
 * returns an RxJava 1 Observable, so no request is sent until something subscribes. GET methods
 * pass their arguments as query parameters. Most POST methods send a Map or List as the request
 * body through the configured converter, while modifyPwdData sends form fields and the delete
 * calls put the id in the path. Some paths are shared by two methods that differ only in the
 * response type they parse into, such as savePayHistory and directSavePayHistory.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseBoleanEntity;
import city.village.admin.cityvillage.bean.BaseInputInformationItemEntity;
import city.village.admin.cityvillage.bean.BaseListEntity;
import city.village.admin.cityvillage.bean.BaseMassageEntity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.BaseObjectMessageEntity;
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.ChengIndexInfo;
import city.village.admin.cityvillage.bean.CustomerNumberInfo;
import city.village.admin.cityvillage.bean.EsAllLargeVariety;
import city.village.admin.cityvillage.bean.EsAuthHistoryEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiDetailEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiInfoEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiListEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiTodayEntity;
import city.village.admin.cityvillage.bean.NonghuListInfo;
import city.village.admin.cityvillage.bean.OldEsLargeVariety;
import city.village.admin.cityvillage.bean.OldEsSmallVarietyEntity;
import city.village.admin.cityvillage.bean.OldEsSmallVarietySpecEntity;
import city.village.admin.cityvillage.bean.PayManageInfoEntity;
import city.village.admin.cityvillage.bean.PayManageItemDetailEntity;
import city.village.admin.cityvillage.bean.PayManagerUserPriceEntity;
import city.village.admin.cityvillage.bean.PayTypeInfo;
import city.village.admin.cityvillage.bean.PriceManagerEntity;
import city.village.admin.cityvillage.bean.PrintDetailEntity;
import city.village.admin.cityvillage.bean.PrintManageEntity;
import city.village.admin.cityvillage.bean.QRCodePersonInfo;
import city.village.admin.cityvillage.bean.SavePrintInfoBean;
import city.village.admin.cityvillage.bean.SaveWeighingInfo;
import city.village.admin.cityvillage.bean.SettlementDetailEntity;
import city.village.admin.cityvillage.bean.SettlementEntity;
import city.village.admin.cityvillage.bean.ShonHuoUpdateDoneInfo;
import city.village.admin.cityvillage.bean.ShouHuoWeighingInfoEntity;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.bean.TypeStatisticInfo;
import city.village.admin.cityvillage.bean.UnitBean;
import city.village.admin.cityvillage.bean.UserNumberInfo;
import city.village.admin.cityvillage.bean.UserNumberStatisticsInfo;
import city.village.admin.cityvillage.bean.WeighingInfoEntity;
import city.village.admin.cityvillage.bean.WeightTodayInfo;
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface WeighingApi {


    /**
     * 添加称重信息
     */
    @POST("a/weighinginfo/esWeighingInfo/saveBatchWeighingInfo")
    rx.Observable<SaveWeighingInfo> saveBatchWeighingInfo(@Body List<BaseInputInformationItemEntity> addList);


    /**
     * 保存结算记录
     */
    @POST("a/payhistory/esPayHistory/savePayHistory")
    rx.Observable<BaseMassageEntity> savePayHistory(@Body Map map);

    /**
     * 直接保存结算记录
     */
    @POST("a/payhistory/esPayHistory/savePayHistory")
    rx.Observable<ApiResponse<SavePrintInfoBean>> directSavePayHistory(@Body Map map);

    /**
     * 保存打印记录
     */
    @POST("a/printhistory/esPrintHistory/savePrintHistory")
    rx.Observable<ApiResponse<SavePrintInfoBean>> savePrintHistory(@Body Map map);


    /**
     * 获得农户称重信息
     */
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByDateReceiver")
    rx.Observable<NongHuMingXiListEntity> getWeighingInfoByDateReceiver(@Query("startDate")String startDate, @Query("endDate")String endDate, @Query("receiver")String receiver, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);




    /**
     * 获得所有电子秤类型
     */
    @GET("a/weighingunit/esWeighingUnit/getAllWeighingUnit")
    rx.Observable<UnitBean> getAllWeighingUnit();





    /**
     * 获得某个农户称重信息
     */
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByDateReceiverId")
    rx.Observable<NongHuMingXiDetailEntity> getWeighingInfoByDateReceiverId(@Query("dateName")String dateName, @Query("receiverId")String receiverId, @Query("timestamp")String timestamp);

    /**
     * 修改备注
     */
    @POST("a/relation/agriAgentUserRelation/modifyRemark")
    rx.Observable<BaseBoleanEntity> modifyRemark(@Body Map<String, Object> map);


    /**
     * 获得代理今日收余额
     */
    @GET("a/relation/agriAgentUserRelation/getRevenueByToday")
    rx.Observable<WeightTodayInfo> getRevenueByToday(@Query("isPayment")String isPayment);



    /**
     * 称重代理人  获得今日各项信息
     */
    @GET("a/relation/agriAgentUserRelation/getHomePageWeighingInfoByToday")
    rx.Observable<ChengIndexInfo> getHomePageWeighingInfoByToday();


    //获得某个售货员称重信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByDeliveryPersonDate")
    rx.Observable<PayManagerUserPriceEntity> getWeighingInfoByDeliveryPersonDate(@Query("dateName")String dateName, @Query("deliveryPerson")String deliveryPerson, @Query("deliveryPersonId")String deliveryPersonId, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //获得某个售货员称重信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByDeliveryPerson")
    rx.Observable<ShouHuoWeighingPersonInfoEntity> getWeighingInfoByDeliveryPerson(@Query("dateName")String dateName, @Query("deliveryPerson")String deliveryPerson, @Query("customerNo")String customerNo, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize, @Query("isQuotation")String isQuotation, @Query("isTare")String isTare, @Query("deliveryPersonNo")String deliveryPersonNo);

    //今日称重各项信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByToday")
    rx.Observable<NongHuMingXiInfoEntity> getWeighingInfoByToday();

    /**
     * 获得所有电子秤类型
     */
    @GET("a/weighingunit/esWeighingUnit/getAllWeighingUnit")
    rx.Observable<BaseListEntity<WeightUnitItem>> getUserAllWeighingUnit();

    //获得某个售货员结算记录
    @GET("a/payhistory/esPayHistory/getPayHistoryByDeliveryPersonDate")
    rx.Observable<SettlementEntity> getPayHistoryByDeliveryPersonDate(@Query("startDate")String startDate, @Query("endDate")String endDate, @Query("deliveryPersonId")String deliveryPersonId, @Query("appQrCodeInfo")String appQrCodeInfo, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //打印明细
    @GET("a/printhistory/esPrintHistory/getPrintHistoryByDeliveryPersonDate")
    rx.Observable<PrintManageEntity> getPrintHistoryByDeliveryPersonDate(@Query("startDate")String startDate, @Query("endDate")String endDate, @Query("deliveryPersonId")String deliveryPersonId, @Query("appQrCodeInfo")String appQrCodeInfo, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);


    //打印明细
    @GET("a/printhistory/esPrintHistory/getPrintHistoryById")
    rx.Observable<PrintDetailEntity> getPrintHistoryById(@Query("id")String id);

    //获得未打印的称重信息
    @GET("a/weighinginfo/esWeighingInfo/getNoPrintWeighingInfo")
    rx.Observable<PrintDetailEntity> getNoPrintWeighingInfo(@Query("appQrCodeInfo") String appQrCodeInfo);


    //结算明细
    @GET("a/payhistory/esPayHistory/getPayHistoryById")
    rx.Observable<SettlementDetailEntity> getPayHistoryById(@Query("id")String id);

    //根据id获得称重信息

    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByIds")
    rx.Observable<WeighingInfoEntity> getWeighingInfo(@Query("ids") List<String> ids);

    //根据id获得原始称重信息
    @GET("a/weighinginfo/esWeighingInfo/getOriginWeighingInfoByIds")
    rx.Observable<SaveWeighingInfo> getOriginWeighingInfoByIds(@Query("ids") String ids);

    //添加客户编号
    @POST("a/customerno/esWeighingCustomerNo/save")
    rx.Observable<BaseResponse2> saveUserWeighingCustomerNo(@Body Map map);


    //获得所有客户编号

    @GET("a/customerno/esWeighingCustomerNo/getAllWeighingCustomerNo")
    rx.Observable<CustomerNumberInfo> getAllWeighingCustomerNo();


    //获得所有客户编号
    @GET("a/customerno/esWeighingCustomerNo/getAllWeighingCustomerNo")
    rx.Observable<BaseListEntity<UserNumberInfo>> getUserAllWeighingCustomerNo();

    //删除客户编号
    @POST("a/customerno/esWeighingCustomerNo/delete/{id}")
    rx.Observable<BaseResponse2> delUserWeighingCustomerNo(@Path("id") String id);

    //添加称重单位
    @POST("a/weighingunit/esWeighingUnit/save")
    rx.Observable<BaseResponse2> saveUserWeighingUnit(@Body Map map);

    //删除称重单位
    @POST("a/weighingunit/esWeighingUnit/delete/{id}")
    rx.Observable<BaseResponse2> deleteUserWeighingUnit(@Path("id") String id);

    //获得所有结算方式
    @GET("a/pay/esWeighingPay/getAllPay")
    rx.Observable<PayTypeInfo> getAllPayType();

    //获得客户编号统计信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoStatic")
    rx.Observable<UserNumberStatisticsInfo> getWeighingInfoStatic(@Query("startDate")String startDate,@Query("endDate")String endDate,
                                                               @Query("customerNo")String customerNo,@Query("smallVarietySpecId")String smallVarietySpecId,
                                                               @Query("smallVarietyId")String smallVarietyId,@Query("largeVarietyId")String largeVarietyId,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);


    //获得代理用户列表
    @POST("a/relation/agriAgentUserRelation/agentUserList")
    rx.Observable<List<NonghuListInfo>> addUserRelationByAgent(@Body Map<String, Object> map);


    //添加代理关系
    @POST("a/relation/agriAgentUserRelation/addUserRelationByAgent")
    rx.Observable<BaseBoleanEntity> addUserRelationByAgentPost(@Body Map<String, Object> map);


    //删除代理关系
    @POST("a/relation/agriAgentUserRelation/delete")
    rx.Observable<BaseBoleanEntity> deleteUserRelationByAgent(@Body Map<String, Object> map);


    //根据属性统计结果
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoStaticBySpecId")
    rx.Observable<TypeStatisticInfo> getWeighingInfoStaticBySpecId(@Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                   @Query("smallVarietySpecId") String smallVarietySpecId, @Query("smallVarietyId") String smallVarietyId,
                                                                   @Query("largeVarietyId") String largeVarietyId, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //身份认证
    @POST("a/identityauthentication/esIdentityAuthentication/identityAuthentication")
    rx.Observable<BaseObjectMessageEntity> identityAuthentication(@Body Map<String, Object> map, @Query("type")String type);


    //根据手机号获得用户二维码信息
    @GET("a/sys/user/getUserPhoneName")
    rx.Observable<QRCodePersonInfo> getUserPhoneName(@Query("phone") String phone);


    //保存用户手机号和姓名
    @POST("a/sys/user/saveUserPhoneName")
    rx.Observable<QRCodePersonInfo> saveUserPhoneName(@Body Map map);


    //下载服务器称重信息
    @GET("a/weighinginfo/esWeighingInfo/download")
    @Streaming
    rx.Observable<ResponseBody> downloadEsWeighingInfo(@Query("aCertainDate") String aCertainDate);



    //农户称重明细修改称重信息
    @POST("a/weighinginfo/esWeighingInfo/updateWeighingInfo")
    rx.Observable<ShonHuoUpdateDoneInfo> updateWeighingInfo(@Body Map<String, Object> map);


    //根据大品类获得小品类
    @GET("a/smallvariety/esSmallVariety/getEsSmallVarietyByLargeVarietyId")
    rx.Observable<OldEsSmallVarietyEntity> getEsSmallVarietyByLargeVarietyId(@Query("largeVarietyId") String largeVarietyId);

    //根据小品类获得小品类属性
    @GET("a/smallvarietyspec/esSmallVarietySpec/getEsSmallVarietySpecBySmallVarietyId")
    rx.Observable<OldEsSmallVarietySpecEntity> getEsSmallVarietySpecBySmallVarietyId(@Query("smallVarietyId") String smallVarietyId,@Query("isShow") String isShow);

    //称重的所有品类
    @GET("a/largevariety/esLargeVariety/getEsLargeVariety")
    rx.Observable<CategoryResponse> getEsLargeVariety(@Query("createBySelf") String createBySelf);

    //称重所有的品类
    @GET("a/largevariety/esLargeVariety/getAllEsLargeSmallSpec")
    rx.Observable<EsAllLargeVariety> getAllEsLargeVariety(@Query("createBySelf") String createBySelf);


    //获得所有小品类属性
    @GET("a/largevariety/esLargeVariety/getAllEsSmallSpec")
    rx.Observable<OldEsLargeVariety> getAllEsSmallSpec(@Query("createBySelf") String createBySelf,@Query("id") String id);


    //获得所有小品类
    @GET("a/largevariety/esLargeVariety/getAllEsSmall")
    rx.Observable<OldEsLargeVariety> getAllEsSmall(@Query("createBySelf") String createBySelf,@Query("id") String id);


    //删除品类
    @POST("a/largevariety/esLargeVariety/appDelete/{id}")
    rx.Observable<BaseResponse2> delVariety(@Path("id") String id);

    //保存品类
    @POST("a/largevariety/esLargeVariety/appSave")
    rx.Observable<BaseResponse2> saveVariety(@Body Map<String, Object> map);

    //保存小品类
    @POST("a/smallvariety/esSmallVariety/appSave")
    rx.Observable<BaseResponse2> saveEsSmallVariety(@Body Map<String, Object> map);

    //保存小品类属性
    @POST("a/smallvarietyspec/esSmallVarietySpec/appSave")
    rx.Observable<BaseResponse2> saveEsSmallVarietySpec(@Body Map<String, Object> map);


    //删除小品类
    @POST("a/smallvariety/esSmallVariety/appDelete/{id}")
    rx.Observable<BaseResponse2> delEsSmallVariety(@Path("id") String id);

    //删除小品类属性
    @POST("a/smallvarietyspec/esSmallVarietySpec/appDelete/{id}")
    rx.Observable<BaseResponse2> delEsSmallVarietySpec(@Path("id") String id);

    //根据姓名手机号查找认证审核信息
    @GET("a/authhistory/esAuthHistory/getEsAuthHistoryByNamePhone")
    rx.Observable<EsAuthHistoryEntity> getEsAuthHistoryByNamePhone(@Query("phone") String phone,@Query("name") String name);


    //修改密码
    @FormUrlEncoded
    @POST("a/sys/user/modifyPwdData")
    rx.Observable<BaseResponse2> modifyPwdData(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //添加  获得每个人的各项称重信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoPaymentByDeliveryPerson")
    rx.Observable<PayManageInfoEntity> getWeighingInfoPaymentByDeliveryPerson(@Query("deliveryPerson")String deliveryPerson, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //获得某个时间段售货员称重信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoPaymentByDate")
    rx.Observable<PayManageItemDetailEntity> getWeighingInfoPaymentByDate(@Query("startDate")String startDate, @Query("endDate")String endDate, @Query("deliveryPersonId")String deliveryPersonId, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    /**
     * The body is a raw Map, so the compiler checks neither its keys nor its value types; whatever
     * the caller puts in is serialized as the request body. The reply is parsed into
     * BaseObjectEntity, the same type used by the other batch-update calls in this interface.
     */
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsPayment")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoIsPayment(@Body Map map);

    /**
     * This method has the same signature and body type as updateBatchWeighingInfoIsPayment above;
     * only the path differs. Calling the wrong one still compiles and sends an identical body to
     * the other endpoint.
     */
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsPaymentManyDate")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoIsPaymentManyDate(@Body Map map);




    //根据日期修改称重信息的IDs
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoByDateId")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoByDateId(@Body Map map);


    //根据id修改价格
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoById")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoById(@Body Map map);

    //批量修改报价状态
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotationNo")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoIsQuotationNo(@Body Map map);

    //批量修改报价状态
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotation")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoIsQuotation(@Body Map map);

    //报价管理，获得某具体某天报价信息
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoQuotationByAtACertainDate")
    rx.Observable<PriceManagerEntity> getWeighingInfoQuotationByAtACertainDate(@Query("aCertainDate") String aCertainDate, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //报价管理，条件查询
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoQuotationByDate")
    rx.Observable<PriceManagerEntity> getWeighingInfoQuotationByDate(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);



    //报价管理，修改单个报价
    @POST("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotationById/{esWeighingInfoId}")
    rx.Observable<BaseObjectEntity> updateBatchWeighingInfoIsQuotationById(@Path("esWeighingInfoId") String esWeighingInfoId);

    //获得最新报价
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByLatestQuotation")
    rx.Observable<NongHuMingXiTodayEntity> getWeighingInfoByLatestQuotation();

    //删除称重数据
    @POST("a/weighinginfo/esWeighingInfo/deleteWeighingInfo")
    rx.Observable<BaseObjectEntity> deleteWeighingInfo(@Body List<String> list);

    //条件查询，获得售货员信息  按照条件查询
    @GET("a/weighinginfo/esWeighingInfo/getWeighingInfoByDate")
    rx.Observable<ShouHuoWeighingInfoEntity> getWeighingInfoByDate(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    //删除售货员编号
    @POST("a/weighingorder/esWeighingOrder/deleteDeliveryPersonNo")
    rx.Observable<BaseObjectEntity> deleteDeliveryPersonNo(@Query("deliveryPersonId") String deliveryPersonId);



}
