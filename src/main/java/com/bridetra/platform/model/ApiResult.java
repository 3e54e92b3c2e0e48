package com.bridetra.platform.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform reply as every parser reads it: which reply it is, its error code and description
 * ("errorcode", "errordesc"; 0 is success) and the whole reply.
 */
public class ApiResult {
    private final String api;
    private final int errorCode;
    private final String errorDesc;
    private final JSONObject data;

    /**
     * Throws JSONException when response is not a JSON object. A missing errorcode reads as 0,
     * which means success, and a missing errordesc reads as "".
     */
    public ApiResult(String api, String response) throws JSONException {
        this.api = api;
        this.data = new JSONObject(response);
        this.errorCode = data.optInt("errorcode");
        this.errorDesc = data.optString("errordesc");
    }

    public String getApi() {
        return api;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public JSONObject getData() {
        return data;
    }
}
