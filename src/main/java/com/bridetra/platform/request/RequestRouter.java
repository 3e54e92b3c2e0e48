/*
 * Passes a raw server response to the PlatformApi parser chosen by the numeric tag that
 * RequestBuilder wrote into the matching request, and returns that parser's ApiResult. The
 * PlatformApi comes from ServiceLocator's shared instance on each call. A tag with no case returns
 * null. A JSONException from a parser is not caught here and reaches the caller.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.model.ApiResult;

import org.json.JSONException;

public final class RequestRouter {

	/**
	 * The response is handed to the parser unchanged; the caller supplies the tag of the request
	 * it sent, for example 103 for a login body.
	 */
	public static ApiResult route(int tag, String response)
			throws JSONException {

		ApiResult apiResult = null;

		switch (tag) {

		case 12:
			apiResult = ServiceLocator.getPlatformApi().parseMessageCount(response);
			break;
		case 103:
			apiResult = ServiceLocator.getPlatformApi().parseLogin(response);
			break;
		// Tag 104 covers both statistics and push requests.
		case 104:
			apiResult = ServiceLocator.getPlatformApi().parseStatistics(response);
			break;
		case 16:
			apiResult = ServiceLocator.getPlatformApi().parseUserIdUpdate(response);
			break;
		case 58:
			apiResult = ServiceLocator.getPlatformApi().parseWelfare(response);
			break;
		// No builder in RequestBuilder writes tag 17 or tag 51.
		case 17:
			apiResult = ServiceLocator.getPlatformApi().parseUpgrade(response);
			break;
		case 76:
			apiResult = ServiceLocator.getPlatformApi().parsePage(response);
			break;
		case 51:
			apiResult = ServiceLocator.getPlatformApi().parseGetMessage(response);
			break;
		case 65:
			apiResult = ServiceLocator.getPlatformApi().parseContentPage(response);
			break;
		case 66:
			apiResult = ServiceLocator.getPlatformApi().parseMySubscribe(response);
			break;
		case 67:
			apiResult = ServiceLocator.getPlatformApi().parseSearchGameByCatalog(response);
			break;
		// Tags 69 and 74 share parseCategoryPage.
		case 69:
			apiResult = ServiceLocator.getPlatformApi().parseCategoryPage(response);
			break;
		case 110:
			apiResult = ServiceLocator.getPlatformApi().parseHotGames(response);
			break;
		case 60:
			apiResult = ServiceLocator.getPlatformApi().parseSdkUpgrade(response);
			break;
		case 74:
			apiResult = ServiceLocator.getPlatformApi().parseCategoryPage(response);
			break;
		case 71:
			apiResult = ServiceLocator.getPlatformApi().parseKeywordSearch(response);
			break;
		case 72:
			apiResult = ServiceLocator.getPlatformApi().parseMyGiftBag(response);
			break;
		case 73:
			apiResult = ServiceLocator.getPlatformApi().parseLesson(response);
			break;
		case 43:
			apiResult = ServiceLocator.getPlatformApi().parseDownloadRealNameInfo(response);
			break;
		case 44:
			apiResult = ServiceLocator.getPlatformApi().parseRealNameInfo(response);
			break;
		case 47:
			apiResult = ServiceLocator.getPlatformApi().parseRealNameIdentify(response);
			break;
		case 61:
			apiResult = ServiceLocator.getPlatformApi().parseFeedback(response);
			break;
		case 600:
			apiResult = ServiceLocator.getPlatformApi().parseScreenOrientation(response);
			break;
		}
		return apiResult;
	}

}
