/*
 * Pairs true and false with the yes and no text each carries.
 */
package app.telemetry;

public enum YesNo {
	TRUE("yes"),
	FALSE("no");

	private final String value;

	YesNo(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
