/*
 * Reports a property name that could not be resolved on an entity. A null entity is allowed and
 * prints as "null", as in "Property null.code was not resolved."
 */
package net.sf.garvaria.persistence.exception;

import java.io.Serializable;

import net.sf.garvaria.persistence.Entity;

public class InvalidPropertyNameException extends SeafPersistenceException {

	private static final long serialVersionUID = 1L;

	public InvalidPropertyNameException( final Entity< ? extends Serializable > entity, final String propertyName ) {
		super( "Property " + ( null == entity ? null : entity.getClass().getSimpleName() ) + "." + propertyName
		        + " was not resolved." );
	}

}
