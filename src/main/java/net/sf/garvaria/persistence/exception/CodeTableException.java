/*
 * Abstract base for code table lookup failures, carrying only a message and no cause.
 */
package net.sf.garvaria.persistence.exception;

public abstract class CodeTableException extends SeafPersistenceException {

	private static final long serialVersionUID = 473939787948568429L;

	public CodeTableException( final String message ) {
		super( message );
	}

}
