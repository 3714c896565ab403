/*
 * Builds a PetDAO from hibernate.cfg.xml, saves two owners and four pets, then finds Ann's pets
 * with a criteria bean that combines an age operator, the owner's key and a descending sort by
 * name, printing the matches and their count; createDao also gives the DAO tests their DAO.
 */
package net.sf.garvaria.example;

import net.sf.garvaria.common.Operator;
import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.common.SortOrder;
import net.sf.garvaria.example.entity.Owner;
import net.sf.garvaria.example.entity.Pet;
import net.sf.garvaria.persistence.hibernate.HibernateCriteriaBuilder;

import org.hibernate.cfg.Configuration;

/**
 * Wires a {@link PetDAO} against the database of <code>hibernate.cfg.xml</code> (H2 in memory), stores a few pets
 * and prints what a query by criteria finds.
 * 
 */
public class Example {

	public static PetDAO createDao() {
		final PetDAO dao = new PetDAO();
		// Each call builds a new session factory from the configuration read off the classpath.
		dao.setSessionFactory( new Configuration().configure().buildSessionFactory() );
		dao.setCriteriaBuilder( new HibernateCriteriaBuilder() );
		return dao;
	}

	public static void main( final String[] args ) {
		final PetDAO dao = createDao();
		final Owner ann = new Owner( "Ann" );
		final Owner bob = new Owner( "Bob" );
		// The owners are saved first so that they have ids when ann.getId() is read for the
		// criteria below.
		dao.getHibernateTemplate().save( ann );
		dao.getHibernateTemplate().save( bob );
		dao.create( new Pet( "Rex", 5, true, ann ) );
		dao.create( new Pet( "Max", 2, false, ann ) );
		dao.create( new Pet( "Tom", null, true, ann ) );
		dao.create( new Pet( "Bella", 7, true, bob ) );

		final PetCriteria criteria = new PetCriteria();
		criteria.setAge( 3 );
		// With geex, Rex (5) and Tom (no age) match and Max (2) does not; Bella is left out by the
		// owner key, so Tom then Rex are printed.
		criteria.setAge_Op( Operator.geex );
		criteria.setOwnerId( ann.getId() );
		criteria.getSortCriteria_().add( new PropertySort< PetCriteria.Property >( PetCriteria.Property.name,
		                SortOrder.desc ) );
		System.out.println( "Pets of Ann aged 3 or more, or of unknown age, by name descending:" );
		for ( final Pet pet : dao.find( criteria ) ) {
			System.out.println( "  " + pet.getName() + ", age " + pet.getAge() + ", owner " + pet.getOwner().getName() );
		}
		System.out.println( "size: " + dao.size( criteria ) );
	}
}
