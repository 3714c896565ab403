/*
 * Reports a failure to bind a relation, with a message and the underlying cause.
 */
package net.sf.garvaria.persistence.exception;

public class RelationBindingException extends SeafPersistenceException {

	private static final long serialVersionUID = 1L;

	public RelationBindingException( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
