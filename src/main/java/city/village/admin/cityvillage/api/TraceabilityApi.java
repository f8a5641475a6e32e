/*
 * Declares the Retrofit endpoints for trace-source codes, their detail entries and background
 * images, plus a few lookups and one profile update, each returning an RxJava 1 Observable of its
 * reply. Paths beginning with a slash resolve from the host root and drop any path segment of the
 * base URL; the rest resolve relative to it.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.traceability.FruitListEntity;
import city.village.admin.cityvillage.traceability.QueryResponse;
import city.village.admin.cityvillage.traceability.TraceDetailResponse;
import city.village.admin.cityvillage.traceability.TraceListResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 溯源相关接口
 */
public interface TraceabilityApi {

    /**
     * The file parts and the PartMap text parts form one multipart body, and each map key names
     * its text part.
     */
    @Multipart
    @POST("/a/traceSourceCode/agriTraceSourceCode/updateATraceSourceCode")
        // 更换背景图
    rx.Observable<BaseEntity> changeTraceBg(@Part List<MultipartBody.Part> infoSources,
                                  @PartMap Map<String, RequestBody> params);

    /**
     * Both part lists go into one body, infoSources before photoSources, so the server tells them
     * apart only by the names the parts carry.
     */
    @Multipart
    @POST("/a/traceSourceCodeInfo/agriTraceSourceCodeInfo/saveOrUpdateATraceSourceCodeInfo")
        // 创建溯源码
    rx.Observable<BaseEntity> createTrace(@Part List<MultipartBody.Part> infoSources,
                                @Part List<MultipartBody.Part> photoSources,
                                @PartMap Map<String, RequestBody> params);

    /**
     * Same path, part layout and signature as createTrace, so the two requests differ only in what
     * the caller puts into the lists and the map.
     */
    @Multipart
    @POST("/a/traceSourceCodeInfo/agriTraceSourceCodeInfo/saveOrUpdateATraceSourceCodeInfo")
        // 编辑溯源码
    rx.Observable<BaseEntity> editTrace(@Part List<MultipartBody.Part> infoSources,
                              @Part List<MultipartBody.Part> photoSources,
                              @PartMap Map<String, RequestBody> params);

    /**
     * Relative path, so it resolves below the base URL's path, unlike the slash-prefixed calls
     * around it.
     */
    @GET("a/traceSourceCode/agriTraceSourceCode/getATraceSourceCodeAndInfoList")
        // 根据用户id查询溯源码
    rx.Observable<TraceListResponse> getCodes(@Query("userId") String userId);

    @GET("/a/traceSourceCodeInfo/agriTraceSourceCodeInfo/getATraceSourceCodeInfoListById")
        // 根据溯源码id查询溯源信息列表
    rx.Observable<TraceDetailResponse> getDetails(@Query("id") String id);

    /**
     * Takes no parameters, so the GET is sent as the bare path.
     */
    @GET("/a/invitation/getDevUserNumberTwo")
    rx.Observable<QueryResponse> getPerson();

    /**
     * A null area3Id is left out of the query string.
     */
    @GET("/a/invitation/getDevUserNumberAll")
    rx.Observable<QueryResponse> getGoldPeople(@Query("area3Id") String area3Id);

    @GET("/a/supply/agriSupply/getSupplyPublishTimesRankTwo")
    rx.Observable<FruitListEntity> getCurrentFruit();

    /**
     * Same path and multipart layout as UserApi.updateUserInfo.
     */
    @Multipart
    @POST("a/sys/user/editMySelf")
    rx.Observable<BaseEntity> updateUserInfo1(@Part List<MultipartBody.Part> userLogo,
                                    @PartMap Map<String, RequestBody> params);
}
