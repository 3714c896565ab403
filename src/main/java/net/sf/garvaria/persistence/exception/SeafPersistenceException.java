/*
 * Common base of the persistence exceptions in this package, built from a message alone or from a
 * message with its cause.
 */
package net.sf.garvaria.persistence.exception;

import net.sf.garvaria.exception.SeafRuntimeException;

public class SeafPersistenceException extends SeafRuntimeException {

	private static final long serialVersionUID = 6288365665114673062L;

	public SeafPersistenceException( final String message ) {
		super( message );
	}

	public SeafPersistenceException( final String message, final Throwable cause ) {
		super( message, cause );
	}
}
