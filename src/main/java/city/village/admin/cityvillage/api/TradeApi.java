/*
 * Declares the client-side HTTP contract for trading: supply listings and stock, the product
 * catalogue and its units, varieties and specs, purchase offers and orders, group orders, and
 * evaluations. As in the circle interface, Retrofit builds a POST from each method against its
 * configured base URL and only sends it once the returned RxJava 1 Observable is subscribed. Each
 * response is converted into the named bean class. Most methods pass fixed form fields, some pass
 * caller-built maps, and the two upload methods post multipart bodies.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BusinessResultEntity;
import city.village.admin.cityvillage.bean.FarmerInventoryEntity;
import city.village.admin.cityvillage.bean.FarmerSupplyEntity;
import city.village.admin.cityvillage.bean.FightBillDetailEntity;
import city.village.admin.cityvillage.bean.FightBillEntity;
import city.village.admin.cityvillage.bean.GoodsDetailEntity;
import city.village.admin.cityvillage.bean.InventoryManagerEntity;
import city.village.admin.cityvillage.bean.MarkerOrderEntity;
import city.village.admin.cityvillage.bean.NormsEntity;
import city.village.admin.cityvillage.bean.OfferEntity;
import city.village.admin.cityvillage.bean.ProductArgSelectEntity;
import city.village.admin.cityvillage.bean.ProductClassify;
import city.village.admin.cityvillage.bean.ProductEntity;
import city.village.admin.cityvillage.bean.ProductOffer;
import city.village.admin.cityvillage.bean.SingleProductOfferEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.bean.StatisticsEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * getProductList, requestSecondaryProduct and serchProduct all post to agriProductNew/productList.
 * The first two send the same parentId field, while serchProduct sends search instead. For the
 * FieldMap methods (modifySaveInventory, goFightBill and dealEvaluate), each map key becomes a
 * form field name, and Retrofit rejects a null key or value instead of leaving it out. Coordinates
 * are passed as strings, and the parameter order differs between methods. fightBillDetail takes
 * lng and then lat, but requestGoodsDetail takes lat and then lng, so callers must match each
 * signature. offerCommit and OrganizationFightBill need prebuilt multipart parts plus a map of
 * named RequestBody values.
 */
public interface TradeApi {

    //农户供应页版请求数据
    @FormUrlEncoded
    @POST("a/supply/agriSupply/findphoneMyList")
    rx.Observable<FarmerSupplyEntity> requestFarmerSupplyData(@Field("useFlag") String useFlag,
                                                    @Field("pageNo") int pageNo);


    //请求经纪人供应布版数据
    @FormUrlEncoded
    @POST("a/supply/agriSupply/findphoneCircleList")
    rx.Observable<FarmerSupplyEntity> requestProxySupplyData(@Field("useFlag") String useFlag,
                                                   @Field("circle.id") String id,
                                                   @Field("pageNo") int pageNo);


    //请求产品基本信息
    @FormUrlEncoded
    @POST("a/product/agriProductNew/productList")
    rx.Observable<ProductEntity> getProductList(@Field("parentId") String parentId);

    //请求二级产品列表
    @FormUrlEncoded
    @POST("a/product/agriProductNew/productList")
    rx.Observable<ProductEntity> requestSecondaryProduct(@Field("parentId") String parentId);

    //請求產品規格選擇
    @FormUrlEncoded
    @POST("a/product/agriProductUnit/phoneList")
    rx.Observable<SpecificationEntity> requestProductSpecification(@Field("agriProduct.id") String id);

    //請求產品屬性選擇
    @FormUrlEncoded
    @POST("a/product/agriProductVariety/productList")
    rx.Observable<ProductArgSelectEntity> requestProductArgData(@Field("parentId") String id);

    //产品等级选择(规格选择)
    @FormUrlEncoded
    @POST("a/product/agriProductSpec/phoneList")
    rx.Observable<NormsEntity> productSpecificationNext(@Field("agriProduct.id") String id);

    //产品供应提交选择
    @FormUrlEncoded
    @POST("a/supply/agriSupply/phoneBusiness")
    rx.Observable<BusinessResultEntity> requestBusinessResult(@Field("") String address);


    //请求需求大厅提交产品信息
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/findSupplyForList")
    rx.Observable<ProductOffer> requestProductOfferList(@Field("state") String state,
                                              @Field("group.id") String id);


    //提交报价
    @Multipart
    @POST("a/purchase/agriPurchaseOffer/saveBatch")
    rx.Observable<BaseEntity> offerCommit(@Part List<MultipartBody.Part> part,
                                @PartMap Map<String, RequestBody> parmas);


    //供应库存管理
    @FormUrlEncoded
    @POST("a/supply/agriUserStock/findphoneList")
    rx.Observable<InventoryManagerEntity> requestInventoryManagerData(@Field("delFlag") String state,
                                                            @Field("pageNo") int pageNo);

    //产品供应提交
    @FormUrlEncoded
    @POST("a/supply/agriUserStock/phoneSave")
    rx.Observable<BaseEntity> modifySaveInventory(@FieldMap Map<String, String> map);

    //产品信息供应更新时间
    @FormUrlEncoded
    @POST("a/supply/agriSupply/phoneRefresh")
    rx.Observable<BaseEntity> inventoryRefresh(@Field("id") String id);

    //产品信息供应上下架转换
    @FormUrlEncoded
    @POST("a/supply/agriSupply/phoneShow")
    rx.Observable<BaseEntity> showInventory(@Field("id") String id);

    //具体需求订单
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOffer/findphoneList")
    rx.Observable<SingleProductOfferEntity> singleProductOffer(@Field("agriPurchase.id") String id);

    //单个处理(上下架)
    @FormUrlEncoded
    @POST("a/supply/agriUserStock/phoneShow")
    rx.Observable<BaseEntity> stockShow(@Field("id") String id);

    //请求报价详情
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOffer/phoneForm")
    rx.Observable<OfferEntity> offerListData(@Field("id") String id);

    //请求经纪人采购单数据
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/findphoneCircleList")
    rx.Observable<MarkerOrderEntity> requestProxyMarkerOrderData(@Field("state") String state,
                                                       @Field("agriCircleGroup.id") String id);


    //农户采购请求
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/findphoneBuyList")
    rx.Observable<MarkerOrderEntity> purchaseOrder(@Field("state") String state,
                                         @Field("pageNo") int pageNo);


    //农户销售请求
    @FormUrlEncoded
    @POST("a/purchase/agriPurchaseOrder/findphoneSellList")
    rx.Observable<MarkerOrderEntity> requestFarmerMarkerOrderData(@Field("state") String state);


    //请求农户拼团
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/findUserPhoneList")
    rx.Observable<FightBillEntity> requestFarmerFightBill(@Field("agriCircleGroup.id") String id,
                                                @Field("geohashfloat") int geohashfloat,
                                                @Field("lng") String lng,
                                                @Field("lat") String lat,
                                                @Field("state") String state,
                                                @Field("pageNo") int pageNo,
                                                @Field("product.name") String name);


    //经纪人圈拼单
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/findCirclePhoneList")
    rx.Observable<FightBillEntity> requestCircleFightBillData(@Field("state") String state,
                                                    @Field("agriCircleGroup.id") String id,
                                                    @Field("pageNo") int pageNo);

    //发起拼单(新)
    @Multipart
    @POST("a/pancibuying/agriCirclePancibuying/saveBatchV2")
    rx.Observable<BaseEntity> OrganizationFightBill(@Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> parmas);


    //参加拼团
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuyingDtl/saveBatchV2")
    rx.Observable<BaseEntity> goFightBill(@FieldMap Map<String, String> parmas);


    //请求经纪人拼团数据统计
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/findGroupByCircle")
    rx.Observable<StatisticsEntity> requestProxyStatistity(@Field("") String address);


    //请求农户界面产品列表
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/findUserPhoneBuyingPage")
    rx.Observable<FightBillEntity> requestNewFarmerFightBill(@Field("state") String state,
                                                   @Field("pageNo") int pageNo);

    //搜索产品
    @FormUrlEncoded
    @POST("a/product/agriProductNew/productList")
    rx.Observable<ProductEntity> serchProduct(@Field("search") String search);

    //请求经纪人产品库分类大类
    @FormUrlEncoded
    @POST("a/product/agriProductBigCatagory/productList")
    rx.Observable<ProductClassify> getProductClassify(@Field("parentId") String parentId);

    //拼单详情
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/phoneForm")
    rx.Observable<FightBillDetailEntity> fightBillDetail(@Field("id") String id,
                                               @Field("lng") String lng,
                                               @Field("lat") String lat);

    //请求具体产品供应列表
    @FormUrlEncoded
    @POST("a/supply/agriUserStock/findphoneGroupList")
    rx.Observable<FarmerInventoryEntity> requestFarmerInventory(@Field("group.id") String id,
                                                      @Field("lng") String lng,
                                                      @Field("lat") String lat);

    //请求商品详情
    @FormUrlEncoded
    @POST("a/supply/agriSupply/phoneForm")
    rx.Observable<GoodsDetailEntity> requestGoodsDetail(@Field("id") String id,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng);

    //评价（回复，删除评价）
    @FormUrlEncoded
    @POST("a/relation/agriEvaluate/saveBatch")
    rx.Observable<BaseEntity> dealEvaluate(@FieldMap Map<String, String> parmas);

    //我的拼单下架
    @FormUrlEncoded
    @POST("a/pancibuying/agriCirclePancibuying/end")
    rx.Observable<BaseEntity> stopFightBill(@Field("id") String id);

    //取消报盘
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/stopPurchase")
    rx.Observable<BaseEntity> stopPurchase(@Field("id") String id);

    //添加产品类别
    @FormUrlEncoded
    @POST("a/product/agriUserCustomized/phoneSave")
    rx.Observable<BaseEntity> addCustomProduct(@Field("product.id") String id);

    //删除自定义的产品类别
    @FormUrlEncoded
    @POST("a/product/agriUserCustomized/phoneDelete")
    rx.Observable<BaseEntity> deleteCustomProduct(@Field("product.id") String id);

    //删除自己的求购信息
    @FormUrlEncoded
    @POST("a/purchase/agriPurchase/phoneDelete")
    rx.Observable<BaseEntity> deletePurchase(@Field("id") String id);

    //批量删除产品信息供应
    @FormUrlEncoded
    @POST("a/supply/agriSupply/phoneDelete")
    rx.Observable<BaseEntity> deleteFarmerInventory(@Field("id") String id);

    //批量删除供应管理
    @FormUrlEncoded
    @POST("a/supply/agriUserStock/phoneDelete")
    rx.Observable<BaseEntity> deleteinventory(@Field("id") String id);
}
