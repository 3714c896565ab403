package net.sf.garvaria.exception;

/**
 * Thrown when a class cannot be loaded by its name, or is not of the expected type.
 * 
 */
public class SeafClassLoadingException extends SeafRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * FactoryUtils passes the ClassNotFoundException or ClassCastException it caught as the cause.
	 */
	public SeafClassLoadingException( final String message, final Throwable cause ) {
		super( message, cause );
	}
}
