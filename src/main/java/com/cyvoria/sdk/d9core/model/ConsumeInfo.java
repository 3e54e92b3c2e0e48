/*
 * Describes one consumption record, sent as the JSON body of ConsumeRmt.consume. The fields are
 * public and also have getters and setters. ConsumeTask writes the fields directly and never sets
 * payInfo, so that field stays null.
 */
package com.cyvoria.sdk.d9core.model;

import java.util.Map;

public class ConsumeInfo {
	public String gameId;
	public String channelId;
	public String userId;
	public String consumeId;
	/**
	 * Amount as an int; ConsumeTask parses it from its third string parameter, so "600" becomes
	 * 600.
	 */
	public int consumeValue;
	/**
	 * ConsumeTask sets this to the fixed marker isJustRecord.
	 */
	public String extraData;
	public String productName;
	public String gameServerZone;
	public Map<String, String> payInfo;
	/**
	 * These defaults, a currency label and a rate of 1, apply unless a caller replaces them
	 * through the setters.
	 */
	public String virtualCurrencyName = "游戏币";
	public int virtualCurrencyRate = 1;

	public String getChannelId() {
		return channelId;
	}

	public String getConsumeId() {
		return consumeId;
	}

	public int getConsumeValue() {
		return consumeValue;
	}

	public String getExtraData() {
		return extraData;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameServerZone() {
		return gameServerZone;
	}

	public Map<String, String> getPayInfo() {
		return payInfo;
	}

	public String getProductName() {
		return productName;
	}

	public String getUserId() {
		return userId;
	}

	public String getVirtualCurrencyName() {
		return virtualCurrencyName;
	}

	public int getVirtualCurrencyRate() {
		return virtualCurrencyRate;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setConsumeId(String consumeId) {
		this.consumeId = consumeId;
	}

	public void setConsumeValue(int consumeValue) {
		this.consumeValue = consumeValue;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameServerZone(String gameServerZone) {
		this.gameServerZone = gameServerZone;
	}

	public void setPayInfo(Map<String, String> payInfo) {
		this.payInfo = payInfo;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVirtualCurrencyName(String virtualCurrencyName) {
		this.virtualCurrencyName = virtualCurrencyName;
	}

	public void setVirtualCurrencyRate(int virtualCurrencyRate) {
		this.virtualCurrencyRate = virtualCurrencyRate;
	}

}
