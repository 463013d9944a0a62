package app.telemetry;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Build a Click Daemon event query string from a set of key-value pairs.
 */
public final class EventQueryBuilder {

	public static final EventQueryBuilder INSTANCE = new EventQueryBuilder();

	/**
	 * Accepts the empty string, and otherwise only letters, digits, _=,;.-+ or a percent sign
	 * followed by two hex digits.
	 */
	private static final Regex VALID_PART = new Regex("^(?:[0-9A-Za-z_=,;.\\-+]|%[0-9A-Fa-f]{2})*$");

	private EventQueryBuilder() {
	}

	public static final String buildQuery(Map<String, String> event) {
		Intrinsics.checkNotNullParameter(event, "event");
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : event.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			Logger.logFlag("Invalid Click Daemon event key " + key, INSTANCE.isValidPart(key));
			Logger.logFlag("Invalid Click Daemon event value " + value, INSTANCE.isValidPart(value));
			builder.append("/").append(key).append("=").append(value);
		}
		String query = builder.append("/*").toString();
		Intrinsics.checkNotNullExpressionValue(query, "StringBuilder().apply(builderAction).toString()");
		return query;
	}

	private final boolean isValidPart(String part) {
		return VALID_PART.matches(part);
	}
}
