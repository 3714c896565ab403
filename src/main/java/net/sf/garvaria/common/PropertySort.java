package net.sf.garvaria.common;

/**
 * Sorting by a property in a given order.
 * 
 */
public class PropertySort< P > {

	private final P property;
	private final SortOrder order;

	/**
	 * Neither argument is checked; a null property or order is kept as given.
	 */
	public PropertySort( final P property, final SortOrder order ) {
		this.property = property;
		this.order = order;
	}

	public P getProperty() {
		return property;
	}

	public SortOrder getOrder() {
		return order;
	}
}
