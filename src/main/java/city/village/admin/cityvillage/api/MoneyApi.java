package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.AccumulationCashEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.InviteCashEntity;
import city.village.admin.cityvillage.bean.InviteDetailEntity;
import city.village.admin.cityvillage.bean.InviteInfoEntity;
import city.village.admin.cityvillage.bean.RechargeEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 邀请与钱包相关接口: the invite summary, invited users, earnings, recharges and their audit.
 * Pages are 1-based and sent as pageNo; list replies carry a plain list in data.
 */
public interface MoneyApi {

    /** 邀请概况: pending cash, total earned and number of successful invites. */
    @FormUrlEncoded
    @POST("a/invitation/inviteInfoData")
    rx.Observable<InviteInfoEntity> inviteInfoData(@Field("token") String token);

    /** 邀请的用户列表 of one user, in one state. */
    @FormUrlEncoded
    @POST("a/invitation/inviteUserList")
    rx.Observable<InviteDetailEntity> inviteUserList(@Field("userId") String userId,
                                                     @Field("state") String state,
                                                     @Field("pageNo") int pageNo);

    /** 审核并充值 one recharge record. */
    @FormUrlEncoded
    @POST("a/invitation/auditonversion")
    rx.Observable<BaseEntity> auditonversion(@Field("id") String id, @Field("remarks") String remarks);

    /** 邀请的用户: state "1" cash on the way, "2" registered. */
    @FormUrlEncoded
    @POST("a/invitation/inviteCashState")
    rx.Observable<InviteCashEntity> inviteCashState(@Field("state") String state, @Field("pageNo") int pageNo);

    /** 累计获得 / 明细详情. */
    @FormUrlEncoded
    @POST("a/invitation/accumulationCash")
    rx.Observable<AccumulationCashEntity> accumulationCash(@Field("pageNo") String pageNo);

    /** 充值记录: state "1" waiting, "2" done. */
    @FormUrlEncoded
    @POST("a/invitation/rechargeDetail")
    rx.Observable<RechargeEntity> rechargeDetail(@Field("state") String state, @Field("pageNo") int pageNo);

    /** 充值 an amount from the wallet balance. */
    @FormUrlEncoded
    @POST("a/invitation/rechargeMoney")
    rx.Observable<BaseEntity> rechargeMoney(@Field("money") double money);
}
