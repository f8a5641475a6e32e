/*
 * Declares the HTTP calls the app makes for question, encyclopedia and policy notes, search
 * history, product details and favourites. It is a Retrofit interface: Retrofit builds the
 * implementation at runtime, and each method returns an RxJava 1 Observable of a response bean.
 * Relative paths resolve against the base URL given to the Retrofit builder. Three list methods
 * post to the same findphoneList path and differ only in how they supply form fields.
 * requestArticle names typeId, searchUser.id and pageNo explicitly, while requestPolicy and
 * loadTechnologyData send whatever keys the caller puts in the map. Deletion likewise reaches
 * phoneDelete both as a GET query (deleteQuestion) and as a POST form field (deletePolicy,
 * deleteConsult).
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.HistorySearchEntity;
import city.village.admin.cityvillage.bean.PolicyHeadEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;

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
import retrofit2.http.Query;

/**
 * Methods marked FormUrlEncoded send each Field or FieldMap entry as a name=value pair in the
 * request body. issueQuestionnote is Multipart instead: it sends each photo part together with
 * text parts named by the keys in the annotations, such as the dotted area3.id and product.id.
 * collected and collectedTechnology build identical requests, so only the typeId the caller passes
 * distinguishes them.
 */
public interface QuestionApi {


    /**
     * 我的问答、百科、政策列表
     *
     * @param key    typeId
     * @param pageNo 页码
     */
    @GET("a/question/agriQuestionnote/findMyPhoneList")
    rx.Observable<QuestOrNoteEntity> requestQuestOrNote(
            @Query("typeId") String key,
            @Query("pageNo") int pageNo);

    /**
     * 热搜事件
     */
    @POST("a/search/agriSearch/phoneList")
    @FormUrlEncoded
    rx.Observable<HistorySearchEntity> historySearch(@Field("") String key);

    /**
     * 删除问答
     *
     * @param id
     */
    @GET("a/question/agriQuestionnote/phoneDelete")
    rx.Observable<BaseEntity> deleteQuestion(@Query("id") String id);

    /**
     * 发布问答
     * @param typeId
     * @param content
     * @param lng
     * @param lat
     */
    @Multipart
    @POST("a/question/agriQuestionnote/saveBatch")
    rx.Observable<BaseEntity> issueQuestionnote(@Part List<MultipartBody.Part> photos,
                                      @Part("typeId") RequestBody typeId,
                                      @Part("area3.id") RequestBody area3_id,
                                      @Part("product.id") RequestBody product_id,
                                      @Part("content") RequestBody content,
                                      @Part("lng")RequestBody lng,
                                      @Part("lat")RequestBody lat,
                                      @Part("location") RequestBody address);

    /**
     * 问答/百科/政策列表
     * @param typeId
     * @param id searchUser.id
     * @param pageNo 1-based page
     */
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/findphoneList")
    rx.Observable<QuestOrNoteEntity> requestArticle(@Field("typeId") int typeId, @Field("searchUser.id") String id, @Field("pageNo") int pageNo);


    /**
     *  政策
     * @param params
     */
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/findphoneList")
    rx.Observable<QuestOrNoteEntity> requestPolicy(@FieldMap Map<String, Object> params);

    /**
     * 查询农技列表
     * @param params
     */
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/findphoneList")
    rx.Observable<QuestOrNoteEntity> loadTechnologyData(@FieldMap Map<String, String> params);

    /**
     * 产品信息查询
     */
    @FormUrlEncoded
    @POST("a/product/agriUserCustomized/productInfo")
    rx.Observable<PolicyHeadEntity> requestPolicyHeadData(@Field("productId") String id);


    /**
     * 删除政策
     * id
     */
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/phoneDelete")
    rx.Observable<BaseEntity> deletePolicy(@Field("id") String id);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("a/collection/agriCollection/saveBatch")
    rx.Observable<BaseEntity> collected(@Field("typeId") String typeId, @Field("refId") String refId);

    /**
     * 收藏 农技
     */
    @FormUrlEncoded
    @POST("a/collection/agriCollection/saveBatch")
    rx.Observable<BaseEntity> collectedTechnology(@Field("typeId") String typeId, @Field("refId") String refId);

    /**
     * 删除咨询
     */
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/phoneDelete")
    rx.Observable<BaseEntity> deleteConsult(@Field("id") String id);

}
