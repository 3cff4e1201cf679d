// Stand-in for the game's API server, which can't be had: a plain HTTP server on 127.0.0.1 that
// answers the paths of the app's RetrofitInterface (under /api/). Its content comes from
// game-data.json beside it; players and their rewards are held in memory while it runs.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GameServer {

    static class Player {
        int id;
        String name;
        String macAddress;
        int total;
        Map<String, Integer> completedLevels = new HashMap<>(); // category id -> highest level
        List<UserReward> rewards = new ArrayList<>();
    }

    static class UserReward {
        int id;
        JsonObject reward;
        boolean consumed;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final JsonObject data;
    private final byte[] image;
    private final List<Player> players = new ArrayList<>();
    private int nextPlayerId = 1;
    private int nextUserRewardId = 1;

    private GameServer(int port) throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("/gameserver/game-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = GameServer.class.getResourceAsStream("/gameserver/placeholder.png")) {
            image = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0 = a free port). */
    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(port);
        gameServer.server.start();
        return gameServer;
    }

    /** The address the app uses as its server address, e.g. "http://127.0.0.1:8080/". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(gameServer.address());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", image);
            } else if (path.equals("/api/license")) {
                send(exchange, 200, "text/html; charset=utf-8", licensePage(params.get("page")));
            } else {
                JsonElement answer = answer(path, params);
                sendJson(exchange, answer == null ? 404 : 200, answer == null ? status(false) : answer);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, status(false));
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer of an /api/ path, or null when the path is unknown. */
    private JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "/api/get_user": return getUser(p.get("mac_address"), p.get("name"));
            case "/api/categories": return withData(withImages(data.getAsJsonArray("categories")));
            case "/api/questions": return questions(p.get("category"), p.get("level"));
            case "/api/questions/get_score": return getScore(player(p.get("user_id")), p.get("category_id"));
            case "/api/questions/update_score": return updateScore(player(p.get("user_id")), p);
            case "/api/questions/leaders": return leaders();
            case "/api/rewards": return withData(withImages(data.getAsJsonArray("rewards")));
            case "/api/rewards/assign": return assign(player(p.get("user_id")), p.get("reward_id"));
            case "/api/rewards/get_rewards": return getRewards(player(p.get("user_id")));
            case "/api/rewards/allocate": return allocate(p.get("user_reward"));
            case "/api/rewards/belts": return withData(data.getAsJsonObject("belts"));
            default: return null;
        }
    }

    /** Finds the player with this device id, or registers a new one under the name. */
    private JsonObject getUser(String macAddress, String name) {
        Player found = null;
        for (Player player : players) {
            if (Objects.equals(player.macAddress, macAddress)) {
                found = player;
                break;
            }
        }
        if (found == null) {
            found = new Player();
            found.id = nextPlayerId++;
            found.name = name;
            found.macAddress = macAddress;
            players.add(found);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", found.id);
        user.addProperty("name", found.name);
        return withData(user);
    }

    /** The questions of one category and level, without the category and level fields. */
    private JsonArray questions(String category, String level) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            String questionCategory = question.remove("category").getAsString();
            String questionLevel = question.remove("level").getAsString();
            if (questionCategory.equals(category) && questionLevel.equals(level)) {
                list.add(question);
            }
        }
        return list;
    }

    /** The player's total and the highest level completed in the category (null where none). */
    private JsonObject getScore(Player player, String categoryId) {
        if (player == null) {
            return status(false);
        }
        JsonObject level = new JsonObject();
        level.addProperty("level_id", player.completedLevels.get(categoryId));
        JsonObject answer = withData(level);
        answer.addProperty("total_points", player.total);
        return answer;
    }

    private JsonObject updateScore(Player player, Map<String, String> p) {
        if (player == null) {
            return status(false);
        }
        player.total += Integer.parseInt(p.get("points"));
        player.completedLevels.merge(p.get("category_id"), Integer.parseInt(p.get("level_id")), Math::max);
        return status(true);
    }

    /** All players, highest total first. */
    private JsonObject leaders() {
        List<Player> sorted = new ArrayList<>(players);
        sorted.sort((a, b) -> Integer.compare(b.total, a.total));
        JsonArray list = new JsonArray();
        for (Player player : sorted) {
            JsonObject leader = new JsonObject();
            leader.addProperty("id", player.id);
            leader.addProperty("name", player.name);
            leader.addProperty("total", player.total);
            list.add(leader);
        }
        return withData(list);
    }

    /** Buys the reward when the player's total covers its points. */
    private JsonObject assign(Player player, String rewardId) {
        for (JsonElement element : withImages(data.getAsJsonArray("rewards"))) {
            JsonObject reward = element.getAsJsonObject();
            int points = reward.get("points").getAsInt();
            if (player != null && reward.get("id").getAsString().equals(rewardId) && player.total >= points) {
                player.total -= points;
                UserReward userReward = new UserReward();
                userReward.id = nextUserRewardId++;
                userReward.reward = reward;
                player.rewards.add(userReward);
                return status(true);
            }
        }
        return status(false);
    }

    private JsonObject getRewards(Player player) {
        if (player == null) {
            return status(false);
        }
        JsonArray available = new JsonArray();
        JsonArray consumed = new JsonArray();
        for (UserReward userReward : player.rewards) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", userReward.id);
            JsonObject reward = new JsonObject();
            reward.add("id", userReward.reward.get("id"));
            reward.add("name", userReward.reward.get("name"));
            reward.add("image", userReward.reward.get("image"));
            entry.add("reward", reward);
            (userReward.consumed ? consumed : available).add(entry);
        }
        JsonObject lists = new JsonObject();
        lists.add("available", available);
        lists.add("consumed", consumed);
        JsonObject answer = withData(lists);
        answer.addProperty("total_rewards", available.size());
        return answer;
    }

    /** Uses one available reward: it moves to consumed. */
    private JsonObject allocate(String userRewardId) {
        for (Player player : players) {
            for (UserReward userReward : player.rewards) {
                if (!userReward.consumed && String.valueOf(userReward.id).equals(userRewardId)) {
                    userReward.consumed = true;
                    return status(true);
                }
            }
        }
        return status(false);
    }

    private Player player(String userId) {
        for (Player player : players) {
            if (String.valueOf(player.id).equals(userId)) {
                return player;
            }
        }
        return null;
    }

    private String licensePage(String page) {
        String number = page == null ? "1" : page;
        return "<html><body><h1>Sources</h1>"
                + "<p>Page " + number + " of the game server stand-in's sources page.</p>"
                + "<p><a href=\"/api/license?page=1\">Page 1</a></p>"
                + "<p><a href=\"/api/license?page=2\">Page 2</a></p>"
                + "</body></html>";
    }

    /** A copy of the list with each "image" file name turned into a URL on this server. */
    private JsonArray withImages(JsonArray list) {
        JsonArray copy = list.deepCopy();
        for (JsonElement element : copy) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("image", address() + "images/" + item.get("image").getAsString());
        }
        return copy;
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject answer = status(true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject status(boolean status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    /** The query parameters and the form-encoded body, decoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String text : new String[] {query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(json));
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
