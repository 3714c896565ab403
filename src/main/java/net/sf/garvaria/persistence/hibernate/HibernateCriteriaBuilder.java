/*
 * Turns a criteria bean into Hibernate restrictions and orderings on a DetachedCriteria. Each bean
 * property becomes a restriction unless it is empty, and its operator is read from a companion
 * property named with an "_Op" suffix. Master key criteria add joined sub-criteria, and sort
 * criteria append orderings in the bean's order. One PropertyValueExtractor reads all the values
 * from the bean.
 */
package net.sf.garvaria.persistence.hibernate;

import net.sf.garvaria.common.Operator;
import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.persistence.CriteriaBean;
import net.sf.garvaria.persistence.MasterPkCriterion;
import net.sf.garvaria.persistence.exception.SeafPersistenceException;
import net.sf.garvaria.util.bean.PropertyValueExtractor;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Translates the generic {@link CriteriaBean} interface into Hibernate criteria.
 * 
 */
public class HibernateCriteriaBuilder {

	Logger log = LoggerFactory.getLogger( HibernateCriteriaBuilder.class );

	/**
	 * Fills a {@link DetachedCriteria} with the contents of a criteria bean.
	 */
	public void addCriteria( final DetachedCriteria hibernateCriteria, final CriteriaBean< ? > criteriaBean ) {
		log.info( "Setting criteria for bean {}", criteriaBean.getClass().getName() );
		final PropertyValueExtractor extractor = new PropertyValueExtractor( criteriaBean );
		// Own criteria, master joins and sort are applied in this order to the same criteria
		// object.
		addOwnCriteria( hibernateCriteria, criteriaBean, extractor );
		addMasterPkCriteria( hibernateCriteria, criteriaBean, extractor );
		addSort( hibernateCriteria, criteriaBean );
	}

	private void addOwnCriteria( final DetachedCriteria hibernateCriteria, final CriteriaBean< ? > criteriaBean,
	        final PropertyValueExtractor extractor ) {
		for ( final Object propertyName : criteriaBean.getPropertyNames() ) {
			final String name = propertyName.toString();
			final Object value = extractor.extractPropertyValue( name );
			// For a property "price" the operator comes from "price_Op". Once an operator is set,
			// even a null value produces a criterion, as ex and nex need no value.
			final Operator op = extractOperatorValue( extractor, name );
			// A Boolean false without an operator counts as an absent value, so filtering for
			// false requires an operator such as eq.
			if ( null == op && ( null == value || Boolean.FALSE.equals( value ) ) ) {
				// Without an operator, a null or false value applies no criterion.
				log.trace( "Criteria on {} not set, operator is null and value is null or false: {}", name, value );
				continue;
			}
			if ( log.isDebugEnabled() ) {
				log.debug( "Setting criteria {} {} {}", new Object[] { name,
				        null == op ? "[default]" : op.getSql(), value } );
			}
			final Criterion criterion = getCriterion( name, value, op );
			hibernateCriteria.add( criterion );
		}
	}

	private void addMasterPkCriteria( final DetachedCriteria hibernateCriteria, final CriteriaBean< ? > criteriaBean,
	        final PropertyValueExtractor extractor ) {
		for ( final MasterPkCriterion criterion : criteriaBean.getMasterPkCriteria() ) {
			final String name = criterion.getCriteriaProperty();
			final Object value = extractor.extractPropertyValue( name );
			// Dropping the last two characters of the criteria property gives the association, so
			// "ownerId" joins "owner". Names shorter than two characters throw here, even when the
			// value is null.
			final String associationPath = name.substring( 0, name.length() - 2 );
			if ( null != value ) {
				log.debug( "Setting criteria on master entity primary key {}={}", name, value );
				// createCriteria adds a sub-criteria on the association, an inner join by default,
				// and the equality on the master key property applies inside it.
				hibernateCriteria.createCriteria( associationPath ).add(
				                Restrictions.eq( criterion.getMasterPkProperty(), value ) );
			}
			else {
				log.trace( "Master criteria on {} not set, value is null", name );
			}
		}
	}

	private void addSort( final DetachedCriteria hibernateCriteria, final CriteriaBean< ? > criteriaBean ) {
		for ( final PropertySort< ? > propertySort : criteriaBean.getSortCriteria_() ) {
			log.debug( "Adding sort {} {}", propertySort.getProperty(), propertySort.getOrder() );
			// Orderings are added in the order the bean lists them, so earlier entries sort first.
			hibernateCriteria.addOrder( new OrderAdapter( propertySort ) );
		}
	}

	private Operator extractOperatorValue( final PropertyValueExtractor extractor, final String propertyName ) {
		return (Operator) extractor.extractPropertyValue( propertyName + "_Op" );
	}

	private Criterion getCriterion( final String propertyName, final Object propertyValue, final Operator op ) {
		// Without an operator, a string value is matched with LIKE and any other value with equality.
		if ( Operator.like == op || null == op && propertyValue instanceof String ) {
			return Restrictions.like( propertyName, propertyValue );
		}
		else if ( null == op || Operator.eq == op ) {
			return Restrictions.eq( propertyName, propertyValue );
		}
		else if ( Operator.gt == op ) {
			return Restrictions.gt( propertyName, propertyValue );
		}
		else if ( Operator.ge == op ) {
			return Restrictions.ge( propertyName, propertyValue );
		}
		else if ( Operator.lt == op ) {
			return Restrictions.lt( propertyName, propertyValue );
		}
		else if ( Operator.le == op ) {
			return Restrictions.le( propertyName, propertyValue );
		}
		else if ( Operator.neq == op ) {
			return Restrictions.ne( propertyName, propertyValue );
		}
		else if ( Operator.ex == op ) {
			// ex and nex test only whether the property is present and ignore the value.
			return Restrictions.isNotNull( propertyName );
		}
		else if ( Operator.nex == op ) {
			return Restrictions.isNull( propertyName );
		}
		else if ( Operator.gtex == op ) {
			// Each operator ending in ex also accepts a null property; for example, gtex with 10
			// gives price > 10 or price is null.
			return Restrictions.or( Restrictions.gt( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.geex == op ) {
			return Restrictions.or( Restrictions.ge( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.ltex == op ) {
			return Restrictions.or( Restrictions.lt( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.leex == op ) {
			return Restrictions.or( Restrictions.le( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.eqex == op ) {
			return Restrictions.or( Restrictions.eq( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.neqex == op ) {
			return Restrictions.or( Restrictions.ne( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else if ( Operator.likeex == op ) {
			return Restrictions.or( Restrictions.like( propertyName, propertyValue ),
			                Restrictions.isNull( propertyName ) );
		}
		else {
			// Reached only for an operator constant not handled above.
			throw new SeafPersistenceException( "Unknown Operator: " + op );
		}
	}
}
