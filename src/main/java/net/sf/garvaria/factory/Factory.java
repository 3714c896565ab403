package net.sf.garvaria.factory;

/**
 * Creates instances of the requested types.
 * 
 */
public interface Factory {

	/**
	 * Returns Object, so callers cast the result to the requested type.
	 */
	Object getInstanceOf( Class< ? > type );
}
