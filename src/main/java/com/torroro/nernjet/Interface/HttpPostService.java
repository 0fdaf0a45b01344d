/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable of the
 * raw reply text. Retrofit builds the implementation from these annotations, and each path is
 * resolved against the base URL of the Retrofit instance that creates it. With an RxJava call
 * adapter, a request goes out when the Observable is subscribed, not when the method is called, so
 * a caller that never subscribes sends nothing. Parsing the reply text is left to the caller.
 */
package com.torroro.nernjet.Interface;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's endpoints. Each is a POST to api/&lt;method name&gt;; a JSON text goes as the body,
 * single values go as query parameters, and the reply body comes back as text. A request carries
 * the user's token in the "apptoken" header.
 */
public interface HttpPostService {
    /**
     * The boolean is written as the text true or false, e.g. all=true.
     */
    @POST("api/getAllVedioBy")
    Observable<String> getAllVedioBy(@Query("all") boolean all);

    /**
     * Methods without parameters, like this one, are still sent as POST; Retrofit gives them an
     * empty request body.
     */
    @POST("api/getBannerquery")
    Observable<String> getBannerquery();

    @POST("api/getBatteryModelDetails")
    Observable<String> getBatteryModelDetails(@Query("model") String model);

    @POST("api/getBluetoothHistory")
    Observable<String> getBluetoothHistory();

    /**
     * Each map entry becomes its own query parameter; Retrofit rejects a null key or value in the
     * map with an exception.
     */
    @POST("api/getCommodityquery")
    Observable<String> getCommodityquery(@QueryMap Map<String, String> params);

    @POST("api/getqueryAllProvince")
    Observable<String> getqueryAllProvince();

    @POST("api/getqueryByAppUserId")
    Observable<String> getqueryByAppUserId();

    @POST("api/getqueryByCommodityId")
    Observable<String> getqueryByCommodityId(@Query("commodityId") String commodityId);

    @POST("api/getSign")
    Observable<String> getSign(@Body String json);

    @POST("api/getupdateAppUser")
    Observable<String> getupdateAppUser(@Body String json);

    @POST("api/postBluetoothsave")
    Observable<String> postBluetoothsave(@Body String json);

    @POST("api/postbuyAgain")
    Observable<String> postbuyAgain(@Body String json);

    @POST("api/postEditPassWord")
    Observable<String> postEditPassWord(@Body String json);

    @POST("api/postkuaiDiquery")
    Observable<String> postkuaiDiquery(@Body String json);

    @POST("api/postlocationSave")
    Observable<String> postlocationSave(@Body String json);

    @POST("api/postmobileQueryBlackCityByCommodityType")
    Observable<String> postmobileQueryBlackCityByCommodityType(@Body String json);

    @POST("api/postnoPasswordLogin")
    Observable<String> postnoPasswordLogin(@Body String json);

    @POST("api/postpayAgain")
    Observable<String> postpayAgain(@Body String json);

    @POST("api/postqueryByAppUserId")
    Observable<String> postqueryByAppUserId();

    @POST("api/postqueryByMcuid")
    Observable<String> postqueryByMcuid(@Body String json);

    @POST("api/postqueryOrderInfoByAppuserId")
    Observable<String> postqueryOrderInfoByAppuserId(@Body String json);

    @POST("api/postreceivingAddressSave")
    Observable<String> postreceivingAddressSave(@Body String json);

    @POST("api/postreceivingAddressupdate")
    Observable<String> postreceivingAddressupdate(@Body String json);

    @POST("api/postReg")
    Observable<String> postReg(@Body String json);

    @POST("api/postRegister")
    Observable<String> postRegister(@Body String json);

    @POST("api/postResetRegister")
    Observable<String> postResetRegister(@Body String json);

    @POST("api/postshoppingCartadd")
    Observable<String> postshoppingCartadd(@Body String json);

    @POST("api/postshoppingCartaquery")
    Observable<String> postshoppingCartaquery();

    @POST("api/postshoppingCartChoosePay")
    Observable<String> postshoppingCartChoosePay(@Body String json);

    @POST("api/postshoppingCartdelete")
    Observable<String> postshoppingCartdelete(@Body String json);

    @POST("api/postshoppingCartToPay")
    Observable<String> postshoppingCartToPay(@Body String json);

    @POST("api/postshoppingCartupdate")
    Observable<String> postshoppingCartupdate(@Body String json);

    /**
     * Both values become query parameters; a null argument leaves that parameter out of the URL
     * rather than sending it empty.
     */
    @POST("api/postSmscode")
    Observable<String> postSmscode(@Query("mobile") String mobile, @Query("smsType") String smsType);

    @POST("api/postUerLogin")
    Observable<String> postUerLogin(@Body String json);

    @POST("api/postupdateAppUser")
    Observable<String> postupdateAppUser(@Body String json);

    @POST("api/postupdateBatteryReconnections")
    Observable<String> postupdateBatteryReconnections(@Body String json);

    @POST("api/postupdateFlagDelete")
    Observable<String> postupdateFlagDelete(@Body String json);

    /**
     * Retrofit URL-encodes the value, so spaces or reserved characters in provinceid still give a
     * valid query.
     */
    @POST("api/queryCitiesByProvinceid")
    Observable<String> queryCitiesByProvinceid(@Query("provinceid") String provinceid);

    @POST("api/queryCountByappuserId")
    Observable<String> queryCountByappuserId();
}
