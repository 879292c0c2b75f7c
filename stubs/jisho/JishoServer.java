// Stands in for jisho.org's word API, the one call that the mod makes:
// GET /api/v1/search/words?keyword=K answers every entry of words.json beside this file whose word
// or reading contains K, or whose English definitions contain K ignoring case.
package jisho;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

public class JishoServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("jisho.org stand-in on http://localhost:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        JsonArray words = JsonParser.parseString(Files.readString(Path.of("stubs/jisho/words.json"))).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v1/search/words", exchange -> {
            System.out.println("GET " + exchange.getRequestURI());
            String query = exchange.getRequestURI().getRawQuery();
            String keyword = URLDecoder.decode(query == null ? "" : query.replaceFirst("^keyword=", ""), StandardCharsets.UTF_8);
            JsonArray data = new JsonArray();
            for (JsonElement entry : words) {
                if (matches(entry.getAsJsonObject(), keyword)) data.add(entry);
            }
            byte[] body = ("{\"meta\":{\"status\":200},\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Plain substring matching, unlike jisho.org, whose search also finds words from romaji
     * keywords.
     */
    private static boolean matches(JsonObject entry, String keyword) {
        for (JsonElement japanese : entry.getAsJsonArray("japanese")) {
            for (String field : new String[] {"word", "reading"}) {
                JsonElement value = japanese.getAsJsonObject().get(field);
                if (value != null && value.getAsString().contains(keyword)) return true;
            }
        }
        for (JsonElement sense : entry.getAsJsonArray("senses")) {
            for (JsonElement english : sense.getAsJsonObject().getAsJsonArray("english_definitions")) {
                if (english.getAsString().toLowerCase().contains(keyword.toLowerCase())) return true;
            }
        }
        return false;
    }
}
