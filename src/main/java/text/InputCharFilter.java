package text;

/**
 * Checks typed codes: a gift code holds only ASCII letters and digits.
 */
public final class InputCharFilter {

	public static boolean isForbidden(char c) {
		return !((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'));
	}
}
