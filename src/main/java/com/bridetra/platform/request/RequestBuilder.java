/*
 * Builds the JSON request bodies the platform client sends and returns each as a string, or null
 * when building fails. Most builders start from buildCommonParams, which gathers device, app,
 * network and stored push and session values. They then add a numeric "tag" written as a string,
 * plus their own fields; RequestRouter later picks a response parser by that same tag number. Some
 * builders start from buildUserParams instead, and three build small standalone objects with no
 * common fields. Each public builder catches its own exceptions, so callers must check for null
 * rather than catch JSONException.
 */
package com.bridetra.platform.request;

import android.os.Build;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.SdkConfig;
import com.bridetra.platform.network.NetworkInfo2;
import com.bridetra.platform.util.AppInfo;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is handed out by ServiceLocator; between calls it keeps nothing but the most
 * recently built objects in the two fields below.
 */
public final class RequestBuilder {

	private Logger logger = Logger.getLogger(RequestBuilder.class.getName());

	/**
	 * Replaced by a fresh object on every buildCommonParams call; builders work on the returned
	 * reference, so this field only points at the latest body.
	 */
	private JSONObject baseParams = null;
	/**
	 * Replaced on every buildUserParams call in the same way as baseParams.
	 */
	private JSONObject userParams = null;

	/**
	 * Reads every value at call time, so a changed connection type or stored session id shows up
	 * in the next request without rebuilding anything.
	 */
	private JSONObject buildCommonParams() throws JSONException {
		NetworkInfo2 ni = new NetworkInfo2();
		baseParams = new JSONObject();

		String connectType = ni.getConnectType();
		String appId = SdkConfig.getInstance().getAppId();
		String appKey = SdkConfig.getInstance().getAppKey();
		String imei = DeviceInfo.getImei();

		// The SDK version sent to the server is a fixed literal, separate from the game's own
		// version under gameversion.
		baseParams.put("version", "3.5.2");
		baseParams.put("ua", Build.MODEL);
		// The release string is appended with no separator: release "10" gives "android10".
		baseParams.put("os", "android" + Build.VERSION.RELEASE);
		baseParams.put("gameversion", AppInfo.getGameVersion());
		baseParams.put("channel", AppInfo.getChannel());
		baseParams.put("connecttype", connectType);
		baseParams.put("imei", imei);
		baseParams.put("appid", appId);
		baseParams.put("appkey", appKey);
		baseParams.put("app_secret", null);
		// This sessionid comes from the "91sessionId" preference; buildStatisticsRequest and
		// buildPushRequest may overwrite the key later, because put replaces an existing key.
		baseParams.put("sessionid", SharedPrefs.getInstance(SdkConfig.getInstance().getContext())
				.getString("91sessionId"));
		baseParams.put("udid", DeviceInfo.getUdid());
		baseParams.put("androidid", DeviceInfo.getAndroidId());
		baseParams.put("ipaddress", AppInfo.getIpAddress());
		baseParams
				.put("bdcuid", StatSDKService.getCuid(SdkConfig.getInstance().getContext()));
		// The push channel and push user ids are read from preferences and sent as stored.
		baseParams.put("push_channelid", SharedPrefs.getInstance(SdkConfig.getInstance().getContext())
				.getString("push_channelid"));
		baseParams.put("push_userid",
				SharedPrefs.getInstance(SdkConfig.getInstance().getContext()).getString("push_userid"));
		return baseParams;
	}

	/**
	 * Holds only account fields and no common device fields or "tag". This body is used by the
	 * lottery, game-info, activity and gift-bag requests and by buildUserInfoJson; with no user
	 * signed in it throws JSONException, so those builders return null.
	 */
	private JSONObject buildUserParams() throws JSONException {
		// A new object on every call, so fields from an earlier user never carry over into the
		// next body.
		userParams = new JSONObject();

		// The user is looked up through k.a().g with SdkConfig's context, fresh on every call.
		BDPlatformUser user = k.a().g(
				SdkConfig.getInstance().getContext());
		if (user == null) {
			// Thrown before any field is added, so a partly filled body never leaves this method.
			throw new JSONException("no user is signed in");
		}
		// Here sessionid carries the user's BDUSS value, not the stored "91sessionId" string used
		// by the common parameters.
		userParams.put("sessionid", user.getBaiduBDUSS());
		// Read from the same "dkuserid" preference that buildDkUserRequest sends.
		userParams.put("duokuid",
				SharedPrefs.getInstance(SdkConfig.getInstance().getContext()).getString("dkuserid"));
		userParams.put("uid", user.getBaiduOAuthUid());
		userParams.put("uname", user.getBaiduAccountName());
		userParams.put("displayname", user.getDisplayName());

		return userParams;
	}

	/**
	 * Tag 60 routes the response to parseSdkUpgrade; the body is otherwise just the common
	 * parameters.
	 */
	public String buildSdkUpgradeRequest() {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			// Tags go in as strings, so 60 becomes "60", while fields such as state_code or type
			// stay JSON numbers.
			jbase.put("tag", String.valueOf(60));
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Builds {"state_code": n} alone, with no common parameters and no tag.
	 */
	public String buildStateCodeRequest(int stateCode) {
		String result = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("state_code", stateCode);
			result = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Tag 103 routes to parseLogin. loginType is sent as a string, so 2 becomes "2"; the two token
	 * arguments go in unchanged.
	 */
	public String buildLoginRequest(int loginType, String baidu91token,
			String baidu91sessionid) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(103));
			jbase.put("logintype", String.valueOf(loginType));
			jbase.put("baidu91token", baidu91token);
			jbase.put("baidu91sessionid", baidu91sessionid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * A four-field standalone object with no common parameters or tag; stateCode stays a JSON
	 * number.
	 */
	public String buildUserStateRequest(int stateCode, String userId,
			String userName, String userSessionid) {
		String request = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("state_code", stateCode);
			obj.put("user_id", userId);
			obj.put("user_name", userName);
			obj.put("user_sessionid", userSessionid);
			request = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * Adds five fields to the user body; the int arguments quarry and version are written as JSON
	 * numbers under quarry and cost.
	 */
	public String buildLotteryRequest(int quarry, String lottaryid,
			String cardid, String phone, int version) {
		String requestPost = null;
		try {
			JSONObject jbase = buildUserParams();
			jbase.put("quarry", quarry);
			jbase.put("lottaryid", lottaryid);
			jbase.put("cardid", cardid);
			jbase.put("title", phone);
			jbase.put("cost", version);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 104 routes to parseStatistics. The extra fields are added only when SdkConfig has a
	 * context and k.a().g returns a user; otherwise the body is the common parameters alone, with
	 * no tag.
	 */
	public String buildStatisticsRequest(String statisticsId) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			if (SdkConfig.getInstance().getContext() != null) {
				BDPlatformUser user = k.a().g(
						SdkConfig.getInstance().getContext());
				if (user != null) {
					String userId = user.getUid();
					jbase.put("tag",
							String.valueOf(104));
					// Overwrites the stored session id from buildCommonParams with the user's uid.
					jbase.put("sessionid", userId);
					jbase.put("statisticsid", statisticsId);
					// A null uid becomes "" here, while sessionid above receives the raw value.
					jbase.put("userid", userId == null ? "" : userId);
					jbase.put("product_key", "opengame");
				}
			}

			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 16 routes to parseUserIdUpdate; both ids are sent as given.
	 */
	public String buildUserIdRequest(String bduserid, String dkuserid) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(16));
			jbase.put("bduserid", bduserid);
			jbase.put("dkuserid", dkuserid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 58 routes to parseWelfare. This builder catches Exception rather than JSONException, so
	 * a runtime failure while gathering the common parameters also yields null instead of
	 * propagating.
	 */
	public String buildWelfareRequest(String messageId, String dkuserid,
			int infotype, String welfareinfo) {
		String requestWelfarePost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(58));
			jbase.put("messageid", messageId);
			jbase.put("dkuserid", dkuserid);
			jbase.put("type", infotype);
			jbase.put("welfareinfo", welfareinfo);

			requestWelfarePost = jbase.toString();
		} catch (Exception e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestWelfarePost;
	}

	/**
	 * Shares tag 104 and the statistics fields with buildStatisticsRequest, so both kinds of
	 * response go to parseStatistics. With a context but no user, the tag, statisticsid,
	 * product_key and push text are still sent, but sessionid keeps its stored value and userid is
	 * absent. With no context, nothing beyond the common parameters is added.
	 */
	public String buildPushRequest(String statisticsId, String push_title,
			String push_content) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			if (SdkConfig.getInstance().getContext() != null) {
				BDPlatformUser user = k.a().g(
						SdkConfig.getInstance().getContext());
				if (user != null) {
					String userId = user.getUid();
					jbase.put("tag",
							String.valueOf(104));
					jbase.put("sessionid", userId);
					jbase.put("statisticsid", statisticsId);
					jbase.put("userid", userId == null ? "" : userId);
					jbase.put("product_key", "opengame");
					jbase.put("push_title", push_title);
					jbase.put("push_content", push_content);
				} else {
					jbase.put("tag",
							String.valueOf(104));
					jbase.put("statisticsid", statisticsId);
					jbase.put("product_key", "opengame");
					jbase.put("push_title", push_title);
					jbase.put("push_content", push_content);
				}
			}

			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 600 routes to parseScreenOrientation; the orientation is sent as a string, so 1 becomes
	 * "1".
	 */
	public String buildOrientationRequest(String duokuid, String loginType,
			String accessToken, int ScreenOrientation) {
		String request = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(600));
			jbase.put("userid", duokuid);
			jbase.put("logintype", loginType);
			jbase.put("accesstoken", accessToken);
			jbase.put("screen_orient", String.valueOf(ScreenOrientation));

			request = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return request;
	}

	/**
	 * Tag 61 routes to parseFeedback. Server keys are set below: userID goes under type,
	 * feedbackConent under question and qqNum under phone.
	 */
	public String buildFeedbackRequest(String userID, String feedbackConent,
			String qqNum, String loginType) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(61));
			jbase.put("type", userID);
			jbase.put("question", feedbackConent);
			jbase.put("phone", qqNum);
			jbase.put("logintype", loginType);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 110 routes to parseHotGames and adds nothing beyond the common parameters.
	 */
	public String buildHotGamesRequest() {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(110));
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Builds {"init_state": n} alone, with no common parameters and no tag.
	 */
	public String buildInitStateRequest(int stateCode) {

		String result = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("init_state", stateCode);
			result = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Tag 76 routes to parsePage.
	 */
	public String buildPageRequest(String pageId) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(76));
			jbase.put("pageid", pageId);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * RequestRouter has no case for tag 15, so routing a response with that tag returns null.
	 */
	public String buildMessageRequest(String messageId, String userId) {

		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(15));
			jbase.put("dkuserid", userId);
			jbase.put("messageid", messageId);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Adds three game fields to the user body.
	 */
	public String buildGameInfoRequest(String gameid, String gamename,
			String packagename) {
		String requestPost = null;
		try {
			JSONObject jbase = buildUserParams();
			jbase.put("gameid", gameid);
			jbase.put("gamename", gamename);
			jbase.put("packagename", packagename);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 12 routes to parseMessageCount. Server keys are set below: userid goes under bduserid,
	 * messageid under dkuserid and ipaddress under msgcount.
	 */
	public String buildMessageCountRequest(String pageid, String ipaddress,
			String userid, String messageid) {

		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(12));
			jbase.put("bduserid", userid);
			jbase.put("dkuserid", messageid);
			jbase.put("pageid", pageid);
			jbase.put("msgcount", ipaddress);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}

		return requestPost;
	}

	/**
	 * Tag 43 routes to parseDownloadRealNameInfo.
	 */
	public String buildDownloadRealNameInfoRequest() {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag",
					String.valueOf(43));
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 67 routes to parseSearchGameByCatalog.
	 */
	public String buildSearchGameByCatalogRequest(String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag",
					String.valueOf(67));
			jbase.put("baidu91token", token);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 65 routes to parseContentPage.
	 */
	public String buildContentPageRequest(String pageid, String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(65));
			jbase.put("pageid", pageid);
			jbase.put("baidu91token", token);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 44 routes to parseRealNameInfo.
	 */
	public String buildRealNameInfoRequest() {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(44));
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 69 routes to parseCategoryPage, the same parser used for tag 74.
	 */
	public String buildRequestTag69(String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag",
					String.valueOf(69));
			jbase.put("baidu91token", token);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 66 routes to parseMySubscribe.
	 */
	public String buildMySubscribeRequest(String pageid, String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(66));
			jbase.put("baidu91token", token);
			jbase.put("pageid", pageid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Returns the bare user parameters as a string, or null when buildUserParams throws.
	 */
	public String buildUserInfoJson() {
		String result = null;
		try {
			result = buildUserParams().toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return result;
	}

	/**
	 * Tag 74 routes to parseCategoryPage, like tag 69.
	 */
	public String buildRequestTag74(String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(74));
			jbase.put("baidu91token", token);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 71 routes to parseKeywordSearch.
	 */
	public String buildKeywordSearchRequest(String pageid, String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(71));
			jbase.put("baidu91token", token);
			jbase.put("pageid", pageid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * The common parameters plus the stored dkuserid, with no tag. username is added only when
	 * SdkConfig has a context and k.a().g returns a user.
	 */
	public String buildDkUserRequest() {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("dkuserid",
					SharedPrefs.getInstance(SdkConfig.getInstance().getContext())
							.getString("dkuserid"));
			if (SdkConfig.getInstance().getContext() != null) {
				BDPlatformUser user = k.a().g(
						SdkConfig.getInstance().getContext());
				if (user != null) {
					jbase.put("username", user.getDisplayName());
				}
			}
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Adds gameActivityId, in camel case, to the user body.
	 */
	public String buildGameActivityRequest(String gameactivityId) {
		String request = null;
		try {
			JSONObject jbase = buildUserParams();
			jbase.put("gameActivityId",
					gameactivityId);
			request = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return request;
	}

	/**
	 * Tag 72 routes to parseMyGiftBag.
	 */
	public String buildMyGiftBagRequest(String pageid, String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(72));
			jbase.put("baidu91token", token);
			jbase.put("pageid", pageid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Adds giftbagId to the user body.
	 */
	public String buildGiftBagRequest(String giftbagId) {
		String request = null;
		try {
			JSONObject jbase = buildUserParams();
			jbase.put("giftbagId",
					giftbagId);
			request = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return request;
	}

	/**
	 * Tag 73 routes to parseLesson.
	 */
	public String buildLessonRequest(String pageid, String token) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag", String.valueOf(73));
			jbase.put("baidu91token", token);
			jbase.put("pageid", pageid);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			logger.e(e.toString());
		}
		return requestPost;
	}

	/**
	 * Tag 47 routes to parseRealNameIdentify. identifytype is always the number 1 here, and a
	 * JSONException is only logged before null is returned.
	 */
	public String buildIdentifyRequest(String legalName, String legalCredit) {
		String requestPost = null;
		try {
			JSONObject jbase = buildCommonParams();
			jbase.put("tag",
					String.valueOf(47));
			jbase.put("identifyname", legalName);
			jbase.put("identifynumber", legalCredit);
			jbase.put("identifytype", 1);
			requestPost = jbase.toString();
		} catch (JSONException e) {
			logger.e(e.toString());
		}
		return requestPost;
	}
}
