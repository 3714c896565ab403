package net.sf.garvaria.util;

/**
 * Builds the <code>toString()</code> text of an object from its class and properties.
 * 
 */
public class ToStringUtils {

	private final StringBuilder text = new StringBuilder();

	public ToStringUtils( final Class< ? > type, final String superToString ) {
		// For example Pet, superToString "x" and addProperty("age", 5) give "Pet[super=x, age=5]".
		text.append( type.getSimpleName() ).append( "[super=" ).append( superToString );
	}

	public void addProperty( final String name, final Object value ) {
		text.append( ", " ).append( name ).append( '=' ).append( value );
	}

	@Override
	public String toString() {
		// The bracket is added only to the result, so properties can still be added after a call.
		return text + "]";
	}
}
