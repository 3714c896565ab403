package net.sf.garvaria.util.bean;

import net.sf.garvaria.exception.SeafRuntimeException;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Reads property values of a bean by their names.
 * 
 */
public class PropertyValueExtractor {

	private final Object bean;

	public PropertyValueExtractor( final Object bean ) {
		this.bean = bean;
	}

	/**
	 * Returns the value of the named property, or null where the bean has no readable property of that name.
	 */
	public Object extractPropertyValue( final String name ) {
		// Checked first so an unknown or write-only name gives null instead of an exception; a
		// missing property and a null value then look alike.
		if ( !PropertyUtils.isReadable( bean, name ) ) {
			return null;
		}
		try {
			return PropertyUtils.getProperty( bean, name );
		}
		catch ( final ReflectiveOperationException e ) {
			throw new SeafRuntimeException( "Cannot read property " + name + " of " + bean, e );
		}
	}
}
