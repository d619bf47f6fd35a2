package com.ralsaren.appupdater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsaren.appupdater.activity.UpdateActivity;
import com.ralsaren.appupdater.model.UpdateInfo;
import com.ralsaren.appupdater.model.UpdateRequest;
import com.ralsaren.appupdater.net.NetClient;
import com.ralsaren.appupdater.update.UpdateChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AppUpdater implements Updater {

	private static final String tag = AppUpdater.class.getSimpleName();
	/**
	 * Written under the class lock in execute as !silent.
	 */
	public static volatile boolean showUpToDate = false;
	/**
	 * Static and shared by every instance. The last constructor wins, and UpdateCallback reads it.
	 */
	static UpdateChecker checker; // 解析、 & 版本升级的check之类的工具类
	private NetClient netClient;
	Context context;
	private BroadcastReceiver receiver; // 强制升级广播

	static void showUpdate(AppUpdater updater, UpdateInfo info) {
		// Read once: stop() may clear it on the main thread while an answer is handled here, and a
		// stopped updater shows nothing.
		Context context = updater.context;
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, UpdateActivity.class);
		// The extra key is spelled as is, and the reader must use the same string.
		intent.putExtra("extra_respone", info);
		context.startActivity(intent);
	}

	public AppUpdater(Context context, UpdateChecker checker) {
		this.context = context;
		netClient = new NetClient();
		synchronized (AppUpdater.class) {
			AppUpdater.checker = checker;
		}
	}

	/**
	 * 向指定地址请求版本信息, 返回后打开 UpdateActivity.
	 * @param request 请求体
	 * @param silent 为 true 时 showUpToDate 置为 false
	 */
	@Override
	public final void execute(UpdateRequest request, boolean silent) {
		synchronized (AppUpdater.class) {
			showUpToDate = !silent;
		}
		UpdateCallback callback = new UpdateCallback(this);
		String contentType = request.headers.get("Content-Type");
		Call call;
		if (contentType != null && contentType.contains("application/json")) {
			// 参数以 JSON 作为请求体发送
			// The body names the type: a copy of the caller's headers goes without it, so that the
			// same request can be executed again.
			Map<String, String> requestHeaders = new HashMap<String, String>(request.headers);
			requestHeaders.remove("Content-Type");
			OkHttpClient client = netClient.client;
			RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
					new JSONObject(request.extras).toString());
			Headers headers = Headers.of(requestHeaders);
			call = client.newCall(new Request.Builder().method(request.method, body).url(request.url).headers(headers).build());
		} else {
			call = netClient.client.newCall(NetClient.buildRequest(request));
		}
		call.enqueue(callback);
		// Kept so stop() can cancel calls that are still pending.
		netClient.calls.add(call);
	}

	@Override
	public final void registerForceListener(ReceiverListener listener) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("updater.bc.action.force");
		// Fires for every broadcast with action "updater.bc.action.force" sent inside this app (the
		// update screen sends it); other apps cannot reach a local receiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(
				receiver = new ForceUpdateReceiver(this, listener),
				filter);
	}

	@Override
	public final void stop() {
		// Cancels each call that is not yet cancelled, and empties the list.
		Iterator<Call> iterator = netClient.calls.iterator();
		while (iterator.hasNext()) {
			Call call = iterator.next();
			if (!call.isCanceled()) {
				call.cancel();
			}
			iterator.remove();
		}
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
		// After stop the instance has no context and cannot show or register again.
		context = null;
	}

}
