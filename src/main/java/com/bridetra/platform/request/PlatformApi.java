/*
 * Turns each raw platform reply into an ApiResult tagged with a fixed api name, so one result type
 * serves every request and callers tell replies apart by getApi. The methods only parse: none
 * checks errorcode or reads fields that belong to one request, so callers read getErrorCode and
 * getData themselves. The class keeps no state, so one instance can serve all replies.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.model.ApiResult;

import org.json.JSONException;

/**
 * Parsers of the platform's replies, one per request; each reads the reply as JSON into an
 * ApiResult named after it. A reply that is not JSON throws JSONException.
 */
public class PlatformApi {

    /**
     * Example: the reply {"errorcode":3} gives errorCode 3 and errorDesc "", because optString
     * returns an empty string for a missing key.
     */
    public ApiResult parseMessageCount(String response) throws JSONException {
        return new ApiResult("messageCount", response);
    }

    /**
     * A reply without an errorcode key gives errorCode 0 from optInt, which reads the same as
     * success, so a login reply with no error fields counts as successful.
     */
    public ApiResult parseLogin(String response) throws JSONException {
        return new ApiResult("login", response);
    }

    public ApiResult parseStatistics(String response) throws JSONException {
        return new ApiResult("statistics", response);
    }

    public ApiResult parseUserIdUpdate(String response) throws JSONException {
        return new ApiResult("userIdUpdate", response);
    }

    public ApiResult parseWelfare(String response) throws JSONException {
        return new ApiResult("welfare", response);
    }

    public ApiResult parseUpgrade(String response) throws JSONException {
        return new ApiResult("upgrade", response);
    }

    /**
     * A reply that is a JSON array instead of an object, such as [1,2], fails in the JSONObject
     * constructor with JSONException.
     */
    public ApiResult parsePage(String response) throws JSONException {
        return new ApiResult("page", response);
    }

    public ApiResult parseGetMessage(String response) throws JSONException {
        return new ApiResult("getMessage", response);
    }

    public ApiResult parseContentPage(String response) throws JSONException {
        return new ApiResult("contentPage", response);
    }

    public ApiResult parseMySubscribe(String response) throws JSONException {
        return new ApiResult("mySubscribe", response);
    }

    public ApiResult parseSearchGameByCatalog(String response) throws JSONException {
        return new ApiResult("searchGameByCatalog", response);
    }

    public ApiResult parseCategoryPage(String response) throws JSONException {
        return new ApiResult("categoryPage", response);
    }

    public ApiResult parseHotGames(String response) throws JSONException {
        return new ApiResult("hotGames", response);
    }

    /**
     * The api name passed here is what getApi returns, so changing the string changes what callers
     * that compare names will match.
     */
    public ApiResult parseSdkUpgrade(String response) throws JSONException {
        return new ApiResult("sdkUpgrade", response);
    }

    public ApiResult parseKeywordSearch(String response) throws JSONException {
        return new ApiResult("keywordSearch", response);
    }

    public ApiResult parseMyGiftBag(String response) throws JSONException {
        return new ApiResult("myGiftBag", response);
    }

    public ApiResult parseLesson(String response) throws JSONException {
        return new ApiResult("lesson", response);
    }

    public ApiResult parseDownloadRealNameInfo(String response) throws JSONException {
        return new ApiResult("downloadRealNameInfo", response);
    }

    /**
     * realNameInfo and downloadRealNameInfo are separate names, so callers can tell the two
     * replies apart even though both are parsed the same way.
     */
    public ApiResult parseRealNameInfo(String response) throws JSONException {
        return new ApiResult("realNameInfo", response);
    }

    public ApiResult parseRealNameIdentify(String response) throws JSONException {
        return new ApiResult("realNameIdentify", response);
    }

    public ApiResult parseFeedback(String response) throws JSONException {
        return new ApiResult("feedback", response);
    }

    /**
     * Like every method above, this keeps the whole reply in getData, so any request-specific
     * field is read from there.
     */
    public ApiResult parseScreenOrientation(String response) throws JSONException {
        return new ApiResult("screenOrientation", response);
    }
}
