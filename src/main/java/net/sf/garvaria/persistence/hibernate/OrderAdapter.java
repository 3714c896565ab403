/*
 * Builds a Hibernate order from a property sort, using the property's string form as the path. The
 * order is ascending unless it equals desc, so a null order sorts ascending.
 */
package net.sf.garvaria.persistence.hibernate;

import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.common.SortOrder;

import org.hibernate.criterion.Order;

/**
 * Adapts a PropertySort to a Hibernate Order.
 * 
 */
public class OrderAdapter extends Order {

	private static final long serialVersionUID = 8832120740839642215L;

	public OrderAdapter( final PropertySort< ? > propertySort ) {
		super( propertySort.getProperty().toString(), !SortOrder.desc.equals( propertySort.getOrder() ) );
	}
}
