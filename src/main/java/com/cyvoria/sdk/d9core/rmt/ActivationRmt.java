/*
 * Sends the activation call. It builds an ActivtionReq from the given game and channel ids plus
 * the device id, model and package list from SDKHelper. It posts the request to the activate path
 * and returns the stored reply code.
 */
package com.cyvoria.sdk.d9core.rmt;

import com.cyvoria.sdk.d9core.model.ActivtionReq;
import com.cyvoria.sdk.d9core.model.ActivtionResp;
import com.cyvoria.sdk.d9core.util.SDKHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏激活
 */
public class ActivationRmt extends BaseRmt {
    private static final String uri = "/json_activate.do";

    public int activate(String gameId, String channelId) throws Exception {
        ActivtionReq req = new ActivtionReq();
        String imei = SDKHelper.getCombinedId();
        String handsetModel = SDKHelper.getModel();
        Map<String, String> papkg = SDKHelper.getPkgList();
        // A fresh map, so the request holds its own copy of the package entries.
        HashMap<String, String> map = new HashMap<String, String>();
        map.putAll(papkg);
        req.setGameId(gameId);
        req.setChannelId(channelId);
        req.setImei(imei);
        req.setHandsetModel(handsetModel);
        req.setMap(map);
        // doHttpPost stores the reply's code and message, as for ConsumeRmt.
        doHttpPost(uri, req, ActivtionResp.class);
        // Stays -1 when no reply was parsed, for example on a non-200 status or a decode failure.
        return getCodeBase();
    }

}
