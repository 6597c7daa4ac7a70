/*
 * Stand-in for the app's platform (its web service), which cannot be had: one small HTTP server on
 * 127.0.0.1 at server_url's port. Each request is POST /<apptype>/<service> with the request's XML;
 * the service computes its JSON answer from that XML and from what the server keeps in memory,
 * seeded from data.json beside this file. Run it with main, or start()/stop() it from a test.
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PlatformServer {

	public static final int PORT = 8686;

	/** One service: the answer to a request's fields, for the caller's travel type. */
	public interface Service {
		JsonObject answer(String apptype, Map<String, Object> request);
	}

	private static PlatformServer running;

	/** The seeded data, kept and changed in memory while the server runs. */
	public final JsonObject data;
	private final Map<String, Service> services = new HashMap<>();
	private final HttpServer http;

	private PlatformServer() throws IOException {
		try (InputStream in = PlatformServer.class.getResourceAsStream("data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		http = bind();
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				dispatch(exchange);
			}
		});
		CommonServices.register(this);
		IndexServices.register(this);
		MemberServices.register(this);
		ApprovalServices.register(this);
		RefundServices.register(this);
		TravelServices.register(this);
		SubscriptionServices.register(this);
		BankServices.register(this);
	}

	/** Waits for the port while another run on this machine holds it. */
	private static HttpServer bind() throws IOException {
		long end = System.currentTimeMillis() + 300_000;
		while (true) {
			try {
				return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (java.net.BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException interrupted) {
					throw new IOException(interrupted);
				}
			}
		}
	}

	public void register(String name, Service service) {
		services.put(name, service);
	}

	/** Starts a fresh server (fresh data) and returns it. */
	public static synchronized PlatformServer start() throws IOException {
		stop();
		running = new PlatformServer();
		running.http.start();
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("platform stand-in on http://127.0.0.1:" + PORT + "/");
	}

	public void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		Service service = path.length == 3 ? services.get(path[2]) : null;
		if (service == null || !"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 404, "{}");
			return;
		}
		try {
			answer(exchange, 200, new Gson().toJson(service.answer(path[1], parse(exchange.getRequestBody().readAllBytes()))));
		} catch (RuntimeException e) {
			e.printStackTrace();
			answer(exchange, 500, "{}");
		}
	}

	/** The request XML as a map: a field with <item> children is a list, with other children a map. */
	static Map<String, Object> parse(byte[] xml) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml)).getDocumentElement();
			@SuppressWarnings("unchecked")
			Map<String, Object> fields = (Map<String, Object>) value(root);
			return fields instanceof Map ? fields : new LinkedHashMap<>();
		} catch (Exception e) {
			throw new IllegalArgumentException("bad request XML", e);
		}
	}

	private static Object value(Element element) {
		List<Element> children = new ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				children.add((Element) n);
			}
		}
		if (children.isEmpty()) {
			return element == element.getOwnerDocument().getDocumentElement() ? new LinkedHashMap<>() : element.getTextContent();
		}
		if ("item".equals(children.get(0).getTagName())) {
			List<Object> list = new ArrayList<>();
			for (Element child : children) {
				list.add(value(child));
			}
			return list;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (Element child : children) {
			map.put(child.getTagName(), value(child));
		}
		return map;
	}

	/** A request field as text, "" when absent. */
	public static String text(Map<String, Object> request, String name) {
		Object value = request.get(name);
		return value instanceof String ? (String) value : "";
	}

	public static JsonObject success() {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		return answer;
	}

	public static JsonObject failure(String rtp) {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", false);
		answer.addProperty("rtp", rtp);
		return answer;
	}

	/** Serves GET requests under path with handler; call it from a register method. */
	public void createContext(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}
}
