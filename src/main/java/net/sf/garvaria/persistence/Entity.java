package net.sf.garvaria.persistence;

import java.io.Serializable;

/**
 * The marker for a persistent entity with a primary key.
 * 
 */
public interface Entity< PK extends Serializable > {

	/**
	 * Returns the entity primary key.
	 */
	PK getId();

	/**
	 * Sets the entity primary key.
	 */
	void setId( final PK id );
}
