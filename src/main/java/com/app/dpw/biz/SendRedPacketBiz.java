package com.app.dpw.biz;

import com.app.dpw.bean.RedPacket;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Pays a red packet out of the signed-in member's wallet (red_packet/send); the server checks the
 * pay password and the balance.
 */
public class SendRedPacketBiz extends HttpRequest<RedPacket> {
	private final Callback callback;

	public SendRedPacketBiz(Callback callback) {
		this.callback = callback;
	}

	public void send(String amount, String targetId, String payPassword) {
		post("red_packet/send", "amount", amount, "target_id", targetId, "pay_password", payPassword);
	}

	@Override
	protected RedPacket parse(JsonElement data) {
		return GSON.fromJson(data, RedPacket.class);
	}

	@Override
	protected void onResponse(RedPacket packet) {
		callback.onSuccess(packet);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(RedPacket packet);

		void onFailure(String errorMessage, int statusCode);
	}
}
