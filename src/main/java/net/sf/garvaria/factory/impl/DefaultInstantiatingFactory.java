package net.sf.garvaria.factory.impl;

import net.sf.garvaria.exception.SeafRuntimeException;
import net.sf.garvaria.factory.Factory;

/**
 * A factory making a new instance of the requested class by its no-argument constructor.
 * 
 */
public class DefaultInstantiatingFactory implements Factory {

	@Override
	public Object getInstanceOf( final Class< ? > type ) {
		try {
			// Needs an accessible no-argument constructor; a missing one, an abstract type or a
			// throwing constructor all end in SeafRuntimeException.
			return type.getDeclaredConstructor().newInstance();
		}
		catch ( final ReflectiveOperationException e ) {
			throw new SeafRuntimeException( "Cannot instantiate " + type.getName(), e );
		}
	}
}
