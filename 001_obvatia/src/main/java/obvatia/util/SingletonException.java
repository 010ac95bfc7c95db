package obvatia.util;

/**
 * Thrown where a second instance of a one-per-kind object is asked for.
 */
public class SingletonException extends Exception {

	/**
	 * Checked, so whoever makes a bridge has to handle a second bridge of the same type.
	 */
	public SingletonException(final String message) {
		super(message);
	}
}
