/*
 * Converts, for Dozer, between an enumentity and a plain Java enum in either direction by matching
 * enum constant names with the entity's identifier text. Entity-to-enum reads the string form of
 * the id. Enum-to-entity creates the entity through a replaceable factory and sets its id to a
 * constant of the entity's nested Code enum.
 */
package net.sf.garvaria.persistence.dozer;

import net.sf.garvaria.factory.Factory;
import net.sf.garvaria.factory.impl.DefaultInstantiatingFactory;
import net.sf.garvaria.persistence.EnumEntity;
import net.sf.garvaria.persistence.exception.PersistentEnumerationConversionException;

import org.dozer.CustomConverter;

/**
 * A Dozer custom converter for enumentities.
 * 
 */
public class EnumEntityEnumConverter implements CustomConverter {

	@Override
	public Object convert( final Object existingDestinationFieldValue, final Object sourceFieldValue,
	        final Class destinationClass, final Class sourceClass ) {
		if ( null == sourceFieldValue ) {
			return null;
		}
		// The direction is chosen from the declared classes; any other pairing, such as two enums,
		// returns null.
		if ( EnumEntity.class.isAssignableFrom( sourceClass ) && Enum.class.isAssignableFrom( destinationClass ) ) {
			return convertEntityToEnum( sourceFieldValue, destinationClass );
		}
		else if ( EnumEntity.class.isAssignableFrom( destinationClass ) && Enum.class.isAssignableFrom( sourceClass ) ) {
			return convertEnumToEntity( sourceFieldValue, destinationClass );
		}
		return null;
	}

	@SuppressWarnings( "unchecked" )
	private Object convertEntityToEnum( final Object sourceFieldValue, final Class destinationClass ) {
		final EnumEntity< ? > entity = (EnumEntity< ? >) sourceFieldValue;
		// The id's string form must equal a constant name exactly, otherwise Enum.valueOf throws
		// IllegalArgumentException.
		return Enum.valueOf( destinationClass, entity.getId().toString() );
	}

	@SuppressWarnings( { "rawtypes", "unchecked" } )
	private Object convertEnumToEntity( final Object sourceFieldValue, final Class< ? > destinationClass ) {
		final EnumEntity entity = (EnumEntity) factory.getInstanceOf( destinationClass );
		final Class entityEnumClass = getEntityEnumClass( destinationClass );
		// The source enum's string form is looked up in the Code enum, so both enums need
		// constants with the same names. The id that is set is therefore an enum value, not a
		// string.
		final Enum entityEnumValue = Enum.valueOf( entityEnumClass, sourceFieldValue.toString() );
		entity.setId( entityEnumValue );
		return entity;
	}

	private Class< ? > getEntityEnumClass( final Class< ? > destinationClass ) {
		// Nested classes are named with a dollar sign, so a destination a.b.Country yields
		// a.b.Country$Code.
		final String entityEnumClassName = destinationClass.getName() + "$Code";
		try {
			return Class.forName( entityEnumClassName );
		}
		catch ( final ClassNotFoundException e ) {
			throw new PersistentEnumerationConversionException(
			        "Cannot access enumeration of an enumerated persistent entity " + entityEnumClassName, e );
		}
	}

	/**
	 * To create instances of entities.
	 */
	private Factory factory = new DefaultInstantiatingFactory();

	/**
	 * Sets the factory to create instances of entity classes.
	 */
	public void setFactory( final Factory factory ) {
		this.factory = factory;
	}
}
