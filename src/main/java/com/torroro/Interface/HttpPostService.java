/*
 * Declares the server's POST endpoints for Retrofit, which builds the implementation from the
 * annotations; each path is relative and resolves against the base URL of the Retrofit instance
 * that creates it. Calling a method sends nothing: the returned RxJava Observable makes the
 * request when subscribed, again on each later subscription, and emits the reply once or an error.
 * Every method except postupload has the same shape, so a new endpoint is a copy whose path and
 * method name change together.
 */
package com.torroro.Interface;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The older version's endpoints (the com.torroro.api classes). Each is a POST to
 * app/&lt;method name&gt;; the body is a JSON text, the reply body comes back as text. They take no
 * token: most of the APIs turn the token header off. postupload sends one multipart part.
 */
public interface HttpPostService {
    /**
     * The String goes out as the body through whichever converter the Retrofit instance was built
     * with; the parameter name all never appears in the request.
     */
    @POST("app/postaddFeedBack")
    Observable<String> postaddFeedBack(@Body String all);

    @POST("app/postaddUserBindingDevice")
    Observable<String> postaddUserBindingDevice(@Body String all);

    @POST("app/postdeviceCancelPoint")
    Observable<String> postdeviceCancelPoint(@Body String all);

    @POST("app/postdeviceInformation")
    Observable<String> postdeviceInformation(@Body String all);

    @POST("app/postdeviceOptimizeHistoryPage")
    Observable<String> postdeviceOptimizeHistoryPage(@Body String all);

    @POST("app/postdevicePoint")
    Observable<String> postdevicePoint(@Body String all);

    @POST("app/postgetCyclingExpertByMonth")
    Observable<String> postgetCyclingExpertByMonth(@Body String all);

    @POST("app/postgetCyclingExpertList")
    Observable<String> postgetCyclingExpertList(@Body String all);

    @POST("app/postgetCyclingExpertListByUser")
    Observable<String> postgetCyclingExpertListByUser(@Body String all);

    @POST("app/postgetDefaultDeviceInfoByUserId")
    Observable<String> postgetDefaultDeviceInfoByUserId(@Body String all);

    @POST("app/postgetDeviceByType")
    Observable<String> postgetDeviceByType(@Body String all);

    @POST("app/postgetDeviceGps")
    Observable<String> postgetDeviceGps(@Body String all);

    @POST("app/postgetDeviceInfoByDeviceId")
    Observable<String> postgetDeviceInfoByDeviceId(@Body String all);

    @POST("app/postgetDeviceInfoByDeviceIdAndUserId")
    Observable<String> postgetDeviceInfoByDeviceIdAndUserId(@Body String all);

    @POST("app/postgetEachBatteryByDeviceId")
    Observable<String> postgetEachBatteryByDeviceId(@Body String all);

    @POST("app/postgetRiding")
    Observable<String> postgetRiding(@Body String all);

    @POST("app/postgetRidingGpsHistory")
    Observable<String> postgetRidingGpsHistory(@Body String all);

    @POST("app/postgetRidingHistory")
    Observable<String> postgetRidingHistory(@Body String all);

    @POST("app/postgetUserInfo")
    Observable<String> postgetUserInfo(@Body String all);

    @POST("app/postlogin")
    Observable<String> postlogin(@Body String all);

    @POST("app/postregister")
    Observable<String> postregister(@Body String all);

    @POST("app/postsaveOptimize")
    Observable<String> postsaveOptimize(@Body String all);

    @POST("app/postsendMessageByPhone")
    Observable<String> postsendMessageByPhone(@Body String all);

    @POST("app/postupdateBindingStatusById")
    Observable<String> postupdateBindingStatusById(@Body String all);

    @POST("app/postupdateDefultDevice")
    Observable<String> postupdateDefultDevice(@Body String all);

    @POST("app/postupdateUserInfo")
    Observable<String> postupdateUserInfo(@Body String all);

    @Multipart
    @POST("app/postupload")
    Observable<String> postupload(@Part MultipartBody.Part all);

    @POST("app/postuserBindingDevicePageList")
    Observable<String> postuserBindingDevicePageList(@Body String all);
}
