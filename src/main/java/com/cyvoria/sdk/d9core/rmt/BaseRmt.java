/*
 * Shared transport for the remote calls. A request object is serialized to JSON, AES-encrypted,
 * base64-encoded and posted. The reply is decoded in reverse order and parsed into the given Rsp
 * subclass. A successful parse records the reply's code and message on the instance, and
 * subclasses read them back through getCodeBase and getMsgBase.
 */
package com.cyvoria.sdk.d9core.rmt;

import com.cyvoria.sdk.d9core.G11Core;
import com.cyvoria.sdk.d9core.model.Rsp;
import com.cyvoria.sdk.d9core.util.Codec;
import com.cyvoria.sdk.d9core.util.JsonAdapter;
import com.cyvoria.sdk.d9core.util.NetworkHelper;
import com.cyvoria.sdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.Map;

public abstract class BaseRmt {
	/**
	 * 底层使用请求返回码
	 */
	protected int mCode = -1;
	/**
	 * 返回操作消息
	 */
	protected String mMsg = "error";

	/**
	 * Reverse of doMpEncode: base64 is removed before AES decryption because encryption is applied
	 * first on the way out.
	 */
	static byte[] doMpDecode(byte[] base64data)
	        throws GeneralSecurityException {
		byte[] aesdata = Codec.base64Decode(base64data, 0, base64data.length);
		return Codec.aesDecrypt(aesdata, 0, aesdata.length);
	}

	static byte[] doMpEncode(byte[] realdata) throws GeneralSecurityException {
		byte[] aesdata = Codec.aesEncrypt(realdata, 0, realdata.length);
		return Codec.base64Encode(aesdata, 0, aesdata.length);
	}

	/**
	 * Returns null on any failure, because every exception is caught here. mCode and mMsg change
	 * only when a 200 reply is decoded and parsed. After a failed call they keep -1 and "error",
	 * or the values from an earlier call.
	 */
	protected Rsp doHttpPost(String uri, Object params, Class<?> rdsclx) {
		Rsp rds = null;
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			String request = JsonAdapter.toJson(params);
			LogUtil.e("[REQUEST-->]" + request);
			byte[] data = doMpEncode(request.getBytes("UTF-8"));
			Map<String, String> extraHead = new Hashtable<String, String>();
			String lang = G11Core.getInstance().getLanguage();
			if (lang != null && lang.length() > 0) {
				extraHead.put("Accept-Language", lang);
			}
			extraHead.put("Content-Type", "application/octet-stream");
			int code = NetworkHelper.httpPost(G11Core.getInstance()
			        .getRequestUrl(uri), extraHead, data, buffer);
			if (code == 200) {
				data = buffer.toByteArray();
				request = new String(doMpDecode(data), "UTF-8");
				LogUtil.e("[RESPONSE-->]" + request);
				// The cast requires rdsclx to be Rsp or a subclass; otherwise the
				// ClassCastException is caught below and null is returned.
				rds = (Rsp) JsonAdapter.fromJson(request, rdsclx);
				mCode = rds.getCode(); // 操作返回编号
				mMsg = rds.getMsg(); // 操作返回消息
			}
			buffer.close();
		} catch (Exception ex) {
			if (LogUtil.LOG_ENABLE) {
				ex.printStackTrace();
			}
		}
		return rds;
	}

	/**
	 * 取操作返回码
	 */
	protected int getCodeBase() {
		return mCode;
	}

	/**
	 * 取操作返回消息
	 */
	public String getMsgBase() {
		return mMsg;
	}
}
