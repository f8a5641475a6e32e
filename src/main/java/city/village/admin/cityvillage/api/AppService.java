package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BaseIntEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app itself: the newest version on the server and the users' feedback.
 */
public interface AppService {

    // 检查最新版本号
    @GET("a/app/agriAppVersion/newestVersion")
    rx.Observable<BaseIntEntity> checkAppVersion();

    // 意见反馈
    @FormUrlEncoded
    @POST("a/feedback/agriFeedback/phoneSave")
    rx.Observable<BaseEntity> fedBack(@Field("tel") String tel, @Field("content") String content);
}
