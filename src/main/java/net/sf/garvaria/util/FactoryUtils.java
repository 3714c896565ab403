package net.sf.garvaria.util;

import net.sf.garvaria.exception.SeafClassLoadingException;

/**
 * Loads classes by their names.
 * 
 */
public class FactoryUtils {

	private static final FactoryUtils instance = new FactoryUtils();

	public static FactoryUtils getInstance() {
		return instance;
	}

	/**
	 * Loads the class of the given name, which must be a subtype of <code>superType</code>.
	 */
	public < T > Class< ? extends T > getClassForName( final String className, final Class< T > superType ) {
		try {
			// asSubclass turns a loaded class of the wrong type into ClassCastException, so a
			// missing and a mistyped class both end as SeafClassLoadingException.
			return Class.forName( className ).asSubclass( superType );
		}
		catch ( final ClassNotFoundException | ClassCastException e ) {
			throw new SeafClassLoadingException( "Cannot load class " + className + " as " + superType.getName(), e );
		}
	}
}
