// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.client.resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Translates through assets/NAMESPACE/lang/en_us.json of the game and of each loaded mod. */
public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        load("minecraft");
    }

    public static void load(String namespace) {
        InputStream in = I18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {
                    }.getType()));
        }
    }

    public static String func_135052_a(String key, Object... args) {
        // A bad format throws here, where the game returns "Format error: " with the text.
        return String.format(TRANSLATIONS.getOrDefault(key, key), args);
    }
}
