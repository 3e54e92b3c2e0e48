/*
 * Login request body built by LoginRmt.login: account id and password, game, channel and server
 * zone, a device id, and an extra map of string pairs. The request owns its extra map; setExtra
 * copies entries into it rather than keeping the caller's map.
 */
package com.cyvoria.sdk.d9core.model;

import java.util.HashMap;
import java.util.Map;

public class LoginReq extends Req {
    /**
     * Keys callers can use in the extra map.
     */
    public static final String EXTRA_appId = "appId";
    public static final String EXTRA_appKey = "appKey";
    public static final String EXTRA_channelType = "channelType";
    public static final String EXTRA_tokenenc = "tokenenc";
    public static final String EXTRA_token = "token";

    private String userId;
    private String password;
    private String gameId;
    private String channelId;
    private String imei;
    private String gameServerZone;

    /**
     * Final, so one instance lives as long as the request; getExtra returns this live map.
     */
    private final HashMap<String, String> extra = new HashMap<String, String>();

    public String getChannelId() {
        return channelId;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameServerZone() {
        return gameServerZone;
    }

    public String getImei() {
        return imei;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Clears first so no old key survives, then copies. Setting {token=x} after {appId=a} leaves
     * only token; passing null leaves the map empty.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra.clear();
        if (extra != null) {
            this.extra.putAll(extra);
        }
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameServerZone(String gameServerZone) {
        this.gameServerZone = gameServerZone;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
