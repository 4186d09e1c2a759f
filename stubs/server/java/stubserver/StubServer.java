// Part of the stand-in for the ERP server (see stubs/server): the HTTP server under /winthor/, its sessions and
// routes, and the MQTT broker of the multi-operator messages. The data file's format is in stubs/server/README-data.md.
// A handler answers with a Reply; an IllegalArgumentException or IllegalStateException it throws becomes
// 400 {"mensagem": its message}, any other exception 500. Paths match with or without the /winthor prefix, double
// slashes ignored; among matching patterns the one with the most literal segments wins; no match is 404.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    static final Gson GSON = new Gson();
    static final String COOKIE = "JSESSIONID";

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String pattern, boolean needsSession, Handler handler) {
            this.method = method.toUpperCase();
            this.segments = split(pattern).toArray(new String[0]);
            this.needsSession = needsSession;
            this.handler = handler;
        }

        Map<String, String> match(String method, List<String> path) {
            if (!this.method.equals(method) || path.size() != segments.length) {
                return null;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    values.put(s.substring(1, s.length() - 1), path.get(i));
                } else if (!s.equals(path.get(i))) {
                    return null;
                }
            }
            return values;
        }
    }

    private final Data data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session id -> user login
    private HttpServer http;
    private ExecutorService executor;
    private Server broker;
    private final AtomicInteger assinaturas = new AtomicInteger();

    private StubServer(Data data) {
        this.data = data;
        CoreRoutes core = new CoreRoutes(this);
        core.register();
        new OperacoesRoutes(this, core).register(this);
        new ExpedicaoRoutes().register(this);
    }

    /** Loads the data file, registers the routes, starts HTTP on 127.0.0.1 (0 = a free port) and the broker (<0 = none). */
    public static StubServer start(Path dataFile, int httpPort, int mqttPort) throws IOException {
        StubServer server = new StubServer(new Data(dataFile));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.http.createContext("/", server::exchange);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        if (mqttPort >= 0) {
            try {
                server.startBroker(mqttPort);
            } catch (IOException | RuntimeException e) {
                server.stop();
                throw e;
            }
        }
        return server;
    }

    /** args: [dataFile (default stubs/server/data.json)] [httpPort (default 8080)] [mqttPort (default 61616)]. */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json");
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int mqttPort = args.length > 2 ? Integer.parseInt(args[2]) : 61616;
        StubServer server = start(file, httpPort, mqttPort);
        System.out.println("Stand-in ERP server running; set the app's server_url to " + server.serverUrl()
                + (mqttPort >= 0 ? " (MQTT on 127.0.0.1:" + mqttPort + ")" : ""));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value of the app's server_url preference. */
    public String serverUrl() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        if (broker != null) {
            broker.stopServer();
            broker = null;
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public Data data() {
        return data;
    }

    /** A route that needs a live session, else 401 {"mensagem":...}. Pattern relative to /winthor/. */
    public void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    /** A route that needs no session. */
    public void publicRoute(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    /** Publishes the message as JSON (Gson) to the MQTT broker, if running. */
    public void publish(String topic, Object message) {
        Server b = broker;
        if (b == null) {
            return;
        }
        byte[] payload = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        b.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload)).build(), "stubserver");
    }

    // ---- sessions

    /** Opens a session for the user's login; returns the session id. */
    String openSession(String login) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(id, login);
        return id;
    }

    void closeSession(String id) {
        if (id != null) {
            sessions.remove(id);
        }
    }

    /** The session id among the Cookie headers (raw Set-Cookie values sent back, attributes included). */
    private static String sessionId(List<String> cookieHeaders, Map<String, String> sessions) {
        if (cookieHeaders == null) {
            return null;
        }
        String found = null;
        for (String header : cookieHeaders) {
            for (String token : header.split("[;,]")) {
                int eq = token.indexOf('=');
                if (eq > 0 && token.substring(0, eq).trim().equalsIgnoreCase(COOKIE)) {
                    String id = token.substring(eq + 1).trim().replace("\"", "");
                    if (sessions.containsKey(id)) {
                        return id;
                    }
                    found = id;
                }
            }
        }
        return found;
    }

    // ---- HTTP

    private static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return segments;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decodeQuery(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decodeQuery(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static String decodeQuery(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String cookie = null;
        try {
            List<String> path = split(ex.getRequestURI().getRawPath());
            if (!path.isEmpty() && path.get(0).equals("winthor")) {
                path = path.subList(1, path.size());
            }
            List<String> decoded = new ArrayList<>();
            for (String s : path) {
                decoded.add(decode(s));
            }
            String method = ex.getRequestMethod().toUpperCase();
            String sessionId = sessionId(ex.getRequestHeaders().get("Cookie"), sessions);
            String login = sessionId == null ? null : sessions.get(sessionId);
            Route route = null;
            Map<String, String> values = null;
            int best = -1;
            for (Route r : routes) { // the matching route with the most literal segments wins
                Map<String, String> v = r.match(method, decoded);
                if (v != null && r.segments.length - v.size() > best) {
                    route = r;
                    values = v;
                    best = r.segments.length - v.size();
                }
            }
            if (route == null) {
                reply = Reply.error(404, "Serviço não encontrado: " + method + " /winthor/" + String.join("/", path));
            } else {
                JsonObject user = login == null ? null : data.find("usuarios", "login", login);
                if (route.needsSession && user == null) {
                    reply = Reply.error(401, "Sessão expirada ou inexistente. Faça o login novamente.");
                } else {
                    Request request = new Request(method, values, parseQuery(ex.getRequestURI().getRawQuery()),
                            read(ex.getRequestBody()), user);
                    request.sessionId = sessionId;
                    synchronized (data) {
                        reply = route.handler.handle(request);
                    }
                    if (reply == null) {
                        reply = Reply.ok(null);
                    }
                    cookie = reply.cookie;
                }
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            reply = Reply.error(400, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, "Erro interno: " + e);
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        if (!reply.body.isEmpty()) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        if (cookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", COOKIE + "=" + cookie + "; Path=/winthor; HttpOnly");
        }
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- MQTT

    private void startBroker(int port) throws IOException {
        Path folder = Files.createTempDirectory("stubserver-mqtt");
        folder.toFile().deleteOnExit();
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", Integer.toString(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("data_path", folder.toString());
        props.setProperty("allow_anonymous", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("netty.epoll", "false");
        Server b = new Server();
        AbstractInterceptHandler contador = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "assinaturas";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                assinaturas.incrementAndGet();
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
        b.startServer(new MemoryConfig(props), Collections.singletonList(contador), null, (clientId, username, password) -> {
            JsonObject m = mensageria();
            return m != null && username != null && password != null
                    && username.equals(CoreRoutes.text(m, "username"))
                    && Arrays.equals(password, CoreRoutes.text(m, "password").getBytes(StandardCharsets.UTF_8));
        }, null);
        broker = b;
    }

    /** How many subscriptions the broker has taken; its messages are not kept for a client that subscribes later. */
    public int assinaturas() {
        return assinaturas.get();
    }

    /** The "mensageria" object of the data file: the broker's user and password. */
    JsonObject mensageria() {
        synchronized (data) {
            return data.root().has("mensageria") ? data.root().getAsJsonObject("mensageria") : null;
        }
    }
}
