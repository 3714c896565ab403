package net.sf.garvaria.util.bean;

/**
 * Visits the properties of a bean, as called by {@link PropertyEnumerator}.
 * 
 */
public interface PropertyVisitor {

	/**
	 * value is the property's current value and may be null.
	 */
	void visit( Object bean, String name, Class< ? > type, Object value );
}
