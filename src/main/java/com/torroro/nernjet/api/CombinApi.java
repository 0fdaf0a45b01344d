/*
 * Wraps each backend call in a method that configures this request object and hands a Retrofit
 * Observable to the inherited doHttpDeal. Every request method keeps the same order: turn caching
 * off, set a method tag, build an HttpPostService from getRetrofit(), call the matching service
 * method with the caller's arguments, then pass the Observable on. Settings made by one call stay
 * on the instance for the next. The header flag in RxRetrofitApp is static, so it is shared by all
 * instances, not kept per request.
 */
package com.torroro.nernjet.api;

import com.torroro.nernjet.Interface.HttpPostService;
import com.torroro.nernjet.Utils.SPUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextSubListener;

import java.util.Map;

import rx.Observable;

/**
 * Results go to the listener given to either constructor, and the two constructors leave the
 * instance configured differently.
 */
public class CombinApi extends HttpManagerApi {
    /**
     * Constructor for plain listeners: it turns off caching, turns on the progress display and
     * switches the static header flag on. It reads the stored "apptoken" preference once, so
     * setTokean only ever gets the value present at construction.
     */
    public CombinApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity) {
        super(onNextListener, appCompatActivity);

        setCache(false);
        setShowProgress(true);
        // Static setting: this also changes requests made through other instances, and
        // postUserLogin turns it off again.
        RxRetrofitApp.setIsheder(true);
        setTokean(String.valueOf(SPUtils.get("apptoken","")));

    }

    /**
     * Constructor for sub-listeners: it turns caching on but sets no token, progress or header
     * flag. Every request method below calls setCache(false) first, so this true never reaches a
     * request made through this class.
     */
    public CombinApi(HttpOnNextSubListener onNextSubListener, RxAppCompatActivity appCompatActivity) {
        super(onNextSubListener, appCompatActivity);
        setCache(true);
    }
    /**
     * The all flag goes straight to getAllVedioBy, and the tag is a path-like string rather than
     * the method name.
     */
    public void postApi(boolean all) {
        setCache(false);
        setMethod("AppFiftyToneGraph/videoLink");
        // Retrofit.create builds a new service proxy on each call. The service method only builds
        // the Observable, and nothing is sent until something subscribes to it.
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getAllVedioBy(all);
        // Cache and tag are set before this call so they are already in place when the base class
        // takes over.
        doHttpDeal(observable);
    }
    /**
     * Login is the only request here that clears the static header flag, and it does so before the
     * request is built. The flag then stays off for later requests from any instance until the
     * first constructor runs again.
     */
    public void postUserLogin(String info){
        setCache(false);
        setMethod("userLogin");
        RxRetrofitApp.setIsheder(false);
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postUerLogin(info);
        doHttpDeal(observable);
    }

    public void postqueryByAppUserId(){
        setCache(false);
        setMethod("postqueryByAppUserId");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postqueryByAppUserId();
        doHttpDeal(observable);
    }
    public void postReg(String registerVoStr) {
        setCache(false);
        setMethod("postReg");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postReg(registerVoStr);
        doHttpDeal(observable);
    }

    /**
     * mobile and smsType go to the service as two separate arguments, under the tag "smscode".
     */
    public void postSmscode(String mobile, String smsType) {
        setCache(false);
        setMethod("smscode");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postSmscode(mobile, smsType);
        doHttpDeal(observable);
    }

    /**
     * Progress is turned off here, and only the first constructor ever sets it to true. Later
     * requests on the same instance therefore also run without it.
     */
    public void postBluetoothsave(String allIDs) {
        setCache(false);
        setShowProgress(false);
        setMethod("postBluetoothsave");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postBluetoothsave(allIDs);
        doHttpDeal(observable);
    }

    /**
     * postReg and postRegister call different service methods under different tags ("postReg" and
     * "register"), so they are not interchangeable.
     */
    public void postRegister(String m) {
        setCache(false);
        setMethod("register");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postRegister(m);
        doHttpDeal(observable);
    }
    public void postnoPasswordLogin(String m){
        setCache(false);
        setMethod("postnoPasswordLogin");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postnoPasswordLogin(m);
        doHttpDeal(observable);
    }
    public void postupdateAppUser(String m){
        setCache(false);
        setMethod("postupdateAppUser");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postupdateAppUser(m);
        doHttpDeal(observable);
    }


    /**
     * The tag here is "postupdate", not the method's own name, so any code matching on the tag
     * must use that string.
     */
    public void postupdateBatteryReconnections(String model){
        setCache(false);
        setMethod("postupdate");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postupdateBatteryReconnections(model);
        doHttpDeal(observable);
    }

    public void postqueryByMcuid(String model){
        setCache(false);
        setMethod("postqueryByMcuid");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postqueryByMcuid(model);
        doHttpDeal(observable);
    }


    /**
     * The tag is "EditPassWord", with the post prefix dropped.
     */
    public void postEditPassWord(String m){
        setCache(false);
        setMethod("EditPassWord");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postEditPassWord(m);
        doHttpDeal(observable);
    }

    public void postResetRegister(String info){
        setCache(false);
        setMethod("resetregister");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postResetRegister(info);
        doHttpDeal(observable);
    }

    public void getSign(String info){
        setCache(false);
        setMethod("getSign");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getSign(info);
        doHttpDeal(observable);
    }

    public void postlocationSave(String info){
        setCache(false);
        setMethod("postlocationSave");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postlocationSave(info);
        doHttpDeal(observable);
    }

    public void getBluetoothHistory(){
        setCache(false);
        setMethod("getBluetoothHistory");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getBluetoothHistory();
        doHttpDeal(observable);
    }

    public void getBatteryModelDetails(String id) {
        setCache(false);
        setMethod("getBatteryModelDetails");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getBatteryModelDetails(id);
        doHttpDeal(observable);
    }

    public void getupdateAppUser(String user){
        setCache(false);
        setMethod("getupdateAppUser");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getupdateAppUser(user);
        doHttpDeal(observable);
    }
    public void getBannerquery(){
        setCache(false);
        setMethod("getBannerquery");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getBannerquery();
        doHttpDeal(observable);
    }
    /**
     * The map goes to the service whole, so the caller decides which query keys are sent.
     */
    public void getCommodityquery(Map<String, String> mapParams){
        setCache(false);
        setMethod("getCommodityquery");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getCommodityquery(mapParams);
        doHttpDeal(observable);
    }
    /**
     * Adding to and querying the cart live here; delete, update and to-pay use their own BaseApi
     * classes.
     */
    public void postshoppingCartadd(String postshoppingCart){
        setCache(false);
        setMethod("postshoppingCartadd");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postshoppingCartadd(postshoppingCart);
        doHttpDeal(observable);
    }
    public void postshoppingCartaquery(){
        setCache(false);
        setMethod("postshoppingCartaquery");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postshoppingCartaquery();
        doHttpDeal(observable);
    }


    /**
     * This method and postqueryByAppUserId call different service methods under different tags,
     * though neither takes arguments.
     */
    public void getqueryByAppUserId(){
        setCache(false);
        setMethod("getqueryByAppUserId");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getqueryByAppUserId();
        doHttpDeal(observable);
    }
    public void postreceivingAddressSave(String json){
        setCache(false);
        setMethod("postreceivingAddressSave");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postreceivingAddressSave(json);
        doHttpDeal(observable);
    }

    public void postreceivingAddressupdate(String json){
        setCache(false);
        setMethod("postreceivingAddressupdate");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postreceivingAddressupdate(json);
        doHttpDeal(observable);
    }
    public void getqueryAllProvince(){
        setCache(false);
        setMethod("getqueryAllProvince");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getqueryAllProvince();
        doHttpDeal(observable);
    }

    public void queryCitiesByProvinceid(String paid){
        setCache(false);
        setMethod("queryCitiesByProvinceid");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.queryCitiesByProvinceid(paid);
        doHttpDeal(observable);
    }
    public void postshoppingCartChoosePay(String m){
        setCache(false);
        setMethod("postshoppingCartChoosePay");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postshoppingCartChoosePay(m);
        doHttpDeal(observable);
    }


    public void postpayAgain(String m){
        setCache(false);
        setMethod("postpayAgain");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postpayAgain(m);
        doHttpDeal(observable);
    }
    public void getqueryByCommodityId(String m){
        setCache(false);
        setMethod("getqueryByCommodityId");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.getqueryByCommodityId(m);
        doHttpDeal(observable);
    }
    public void postmobileQueryBlackCityByCommodityType(String m){
        setCache(false);
        setMethod("postmobileQueryBlackCityByCommodityType");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postmobileQueryBlackCityByCommodityType(m);
        doHttpDeal(observable);
    }
    public void postqueryOrderInfoByAppuserId(String message){
        setCache(false);
        setMethod("postqueryOrderInfoByAppuserId");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postqueryOrderInfoByAppuserId(message);
        doHttpDeal(observable);
    }
    public void postbuyAgain(String m){
        setCache(false);
        setMethod("postbuyAgain");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postbuyAgain(m);
        doHttpDeal(observable);
    }


    /**
     * The caller's order code is passed unchanged.
     */
    public void postkuaiDiquery(String orderkdcode){
        setCache(false);
        setMethod("postkuaiDiquery");
        HttpPostService httpService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpService.postkuaiDiquery(orderkdcode);
        doHttpDeal(observable);
    }

    /**
     * Like every request here, caching is off and the tag matches the method name.
     */
    public void postupdateFlagDelete(String m){
        setCache(false);
        setMethod("postupdateFlagDelete");
        HttpPostService httpPostService = getRetrofit().create(HttpPostService.class);
        Observable observable = httpPostService.postupdateFlagDelete(m);
        doHttpDeal(observable);
    }



}
