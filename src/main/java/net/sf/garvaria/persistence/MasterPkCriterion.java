/*
 * Holds a pair of property names that a criteria bean uses to filter on a connected master entity.
 * One names the bean property carrying the value, the other the primary key property on the
 * master. Instances are immutable and equal when both names match.
 */
package net.sf.garvaria.persistence;

import java.util.Arrays;

import net.sf.garvaria.util.HashCodeUtils;
import net.sf.garvaria.util.ToStringUtils;

public class MasterPkCriterion {

	private final String criteriaProperty;
	private final String masterPkProperty;

	public MasterPkCriterion( final String criteriaProperty, final String masterPkProperty ) {
		this.criteriaProperty = criteriaProperty;
		this.masterPkProperty = masterPkProperty;
	}

	public final String getCriteriaProperty() {
		return criteriaProperty;
	}

	public final String getMasterPkProperty() {
		return masterPkProperty;
	}

	/**
	 * Both names, in this order, form the key used by both hashCode and equals, so the two methods
	 * stay consistent.
	 */
	private Object[] businessKeyValues() {
		return new Object[] { getCriteriaProperty(), getMasterPkProperty() };
	}

	@Override
	public int hashCode() {
		int superHashCode = 0;
		if ( !MasterPkCriterion.class.getSuperclass().equals( Object.class ) ) {
			superHashCode = super.hashCode();
		}
		return HashCodeUtils.hashCodeFor( new Object[] { superHashCode, businessKeyValues() } );
	}

	@Override
	public boolean equals( final Object object ) {
		if ( this == object ) {
			return true;
		}
		if ( null == object ) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass is never equal to a plain
		// MasterPkCriterion.
		if ( !getClass().equals( object.getClass() ) ) {
			return false;
		}
		if ( !MasterPkCriterion.class.getSuperclass().equals( Object.class ) ) {
			if ( !super.equals( object ) ) {
				return false;
			}
		}
		final MasterPkCriterion that = (MasterPkCriterion) object;
		// Arrays.equals compares element by element and tolerates null names, so two criteria with
		// the same null name are equal.
		return Arrays.equals( this.businessKeyValues(), that.businessKeyValues() );
	}

	@Override
	public String toString() {
		final ToStringUtils u = new ToStringUtils( MasterPkCriterion.class, super.toString() );
		u.addProperty( "criteriaProperty", getCriteriaProperty() );
		u.addProperty( "masterPkProperty", getMasterPkProperty() );
		return u.toString();
	}
}
