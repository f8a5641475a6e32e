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
 * Retrofit endpoint declarations for circles, circle notes, announcements, albums, articles and
 * question notes. Every method is a POST whose path has no leading slash, so it is resolved under
 * the base URL's own path; adding a leading slash would drop that path.
 */
public interface CircleApi {

    //获取圈类型列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/circleTypeList")
    t.d<o.e> circleTypeData(@Field("") String address);


    //获取例如“经纪人圈”,“农户圈”请求列表数据
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/queryMyCircleList")
    t.d<CircleListEntity> requestCircleListData(@Field("type") int type);

    //请求周边动态数据
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/findphoneListV2")
    t.d<FindRecommendEntity> findRecommendData(@Field("pageNo") int pageNo);

    //发布圈动态
    @Multipart
    @POST("a/circle/agriCircleNotes/saveBatch")
    t.d<BaseEntity> issueCircleDynamic(@Part List<MultipartBody.Part> list,
                                       @Part("agriCircleGroup.id") RequestBody groupId,
                                       @Part("content") RequestBody content,
                                       @Part("lng") RequestBody lng,
                                       @Part("lat") RequestBody lat,
                                       @Part("location") RequestBody location);

    //获取详情内容
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/phoneForm")
    t.d<DetailContentEntity> requestCircleContent(@Field("id") String id);

    //获取详情点赞列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesGreat/phoneList")
    t.d<NiceListEntity> requestCircleNiceData(@Field("agriCircleNotes.id") String id,
                                              @Field("pageNo") int pageNo);


    //获取详情评论列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneList")
    t.d<CommentDetailEntity> requestCircleCommectData(@Field("pageNo") int pageNo,
                                                      @Field("agriCircleNotes.id") String id);


    //动态评论提交
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneSave")
    t.d<BaseEntity> circleCommentSubmit(@Field("agriCircleNotes.id") String ids,
                                        @Field("agriCircleNotesComment.id") String commentId,
                                        @Field("agriCircleNotesToComment.id") String replyCommentId,
                                        @Field("content") String content);

    //详情点赞
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesGreat/phoneSave")
    t.d<BaseEntity> touchNiceCircle(@Field("agriCircleNotes.id") String id,
                                    @Field("agriCircleNotesComment.id") String assist);


    //创建圈
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBatch")
    t.d<BaseBoleanEntity> createCircle(@Part MultipartBody.Part icon,
                                       @Part("name") RequestBody name,
                                       @Part("validate") RequestBody type,
                                       @Part("partyFlag") RequestBody checkFlag,
                                       @Part("typeId") RequestBody typeId,
                                       @Part("publicTypeId") RequestBody publicTypeId,
                                       @Part("description") RequestBody description);

    //请求经纪人圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findPhoneList")
    t.d<BrokerCircleEntity> requestSelfBrokerCircle(@Field("agriCircleGroup.typeId") String typeId);

    //经纪人加入圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/applyAdd")
    t.d<BaseEntity> applyJoinCircle(@Field("agriCircleGroup.id") String id);


    //经纪人圈
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findMyPhoneList")
    t.d<BrokerCircleEntity> circleNum(@Field("agriCircleGroup.typeId") String typeId);


    //获取圈信息
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/phoneForm")
    t.d<CircleMsgEntity> circleMessage(@Field("id") String id);

    //删除圈公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneDelete")
    t.d<BaseEntity> deleteAnnouncent(@Field("id") String id);

    //查看公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneForm")
    t.d<AnnouncementEntity> circleAnnouncent(@Field("id") String id);


    //添加圈公告
    @Multipart
    @POST("a/circle/agriCircleAnnouncement/phoneSave")
    t.d<BaseEntity> addAnnouncement(@Part List<MultipartBody.Part> list, @PartMap Map<String, RequestBody> map);


    //判断身份，是否显示圈公告
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/getRole")
    t.d<BaseEntity> circlePower(@Field("agriCircleGroup.id") String id);


    //圈推荐和圈搜索
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/recommendCircleList")
    t.d<RecommendEntity> circleRecommendAndCircleSerch(@Field("type") int type,
                                                       @Field("q") String name);

    //请求社区新闻
    @FormUrlEncoded
    @POST("a/cms/article/phoneList")
    t.d<NewsEntity> loadNewsData(@Field("category.id") String id,
                                 @Field("pageNo") int pageNo);


    //请求文章评论
    @FormUrlEncoded
    @POST("a/cms/articleComment/phoneList")
    t.d<CommentDetailEntity> requestCommentData(@Field("article.id") String id,
                                                @Field("pageNo") int pageNo);


    //文章内容点赞
    @FormUrlEncoded
    @POST("a/cms/articleGreat/phoneSave")
    t.d<BaseEntity> touchNiceNews(@Field("article.id") String id,
                                  @Field("articleComment.id") String assit);


    //文章内容评论提交
    @FormUrlEncoded
    @POST("a/cms/articleComment/phoneSave")
    t.d<BaseEntity> submitComment(@Field("content") String content,
                                  @Field("article.id") String id);


    //收藏文章
    @FormUrlEncoded
    @POST("a/collection/agriCollection/saveBatch")
    t.d<BaseEntity> collectNews(@Field("typeId") String typeId,
                                @Field("refId") String refId);


    //修改圈背景
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBackGroundImageUrl")
    t.d<BaseEntity> uploadCircleCover(@Part MultipartBody.Part part,
                                      @Part("id") RequestBody id);


    //获取圈里面好友列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findUserPhoneList")
    t.d<CircleFriendEntity> circleOfFriend(@Field("agriCircleGroup.id") String id);

    //加入圈（同意）
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/reply")
    t.d<BaseEntity> agreeJoinCircle(@Field("id") String id,
                                    @Field("stateId") String free);

    //修改圈信息
    @Multipart
    @POST("a/circle/agriCircleGroup/saveBatch")
    t.d<BaseEntity> modifyCircleInfo(@Part MultipartBody.Part  filter,
                                     @PartMap Map<String,RequestBody> map);

    //添加圈好友
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/invitationAdd")
    t.d<BaseEntity> addCircleFriend(@Field("agriCircleGroup.id") String id,
                                    @Field("user.id") String ids);


    //获取公告
    @FormUrlEncoded
    @POST("a/circle/agriCircleAnnouncement/phoneList")
    t.d<CircleAnnouncement> circleAnnouncement(@Field("agriCircleGroup.id")String i);

    //经纪人删除圈
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/phoneDelete")
    t.d<BaseEntity> deleteSelfCircle(@Field("id")String id);


    //圈相册列表
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneList")
    t.d<PhotoAlbumEntity> circlePhotoAlbum(@Field("agriCircleGroup.id")String id,@Field("pageNo")int pageNo);


    //建立图片相册
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneSave")
    t.d<BaseEntity> createPhoneAlbum(@Field("agriCircleGroup.id")String id,
                                     @Field("name")String name);


    //删除相册圈
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneDelete")
    t.d<BaseEntity> deletePhotoAlbum(@Field("agriCircleGroup.id")String id,@Field("id")String album);

    //圈相册名称修改
    @FormUrlEncoded
    @POST("a/circle/agriCircleAlbum/phoneSave")
    t.d<BaseEntity> updatePhotoAlbumName(@Field("agriCircleGroup.id")String id,
                                         @Field("name")String albumName,
                                         @Field("id")String albumId);


    //查询相册下面照片
    @FormUrlEncoded
    @POST("a/circle/agriCirclePhoto/phoneList")
    t.d<CirclePhotoAlbumEntity> circlePhotoAlbumDetail(@Field("album.id")String id,@Field("pageNo")int page);


    //上传相册图片
    @Multipart
    @POST("a/circle/agriCirclePhoto/saveBatch")
    t.d<BaseEntity> addCircleAlbumPicture(@Part List<MultipartBody.Part> part,
                                          @PartMap Map<String, RequestBody> params);

    //删除单张图
    @FormUrlEncoded
    @POST("a/circle/agriCirclePhoto/phoneDelete")
    t.d<BaseEntity> deleteSinlePicture(@Field("id")String id);

    //查询其他用户的圈列表
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/findUserPhoneCircleList")
    t.d<OrtherUserCircleEntity> ortherUserCircleEntity(@Field("searchUser.id")String id,@Field("pageNo")int page);


    //删除圈动态
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/phoneDelete")
    t.d<BaseEntity> deleteCircle(@Field("id")String id);


    //圈详情
    @FormUrlEncoded
    @POST("a/circle/agriCircleGroup/circleHome")
    t.d<CircleDetialEntity> circleDetailData(@Field("id")String id);

    //获取通知下面的圈
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/findCircleSecondList")
    t.d<CircleMessageCommentEntity> requestCircleMessageComment(@Field("refId")String id,@Field("pageNo")String pageNo);

    //删除圈评论
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotesComment/phoneDelete")
    t.d<BaseEntity> deleteCircleComment(@Field("id")String id);


    //请求专题问题数据
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneList")
    t.d<CommentDetailEntity> requestPrefectureCommectData(@Field("pageNo") int pageNo,
                                                          @Field("agriQuestionnote.id") String id);

    //专题评论提交
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneSave")
    t.d<BaseEntity> prefectureIssue(@Field("agriQuestionnote.id") String circleNotesId,
                                    @Field("agriQuestionnoteComment.id") String circleNotesCommentId,
                                    @Field("agriQuestionnoteToComment.id") String circleNotesToCommentId,
                                    @Field("content") String content);

    //获取主题问题详情
    @FormUrlEncoded
    @POST("a/question/agriQuestionnote/phoneForm")
    t.d<DetailContentEntity> requestPrefectureContent(@Field("id") String id);

    //获取详情点赞列表
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteGreat/phoneList")
    t.d<NiceListEntity> requestPrefectureNiceList(@Field("agriQuestionnote.id") String id,
                                                  @Field("pageNo") int pageNo);

    //点赞评论
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteGreat/phoneSave")
    t.d<BaseEntity> touchNickPrefecture(@Field("agriQuestionnote.id") String ids,
                                        @Field("agriQuestionnoteComment.id") String id);
    //删除专题评论
    @FormUrlEncoded
    @POST("a/question/agriQuestionnoteComment/phoneDelete")
    t.d<BaseEntity> deleteSpecialtyComment(@Field("id")String id);


    //获取圈里面的专题问题或者提问
    @FormUrlEncoded
    @POST("a/circle/agriCircleNotes/findphoneList")
    t.d<QuestOrNoteEntity> circleCommentList(@Field("agriCircleGroup.id") String id,
                                             @Field("pageNo") int pageNo);
}
