/*
 * Implements the generic DAO on Spring's HibernateTemplate, so each call runs against the session
 * that the template supplies. The entity class is read once from the subclass's type arguments and
 * serves as both the lookup class and the query root. Criteria queries are built in two steps: the
 * criteria factory creates an empty DetachedCriteria, then the criteria builder fills it from the
 * bean. The builder must therefore be set before find or size is called.
 */
package net.sf.garvaria.persistence.hibernate;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import net.sf.garvaria.persistence.CriteriaBean;
import net.sf.garvaria.persistence.GenericDAO;

import org.hibernate.Criteria;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public abstract class GenericHibernateDAO< E, ID extends Serializable, EC extends CriteriaBean< P >, P extends Enum< ? >>
                extends HibernateDaoSupport implements GenericDAO< E, ID, EC, P > {

	private final Class< E > persistentClass;
	private HibernateCriteriaBuilder criteriaBuilder;

	@SuppressWarnings( "unchecked" )
	public GenericHibernateDAO() {
		// This works only when the immediate superclass is parameterised with a concrete class
		// first, as in CountryDAO extends GenericHibernateDAO<Country, ...>; otherwise a cast
		// fails at construction.
		this.persistentClass = (Class< E >) ( (ParameterizedType) getClass().getGenericSuperclass() )
		                .getActualTypeArguments()[ 0 ];
	}

	public Class< E > getPersistentClass() {
		return persistentClass;
	}

	public HibernateCriteriaBuilder getCriteriaBuilder() {
		return criteriaBuilder;
	}

	public void setCriteriaBuilder( final HibernateCriteriaBuilder criteriaBuilder ) {
		this.criteriaBuilder = criteriaBuilder;
	}

	@Override
	public E create( final E entity ) {
		getHibernateTemplate().save( entity );
		return entity;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public E retrieve( final ID primaryKey ) {
		// load may hand back an uninitialised proxy and fails when no row has that key, whereas
		// retrieveIfExists uses get and returns null instead.
		return (E) getHibernateTemplate().load( getPersistentClass(), primaryKey );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public E retrieveIfExists( final ID primaryKey ) {
		return (E) getHibernateTemplate().get( getPersistentClass(), primaryKey );
	}

	@Override
	public E update( final E entity ) {
		getHibernateTemplate().update( entity );
		return entity;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public E merge( final E entity ) {
		// merge copies the state onto a managed instance and returns it, so callers must continue
		// with the returned object rather than the argument.
		return (E) getHibernateTemplate().merge( entity );
	}

	@Override
	public void delete( final E entity ) {
		getHibernateTemplate().delete( entity );
	}

	@Override
	public E createOrUpdate( final E entity ) {
		getHibernateTemplate().saveOrUpdate( entity );
		return entity;
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public List< E > find( final EC criteria ) {
		final DetachedCriteria hc = prepareHibernateCriteria( criteria );
		return getHibernateTemplate().findByCriteria( hc );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public List< E > find( final EC criteria, final int fromRecNo, final int count ) {
		final DetachedCriteria hc = prepareHibernateCriteria( criteria );
		// fromRecNo is one-based while Hibernate's first result is zero-based, so fromRecNo 1 and
		// count 20 return the first twenty rows.
		return getHibernateTemplate().findByCriteria( hc, fromRecNo - 1, count );
	}

	@Override
	public int size( final EC criteria ) {
		final DetachedCriteria hc = prepareHibernateCriteria( criteria );
		// The true flag makes the template pass the native Session to the callback.
		return (Integer) getHibernateTemplate().execute( new HibernateCallback() {
			public Integer doInHibernate( final Session session ) {
				final Criteria executableCriteria = hc.getExecutableCriteria( session );
				// Counts by scrolling to the last row instead of running a count query. Row
				// numbers start at zero, so a last row numbered 41 gives a size of 42.
				final ScrollableResults cursor = executableCriteria.scroll();
				cursor.last();
				return 1 + cursor.getRowNumber();
			}
		}, true );
	}

	private DetachedCriteria prepareHibernateCriteria( final EC criteria ) {
		final DetachedCriteria hc = criteriaFactory.getInstance( getPersistentClass() );
		getCriteriaBuilder().addCriteria( hc, criteria );
		return hc;
	}

	@Override
	public void flush() {
		getHibernateTemplate().flush();
	}

	/**
	 * A factory to create {@link DetachedCriteria} instances. The default one applies no additional restrictions.
	 */
	private CriteriaFactory criteriaFactory = new CriteriaFactory() {
		@Override
		public DetachedCriteria getInstance( final Class< ? > persistentClass ) {
			return DetachedCriteria.forClass( persistentClass );
		}
	};

	public void setCriteriaFactory( final CriteriaFactory criteriaFactory ) {
		this.criteriaFactory = criteriaFactory;
	}

	public interface CriteriaFactory {
		DetachedCriteria getInstance( Class< ? > persistentClass );
	}
}
