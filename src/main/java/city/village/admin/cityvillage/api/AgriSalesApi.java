package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.OneClickPublishBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 智慧种粮 sales: publishes a plot's harvest (sent by the planting web page) as a supply offer.
 */
public interface AgriSalesApi {

    /** 一键发布: the plot, its crop, area, place and records, as JSON. */
    @POST("a/agri/sales/oneClickPublish")
    rx.Observable<BaseEntity> oneClickPublish(@Body OneClickPublishBean bean);
}
