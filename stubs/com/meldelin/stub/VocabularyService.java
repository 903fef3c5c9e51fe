/*
 * Reads the words array once from the JSON file at start and routes every path through handle,
 * which splits it into segments and picks a filter by their count and fixed names. Matches come
 * back as IsResult (1 if any word matched, else 0) plus ResultList; a path fitting no pattern gets
 * a bodiless 404. Dates compare as their first ten characters, as strings.
 */
package com.meldelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/**
 * Stands in for the vocabulary web service that ApiInterface calls: a small server on this machine,
 * built on the JDK's HTTP server and Gson, that answers the service's five paths from a JSON file of
 * words (stubs/words.json). ApiClient's base URL points at its port here by default.
 */
public class VocabularyService {

    public static final int PORT = 8089;
    private final JsonArray words;

    VocabularyService(JsonArray words) {
        this.words = words;
    }

    public static HttpServer start(int port, Path data) throws IOException {
        JsonArray words = new JsonParser().parse(new String(Files.readAllBytes(data), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("words");
        VocabularyService service = new VocabularyService(words);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] part = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonArray found = null;
        if (part.length == 3 && part[0].equals("GetAllWords") && part[2].equals("GetAllRecords")) {
            found = words;
        } else if (part.length == 2 && part[0].equals("GetTodaysVocabulary")) {
            found = today();
        } else if (part.length == 4 && part[0].equals("SearchWordbyVocabularyDate")) {
            found = matching("date", part[3]);
        } else if (part.length == 5 && part[0].equals("SearchWord") && part[4].equals("-99")) {
            found = matching("start", part[3]);
        } else if (part.length == 3 && part[0].equals("SearchbyWordID")) {
            found = matching("id", part[2]);
        }
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("IsResult", found.size() > 0 ? 1 : 0);
        answer.add("ResultList", found);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The words of the newest VocabularyDate that is not after today. */
    private JsonArray today() {
        String now = LocalDate.now().toString();
        String newest = null;
        for (JsonElement word : words) {
            String date = date(word);
            if (date.compareTo(now) <= 0 && (newest == null || date.compareTo(newest) > 0)) {
                newest = date;
            }
        }
        return newest == null ? new JsonArray() : matching("date", newest);
    }

    private JsonArray matching(String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement word : words) {
            JsonObject w = word.getAsJsonObject();
            boolean match;
            if (field.equals("date")) {
                match = date(word).equals(value);
            } else if (field.equals("start")) {
                match = w.get("Word").getAsString().toLowerCase().startsWith(value.toLowerCase());
            } else {
                match = w.get("WordID").getAsString().equals(value);
            }
            if (match) {
                found.add(word);
            }
        }
        return found;
    }

    private static String date(JsonElement word) {
        return word.getAsJsonObject().get("VocabularyDate").getAsString().substring(0, 10);
    }
}
