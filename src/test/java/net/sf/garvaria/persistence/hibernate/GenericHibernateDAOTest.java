/*
 * Runs PetDAO against the database that Example.createDao configures, with owners Ann and Bob
 * saved before each test on a new DAO. The tests cover create, retrieve, update, merge,
 * createOrUpdate and delete, flush of a session bound to the thread, and find, size and paged find
 * driven by PetCriteria. The four pets of createPets give known results for each operator, the
 * owner key and the sort.
 */
package net.sf.garvaria.persistence.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.garvaria.common.Operator;
import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.common.SortOrder;
import net.sf.garvaria.example.Example;
import net.sf.garvaria.example.PetCriteria;
import net.sf.garvaria.example.PetDAO;
import net.sf.garvaria.example.entity.Owner;
import net.sf.garvaria.example.entity.Pet;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class GenericHibernateDAOTest {

	private PetDAO dao;
	private Owner ann;
	private Owner bob;

	@Before
	public void setUp() {
		dao = Example.createDao();
		ann = new Owner( "Ann" );
		bob = new Owner( "Bob" );
		dao.getHibernateTemplate().save( ann );
		dao.getHibernateTemplate().save( bob );
	}

	/**
	 * Ann owns Rex (5, vaccinated), Max (2, not vaccinated) and Tom (no age, vaccinated); Bob owns
	 * Bella (7, vaccinated).
	 */
	private void createPets() {
		dao.create( new Pet( "Rex", 5, true, ann ) );
		dao.create( new Pet( "Max", 2, false, ann ) );
		dao.create( new Pet( "Tom", null, true, ann ) );
		dao.create( new Pet( "Bella", 7, true, bob ) );
	}

	/**
	 * Sorting by name fixes the order of the found names, so they can be compared as lists.
	 */
	private static PetCriteria sortedBy( final SortOrder order ) {
		final PetCriteria criteria = new PetCriteria();
		criteria.getSortCriteria_().add( new PropertySort< PetCriteria.Property >( PetCriteria.Property.name, order ) );
		return criteria;
	}

	private static List< String > names( final List< Pet > pets ) {
		final List< String > names = new ArrayList< String >();
		for ( final Pet pet : pets ) {
			names.add( pet.getName() );
		}
		return names;
	}

	private List< String > find( final PetCriteria criteria ) {
		return names( dao.find( criteria ) );
	}

	@Test
	public void persistsThroughTheDao() {
		final Pet rex = dao.create( new Pet( "Rex", 5, true, ann ) );
		assertEquals( "Ann", dao.retrieve( rex.getId() ).getOwner().getName() );
		assertEquals( "Rex", dao.retrieveIfExists( rex.getId() ).getName() );
		// The test expects no pet under the next id; retrieveIfExists gives null for it instead of
		// failing.
		assertNull( dao.retrieveIfExists( rex.getId() + 1 ) );

		rex.setAge( 6 );
		dao.update( rex );
		assertEquals( Integer.valueOf( 6 ), dao.retrieve( rex.getId() ).getAge() );
		rex.setName( "Rexy" );
		dao.merge( rex );
		assertEquals( "Rexy", dao.retrieve( rex.getId() ).getName() );

		// The first call stores the new pet and gives it an id; the second, on the same object,
		// saves the changed age.
		final Pet max = dao.createOrUpdate( new Pet( "Max", 2, false, ann ) );
		max.setAge( 3 );
		dao.createOrUpdate( max );
		assertEquals( Integer.valueOf( 3 ), dao.retrieve( max.getId() ).getAge() );

		dao.delete( rex );
		assertNull( dao.retrieveIfExists( rex.getId() ) );
	}

	@Test
	public void flushWritesPendingChangesOfTheBoundSession() {
		final Session session = dao.getSessionFactory().openSession();
		// Binding a session to the factory through Spring's TransactionSynchronizationManager
		// makes the DAO's template work in it, so the create stays pending in that session until
		// flush.
		TransactionSynchronizationManager.bindResource( dao.getSessionFactory(), new SessionHolder( session ) );
		try {
			dao.create( new Pet( "Max", 2, false, ann ) );
			// countPets reads through a separate session, which sees only what has been written,
			// so the count goes from 0 to 1 only at flush.
			assertEquals( 0, countPets() );
			dao.flush();
			assertEquals( 1, countPets() );
		}
		finally {
			// Unbound before closing so the closed session is not left bound to the factory.
			TransactionSynchronizationManager.unbindResource( dao.getSessionFactory() );
			session.close();
		}
	}

	private long countPets() {
		final Session other = dao.getSessionFactory().openSession();
		try {
			// An HQL count comes back as a Long, hence the cast.
			return (Long) other.createQuery( "select count(*) from Pet" ).uniqueResult();
		}
		finally {
			other.close();
		}
	}

	@Test
	public void findsAndCountsByCriteria() {
		createPets();
		final PetCriteria criteria = sortedBy( SortOrder.desc );
		criteria.setAge( 3 );
		// geex keeps ages of 3 or more or null: Rex (5) and Tom (null) of Ann, not Max (2), and
		// Bella belongs to Bob; descending by name gives Tom, Rex.
		criteria.setAge_Op( Operator.geex );
		criteria.setOwnerId( ann.getId() );
		assertEquals( Arrays.asList( "Tom", "Rex" ), find( criteria ) );
		assertEquals( 2, dao.size( criteria ) );
	}

	@Test
	public void withoutOperatorMatchesStringsWithLikeOthersByEqualityAndSkipsNullOrFalse() {
		createPets();
		final PetCriteria byName = sortedBy( SortOrder.asc );
		// With no name operator the string is matched with like, so %e% finds Bella and Rex.
		byName.setName( "%e%" );
		assertEquals( Arrays.asList( "Bella", "Rex" ), find( byName ) );

		final PetCriteria byAge = sortedBy( SortOrder.asc );
		byAge.setAge( 5 );
		// Age 5 without an operator is matched by equality; vaccinated false adds no restriction,
		// or Rex, who is vaccinated, would not be found.
		byAge.setVaccinated( false );
		assertEquals( Arrays.asList( "Rex" ), find( byAge ) );

		final PetCriteria vaccinated = sortedBy( SortOrder.asc );
		// true does restrict: the three vaccinated pets are found, Max is not.
		vaccinated.setVaccinated( true );
		assertEquals( Arrays.asList( "Bella", "Rex", "Tom" ), find( vaccinated ) );
	}

	@Test
	public void appliesExplicitOperators() {
		createPets();
		final PetCriteria criteria = sortedBy( SortOrder.asc );
		criteria.setAge( 5 );
		// lt 5 gives only Max (2); ltex also admits Tom, whose age is null.
		criteria.setAge_Op( Operator.lt );
		assertEquals( Arrays.asList( "Max" ), find( criteria ) );
		criteria.setAge_Op( Operator.ltex );
		assertEquals( Arrays.asList( "Max", "Tom" ), find( criteria ) );
		// ex and nex test only whether age is set, with no value given: three pets have an age and
		// Tom has none.
		criteria.setAge( null );
		criteria.setAge_Op( Operator.ex );
		assertEquals( Arrays.asList( "Bella", "Max", "Rex" ), find( criteria ) );
		criteria.setAge_Op( Operator.nex );
		assertEquals( Arrays.asList( "Tom" ), find( criteria ) );
	}

	@Test
	public void filtersByMasterKeyAndPagesFromRecordOne() {
		createPets();
		final PetCriteria criteria = sortedBy( SortOrder.asc );
		// Ascending the names are Bella, Max, Rex, Tom; the page 2, 2 gives Max and Rex, so
		// records count from one, not zero.
		assertEquals( Arrays.asList( "Max", "Rex" ), names( dao.find( criteria, 2, 2 ) ) );
		criteria.setOwnerId( bob.getId() );
		assertEquals( Arrays.asList( "Bella" ), find( criteria ) );
		// Bob has no pet named Rex, so the two criteria together match nothing and size is 0.
		criteria.setName( "Rex" );
		assertEquals( 0, dao.size( criteria ) );
	}
}
