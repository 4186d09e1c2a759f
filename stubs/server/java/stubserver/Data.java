// Part of the stand-in for the ERP server (see stubs/server): the records of the JSON data file, in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Data {

    private final JsonObject root;

    Data(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The whole data file, mutable in memory; mutate under synchronized (data). */
    public JsonObject root() {
        return root;
    }

    /** A top-level array, created if absent. */
    public synchronized JsonArray array(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The first element of a top-level array whose field's string value equals value (numbers compare as text), or null. */
    public synchronized JsonObject find(String arrayName, String field, String value) {
        for (JsonElement e : array(arrayName)) {
            if (e.isJsonObject() && same(e.getAsJsonObject().get(field), value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a JSON value equals a text; numbers compare by value ("12" equals 12 and 12.0). */
    static boolean same(JsonElement e, String value) {
        if (e == null || e.isJsonNull() || value == null || !e.isJsonPrimitive()) {
            return false;
        }
        String s = e.getAsString();
        if (s.equals(value)) {
            return true;
        }
        try {
            return new java.math.BigDecimal(s.trim()).compareTo(new java.math.BigDecimal(value.trim())) == 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
