/*
 * Part of the stand-in for the product's backend server: its data, read from the data-*.json files beside it,
 * and what the app saves (the signed-in user, profile fields, addresses, cart, orders ...), held in
 * memory so that one screen's save shows on the next.
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class BackendState {

    /** The data files beside this class, one for each API's paths. */
    private static final String[] FILES = {"data-user.json", "data-home.json", "data-order.json",
            "data-money.json", "data-play.json", "data-other.json", "data-help.json"};

    private final JsonObject data;
    private int nextId = 1000;

    BackendState() {
        data = new JsonObject();
        for (String name : FILES) {
            try (Reader reader = new InputStreamReader(
                    BackendState.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
                for (java.util.Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                    data.add(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** A top-level object of the data file (or one made empty on first use). */
    public JsonObject object(String name) {
        if (!data.has(name))
            data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** A top-level list of the data file (or one made empty on first use). */
    public JsonArray list(String name) {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The item of a list whose field key has the given value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsString().equals(value))
                return item;
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }
}
