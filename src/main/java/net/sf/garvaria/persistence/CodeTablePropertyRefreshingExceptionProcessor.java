package net.sf.garvaria.persistence;

/**
 * Processes an exception raised while refreshing a code table property of an entity.
 * 
 */
public interface CodeTablePropertyRefreshingExceptionProcessor {

	/**
	 * Receives the entity, the property type and name, the code and the cause.
	 */
	void process( Object entity, Class< ? > propertyType, String propertyName, String code, Exception ex );
}
