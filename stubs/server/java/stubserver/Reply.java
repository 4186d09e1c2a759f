// Part of the stand-in for the ERP server (see stubs/server): an HTTP reply of a route handler.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    final int status;
    final String body;
    String cookie; // set only by login: the new session's id

    private Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with the Gson JSON of body (a JsonElement as is; null -> empty body). */
    public static Reply ok(Object body) {
        if (body == null) {
            return new Reply(200, "");
        }
        return new Reply(200, body instanceof JsonElement ? body.toString() : StubServer.GSON.toJson(body));
    }

    /** The status with an empty body. */
    public static Reply status(int status) {
        return new Reply(status, "");
    }

    /** A business error: the status with {"mensagem": ...}. */
    public static Reply error(int status, String mensagem) {
        JsonObject json = new JsonObject();
        json.addProperty("mensagem", mensagem);
        return new Reply(status, json.toString());
    }
}
