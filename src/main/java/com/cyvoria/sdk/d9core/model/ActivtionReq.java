/*
 * Carries the activation request body: game and channel ids, a device id, the handset model and a
 * string map. ActivationRmt fills it and passes it to BaseRmt.doHttpPost, which encodes it as
 * JSON.
 */
package com.cyvoria.sdk.d9core.model;

import java.util.HashMap;

public class ActivtionReq extends Req { 
	private String gameId; 
	private String channelId; 
	private String imei; 
	private String handsetModel;
	/**
	 * Holds the package entries that ActivationRmt copies into a fresh map; the getter returns
	 * this same live map.
	 */
	private HashMap<String, String> map;
	public String getGameId() {
		return gameId;
	}
	public String getChannelId() {
		return channelId;
	}
	public String getImei() {
		return imei;
	}
	public String getHandsetModel() {
		return handsetModel;
	}
	public HashMap<String, String> getMap() {
		return map;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setHandsetModel(String handsetModel) {
		this.handsetModel = handsetModel;
	}
	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}
	
	
}
