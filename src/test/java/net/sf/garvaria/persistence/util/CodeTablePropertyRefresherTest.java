/*
 * Tests CodeTablePropertyRefresher, which fills the code table properties of entities, here a
 * pet's Species through SpeciesServerController. It follows the object graph from a pet through
 * its owner to the owner's other pets and can refresh a single named property. Failures come
 * wrapped in a CodeTablePropertyRefreshingException whose cause tells an unknown property, a
 * missing controller and an unknown code apart; once the caller sets a processor, failures go to
 * it and refresh returns normally.
 */
package net.sf.garvaria.persistence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.sf.garvaria.example.entity.Owner;
import net.sf.garvaria.example.entity.Pet;
import net.sf.garvaria.example.entity.Species;
import net.sf.garvaria.exception.SeafClassLoadingException;
import net.sf.garvaria.factory.impl.DefaultInstantiatingFactory;
import net.sf.garvaria.persistence.CodeTable;
import net.sf.garvaria.persistence.CodeTablePropertyRefreshingExceptionProcessor;
import net.sf.garvaria.persistence.Entity;
import net.sf.garvaria.persistence.exception.CodeNotFoundException;
import net.sf.garvaria.persistence.exception.CodeTablePropertyRefreshingException;
import net.sf.garvaria.persistence.exception.InvalidPropertyNameException;

import org.junit.Test;

public class CodeTablePropertyRefresherTest {

	/** An entity whose code table property has no server controller. */
	public static class Tagged implements Entity< Long > {
		/**
		 * Holds a Species value under the CodeTable type; refreshing it fails with a
		 * SeafClassLoadingException, as the test below expects.
		 */
		private CodeTable tag = new Species( "dog", null );

		public CodeTable getTag() {
			return tag;
		}

		public void setTag( final CodeTable tag ) {
			this.tag = tag;
		}

		@Override
		public Long getId() {
			return null;
		}

		@Override
		public void setId( final Long id ) {
		}
	}

	/**
	 * The DefaultInstantiatingFactory creates instances through their no-argument constructors.
	 */
	private final CodeTablePropertyRefresher refresher = new CodeTablePropertyRefresher(
	                new DefaultInstantiatingFactory() );

	private static Pet pet( final Owner owner, final String speciesCode ) {
		final Pet pet = new Pet( speciesCode + " of " + owner.getName(), null, null, owner );
		pet.setSpecies( new Species( speciesCode, null ) );
		// Added to the owner's pets so that refreshing one pet can reach its siblings through its
		// owner.
		owner.getPets().add( pet );
		return pet;
	}

	@Test
	public void refreshesCodeTablesThroughTheObjectGraph() {
		final Owner ann = new Owner( "Ann" );
		final Pet dog = pet( ann, "dog" );
		final Pet cat = pet( ann, "cat" );
		// Only dog is passed, yet cat is refreshed too, reached through dog's owner and her pets.
		refresher.refresh( dog );
		assertEquals( "Dog", dog.getSpecies().getLabel() );
		assertEquals( "Cat", cat.getSpecies().getLabel() );
	}

	@Test
	public void refreshesOneProperty() {
		final Pet dog = pet( new Owner( "Ann" ), "dog" );
		refresher.refresh( dog, "species" );
		assertEquals( "Dog", dog.getSpecies().getLabel() );
	}

	/**
	 * Returns the cause inside the CodeTablePropertyRefreshingException and fails the test when
	 * nothing is thrown; other exceptions pass through.
	 */
	private static Throwable refreshingFailure( final Runnable refresh ) {
		try {
			refresh.run();
		}
		catch ( final CodeTablePropertyRefreshingException e ) {
			return e.getCause();
		}
		fail();
		return null;
	}

	@Test
	public void failsForUnknownPropertyMissingControllerAndUnknownCode() {
		final Pet pet = pet( new Owner( "Ann" ), "unicorn" );
		// colour is no property of Pet, Tagged has no controller for its tag, and unicorn is not
		// in the species table, with the CodeNotFoundException one cause deeper.
		assertTrue( refreshingFailure( () -> refresher.refresh( pet, "colour" ) ) instanceof InvalidPropertyNameException );
		assertTrue( refreshingFailure( () -> refresher.refresh( new Tagged() ) ) instanceof SeafClassLoadingException );
		assertTrue( refreshingFailure( () -> refresher.refresh( pet ) ).getCause() instanceof CodeNotFoundException );
	}

	@Test
	public void passesFailuresToTheCallersProcessor() {
		final Pet pet = pet( new Owner( "Ann" ), "unicorn" );
		final String[] failedCode = new String[ 1 ];
		// The processor keeps only the failed code; with it set, refresh returns normally and the
		// label stays null.
		refresher.setExceptionProcessor( new CodeTablePropertyRefreshingExceptionProcessor() {
			@Override
			public void process( final Object entity, final Class< ? > propertyType, final String propertyName,
			        final String code, final Exception ex ) {
				failedCode[ 0 ] = code;
			}
		} );
		refresher.refresh( pet );
		assertEquals( "unicorn", failedCode[ 0 ] );
		assertNull( pet.getSpecies().getLabel() );
	}
}
