package net.sf.garvaria.util;

import java.util.Arrays;

/**
 * Computes hash codes from business key values.
 * 
 */
public final class HashCodeUtils {

	private HashCodeUtils() {
	}

	/**
	 * Returns a hash code of the values, descending into nested arrays.
	 */
	public static int hashCodeFor( final Object[] values ) {
		// Equal nested arrays hash alike; a null array yields 0.
		return Arrays.deepHashCode( values );
	}
}
