/*
 * Holds the active language's strings as a static JsonObject parsed from the bundled
 * lang/<tag>.json resource. setDefault picks the language from the JVM locale, and setLanguage
 * switches it on request. Both store a display name in langName, and loadStrings maps that name
 * back to a file tag.
 */
package org.ralrovex.platetopgames.localization;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class SetStrings {
	
	private final static JsonParser parser = new JsonParser();
	public static JsonObject jsonStrings;
	private static String langName;
	
	public static void setDefault() {
		switch (Locale.getDefault().getLanguage()) {
			case "ko":
				langName = "한국어";
				break;
			case "en":
			default:
				langName = "English";
		}
		loadStrings();
	}
	
	/**
	 * An unknown code returns the error text from the current strings and leaves the language
	 * unchanged.
	 */
	public static String setLanguage(String lang) {
		String postLang;
		switch (lang.toLowerCase()) {
		case "ko":
			postLang = "한국어";
			break;
		case "en":
			postLang = "English";
			break;
		default:
			return jsonStrings.get("platetopgames.error.langnotfound").getAsString();
		}
		String preLang = langName;
		langName = postLang;
		loadStrings();
		// The confirmation is read after the reload, so it appears in the new language, e.g. {0}
		// English and {1} 한국어.
		return jsonStrings.get("platetopgames.lang.change").getAsString().replace("{0}", preLang).replace("{1}", postLang);
	}
	
	public static void loadStrings() {
		String tag = null;
		switch (langName) {
		case "한국어":
			tag = "ko";
			break;
		case "English":
			tag = "en";
			break;
		}
		try (InputStreamReader reader = new InputStreamReader(SetStrings.class.getClassLoader().getResourceAsStream("lang/" + tag + ".json"), StandardCharsets.UTF_8)) {
			jsonStrings = (JsonObject) parser.parse(reader);
		} catch (JsonIOException | JsonSyntaxException | IOException e) {
			e.printStackTrace();
		}
	}
}
