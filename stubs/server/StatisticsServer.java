package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the statistics server, which can't be had here. It takes the SDK's form posts
 * (l, s, type) on 127.0.0.1, decrypts l with the key that the client derives from s (the odd
 * characters of the MD5 hex of s; the IV is that key reversed; AES/CBC/NoPadding), records the
 * type and the ten fields, prints each record and answers {"code":"0"}, or {"code":"1"} when l
 * does not decrypt into ten fields. The client reaches it by its host name through a hosts
 * setting that points the name at this machine.
 */
public final class StatisticsServer {

	private static final List<String[]> RECORDS = Collections.synchronizedList(new ArrayList<>());

	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}

	/** Starts listening on 127.0.0.1:port; returns the records, each the type then ten fields. */
	public static synchronized List<String[]> start(int port) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", StatisticsServer::handle);
			server.start();
		}
		RECORDS.clear();
		return RECORDS;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String[] fields = decrypt(form.get("l"), form.get("s"));
		String answer = "{\"code\":\"1\"}";
		if (fields != null && fields.length == 10) {
			String[] record = new String[11];
			record[0] = form.get("type");
			System.arraycopy(fields, 0, record, 1, 10);
			RECORDS.add(record);
			System.out.println("statistics received: type=" + record[0] + " " + Arrays.toString(fields));
			answer = "{\"code\":\"0\"}";
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static String[] decrypt(String l, String s) {
		try {
			String md5 = HexFormat.of().formatHex(
					MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
			StringBuilder key = new StringBuilder();
			for (int i = 1; i < md5.length(); i += 2) {
				key.append(md5.charAt(i));
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toString().getBytes(), "AES"),
					new IvParameterSpec(key.reverse().toString().getBytes()));
			byte[] plain = cipher.doFinal(HexFormat.of().parseHex(l));
			return new String(plain, StandardCharsets.UTF_8).replaceAll("\u0000+$", "").split("\\|", -1);
		} catch (Exception e) {
			return null;
		}
	}
}
