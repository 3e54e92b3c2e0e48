/*
 * Hosts the Unity game and connects it to two SDKs: the SDKKit platform core for init, login,
 * logout, pay, exit and data collection, and the D9SDK_Tj statistics singleton. Its public methods
 * take JSON text, copy its fields into the key names each SDK expects and submit them. Results
 * come back through Dream9SDKCallBack, which shares the static flags below with this class.
 * onCreate must run first because it sets mActivity and mSDKObj, which the other methods use.
 * Lifecycle events are passed to the SDK only once mSDKObj exists.
 */
package com.elvemex.dream9sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cyvoria.sdk.tj.D9SDK_Tj;
import com.cyvoria.sdkkit.framework.mw.entity.DataTypes;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.cyvoria.sdkkit.framework.mw.openapi.SDKKitPlatformCore;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MainActivity extends com.unity3d.player.UnityPlayerNativeActivity {
    private static final int REQUEST_CODE = 0;
    private static final String TAG_ACTIVITY = "==>> MainActivity: ";
    /**
     * Static so that Dream9SDKCallBack can read and write them: initCallBack sets isInit and
     * loginCallBack sets isLogined; IsUCSDK sets isUCChannel and channelId, and loginCallBack
     * reads them.
     */
    public static boolean isLogined = false;
    public static boolean isUCChannel = false;
    public static int channelId = 0;
    public static boolean isInit = false;
    /**
     * Set to this in onCreate; methods called before that would pass null to the SDKs.
     */
    private Activity mActivity;
    private PermissionsChecker mPermissionsChecker;
    protected Dream9SDKCallBack mCallBack;
    protected SDKKitPlatformCore mSDKObj;

    /**
     * Checked on every onResume.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 关闭充值框
     */
    public void CloseRecharge() {
        // Sends only the "callFunc" field; Pay sends this both after a parse failure and after
        // submitting a payment.
        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "CloseRechargeAlert");
            UnityPlayer.UnitySendMessage("GameCamera", "OnRecvAndroidCall", obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }
    }


    /**
     * Each field defaults to its own key name. Fields read before a parse failure keep their
     * parsed values and the rest keep the defaults, and the data is still submitted. Example: if
     * "serverId" is missing, roleId and roleName are parsed, serverId stays "serverId" and
     * serverName stays "serverName".
     */
    public void CollectCreateRole(String msgInfo) {
        String roleId = "roleId";
        String roleName = "roleName";
        String serverId = "serverId";
        String serverName = "serverName";

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            roleName = jso.getString("roleName");
            serverId = jso.getString("serverId");
            serverName = jso.getString("serverName");

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }


        // 构造数据容器
        ParamsContainer pc = new ParamsContainer();
        // The SDK key names differ from the JSON keys: serverId becomes "serverno" and serverName
        // becomes "role_server_name".
        pc.putString("role_id", roleId);
        pc.putString("role_name", roleName);
        pc.putString("serverno", serverId);
        pc.putString("role_server_name", serverName);

        // 提交数据
        mSDKObj.Collections.onDatas(DataTypes.DATA_CREATE_ROLE, pc);
    }

    /**
     * Same fallback rule as CollectCreateRole; a missing or non-integer "roleLv" leaves the level
     * at 0.
     */
    public void CollectEnterGame(String msgInfo) {
        String roleId = "roleId";
        String roleName = "roleName";
        String serverId = "serverId";
        String serverName = "serverName";
        int roleLv = 0;

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            roleName = jso.getString("roleName");
            serverId = jso.getString("serverId");
            serverName = jso.getString("serverName");
            roleLv = jso.getInt("roleLv");

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }

        // 构造数据容器
        ParamsContainer pc = new ParamsContainer();
        pc.putString("role_id", roleId);
        pc.putString("role_name", roleName);
        // The level is submitted as an int here, but CollectRoleLvUp submits it as a string.
        pc.putInt("role_level", roleLv);
        pc.putString("serverno", serverId);
        pc.putString("role_server_name", serverName);

        // 提交数据
        mSDKObj.Collections.onDatas(DataTypes.DATA_ENTER_GAME, pc);
    }

    /**
     * "amount" is passed through unchanged here, whereas Pay divides its amount by 100 before
     * submitting.
     */
    public void CollectPay(String msgInfo) {
        String roleId = "roleId";
        String roleName = "roleName";
        String serverId = "serverId";
        String serverName = "serverName";
        int money = 0;
        String orderId = "orderNumber";
        String roleGrade = "roleGrade";
        String packageName = "productDesc";

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            roleName = jso.getString("roleName");
            serverId = jso.getString("serverId");
            serverName = jso.getString("serverName");
            money = jso.getInt("amount");
            orderId = jso.getString("orderNumber");
            roleGrade = jso.getString("roleGrade");
            packageName = jso.getString("productDesc");

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }
        // 构造数据容器
        ParamsContainer pc = new ParamsContainer();
        pc.putInt("amount", money);
        pc.putString("serverno", serverId);
        pc.putString("role_server_name", serverName);
        pc.putString("role_id", roleId);
        pc.putString("ordernumber", orderId);
        pc.putString("grade", roleGrade);
        pc.putString("role_name", roleName);
        pc.putString("productdesc", packageName);

        // 提交数据
        mSDKObj.Collections.onDatas(DataTypes.DATA_PAY, pc);

    }

    public void CollectRoleLvUp(String msgInfo) {
        Log.d(TAG_ACTIVITY, "Call CollectRoleLvUp()");

        String roleId = "roleId";
        String roleName = "roleName";
        String serverId = "serverId";
        String serverName = "serverName";
        int roleLv = 0;

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            roleName = jso.getString("roleName");
            serverId = jso.getString("serverId");
            serverName = jso.getString("serverName");
            roleLv = jso.getInt("roleLv");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }
        // 构造数据容器
        ParamsContainer pc = new ParamsContainer();
        pc.putString("serverno", serverId);
        // The level is converted to text, so a failed parse submits "0".
        pc.putString("role_level", Integer.toString(roleLv));
        pc.putString("role_id", roleId);
        pc.putString("role_name", roleName);
        pc.putString("role_server_name", serverName);

        // Only this submission is wrapped in a try; in the other Collect methods an exception from
        // onDatas reaches the caller.
        try {
            Log.d(TAG_ACTIVITY, "mSDKObj.Collections.onDatas(DataTypes.DATA_ROLE_UPGRADE,pc)");
            // 提交数据
            mSDKObj.Collections.onDatas(DataTypes.DATA_ROLE_UPGRADE, pc);
        } catch (Exception e) {
            Log.e(TAG_ACTIVITY, "dddddd: " + e.toString());
        }
    }

    public void InitCollect(){
        // Uses mActivity, so it must run after onCreate assigns it, as it does there.
        D9SDK_Tj.getInstance().Init(mActivity);
    }

    public void Dream9CollectEnterGame(String msgInfo) {
        String roleId = "roleId";
        String serverId = "serverId";

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            serverId = jso.getString("serverId");

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }

        // Sends the role id, a fixed app key string and the server id; on a parse failure the
        // defaults "roleId" and "serverId" are sent.
        D9SDK_Tj.getInstance().Login(roleId,"YOUR_D9_APP_KEY",serverId); //登陆

    }

    public void Dream9CollectPay(String msgInfo) {
        String roleId = "roleId";
        String serverId = "serverId";
        int money = 0;
        String orderId = "orderNumber";

        try {
            JSONObject jso = new JSONObject(msgInfo);
            roleId = jso.getString("roleId");
            serverId = jso.getString("serverId");
            money = jso.getInt("amount");
            orderId = jso.getString("orderNumber");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
        }

        // The amount is sent unchanged, with 0 if it could not be parsed.
        D9SDK_Tj.getInstance().Payment(roleId,orderId,money,serverId); //充值
    }

    public void ExitGame() {
        Log.d(TAG_ACTIVITY, "Call ExitGame()");
        //退出游戏
        mSDKObj.Base.exitGame(mActivity);
    }
  
    /**
     * 初始化sdk
     */
    public void InitSDK() {
        Log.d(TAG_ACTIVITY, "Call Init()");
        // After a successful init, a second request is answered straight away with a success
        // message in the same format initCallBack uses. Otherwise a new callback replaces
        // mCallBack, the platform is initialized again and the result comes back through
        // initCallBack.
        if (isInit) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("callFunc", "InitCallBack");
                obj.put("isSuccess", isInit);
                obj.put("retInfo", "初始化成功");
                UnityPlayer.UnitySendMessage("GameCamera", "OnRecvAndroidCall", obj.toString());
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG_ACTIVITY, e.getMessage(), e);
            }

        } else {
            //设置回调
            mCallBack = new Dream9SDKCallBack(this);
            mSDKObj = SDKKitPlatformCore.initPlatformFramework(mActivity, mCallBack);
        }

    }

    public boolean IsUCSDK() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Throws if the meta-data is missing or not an Integer; the catch below then leaves
            // channelId and isUCChannel unchanged.
            channelId = ((Integer) appInfo.metaData.get("9M_CHANNELID")).intValue();
            // Only 863 sets isUCChannel. Any other value updates channelId but does not reset a
            // flag set by an earlier call.
            if (channelId == 863) {
                isUCChannel = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUCChannel;
    }

    /**
     * 登录
     */
    public void Login() {
        Log.d(TAG_ACTIVITY, "Call Login()");
        //sdk登录
        IsUCSDK();
        mSDKObj.User.login(mActivity);
    }

    /**
     * 注销
     */
    public void Logout() {
        Log.d(TAG_ACTIVITY, "Call Logout()");
        mSDKObj.User.logout();
    }

    /**
     * 支付
     */
    public void Pay(String msgInfo) {
        //支付条件
        int Amount = 0;
        int Num = 0;
        String orderId = "";
        int productId = 0;
        String productName = "";
        String serverId = "";
        String serverName = "";
        String roleId = "";
        String roleName = "";
        String roleLevel = "";
        String extInfo = "";
        String sdkUserId = "";
        String sdkUserName = "";

        try {
            JSONObject jso = new JSONObject(msgInfo);
            // Integer division: 650 becomes 6, and any value below 100 becomes 0.
            Amount = jso.getInt("Amount") / 100;
            Num = jso.getInt("Num");
            orderId = jso.getString("orderId");
            productId = jso.getInt("productId");
            productName = jso.getString("productName");
            serverId = jso.getString("serverId");
            // The key is read as spelled, "servreName", so the JSON must use that spelling or the
            // payment is aborted.
            serverName = jso.getString("servreName");
            roleId = jso.getString("roleId");
            roleName = jso.getString("roleName");
            roleLevel = jso.getString("roleLevel");
            extInfo = jso.getString("extInfo");
            sdkUserId = jso.getString("sdkUserId");
            sdkUserName = jso.getString("sdkUserName");

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG_ACTIVITY, e.getMessage(), e);
            CloseRecharge();
            return;
        }


        ParamsContainer pc = new ParamsContainer();
        pc.putInt("amount", Amount);
        pc.putInt("product_num", Num);
        pc.putString("appOrderId", orderId);
        pc.putInt("productid", productId);
        pc.putString("productName", productName);
        // Server fields map to "serviceid"/"servicename" and the sdkUser fields to
        // "appUserId"/"appUserName".
        pc.putString("serviceid", serverId);
        pc.putString("servicename", serverName);
        pc.putString("roleId", roleId);
        pc.putString("roleName", roleName);
        pc.putString("roleLevel", roleLevel);
        pc.putString("extInfo", extInfo);
        pc.putString("appUserId", sdkUserId);
        pc.putString("appUserName", sdkUserName);
        //调用支付
        mSDKObj.Pay.pay(pc);

        // Sent as soon as the payment request is made, without waiting for payCallBack.
        CloseRecharge();

    }

    public void UserCenter() {
        Log.d(TAG_ACTIVITY, "Call UserCenter()");
        mSDKObj.User.userCenter();
    }

    /**
     * 当配置改变后的回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each lifecycle override first calls the superclass, then forwards to the SDK only when
        // mSDKObj is non-null.
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onConfigurationChanged(newConfig);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the SDK initialization and InitCollect below both use mActivity.
        mActivity = this;

        //设置回调
        mCallBack = new Dream9SDKCallBack(mActivity);
        //sdk 初始化
        mSDKObj = SDKKitPlatformCore.initPlatformFramework(mActivity, mCallBack);

        // The statistics SDK is initialized right after the platform SDK, in every onCreate.
        InitCollect();

        // onResume uses this without a null check and relies on onCreate running before onResume.
        mPermissionsChecker = new PermissionsChecker(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns with a toast; it requests nothing, and the SDK is still resumed.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            Toast.makeText(mActivity, "缺少主要权限, 无法运行", Toast.LENGTH_SHORT).show();
        }
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSDKObj != null) {
            mSDKObj.LifeCycle.onStop();
        }
    }
}
