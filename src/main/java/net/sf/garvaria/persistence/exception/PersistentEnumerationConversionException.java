/*
 * Wraps a failure to map between an enumentity and its enum, keeping the underlying cause.
 */
package net.sf.garvaria.persistence.exception;

public class PersistentEnumerationConversionException extends SeafPersistenceException {

	private static final long serialVersionUID = 1L;

	public PersistentEnumerationConversionException( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
