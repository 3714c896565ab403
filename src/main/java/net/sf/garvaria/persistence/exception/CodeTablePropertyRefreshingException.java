/*
 * Records which entity class, property type, property name and code failed while refreshing a code
 * table property, and keeps each as a field for handlers. Null classes print as "null". For
 * example, a.b.Person, Country, "country" and "XX" give "Could not refresh property
 * a.b.Person.country as Country with code [XX]".
 */
package net.sf.garvaria.persistence.exception;

public class CodeTablePropertyRefreshingException extends SeafPersistenceException {
	private final String propertyName;
	private final String code;
	private final Class< ? > entityClass;
	private final Class< ? > propertyType;
	private static final long serialVersionUID = 1L;

	public CodeTablePropertyRefreshingException( final Class< ? > entityClass, final Class< ? > propertyType,
	        final String propertyName, final String code, final Throwable cause ) {
		super( "Could not refresh property "
		        + ( null == entityClass ? null : entityClass.getName() )
		        + "."
		        + propertyName
		        + " as "
		        + ( null == propertyType ? null : propertyType.getSimpleName() )
		        + " with code ["
		        + code
		        + "]", cause );
		this.entityClass = entityClass;
		this.propertyType = propertyType;
		this.propertyName = propertyName;
		this.code = code;
	}

	public Class< ? > getEntityClass() {
		return entityClass;
	}

	public Class< ? > getPropertyType() {
		return propertyType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getCode() {
		return code;
	}
}
