package com.cylavik.pokespawn.discord;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.notify.MessageBuilder;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Reenvía un aviso a un canal de Discord por webhook: POST asíncrono de un JSON con el
 * usuario configurado y el texto del aviso. Un fallo solo queda en el log, nunca llega al juego.
 */
public final class DiscordWebhook {

    /**
     * One client is shared by every post. sendAsync returns at once, so the server thread never
     * waits on Discord.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private DiscordWebhook() {
    }

    public static void send(PokemonSnapshot snap) {
        try {
            JsonObject body = new JsonObject();
            body.addProperty("username", PokeSpawnConfig.webhookUsername());
            // getString flattens the chat component to plain text, so styles and the click-to-copy
            // part are not sent.
            body.addProperty("content", MessageBuilder.chat(snap).getString());
            // URI.create throws IllegalArgumentException on a malformed webhook_url. The catch
            // below turns that into a warning instead of an exception in the game.
            HttpRequest request = HttpRequest.newBuilder(URI.create(PokeSpawnConfig.webhookUrl()))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            // The body is discarded because only the status is read. A status of 300 or above
            // counts as a rejection and is only logged.
            CLIENT.sendAsync(request, HttpResponse.BodyHandlers.discarding()).whenComplete((response, error) -> {
                if (error != null) {
                    PokeSpawn.LOGGER.warn("No se pudo enviar el aviso a Discord: {}", error.toString());
                } else if (response.statusCode() >= 300) {
                    PokeSpawn.LOGGER.warn("Discord rechazo el aviso: HTTP {}", response.statusCode());
                }
            });
        } catch (RuntimeException e) {
            PokeSpawn.LOGGER.warn("No se pudo enviar el aviso a Discord: {}", e.toString());
        }
    }
}
