// Stand-in for the app's shop server (carts, their lines and orders): a small HTTP server on
// 127.0.0.1 that keeps everything in memory. Tests and the start command run it and point the
// app's "apiBaseUrl" setting at it.
package standin;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Carts by number; each is the JSON the app reads. */
    public final Map<String, JsonObject> carts = new LinkedHashMap<>();
    /** Completed carts by the id of the user who ordered them. */
    public final Map<String, List<JsonObject>> orders = new LinkedHashMap<>();
    /** The idea spaces of the signed-in users. */
    public final SpaceStore spaces = new SpaceStore();
    /** When set, every request fails with this HTTP status. */
    public volatile int failWith;
    private int nextCart = 1000;
    private int nextLine = 1;

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Makes the app on {@code context} talk to this server. */
    public AppServer pointAppAt(Context context) {
        context.getSharedPreferences("norsazo_configurations", Context.MODE_PRIVATE).edit()
                .putString("apiBaseUrl", baseUrl()).commit();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject newCart(String state) {
        JsonObject cart = new JsonObject();
        String number = "R" + nextCart++;
        cart.addProperty("cartNumber", number);
        cart.addProperty("token", "t" + number);
        cart.addProperty("state", state);
        cart.addProperty("currency", "GBP");
        cart.addProperty("displayTotal", "0.00");
        cart.add("lineItems", new JsonArray());
        carts.put(number, cart);
        return cart;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String query = exchange.getRequestURI().getQuery();
        String method = exchange.getRequestMethod();
        if (failWith != 0) {
            send(exchange, failWith, "{}");
            return;
        }
        if (path[0].equals("spaces")) {
            spaces.handle(exchange, path, query);
            return;
        }
        if (path[0].equals("orders")) {
            List<JsonObject> list = orders.getOrDefault(param(query, "userId"), new ArrayList<>());
            send(exchange, 200, gson.toJson(list));
            return;
        }
        if (!path[0].equals("carts")) {
            send(exchange, 404, "{}");
            return;
        }
        if (path.length == 1 && method.equals("POST")) {
            send(exchange, 200, gson.toJson(newCart("cart")));
            return;
        }
        JsonObject cart = carts.get(path[1]);
        if (cart == null || !cart.get("token").getAsString().equals(param(query, "token"))) {
            send(exchange, 404, "{}");
            return;
        }
        String action = path.length > 2 ? path[2] : "";
        switch (action) {
            case "":
                send(exchange, 200, gson.toJson(cart));
                return;
            case "reopen":
                cart.addProperty("state", "cart");
                send(exchange, 200, gson.toJson(cart));
                return;
            case "line-items": {
                if (path.length > 3) {
                    // carts/<number>/line-items/<id>?quantity=<n>: sets that line's quantity
                    for (JsonElement line : cart.getAsJsonArray("lineItems")) {
                        if (line.getAsJsonObject().get("id").getAsString().equals(path[3])) {
                            line.getAsJsonObject().addProperty("quantity", Integer.parseInt(param(query, "quantity")));
                        }
                    }
                    send(exchange, 200, gson.toJson(cart));
                    return;
                }
                String id = addLine(cart, new JsonParser().parse(body(exchange)).getAsJsonObject());
                JsonObject response = new JsonObject();
                response.addProperty("lineItemId", id);
                send(exchange, 200, gson.toJson(response));
                return;
            }
            default:
                send(exchange, 404, "{}");
        }
    }

    private String addLine(JsonObject cart, JsonObject item) {
        JsonObject variant = new JsonObject();
        variant.add("articleNumber", item.get("articleNumber"));
        variant.add("colourUid", item.get("colourUid"));
        JsonObject line = new JsonObject();
        String id = "L" + nextLine++;
        line.addProperty("id", id);
        line.add("quantity", item.get("quantity"));
        line.add("productVariant", variant);
        cart.getAsJsonArray("lineItems").add(line);
        return id;
    }

    static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
