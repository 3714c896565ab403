package net.sf.garvaria.exception;

/**
 * The base of the unchecked exceptions of the application.
 * 
 */
public class SeafRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SeafRuntimeException( final String message ) {
		super( message );
	}

	/**
	 * Used to wrap checked reflective exceptions, so callers need not declare them.
	 */
	public SeafRuntimeException( final String message, final Throwable cause ) {
		super( message, cause );
	}
}
