// Stand-in for the idea space part of the app's server: the spaces (shared ideas, and the items in
// them, which are spaces too) it keeps in memory for the app server stand-in.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SpaceStore {
    private final Gson gson = new Gson();
    /** Spaces by id; each is the JSON the app reads. */
    public final Map<String, JsonObject> spaces = new LinkedHashMap<>();
    /** The ids of the item spaces inside each space. */
    public final Map<String, List<String>> items = new LinkedHashMap<>();
    private int nextSpace = 1;

    /** Adds a space of the signed-in user, as made by a call elsewhere. */
    public synchronized JsonObject add(String name, String description, String type) {
        JsonObject space = new JsonObject();
        String id = "S" + nextSpace++;
        String now = Instant.now().toString();
        space.addProperty("space_id", id);
        space.addProperty("name", name);
        space.addProperty("description", description);
        space.addProperty("createdSpaceDate", now);
        space.addProperty("modifiedSpaceDate", now);
        space.addProperty("type", type);
        spaces.put(id, space);
        items.put(id, new ArrayList<>());
        return space;
    }

    /** Puts item space {@code itemId} inside space {@code spaceId}. */
    public synchronized void addItem(String spaceId, String itemId) {
        items.get(spaceId).add(itemId);
    }

    synchronized void handle(HttpExchange exchange, String[] path, String query) throws IOException {
        String method = exchange.getRequestMethod();
        JsonObject space = path.length > 1 ? spaces.get(path[1]) : null;
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            AppServer.send(exchange, 401, "{}");
        } else if (space == null) {
            AppServer.send(exchange, 404, "{}");
        } else if (path.length == 2 && method.equals("PUT")) {
            // Update: the first space of the body holds the new fields; a partial update keeps the
            // fields it leaves out, a full one clears them.
            JsonObject change = gson.fromJson(AppServer.body(exchange), JsonObject.class)
                    .getAsJsonArray("spaces").get(0).getAsJsonObject();
            boolean partial = "true".equals(AppServer.param(query, "partial"));
            for (String field : new String[]{"name", "description"}) {
                if (change.has(field)) {
                    space.add(field, change.get(field));
                } else if (!partial) {
                    space.remove(field);
                }
            }
            reply(exchange, space);
        } else if (path.length == 4 && path[2].equals("spaces") && method.equals("DELETE")) {
            // Removing an item: the item space leaves the space.
            if (items.get(path[1]).remove(path[3])) {
                reply(exchange, space);
            } else {
                AppServer.send(exchange, 404, "{}");
            }
        } else {
            AppServer.send(exchange, 404, "{}");
        }
    }

    private void reply(HttpExchange exchange, JsonObject space) throws IOException {
        space.addProperty("modifiedSpaceDate", Instant.now().toString());
        JsonArray list = new JsonArray();
        list.add(space);
        JsonObject response = new JsonObject();
        response.add("spaces", list);
        AppServer.send(exchange, 200, gson.toJson(response));
    }
}
