/*
 * Declares Retrofit calls for friends, follows and push messages, each returning an RxJava 1
 * Observable that sends its request on subscription. Messages are reached in two steps: one call
 * lists message types, then messageListData pages the messages of one btypeId by pageNo, and
 * deleteMessageTag removes that type. Unread counts come either as a total or per btypeId and
 * refId. Friend requests are read as a list and answered by id with a validateFlag value. Search
 * passes a key map through @FieldMap, so each entry becomes one form field.
 */
package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleFriendInviteMessageEntity;
import city.village.admin.cityvillage.bean.FollowUserListEntity;
import city.village.admin.cityvillage.bean.FriendListEntity;
import city.village.admin.cityvillage.bean.MessageEntity;
import city.village.admin.cityvillage.bean.MessageListEntity;
import city.village.admin.cityvillage.bean.NewFriendEntity;
import city.village.admin.cityvillage.bean.UnReadEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FriendMessageApi {

    // 新朋友
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/newFriendList")
    rx.Observable<NewFriendEntity> checkNewFriend(@Field("") String id);


    // 同意 或者 拒绝
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/replayFriendRequest")
    rx.Observable<BaseEntity> agreeOrDecline(@Field("id") String id, @Field("validateFlag") String flag);


    // 搜索好友
    @FormUrlEncoded
    @POST("a/sys/user/infoData")
    rx.Observable<UserInfoEntity> searchFriend(@FieldMap Map<String, String> map);

    //星圈新朋友邀请
    @FormUrlEncoded
    @POST("a/circle/agriCirclePerson/newCircleList")
    rx.Observable<CircleFriendInviteMessageEntity> circleFriendInviteMessage(@Field("") String id, @Field("pageNo") int pageNo);




    // 我关注的专家
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/phoneFollowExpertList")
    rx.Observable<FollowUserListEntity> requestMyFollowSpecialist(@Field("") String id);



    // 我关注的用户
    @FormUrlEncoded
    @POST("a/relation/agriUserRelation/phoneFollowUserList")
    rx.Observable<FollowUserListEntity> requestMyFollowUser(@Field("") String id);


    //获取消息列表
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/firstList")
    rx.Observable<MessageEntity> requestMessageList(@Field("") String id);



    //获取最新的消息总数
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/notReadCountTotal")
    rx.Observable<UnReadEntity> unReadMessageTotal(@Field("") String id);


    @GET("a/relation/agriUserRelation/phoneFriendList")
    rx.Observable<FriendListEntity> getFriendListAndUnReadMessage();

    // 获取某个消息类型下的消息列表
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/secondList")
    rx.Observable<MessageListEntity> messageListData(@Field("btypeId") String btypeId, @Field("pageNo") int pageNo);



    //删除某个消息类型
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/deleteBType")
    rx.Observable<BaseEntity> deleteMessageTag(@Field("btypeId") String btypeId);


    //获取各个消息的未读条数
    @FormUrlEncoded
    @POST("a/message/agriJpushMessage/notReadCountSecend")
    rx.Observable<UnReadEntity> unReadMessageTotalSecend(@Field("btypeId") String btypeId,@Field("refId") String refId);


}
