/*
 * Robolectric tests for the JSON request bodies built by RequestBuilder and for how RequestRouter
 * parses replies. Before each test, SdkConfig receives an app id and key and a session id is saved
 * in shared preferences. The login request reads all three back.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.bridetra.platform.model.ApiResult;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.request.RequestRouter;
import com.bridetra.platform.request.ServiceLocator;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RequestBuilder builder = ServiceLocator.getRequestBuilder();

    @Before
    public void configure() {
        // The id and key reappear in the login body as appid and appkey.
        SdkConfig.getInstance().init(context, "8888001", "app-key");
        // commit writes synchronously, so the session id is stored before any request is built.
        context.getSharedPreferences(SharedPrefs.FILE, Context.MODE_PRIVATE).edit()
                .putString("91sessionId", "session-9").commit();
    }

    @Test
    public void theLoginRequestCarriesTheCommonFieldsAndItsOwn() throws Exception {
        // The builder returns JSON text. Login type 2 becomes the string "2", and the token goes
        // into baidu91token.
        JSONObject login = new JSONObject(builder.buildLoginRequest(2, "token-91", "sid-91"));

        // Version, channel, connect type and tag are fixed values that every login body carries.
        assertEquals("3.5.2", login.getString("version"));
        assertEquals("8888001", login.getString("appid"));
        assertEquals("app-key", login.getString("appkey"));
        assertEquals("session-9", login.getString("sessionid"));
        assertEquals(DeviceInfo.getUdid(), login.getString("udid"));
        // optString with a null default lets the test pass when the body leaves out androidid
        // because no Android id exists.
        assertEquals(DeviceInfo.getAndroidId(), login.optString("androidid", null));
        assertEquals("1001", login.getString("channel"));
        assertEquals("mobile", login.getString("connecttype"));
        assertEquals("", login.getString("imei"));
        assertEquals("103", login.getString("tag"));
        assertEquals("2", login.getString("logintype"));
        assertEquals("token-91", login.getString("baidu91token"));
    }

    @Test
    public void statisticsAndUserBodiesNeedASignedInUser() throws Exception {
        // Before a login, the statistics body has no tag and the game activity body is null.
        assertFalse(new JSONObject(builder.buildStatisticsRequest("st-1")).has("tag"));
        assertNull(builder.buildGameActivityRequest("act-1"));

        // After this login, the statistics body carries tag 104 and uses the login uid as
        // sessionid in place of the stored "session-9".
        BDGameSDK.login((code, desc, extra) -> { });
        JSONObject statistics = new JSONObject(builder.buildStatisticsRequest("st-1"));
        assertEquals("104", statistics.getString("tag"));
        assertEquals(BDGameSDK.getLoginUid(), statistics.getString("sessionid"));
        assertEquals("st-1", statistics.getString("statisticsid"));
    }

    @Test
    public void eachTagGoesToItsParser() throws Exception {
        // Each tag is listed with the API name its result must report. Both 69 and 74 map to
        // categoryPage.
        Object[][] routes = {{12, "messageCount"}, {103, "login"}, {104, "statistics"}, {16, "userIdUpdate"},
                {58, "welfare"}, {17, "upgrade"}, {76, "page"}, {51, "getMessage"}, {65, "contentPage"},
                {66, "mySubscribe"}, {67, "searchGameByCatalog"}, {69, "categoryPage"}, {110, "hotGames"},
                {60, "sdkUpgrade"}, {74, "categoryPage"}, {71, "keywordSearch"}, {72, "myGiftBag"}, {73, "lesson"},
                {43, "downloadRealNameInfo"}, {44, "realNameInfo"}, {47, "realNameIdentify"}, {61, "feedback"},
                {600, "screenOrientation"}};
        for (Object[] route : routes) {
            // The same error reply goes to every tag, which checks that errorcode and errordesc
            // are parsed whichever parser is chosen.
            ApiResult result = RequestRouter.route((Integer) route[0], "{\"errorcode\":7,\"errordesc\":\"busy\"}");
            assertEquals(route[1], result.getApi());
            assertEquals(7, result.getErrorCode());
            assertEquals("busy", result.getErrorDesc());
        }
        // An unknown tag gives null instead of throwing.
        assertNull(RequestRouter.route(999, "{}"));
        // A reply that is not JSON makes the JSONException reach the caller.
        try {
            RequestRouter.route(103, "<html>down</html>");
            fail("a reply that is not JSON was parsed");
        } catch (JSONException expected) {
            // passed on to the caller
        }
    }
}
