/*
 * Login reply: besides the code and message from Rsp, it carries a numeric user id, a server
 * signature and an extra map. LoginRmt copies these out after a parsed reply.
 */
package com.cyvoria.sdk.d9core.model;

import java.util.HashMap;
import java.util.Map;

public class LoginResp extends Rsp {
    public static final String EXTRA_channelUserName = "channelUserName";//渠道用户名字
    public static final String EXTRA_channelUserId = "channelUserId";//渠道用户id

    /**
     * 用户编号,数字型ID
     */
    private Integer userNumId;
    /**
     * 服务器返回的签名
     */
    private String sign;

    /**
     * setExtra clears this map and then copies the given entries into it; a null argument only
     * empties it.
     */
    private final HashMap<String, String> extra = new HashMap<String, String>();

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getSign() {
        return sign;
    }

    public Integer getUserNumId() {
        return userNumId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra.clear();
        if (extra != null) {
            this.extra.putAll(extra);
        }
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserNumId(Integer userNumId) {
        this.userNumId = userNumId;
    }

}
