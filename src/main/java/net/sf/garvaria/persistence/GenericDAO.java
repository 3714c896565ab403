/*
 * Declares the persistence operations shared by entity DAOs: create, read, update, merge and
 * delete of single entities by key, plus criteria-bean queries with optional paging and counting,
 * and a flush. P types the bean's sort properties.
 */
package net.sf.garvaria.persistence;

import java.io.Serializable;
import java.util.List;

public interface GenericDAO< E, ID extends Serializable, EC extends CriteriaBean< P >, P extends Enum< ? >> {

	E create( final E entity );

	E retrieve( final ID primaryKey );

	E retrieveIfExists( final ID primaryKey );

	E update( final E entity );

	E merge( final E entity );

	void delete( final E entity );

	E createOrUpdate( final E entity );

	List< E > find( final EC criteria );

	List< E > find( final EC criteria, final int fromRecNo, final int count );

	int size( final EC criteria );

	/**
	 * Flushes pending changes without ending the transaction.
	 */
	void flush();
}
