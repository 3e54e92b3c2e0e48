/*
 * Adapts the BDGameSDK platform to the ISDKKitCore interface as a lazily created singleton,
 * turning init, login, pay, order queries, logout and activity lifecycle calls into results for an
 * ISDKKitCallBack. Each request resets a shared response, head and body trio and sets a request
 * code in resFlag. It then fills errorMsg, status and code, which onResponse or onError copy into
 * the head before calling back. Login and payment run in two stages: the BDGameSDK or request
 * result goes to SDKKitStatisticSDK with an EventHandlerCallBack wrapping sHandler, and sHandler's
 * branches, chosen by message what, drive the next step. Since the callbacks and response objects
 * are shared fields, only one request of each kind should be in flight, and init must run before
 * the others so that the context and the statistic SDK field are set.
 */
package com.cyvoria.sdk.standard.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdk.standard.ISDKKitCore;
import com.cyvoria.sdk.standard.beans.ResponseBody;
import com.cyvoria.sdk.standard.beans.ResponseHead;
import com.cyvoria.sdk.standard.beans.SDKKitResponse;
import com.cyvoria.sdk.standard.utils.DialogUtil;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.sdkkit.gameplatform.statistic.util.C;
import com.sdkkit.gameplatform.statistic.util.InitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准SDKKit接口的百度SDK实现类
 */

public class SDKKitCore implements ISDKKitCore
{

    /**
     * Created once by getInstance and reused for the life of the process, so every field below is
     * shared by all callers.
     */
    private static SDKKitCore sdkInstance;
    private Context mContext;
    private ActivityAnalytics analytics;
    private ActivityAdPage mActivityAdPage;
    private SDKKitStatisticSDK mStatisticSDK;
    /**
     * Saved by pay so that the later order-creation reply, handled in doRequest3PartPay, can
     * report to the caller that started the payment.
     */
    ISDKKitCallBack payCallBack;
    /**
     * Saved by login and switchAccount; handler branches 3 and 4 and the session-invalid listener
     * report to or reuse it long after the original call returned.
     */
    ISDKKitCallBack loginCallBack;
    private ISDKKitCallBack orderInfoCallBack;

    /**
     * 1 means success and -1 means failure; each branch sets it just before onResponse so the head
     * carries the outcome of the latest step.
     */
    int status;

    /**
     * Kept only so the session-invalid listener can replay login with the same arguments.
     */
    private Bundle loginBundle;

    /**
     * Replaced as a group by onInitResponse at the start of each request, so a callback receives
     * the objects of the most recent request.
     */
    private SDKKitResponse response;
    private ResponseHead head;
    private ResponseBody body;

    /**
     * Built in the login success callbacks with the access token; handler branch 4 adds userid and
     * token to this same object before requesting the OAuth token, so it must come from the latest
     * login.
     */
    JSONObject userObj;

    Bundle payBundle;
    /**
     * Request code echoed to callers: 0 init, 1 login or account switch, 3 logout, 6 pay, 7 user
     * center, 16 order status.
     */
    private int resFlag;

    String errorMsg = "";

    /**
     * Only the order-status branch of sHandler assigns this; other responses carry whatever value
     * was last stored.
     */
    String code = "";

    /**
     * Order number returned by the order-creation request; used as the cooperator order serial and
     * reported back as the payKit order id.
     */
    String newOrderId = "";

    /**
     * Must run before any head, body or response access; every public request method except
     * exitGame and setContext calls it first.
     */
    private void onInitResponse() {
        response = new SDKKitResponse();
        head = new ResponseHead();
        body = new ResponseBody();
    }

    private SDKKitCore() {
    }

    /**
     * Lazy singleton guarded by a lock on the class, so concurrent first calls still create one
     * instance.
     */
    public static SDKKitCore getInstance() {
        synchronized (SDKKitCore.class) {
            if (null == sdkInstance)
                sdkInstance = new SDKKitCore();
        }
        return sdkInstance;
    }

    /**
     * Copies the shared code, errorMsg, status and resFlag into the head and attaches the body, so
     * callers must set those fields before calling this.
     */
    private void onResponse(ISDKKitCallBack callBack) {
        head.setCode(code);
        head.setErrorMsg(errorMsg);
        head.setStatus(status);
        head.setRequestCode(resFlag);
        response.setHead(head);
        response.setBody(body);
        callBack.onResponse(response, resFlag);
    }

    /**
     * Reports a failure using the exception message and status -1; the body is not attached here,
     * unlike onResponse.
     */
    private void onError(Exception e,ISDKKitCallBack callBack) {
        head.setErrorMsg(e.getMessage());
        head.setStatus(-1);
        head.setRequestCode(resFlag);
        response.setHead(head);
        callBack.onError(response, resFlag);
    }

    @Override
    public void init(final Activity mContext, Bundle gameInfo,final ISDKKitCallBack callBack)
    {
        // Integer.valueOf on appId throws for a missing or non-numeric value; the catch below then
        // reports it with request code 0.
        try {
            this.resFlag = 0;
            this.mContext = mContext;

            onInitResponse();

            // Analytics and ad page are created here and are null until init runs; onPause,
            // onResume, onStop and onDestroy check them for null.
            analytics = new ActivityAnalytics(mContext);
            mStatisticSDK = SDKKitStatisticSDK.getInstance();
            // The close event is ignored; the page is only driven through the lifecycle methods.
            mActivityAdPage = new ActivityAdPage(mContext, new ActivityAdPage.Listener() {
                @Override
                public void onClose() {

                }
            });

            // 设置个性化参数
            BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
            // 设置appId
            mBDGameSDKSetting.setAppID(Integer.valueOf(gameInfo.getString("appId")));
            // 设置app key
            mBDGameSDKSetting.setAppKey(gameInfo.getString("appKey"));
            // debugMode为"1"时使用RELEASE环境，其余为DEBUG环境
            BDGameSDKSetting.Domain mode;
            if ("1".equals(gameInfo.getString("debugMode"))) {
                mode = BDGameSDKSetting.Domain.RELEASE;
            } else {
                mode = BDGameSDKSetting.Domain.DEBUG;
            }
            // screen_oriention为"1"时竖屏登陆，其余为横屏
            BDGameSDKSetting.Orientation orientation;
            if ("1".equals(gameInfo.getString("screen_oriention"))) {
                orientation = BDGameSDKSetting.Orientation.PORTRAIT;
            } else {
                orientation = BDGameSDKSetting.Orientation.LANDSCAPE;
            }
            mBDGameSDKSetting.setDomain(mode);
            // 设置屏幕方向
            mBDGameSDKSetting.setOrientation(orientation);

            //注销回调
            BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
                /**
                 * 注销回调
                 *
                 * @param resultCode 结果码：
                 *                   0--成功，-20--登陆取消，-21--登陆失败
                 * @param resultDesc 结果描述
                 * @param extraData  无额外数据
                 */
                @Override
                public void onResponse(int resultCode, String resultDesc, Void extraData) {
                    // Code 0 is treated as a successful account change: it switches to the login
                    // request code and starts the same token verification chain as login, so the
                    // final result reaches loginCallBack through sHandler, not this init callback.
                    switch (resultCode) {
                        case 0:
                            resFlag = 1;
                            errorMsg = "注销成功";
                            status = 1;

                            // 关闭悬浮球
                            BDGameSDK.closeFloatView(mContext);

                            body.setLoginUserId(BDGameSDK.getLoginUid());
                            body.setLoginUserToken(BDGameSDK.getLoginAccessToken());

                            //账户信息传递统计
                            try {
                                userObj = new JSONObject();
                                userObj.put("AccessToken", BDGameSDK.getLoginAccessToken());
                                SDKKitStatisticSDK.getInstance().doVerifyUserInfo(userObj.toString(),
                                        new EventHandlerCallBack(sHandler));
                            } catch (Exception e) {
                                // Errors here go to the init callback captured by this listener,
                                // not to loginCallBack.
                                onError(e,callBack);
                            }

                            break;

                        case -20:
                            // Cancel and failure codes are reported straight to the init callback
                            // with the current resFlag.
                            errorMsg = "登陆取消";
                            status = -1;
                            SDKKitCore.this.onResponse(callBack);
                            break;

                        case -21:
                            errorMsg = "登录失败";
                            status = -1;
                            SDKKitCore.this.onResponse(callBack);
                            break;

                        default:
                            errorMsg = "登录失败";
                            status = -1;
                            SDKKitCore.this.onResponse(callBack);
                            break;
                    }
                }
            });

            // 设置登录超时/无效回调
            setSessionInvalidListener();

            // 初始化接口
            // 0为初始化成功的code，其余为失败
            BDGameSDK.init(mContext, mBDGameSDKSetting, new IResponse<Void>() {
                @Override
                public void onResponse(int resultCode, String resultDesc, Void extraData) {
                    // Success here only means the platform SDK is ready; the caller is not told
                    // about success until the statistic SDK also initialises below.
                    switch (resultCode) {
                        case 0:
                            // 初始化成功
                            // 初始化统计SDK和SDKKitSDK
                            Map<String, Object> params = new HashMap<String, Object>();
                            // gameInfo is read inside this callback, so the caller's bundle must
                            // still hold gameType when init completes.
                            params.put("gameType", gameInfo.getString("gameType"));
                            params.put("cp", "bdgame");
                            params.put("sdk_version", "3.5.2");
                            SDKKitStatisticSDK.getInstance().init(mContext, params,
                                    new InitListener() {

                                        @Override
                                        public void onSuccess() {
                                            // Starts the temporary user session before reporting
                                            // success, then asks for the announcement after the
                                            // callback has run.
                                            SDKKitStatisticSDK.getInstance().doTmpUserSession();
                                            errorMsg = "sdk初始化成功";
                                            status = 1;
                                            SDKKitCore.this.onResponse(callBack);
                                            BDGameSDK.getAnnouncementInfo(mContext);
                                        }

                                        @Override
                                        public void onFailed() {
                                            errorMsg = "sdk初始化失败";
                                            status = -1;
                                            SDKKitCore.this.onResponse(callBack);
                                        }
                                    });

                            break;

                        default:
                            // 初始化失败
                            errorMsg = "百度sdk初始化失败";
                            status = -1;
                            SDKKitCore.this.onResponse(callBack);
                            break;
                    }
                }
            });
        }
        catch (Exception e){
            // Builds the error by hand with request code 0 instead of onError, so it does not rely
            // on resFlag.
            head.setStatus(-1);
            head.setErrorMsg(e.getMessage());
            response.setHead(head);
            callBack.onError(response, 0);
            e.printStackTrace();
        }
    }

    /**
     * Replays login with the bundle and callback saved by the most recent login call, so re-login
     * results go to that same caller.
     */
    private void setSessionInvalidListener() {
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // 会话失效后重新登陆
                if (resultCode == 0) {
                    login(loginBundle,loginCallBack);
                }
            }
        });
    }

    @Override
    public void login(Bundle gameInfo, final ISDKKitCallBack callBack)
    {
        //onInitResponse();方法来实例化SDKKitResponse
        onInitResponse();

        //初始化登录请求码
        resFlag = 1;

        // Stored before BDGameSDK.login so both the session-invalid replay and the sHandler
        // branches can reach this caller.
        loginCallBack = callBack;
        loginBundle = gameInfo;

        // 登陆操作
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                // 登陆回调，resultCode含义如下
                // 0---登陆成功，-20--取消登陆，其余--登陆失败
                switch (resultCode) {
                    // A platform login success is not reported yet: the access token is sent to
                    // the statistic SDK for verification, and handler branches 4 and 3 finish the
                    // login and invoke the callback.
                    case 0:
                        // 登陆成功，记录用户信息
                        body.setLoginUserId(BDGameSDK.getLoginUid());
                        body.setLoginUserToken(BDGameSDK.getLoginAccessToken());

                        //账户信息传递统计
                        try {
                            userObj = new JSONObject();
                            userObj.put("AccessToken", BDGameSDK.getLoginAccessToken());
                            SDKKitStatisticSDK.getInstance().doVerifyUserInfo(userObj.toString(),
                                    new EventHandlerCallBack(sHandler));

                        } catch (Exception e) {
                            onError(e,callBack);
                        }

                        break;
                    // Cancel and other codes end the flow here with status -1; no verification
                    // request is made.
                    case -20:
                        // 取消登陆
                        errorMsg = "登陆取消";
                        status = -1;
                        SDKKitCore.this.onResponse(callBack);
                        break;
                    default:
                        // 登陆失败
                        errorMsg = "登陆失败";
                        status = -1;
                        SDKKitCore.this.onResponse(callBack);
                        break;
                }
            }
        });
    }

    /**
     * 支付
     * @param gameInfo 订单信息封装
     * @param callBack 支付回调处理
     */
    @Override
    public void pay(Bundle gameInfo,final ISDKKitCallBack callBack)
    {
        //onInitResponse();方法来实例化SDKKitResponse
        onInitResponse();

        // Stored for doRequest3PartPay, which reads productName, amount, rate and payWay from this
        // bundle once the order-creation reply arrives.
        payBundle = gameInfo;
        resFlag = 6;
        payCallBack = callBack;

        // Bundle.getInt returns 0 for a missing key, so a bundle without amount is rejected here
        // with status -1 and no order request is sent.
        if (gameInfo.getInt("amount") <= 0){
            errorMsg = "支付金额不能小于0";
            status = -1;
            onResponse(callBack);
        }
        else
        {
            try {
                // Creates the order through the statistic SDK first; the platform payment itself
                // is started only in doRequest3PartPay after this request answers.
                SDKKitStatisticSDK.getInstance().doPostRechargeOrder(gameInfo.getString("appOrderId"), gameInfo.getInt("amount"),
                        gameInfo.getString("serviceid"), gameInfo.getString("productid")
                        , gameInfo.getString("product_num"), gameInfo.getString("extInfo"), gameInfo.getString("notifyUri"), new EventHandlerCallBack(this.sHandler));
            } catch (Exception e) {
                onError(e, callBack);
            }
        }
    }

    // 处理3方订单请求回调
    protected void doRequest3PartPay(int state, String retJson) {

        // Called from handler branch 1; state is the message arg1 and retJson the message body,
        // with non-zero state meaning the order request failed.
        try {
            JSONObject sJson = new JSONObject(retJson);
            if (state != 0) {
                // On failure the reason is read from info.errorinfo; a reply without it throws
                // JSONException, which the outer catch reports through onError.
                String errMsg = sJson.getJSONObject("info").getString("errorinfo");
                head.setStatus(-1);
                head.setErrorMsg(errMsg);
                response.setHead(head);
                payCallBack.onError(response,6);
            } else {
                // The server order number replaces any value from an earlier payment and becomes
                // the serial passed to the platform.
                newOrderId = sJson.getJSONObject("data").getString("order_number");
                // PayOrderInfo对象用于传递购买商品的信息
                PayOrderInfo payOrderInfo = new PayOrderInfo();
                // 设置游戏开发商订单信息
                payOrderInfo.setCooperatorOrderSerial(newOrderId);
                // 设置商品名称
                payOrderInfo.setProductName(payBundle.getString("productName"));
                //金额单位:元
                int amount = payBundle.getInt("amount");
                // Only read in the non-"1" payWay branch below, where a ratio is used instead of a
                // fixed price.
                String rate = payBundle.getString("rate");
                //根据支付方式对payOrderInfo赋值
                if(payBundle.getString("payWay").equals("1")){
                    // 设置商品总金额，精确到分
                    payOrderInfo.setTotalPriceCent(amount * 100);
                    if(amount <= 0) {
                        head.setStatus(-1);
                        head.setErrorMsg("支付金额不能小于等于0");
                        response.setHead(head);
                        payCallBack.onError(response, 6);
                        return;
                    }
                }
                else{
                    payOrderInfo.setTotalPriceCent(0); //非人民币支付方式下使用兑换比率
                    // For other payWay values the price is left at 0 and the ratio decides the
                    // exchange, for example rate "10" gives setRatio(10); an empty or null rate
                    // stops the payment with an error.
                    if(rate == null || rate.equals("")){
                        head.setStatus(-1);
                        head.setErrorMsg("兑换比率不能为空");
                        response.setHead(head);
                        payCallBack.onError(response, 6);
                        return;
                    }
                    // A non-numeric rate throws NumberFormatException, which the outer catch
                    // reports to payCallBack.
                    Integer ra = Integer.valueOf(rate);
                    if(ra <= 0){
                        head.setStatus(-1);
                        head.setErrorMsg("兑换比率不能为负数");
                        response.setHead(head);
                        payCallBack.onError(response, 6);
                        return;
                    }
                    payOrderInfo.setRatio(ra);
                }

                // 调用百度sdk支付接口
                // 0为支付成功的code，其余为失败
                BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                                           PayOrderInfo extraData) {
                        // Codes 0, -30, -31 and -32 each report the order id and amount; only 0
                        // gives status 1, and any other code produces no callback.
                        switch (resultCode) {

                            case -30:

                                // 支付取消
                                body.setPayKitOrderId(newOrderId);
                                // amount is the local value captured from payBundle when the order
                                // reply arrived, not re-read at payment completion.
                                body.setPayOrderAmount(String.valueOf(amount));
                                errorMsg = "支付取消";
                                status = -1;
                                SDKKitCore.this.onResponse(payCallBack);
                                break;

                            case 0:

                                // 支付成功
                                body.setPayKitOrderId(newOrderId);
                                body.setPayOrderAmount(String.valueOf(amount));
                                errorMsg = "支付成功";
                                status = 1;
                                SDKKitCore.this.onResponse(payCallBack);
                                break;

                            case -32:

                                // 提交订单
                                body.setPayKitOrderId(newOrderId);
                                body.setPayOrderAmount(String.valueOf(amount));
                                errorMsg = "提交订单";
                                status = -1;
                                SDKKitCore.this.onResponse(payCallBack);
                                break;

                            case -31:
                                // 支付失败
                                body.setPayKitOrderId(newOrderId);
                                body.setPayOrderAmount(String.valueOf(amount));
                                errorMsg = "支付失败";
                                status = -1;
                                SDKKitCore.this.onResponse(payCallBack);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            onError(e, payCallBack);
        }
    }

    /**
     * Unlike login, this does not update loginBundle, so a later session-invalid replay still uses
     * the bundle from the last login call.
     */
    @Override
    @Deprecated
    public void switchAccount(Bundle gameInfo, final ISDKKitCallBack callBack)
    {
        //onInitResponse();方法来实例化SDKKitResponse
        onInitResponse();

        //初始化登录请求码
        resFlag = 1;

        loginCallBack = callBack;

        // 先注销当前账号并关闭悬浮球
        BDGameSDK.logout();
        // The cast assumes the context stored by init or setContext is an Activity.
        BDGameSDK.closeFloatView((Activity) mContext);

        // 执行登陆操作
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                // 登陆回调，resultCode含义如下
                // 0---登陆成功，-20--取消登陆，其余--登陆失败
                switch (resultCode) {
                    // Success follows the same verification chain as login, ending in handler
                    // branches 4 and 3 via loginCallBack.
                    case 0:

                        // 登陆成功
                        body.setLoginUserId(BDGameSDK.getLoginUid());
                        body.setLoginUserToken(BDGameSDK.getLoginAccessToken());

                        //账户信息传递统计
                        try {
                            userObj = new JSONObject();
                            userObj.put("AccessToken", BDGameSDK.getLoginAccessToken());
                            SDKKitStatisticSDK.getInstance().doVerifyUserInfo(userObj.toString(),
                                    new EventHandlerCallBack(sHandler));

                        } catch (Exception e) {
                            onError(e,callBack);
                        }

                        break;

                    case -20:

                        // 取消登陆
                        errorMsg = "切换账号登陆取消";
                        status = -1;
                        SDKKitCore.this.onResponse(callBack);
                        break;

                    default:

                        // 登陆失败
                        errorMsg = "切换账号登陆失败";
                        status = -1;
                        SDKKitCore.this.onResponse(callBack);
                        break;
                }
            }
        });
    }

    /**
     * Only resets the response and sets request code 7; no platform call is made and the callback
     * is not invoked.
     */
    @Override
    public void userCenter(Bundle gameInfo, final ISDKKitCallBack callBack)
    {
        //onInitResponse();方法来实例化SDKKitResponse
        onInitResponse();

        //初始化用户中心请求码
        this.resFlag = 7;
    }

    @Override
    public void exitGame(Activity activity,final ISDKKitCallBack callBack)
    {
        // The dialog utility receives the callback and handles the exit result itself; no shared
        // response state is touched.
        DialogUtil.showExitDialog(activity,callBack);
    }

    @Override
    public void logout(Bundle gameInfo,final ISDKKitCallBack callBack)
    {
        //onInitResponse();方法来实例化SDKKitResponse
        onInitResponse();

        //关闭百度悬浮球
        BDGameSDK.closeFloatView((Activity)mContext);

        //登出当前用户
        BDGameSDK.logout();

        resFlag = 3;
        errorMsg = "注销成功";
        status = 1;
        onResponse(callBack);
    }

    @Override
    @Deprecated
    public void setContext(Context context)
    {
        // Replaces the context that init stored; the float view calls cast it to Activity, so it
        // should be one.
        this.mContext = context;
    }

    @Override
    public void onPause()
    {

        // Analytics and the ad page are null before init, hence the checks; the float view is
        // hidden whenever the activity pauses.
        if (analytics != null) {
            analytics.onPause();
        }

        if (mActivityAdPage != null) {
            mActivityAdPage.onPause();
        }

        BDGameSDK.closeFloatView((Activity) mContext);
    }

    /**
     * These application-level hooks do nothing in this implementation.
     */
    @Override
    public void appAttachBaseContext(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void appOnCreate(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void appOnTerminate(Context context, Bundle savedInstanceState) {

    }


    /**
     * 查询订单支付状态
     * @param gameInfo 用于查询指定订单的bundle包
     * @param callBack 完成调用后的回调接口
     */
    @Override
    public void getOrderInfo(Bundle gameInfo, final ISDKKitCallBack callBack) {
        onInitResponse();
        // The reply is handled by sHandler branch 2, which reports to orderInfoCallBack with
        // request code 16.
        resFlag = 16;
        try{
            String orderId = gameInfo.getString("appOrderId");
            orderInfoCallBack = callBack;
            // mStatisticSDK is only set in init. Before init it is null, and the resulting
            // exception is reported through onError.
            mStatisticSDK.doRechargeOrderStatus(orderId,new EventHandlerCallBack(sHandler));
        }
        catch (Exception e)
        {
            onError(e,callBack);
        }
    }

    @Override
    public void onStop() {
        // Records the background time only when the app has really left the foreground, and clears
        // the shared active flag so the next onResume records a front time.
        if (!mStatisticSDK.isAppOnForeground()) {
            mStatisticSDK.saveBackTime();
            C.isActive = false;
        }

        if (mActivityAdPage != null) {
            mActivityAdPage.onStop();
        }

        BDGameSDK.closeFloatView((Activity) mContext);

    }

    @Override
    public void onResume() {

        // The flag makes the front time be saved once per return from background rather than on
        // every resume.
        if (!C.isActive) {
            mStatisticSDK.saveFrontTime();
            C.isActive = true;

        }

        if (null != analytics) {
            analytics.onResume();
        }

        if (null != mActivityAdPage) {
            mActivityAdPage.onResume();
        }

        // The float view is shown again only for a logged-in user, matching its removal in onPause
        // and onStop.
        if (BDGameSDK.isLogined()) {
             BDGameSDK.showFloatView((Activity) mContext);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Built by the no-argument Handler constructor during field initialisation, so it is bound to
     * the Looper of the thread that first calls getInstance, and messages are handled there.
     */
    private Handler sHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 创建订单回调处理
            if (msg.what == 1) {
                // Branch 1 is the order-creation reply; resFlag is restored to 6 because another
                // request may have changed it since pay ran.
                resFlag = 6;
                doRequest3PartPay(msg.arg1, msg.obj.toString());
            }
            //查询订单回调处理
            else if(msg.what == 2){
                // Branch 2 reads data.status and data.desc; for example status "0" with desc "ok"
                // gives code "0", status 1 and message "ok", while any other status gives status
                // -1 with the same description.
                resFlag = 16;
                try{
                    JSONObject sJson = new JSONObject(msg.obj.toString());
                    // Non-zero arg1 means the query failed, and the reason comes from
                    // info.errorinfo.
                    if (msg.arg1 != 0) {
                        String errMsg = sJson.getJSONObject("info")
                                .getString("errorinfo");
                        head.setStatus(-1);
                        head.setErrorMsg(errMsg);
                        response.setHead(head);
                        orderInfoCallBack.onError(response,16);
                    } else {
                        String mStatus = sJson.getJSONObject("data").getString("status");
                        String desc = sJson.getJSONObject("data").getString("desc");

                        if(mStatus.equals("0")){
                            errorMsg = desc;
                            code = mStatus;
                            status = 1;
                        }
                        else //支付未成功
                        {
                            errorMsg = desc;
                            code = mStatus;
                            status = -1;
                        }

                        onResponse(orderInfoCallBack);
                    }
                }
                catch (JSONException e){
                    onError(e,orderInfoCallBack);
                }
            }

            // 登陆并验证通过
            else if (msg.what == 3) {
                try {
                    JSONObject sJson = new JSONObject(msg.obj.toString());
                    if (msg.arg1 != 0) {
                        // 登陆错误
                        String errMsg = sJson.getJSONObject("info")
                                .getString("errorinfo");
                        head.setStatus(-1);
                        head.setErrorMsg(errMsg);
                        response.setHead(head);
                        loginCallBack.onError(response,1);
                    } else {
                        // 登陆成功
                        String token = sJson.getJSONObject("data").getString("token");
                        String openId = sJson.getJSONObject("data").getString("openid");
                        head.setStatus(1);
                        head.setErrorMsg("登陆并验证通过");
                        body.setLoginAuthToken(token);
                        body.setOpenId(openId);
                        // The user name field is filled with the platform login uid, the same
                        // value as the login user id set earlier.
                        body.setLoginUserName(BDGameSDK.getLoginUid());
                        response.setHead(head);
                        response.setBody(body);
                        loginCallBack.onResponse(response, 1);

                        // 显示悬浮球
                        BDGameSDK.showFloatView((Activity) mContext);

                    }
                } catch (JSONException e) {
                    head.setErrorMsg(e.getMessage());
                    head.setStatus(-1);
                    response.setHead(head);
                    loginCallBack.onError(response,1);
                }
            }

            // 验证用户信息结果
            else if (msg.what == 4) {

                try {
                    JSONObject sJson = new JSONObject(msg.obj.toString());
                    String result = sJson.getJSONObject("info").getString("result");
                    if ("0".equals(result)) {
                        // userObj must already exist from a login callback; if not, the exception
                        // is caught below and reported through onError.
                        userObj.put("userid", BDGameSDK.getLoginUid());
                        userObj.put("token", BDGameSDK.getLoginAccessToken());
                        SDKKitStatisticSDK.getInstance().doOAuthToken(BDGameSDK.getLoginUid(),userObj.toString(),
                                                new EventHandlerCallBack(sHandler));
                    } else {
                        status = -1;
                        errorMsg = "登陆验证失败";
                        onResponse(loginCallBack);
                    }
                } catch (Exception e) {
                    onError(e,loginCallBack);
                }

            }

        }
    };

    /**
     * Tears down the platform SDK first, then the ad page if init created one.
     */
    @Override
    public void onDestroy() {

        BDGameSDK.destroy();

        if (null != mActivityAdPage) {
            mActivityAdPage.onDestroy();
        }
    }

    /**
     * Saving instance state does nothing here and the callback is not invoked.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState,final ISDKKitCallBack callBack)
    {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

}
