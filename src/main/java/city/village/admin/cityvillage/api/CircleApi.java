/*
 * Declares the client-side HTTP contract for circles: posts and their likes and comments, circle
 * creation and settings, announcements, members, photo albums, community news articles and
 * topic-question comments. Retrofit turns each method into a POST whose relative path is resolved
 * against the base URL of the Retrofit instance that creates this interface. Each method returns
 * an RxJava 1 Observable, and the request is only sent once that Observable is subscribed. Each
 * response body is converted into the named bean class, except in circleTypeData, which returns
 * the raw ResponseBody for the caller to read and parse.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.AnnouncementEntity;
import city.village.admin.cityvillage.bean.BaseBoleanEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BrokerCircleEntity;
import city.village.admin.cityvillage.bean.CircleAnnouncement;
import city.village.admin.cityvillage.bean.CircleDetialEntity;
import city.village.admin.cityvillage.bean.CircleFriendEntity;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.bean.CircleMessageCommentEntity;
import city.village.admin.cityvillage.bean.CircleMsgEntity;
import city.village.admin.cityvillage.bean.CirclePhotoAlbumEntity;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.bean.DetailContentEntity;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.bean.NewsEntity;
import city.village.admin.cityvillage.bean.NiceListEntity;
import city.village.admin.cityvillage.bean.OrtherUserCircleEntity;
import city.village.admin.cityvillage.bean.PhotoAlbumEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.RecommendEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Methods marked FormUrlEncoded send their Field values as form pairs, and Retrofit leaves out a
 * field whose value is null. For example, passing null as commentId to circleCommentSubmit sends
 * no agriCircleNotesComment.id pair. Int page numbers are sent as decimal text, although
 * requestCircleMessageComment takes its page as a String. Multipart methods need ready-built
 * parts: unnamed MultipartBody.Part items carry their own names, and PartMap keys become part
 * names. createCircle and modifyCircleInfo post to the same saveBatch path. createPhoneAlbum and
 * updatePhotoAlbumName also share one path, and only updatePhotoAlbumName adds an id field.
 */
public interface CircleApi {

    //获取圈类型列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/circleTypeList")
    rx.Observable<okhttp3.ResponseBody> circleTypeData(@Field("") String address);


    //获取例如“经纪人圈”,“农户圈”请求列表数据
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/queryMyCircleList")
    rx.Observable<CircleListEntity> requestCircleListData(@Field("type") int type);

    //请求周边动态数据
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/findphoneListV2")
    rx.Observable<FindRecommendEntity> findRecommendData(@Field("pageNo") int pageNo);

    //发布圈动态
    @Multipart
    @POST("a/circle/agriCircleNotes/saveBatch")
    rx.Observable<BaseEntity> issueCircleDynamic(@Part List<MultipartBody.Part> list,
                                       @Part("agriCircleGroup.id") RequestBody groupId,
                                       @Part("content") RequestBody content,
                                       @Part("lng") RequestBody lng,
                                       @Part("lat") RequestBody lat,
                                       @Part("location") RequestBody location);

    //获取详情内容
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/phoneForm")
    rx.Observable<DetailContentEntity> requestCircleContent(@Field("id") String id);

    //获取详情点赞列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesGreat/phoneList")
    rx.Observable<NiceListEntity> requestCircleNiceData(@Field("agriCircleNotes.id") String id,
                                              @Field("pageNo") int pageNo);


    //获取详情评论列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneList")
    rx.Observable<CommentDetailEntity> requestCircleCommectData(@Field("pageNo") int pageNo,
                                                      @Field("agriCircleNotes.id") String id);


    //动态评论提交
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneSave")
    rx.Observable<BaseEntity> circleCommentSubmit(@Field("agriCircleNotes.id") String ids,
                                        @Field("agriCircleNotesComment.id") String commentId,
                                        @Field("agriCircleNotesToComment.id") String replyCommentId,
                                        @Field("content") String content);

    //详情点赞
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesGreat/phoneSave")
    rx.Observable<BaseEntity> touchNiceCircle(@Field("agriCircleNotes.id") String id,
                                    @Field("agriCircleNotesComment.id") String assist);


    //创建圈
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBatch")
    rx.Observable<BaseBoleanEntity> createCircle(@Part MultipartBody.Part icon,
                                       @Part("name") RequestBody name,
                                       @Part("validate") RequestBody type,
                                       @Part("partyFlag") RequestBody checkFlag,
                                       @Part("typeId") RequestBody typeId,
                                       @Part("publicTypeId") RequestBody publicTypeId,
                                       @Part("description") RequestBody description);

    //请求经纪人圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findPhoneList")
    rx.Observable<BrokerCircleEntity> requestSelfBrokerCircle(@Field("agriCircleGroup.typeId") String typeId);

    //经纪人加入圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/applyAdd")
    rx.Observable<BaseEntity> applyJoinCircle(@Field("agriCircleGroup.id") String id);


    //经纪人圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findMyPhoneList")
    rx.Observable<BrokerCircleEntity> circleNum(@Field("agriCircleGroup.typeId") String typeId);


    //获取圈信息
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/phoneForm")
    rx.Observable<CircleMsgEntity> circleMessage(@Field("id") String id);

    //删除圈公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneDelete")
    rx.Observable<BaseEntity> deleteAnnouncent(@Field("id") String id);

    //查看公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneForm")
    rx.Observable<AnnouncementEntity> circleAnnouncent(@Field("id") String id);


    //添加圈公告
    @Multipart
    @POST("a/circle/agriCircleAnnouncement/phoneSave")
    rx.Observable<BaseEntity> addAnnouncement(@Part List<MultipartBody.Part> list, @PartMap Map<String, RequestBody> map);


    //判断身份，是否显示圈公告
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/getRole")
    rx.Observable<BaseEntity> circlePower(@Field("agriCircleGroup.id") String id);


    //圈推荐和圈搜索
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/recommendCircleList")
    rx.Observable<RecommendEntity> circleRecommendAndCircleSerch(@Field("type") int type,
                                                       @Field("q") String name);

    //请求社区新闻
    @FormUrlEncoded
    @POST("a/cms/article/phoneList")
    rx.Observable<NewsEntity> loadNewsData(@Field("category.id") String id,
                                 @Field("pageNo") int pageNo);


    //请求文章评论
    @FormUrlEncoded
    @POST("a/cms/articleComment/phoneList")
    rx.Observable<CommentDetailEntity> requestCommentData(@Field("article.id") String id,
                                                @Field("pageNo") int pageNo);


    //文章内容点赞
    @FormUrlEncoded
    @POST("a/cms/articleGreat/phoneSave")
    rx.Observable<BaseEntity> touchNiceNews(@Field("article.id") String id,
                                  @Field("articleComment.id") String assit);


    //文章内容评论提交
    @FormUrlEncoded
    @POST("a/cms/articleComment/phoneSave")
    rx.Observable<BaseEntity> submitComment(@Field("content") String content,
                                  @Field("article.id") String id);


    //收藏文章
    @FormUrlEncoded
    @POST("a/collection/agriCollection/saveBatch")
    rx.Observable<BaseEntity> collectNews(@Field("typeId") String typeId,
                                @Field("refId") String refId);


    //修改圈背景
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBackGroundImageUrl")
    rx.Observable<BaseEntity> uploadCircleCover(@Part MultipartBody.Part part,
                                      @Part("id") RequestBody id);


    //获取圈里面好友列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findUserPhoneList")
    rx.Observable<CircleFriendEntity> circleOfFriend(@Field("agriCircleGroup.id") String id);

    //加入圈（同意）
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/reply")
    rx.Observable<BaseEntity> agreeJoinCircle(@Field("id") String id,
                                    @Field("stateId") String free);

    //修改圈信息
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBatch")
    rx.Observable<BaseEntity> modifyCircleInfo(@Part MultipartBody.Part  filter,
                                     @PartMap Map<String,RequestBody> map);

    //添加圈好友
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/invitationAdd")
    rx.Observable<BaseEntity> addCircleFriend(@Field("agriCircleGroup.id") String id,
                                    @Field("user.id") String ids);


    //获取公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneList")
    rx.Observable<CircleAnnouncement> circleAnnouncement(@Field("agriCircleGroup.id")String i);

    //经纪人删除圈
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/phoneDelete")
    rx.Observable<BaseEntity> deleteSelfCircle(@Field("id")String id);


    //圈相册列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneList")
    rx.Observable<PhotoAlbumEntity> circlePhotoAlbum(@Field("agriCircleGroup.id")String id,@Field("pageNo")int pageNo);


    //建立图片相册
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneSave")
    rx.Observable<BaseEntity> createPhoneAlbum(@Field("agriCircleGroup.id")String id,
                                     @Field("name")String name);


    //删除相册圈
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneDelete")
    rx.Observable<BaseEntity> deletePhotoAlbum(@Field("agriCircleGroup.id")String id,@Field("id")String album);

    //圈相册名称修改
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneSave")
    rx.Observable<BaseEntity> updatePhotoAlbumName(@Field("agriCircleGroup.id")String id,
                                         @Field("name")String albumName,
                                         @Field("id")String albumId);


    //查询相册下面照片
    @FormUrlEncoded
    @POST("a/circle/agriCirclePhoto/phoneList")
    rx.Observable<CirclePhotoAlbumEntity> circlePhotoAlbumDetail(@Field("album.id")String id,@Field("pageNo")int page);


    //上传相册图片
    @Multipart
    @POST("a/circle/agriCirclePhoto/saveBatch")
    rx.Observable<BaseEntity> addCircleAlbumPicture(@Part List<MultipartBody.Part> part,
                                          @PartMap Map<String, RequestBody> params);

    //删除单张图
    @FormUrlEncoded
    @POST("a/circle/agriCirclePhoto/phoneDelete")
    rx.Observable<BaseEntity> deleteSinlePicture(@Field("id")String id);

    //查询其他用户的圈列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findUserPhoneCircleList")
    rx.Observable<OrtherUserCircleEntity> ortherUserCircleEntity(@Field("searchUser.id")String id,@Field("pageNo")int page);


    //删除圈动态
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/phoneDelete")
    rx.Observable<BaseEntity> deleteCircle(@Field("id")String id);


    //圈详情
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/circleHome")
    rx.Observable<CircleDetialEntity> circleDetailData(@Field("id")String id);

    //获取通知下面的圈
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/findCircleSecondList")
    rx.Observable<CircleMessageCommentEntity> requestCircleMessageComment(@Field("refId")String id,@Field("pageNo")String pageNo);

    //删除圈评论
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneDelete")
    rx.Observable<BaseEntity> deleteCircleComment(@Field("id")String id);


    //请求专题问题数据
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneList")
    rx.Observable<CommentDetailEntity> requestPrefectureCommectData(@Field("pageNo") int pageNo,
                                                          @Field("agriQuestionnote.id") String id);

    //专题评论提交
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneSave")
    rx.Observable<BaseEntity> prefectureIssue(@Field("agriQuestionnote.id") String circleNotesId,
                                    @Field("agriQuestionnoteComment.id") String circleNotesCommentId,
                                    @Field("agriQuestionnoteToComment.id") String circleNotesToCommentId,
                                    @Field("content") String content);

    //获取主题问题详情
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/phoneForm")
    rx.Observable<DetailContentEntity> requestPrefectureContent(@Field("id") String id);

    //获取详情点赞列表
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteGreat/phoneList")
    rx.Observable<NiceListEntity> requestPrefectureNiceList(@Field("agriQuestionnote.id") String id,
                                                  @Field("pageNo") int pageNo);

    //点赞评论
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteGreat/phoneSave")
    rx.Observable<BaseEntity> touchNickPrefecture(@Field("agriQuestionnote.id") String ids,
                                        @Field("agriQuestionnoteComment.id") String id);
    //删除专题评论
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneDelete")
    rx.Observable<BaseEntity> deleteSpecialtyComment(@Field("id")String id);


    //获取圈里面的专题问题或者提问
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/findphoneList")
    rx.Observable<QuestOrNoteEntity> circleCommentList(@Field("agriCircleGroup.id") String id,
                                             @Field("pageNo") int pageNo);
}
