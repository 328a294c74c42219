/*
 * Sends data and token as a form POST to a URL read from the manifest, on a new thread for each
 * call. The callback gets the result through a Handler on the main looper. Only a 2xx status
 * counts as success; any other status, and any exception, becomes error text.
 */
package com.belvazo.msdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the publisher's login server, whose address is the application meta-data
 * LOGIN_SERVER_URL_KEY in the manifest.
 */
public class MRequestManager {

	private static final String LOGIN_SERVER_URL_KEY = "com.belvazo.msdk.LOGIN_SERVER_URL";

	private final Context context;
	/**
	 * Bound to the main looper at construction, so callbacks run only when that looper processes
	 * its messages.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public MRequestManager(Context context) {
		this.context = context;
	}

	/**
	 * POSTs data and token off the main thread; the callback runs on the main thread.
	 */
	public void verifyTokenRequst(final String data, final String token, final MRequestCallBack callBack, boolean option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				boolean ok = false;
				try {
					// Read on each call. If the meta-data or the key is missing, the failure is
					// caught below and reported as error text.
					String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString(LOGIN_SERVER_URL_KEY);
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					String form = "data=" + URLEncoder.encode(data, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					// A 401, for example, gives "HTTP 401: " followed by the error body.
					ok = code >= 200 && code < 300;
					body = read(ok ? conn.getInputStream() : conn.getErrorStream());
					if (!ok) {
						body = "HTTP " + code + ": " + body;
					}
					conn.disconnect();
				} catch (Exception e) {
					body = e.toString();
				}
				final boolean success = ok;
				final String result = body;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callBack.onRequestSuccess(result);
						} else {
							callBack.onRequestError(result);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Reads to the end of the stream in 4096-byte chunks, closes it and decodes the whole buffer
	 * as UTF-8 at once, so a character split between chunks stays whole. A null stream, which
	 * getErrorStream can return, reads as empty.
	 */
	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
