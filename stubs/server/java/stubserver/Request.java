// Part of the stand-in for the ERP server (see stubs/server): an HTTP request as a route handler sees it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    private final String method;
    private final Map<String, String> path;
    private final Map<String, List<String>> query;
    private final String body;
    private final JsonObject user;
    String sessionId;

    Request(String method, Map<String, String> path, Map<String, List<String>> query, String body, JsonObject user) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.user = user;
    }

    public String method() {
        return method;
    }

    /** A {name} segment of the route's pattern, decoded. */
    public String path(String name) {
        return path.get(name);
    }

    /** A {name} segment as a number; the app may send BigDecimals such as "12.0". */
    public long pathLong(String name) {
        return number(path(name), name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated query parameter (e.g. filiais=1&filiais=2). */
    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.<String>emptyList() : new ArrayList<>(values);
    }

    /** The query parameters, first value of each. */
    public Map<String, String> queries() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            map.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return map;
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement json() {
        if (body == null || body.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        return JsonParser.parseString(body);
    }

    public <T> T body(Class<T> type) {
        return StubServer.GSON.fromJson(json(), type);
    }

    /** The session's user record from the data file (null on a public route without session). */
    public JsonObject user() {
        return user;
    }

    /** A lenient number: "12", "12.0", " 12 "; else 400 through IllegalArgumentException. */
    static long number(String text, String name) {
        try {
            return new BigDecimal(text.trim()).longValueExact();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Valor inválido para " + name + ": " + text);
        }
    }
}
