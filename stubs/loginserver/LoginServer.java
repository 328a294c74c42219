// Stand-in for the publisher's login server (a game's server, not rebuilt): a small HTTP server on this
// machine, at the address the manifest's com.belvazo.msdk.LOGIN_SERVER_URL names. A POST with a token and
// data holding puid and puname is answered with that user and a new session token; anything else is refused.
package loginserver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServer {

	private final HttpServer server;

	private LoginServer(HttpServer server) {
		this.server = server;
	}

	public static LoginServer start(Context context) throws Exception {
		URI uri = URI.create(context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("com.belvazo.msdk.LOGIN_SERVER_URL"));
		HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
		return new LoginServer(server);
	}

	public void stop() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		int code = 200;
		String body;
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				code = 405;
				body = "POST only";
			} else {
				Map<String, String> form = parseForm(read(exchange.getRequestBody()));
				String token = form.get("token");
				JSONObject data = new JSONObject(form.containsKey("data") ? form.get("data") : "{}");
				if (token == null || token.isEmpty()) {
					code = 401;
					body = "token missing";
				} else if (!data.has("puid") || !data.has("puname")) {
					code = 400;
					body = "puid and puname required";
				} else {
					JSONObject user = new JSONObject();
					user.put("uid", data.getString("puid"));
					user.put("uname", data.getString("puname"));
					user.put("token", UUID.randomUUID().toString());
					body = user.toString();
				}
			}
		} catch (JSONException e) {
			code = 400;
			body = "data is not JSON";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		return buf.toString("UTF-8");
	}
}
