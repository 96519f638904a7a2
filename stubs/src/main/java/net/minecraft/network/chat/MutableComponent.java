// Stand-in for Minecraft's chat text: a literal or a translation key, with a style.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
	private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

	private final String text;
	private final boolean translatable;
	private Style style = new Style(null, null);

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	/** Keys name their namespace second (item.alexandria.icon), whose en_us.json holds the text. */
	@Override
	public String getString() {
		if (!translatable) {
			return text;
		}
		String[] parts = text.split("\\.");
		// A key with no dot reads minecraft's file here; vanilla looks every key up in one table
		// that holds all loaded namespaces.
		String namespace = parts.length > 1 ? parts[1] : "minecraft";
		return LANGUAGES.computeIfAbsent(namespace, MutableComponent::load).getOrDefault(text, text);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> load(String namespace) {
		var file = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
		if (file == null) {
			return Map.of();
		}
		try (Reader reader = new InputStreamReader(file, StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, Map.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		// Vanilla prints the component's structure, not its resolved text.
		return getString();
	}
}
