/*
 * Declares the HTTP endpoints as Retrofit methods that each return an Observable of the raw JSON
 * object, which ApiCallback, a DisposableObserver<JsonObject>, can consume. Fixed paths start with
 * a slash, so Retrofit resolves them from the host root of the base URL and drops any path the
 * base URL has. Methods taking @Header("Token") send the caller's token, and Retrofit leaves the
 * header out when it is null.
 */
package com.valdavio.link.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求服务定义
 */
public interface ApiStores {
    String net_msglist = "/app/getBatchAfterTime-v2";
    String net_msgRead = "/app/updateBatchId";
    String net_sendMsgCall = "/app/sendMsgCall";

    /**
     * Login and log upload send only a RequestBody built by the caller, with no Token header.
     */
    @POST("/app/user/one-click-login")
    Observable<JsonObject> net_thirdLogin(@Body RequestBody body);

    /** 日志上传 */
    @POST("/app/common/app-log")
    Observable<JsonObject> net_uploadlog(@Body RequestBody body);

    /** 消息已读 */
    @POST
    Observable<JsonObject> net_msgRead(@Url String url,@Header("Token") String token,
                                       @Body List<String> body);

    /** 消息列表 */
    @GET
    Observable<JsonObject> net_msglist(@Url String url,@Header("Token") String token,
                                       @QueryMap TreeMap<String, Object> params);

    /** 发送消息呼叫 */
    @GET
    Observable<JsonObject> net_sendMsgCall(@Url String url,@Header("Token") String token,
                                           @QueryMap TreeMap<String, Object> params);

    /** 广告策略 */
    @GET("/app/assign/advert/policy")
    Observable<JsonObject> net_advert(@Header("Token") String token);

    /**
     * Posts a caller-built body to the push online path along with the Token header.
     */
    @POST("/push/client/online")
    Observable<JsonObject> net_alarmOnline(@Header("Token") String token,
                                           @Body RequestBody body);

    /** 广告上报 */
    @POST("/stat/adv/app/report")
    Observable<JsonObject> net_adReport(@Body RequestBody body);

    /** 获取mqtt配置 */
    @GET("/app/common/mqtt-properties")
    Observable<JsonObject> net_mqttconfig(@Header("Token") String token);

    /** 过期天数 */
    @GET("/msg-push/api/expired-day")
    Observable<JsonObject> appExpiredday(@Header("Token") String token);

    /** 获取标签 */
    @GET("/app/label/list")
    Observable<JsonObject> labelList();

    /** 绑定标签 */
    @GET("/app/label/device/bindLabel")
    Observable<JsonObject> bindLabel(@QueryMap HashMap<String, Object> params);

    /** 获取订单列表 */
    @POST("/app/assign/ospay/getOrderList")
    Observable<JsonObject> net_apayOrderlist(@Header("Token") String token,
                                           @Body RequestBody body);

    /** 获取套餐列表 */
    @GET("/app/assign/ospay/getPackageList")
    Observable<JsonObject> net_apayPackageList(@Header("Token") String token,
                                             @QueryMap HashMap<String, Object> params);

    /** 获取套餐列表 */
    @GET("/app/assign/ospay/getPackageListV2")
    Observable<JsonObject> net_apayPackOrderList(@Header("Token") String token,
                                                 @QueryMap HashMap<String, Object> params);


    /** 创建订单 */
    @POST("/app/assign/ospay/order")
    Observable<JsonObject> net_apayOrder(@Header("Token") String token,
                                           @Body RequestBody body);

    /** 验证订单 */
    @POST("/app/assign/ospay/checkOrder")
    Observable<JsonObject> net_apayCheck(@Header("Token") String token,
                                         @Body RequestBody body);

    /**
     * HashMap query maps send parameters in hash order, while the TreeMap ones above send them
     * sorted by key. Retrofit rejects a null key or value in either with IllegalArgumentException.
     */
    @GET("/app/assign/device/getBatchDeviceIsWarehousing-v4")
    Observable<JsonObject> net_isWarehousing(@Header("Token") String token,
                                             @QueryMap HashMap<String, Object> params);

    /**
     * Posts the share body with the Token header, the same way the order and check calls do.
     */
    @POST("/app/assign/device/share-v2")
    Observable<JsonObject> net_codeShare(@Header("Token") String token, @Body RequestBody body);
}
