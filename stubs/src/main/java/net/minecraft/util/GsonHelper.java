// Stand-in for Minecraft's GsonHelper: typed reads from a JsonObject.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    /** getAsString(json, name): required. */
    public static String m_13906_(JsonObject json, String name) {
        JsonElement e = json.get(name);
        if (e == null) {
            // The game's helper throws JsonSyntaxException here too, for a missing field or one
            // that is not a primitive; only the message wording is this stub's own.
            throw new JsonSyntaxException("field " + name + " is required (a string)");
        }
        if (!e.isJsonPrimitive()) {
            throw new JsonSyntaxException("field " + name + " should hold a string, not " + e);
        }
        return e.getAsString();
    }

    /** getAsString(json, name, fallback) */
    public static String m_13851_(JsonObject json, String name, String fallback) {
        return json.has(name) ? m_13906_(json, name) : fallback;
    }

    /** getAsInt(json, name, fallback) */
    public static int m_13824_(JsonObject json, String name, int fallback) {
        if (!json.has(name)) {
            return fallback;
        }
        JsonElement e = json.get(name);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("field " + name + " should hold a whole number, not " + e);
        }
        return e.getAsInt();
    }
}
