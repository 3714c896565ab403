package net.sf.garvaria.example.controller;

import java.util.HashMap;
import java.util.Map;

import net.sf.garvaria.example.entity.Species;
import net.sf.garvaria.persistence.ServerController;
import net.sf.garvaria.persistence.exception.CodeNotFoundException;

/**
 * The server controller of {@link Species}: looks species up by code in the code table it holds.
 * 
 */
public class SpeciesServerController implements ServerController {

	private static final Map< String, String > LABELS = new HashMap< String, String >();
	static {
		LABELS.put( "dog", "Dog" );
		LABELS.put( "cat", "Cat" );
	}

	/**
	 * Returns a new Species and leaves the given one unchanged; an unknown or null code throws
	 * CodeNotFoundException.
	 */
	public Species refreshByCode( final Species species ) {
		final String label = LABELS.get( species.getCode() );
		if ( null == label ) {
			throw new CodeNotFoundException( species );
		}
		return new Species( species.getCode(), label );
	}
}
