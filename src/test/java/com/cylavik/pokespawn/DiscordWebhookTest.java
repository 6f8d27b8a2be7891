/*
 * A local HTTP server stands in for the webhook and queues each request body. The tests check the
 * posted JSON and that nothing is posted when the webhook is disabled or its URL is blank.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DiscordWebhookTest extends GameTest {
    final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    HttpServer http;
    String url;

    @BeforeEach
    void listen() throws Exception {
        // Port 0 lets the system pick a free port. The URL is built from the real port once the
        // server has started.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/hook", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // 204 with length -1 sends no body. It is below 300, so no warning is logged.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/hook";
    }

    @AfterEach
    void close() {
        http.stop(0);
    }

    @Test
    void alertIsPostedWithUsernameAndText() throws Exception {
        common("[discord]\nenabled = true\nwebhook_url = \"" + url + "\"\nusername = \"Poke Bot\"\n");
        start("dedicated");
        run("spawn mew");
        // The webhook posts asynchronously, so poll waits up to 5 s. The content is the chat text
        // without the click suffix.
        JsonObject body = JsonParser.parseString(bodies.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("Poke Bot", body.get("username").getAsString());
        assertEquals("Mythical Mew Lv. 10 appeared in the wild · Biome: Plains · Dimension: overworld · XYZ: 0, 64, 0",
                body.get("content").getAsString());
    }

    @Test
    void nothingIsSentWhenDisabledOrWithoutUrl() throws Exception {
        common("[discord]\nenabled = false\nwebhook_url = \"" + url + "\"\n");
        start();
        run("spawn mew", "/pokespawn test");
        // A URL made only of a space counts as unset. The 1 s poll returning null shows that none
        // of the four actions posted anything.
        common("[discord]\nenabled = true\nwebhook_url = \" \"\n");
        restart();
        run("spawn mew", "/pokespawn test");
        assertNull(bodies.poll(1, TimeUnit.SECONDS));
    }
}
