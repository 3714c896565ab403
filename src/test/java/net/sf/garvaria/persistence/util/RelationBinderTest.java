/*
 * Tests RelationBinder: binding a pet walks its owner and the owner's pets, adding each pet to its
 * own owner's list and keeping what is already there, and it fails with RelationBindingException
 * when an owner's list is null.
 */
package net.sf.garvaria.persistence.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import net.sf.garvaria.example.entity.Owner;
import net.sf.garvaria.example.entity.Pet;
import net.sf.garvaria.persistence.exception.RelationBindingException;

import org.junit.Test;

public class RelationBinderTest {

	@Test
	public void bindsReverseSidesThroughEntitiesAndCollections() {
		final Owner ann = new Owner( "Ann" );
		final Owner bob = new Owner( "Bob" );
		final Pet rex = new Pet( "Rex", 5, true, ann );
		final Pet tom = new Pet( "Tom", 3, true, bob );
		ann.getPets().add( tom );
		// From rex the binder reaches Ann, then tom in her pets, then tom's owner Bob, who gets
		// tom added; Ann keeps tom even though his owner is Bob.
		new RelationBinder().bind( rex );
		assertEquals( Arrays.asList( tom, rex ), ann.getPets() );
		assertEquals( Collections.singletonList( tom ), bob.getPets() );
	}

	@Test( expected = RelationBindingException.class )
	public void failsWhenReverseSideCannotBeSet() {
		final Owner ann = new Owner( "Ann" );
		ann.setPets( null );
		new RelationBinder().bind( new Pet( "Rex", 5, true, ann ) );
	}
}
