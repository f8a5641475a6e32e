package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.ExternalUploadInfoEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Picture upload of the planting web page (plot recognition): the photo goes up as part "file" and
 * the reply holds the address of the stored picture.
 */
public interface ExternalUploadApi {

    @Multipart
    @POST("external/upload")
    rx.Observable<ExternalUploadInfoEntity> externalUpload(@Part MultipartBody.Part file);
}
