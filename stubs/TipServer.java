package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TIP's web service, which cannot be had: it answers the app's four calls (add user,
 * update user, find user, save session) from the users and sessions it keeps in memory, with
 * {@code <data_item Status="1"/>} on success and Status "0" when it refuses.
 * Run: {@code java stubs/TipServer.java [port]} (port 8080 by default).
 */
public class TipServer {
	public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<>());
	public final List<Map<String, String>> sessions = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;
	private int lastId = 0;

	private TipServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/addUser", exchange -> reply(exchange, "addUser", this::addUser));
		server.createContext("/updateUser", exchange -> reply(exchange, "updateUser", this::updateUser));
		server.createContext("/findUser", exchange -> reply(exchange, "findUser", p -> status(known(p))));
		server.createContext("/saveSession", exchange -> reply(exchange, "saveSession", this::saveSession));
		server.start();
	}

	public static TipServer start(int port) throws IOException {
		return new TipServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("TIP stand-in server on port " + port);
	}

	// Answers with the attributes of the reply's data_item
	private interface Call {
		String answer(Map<String, String> params);
	}

	private static String status(boolean ok) {
		return ok ? "Status=\"1\"" : "Status=\"0\"";
	}

	private boolean known(Map<String, String> params) {
		return users.containsKey(params.get("idUser"));
	}

	// An email that is already registered is refused; the new user's idUser is part of the reply.
	private synchronized String addUser(Map<String, String> params) {
		String email = params.getOrDefault("Email", "");
		if (email.isEmpty() || users.values().stream().anyMatch(u -> email.equals(u.get("Email")))) {
			return status(false);
		}
		String idUser = String.valueOf(++lastId);
		params.put("idUser", idUser);
		users.put(idUser, params);
		return status(true) + " idUser=\"" + idUser + "\"";
	}

	private synchronized String updateUser(Map<String, String> params) {
		if (known(params)) {
			users.put(params.get("idUser"), params);
		}
		return status(known(params));
	}

	private String saveSession(Map<String, String> params) {
		if (known(params)) {
			sessions.add(params);
		}
		return status(known(params));
	}

	private void reply(HttpExchange exchange, String name, Call call) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String attributes = call.answer(params);
		Map<String, String> shown = new LinkedHashMap<>(params);
		shown.remove("Password");
		System.out.println(name + " " + shown + " -> " + attributes);
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><data_item " + attributes + "/></response>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
