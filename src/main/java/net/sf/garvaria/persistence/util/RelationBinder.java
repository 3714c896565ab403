package net.sf.garvaria.persistence.util;

import java.util.ArrayList;
import java.util.List;

import net.sf.garvaria.persistence.Entity;
import net.sf.garvaria.persistence.exception.RelationBindingException;
import net.sf.garvaria.util.bean.PropertyEnumerator;
import net.sf.garvaria.util.bean.PropertyVisitor;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is helper class for binding bidirectional object relations.
 * It traverses the object graph rooted at a bean and, for every property
 * that has a writable <code>&lt;property_name&gt;_WithReverseSide</code>
 * counterpart, assigns the property value through that counterpart so that
 * the other end of the relation gets initialized too.
 */
public class RelationBinder {

	private final PropertyEnumerator propertyEnumerator = new PropertyEnumerator();
	private final RelationBindingVisitor visitor = new RelationBindingVisitor();

	// list that checks membership by object identity
	private final List<Object> boundBeans = new ArrayList<Object>() {

		private static final long serialVersionUID = 1L;

		// Compares by identity, so distinct beans that are equal() are each bound. The lookup is a
		// linear scan per bean.
		@Override
		public boolean contains(Object elem) {
			for (int i = 0; i < size(); i++) {
				if (elem == get(i)) {
					return true;
				}
			}
			return false;
		}
	};

	Logger log = LoggerFactory.getLogger(RelationBinder.class);

	/**
	 * Binds the object graph rooted at <code>bean</code>.
	 *
	 * @param bean root of the object graph to be bound
	 */
	public void bind(Object bean) {
		// The visited list belongs to the instance, so concurrent bind calls on one binder would
		// interfere.
		boundBeans.clear();
		bindInternal(bean);
	}

	private void bindInternal(Object bean) {
		if (null == bean) return;

		if (boundBeans.contains(bean)) {
			log.debug("Skipping already bound bean {}", bean);
			return;
		}
		
		log.debug("Binding bean {}", bean);
		// Added before enumerating so that cycles in the graph end at the second visit.
		boundBeans.add(bean);
		
		propertyEnumerator.enumerate(bean, visitor);
	}
	
	private class RelationBindingVisitor implements PropertyVisitor {

		public void visit(Object bean, String name, Class<?> type, Object value) {
			// for reverse relation we actually check for <property_name>_WithReverseSide property
			String propertyWithReverseSideName = name + "_WithReverseSide";
			
			if (PropertyUtils.isWriteable(bean, propertyWithReverseSideName)) {
				// we have a reverse relation
				log.trace("Binding property {}",name);
				
				try {
					// The value is passed unchanged, null included.
					PropertyUtils.setSimpleProperty(bean, propertyWithReverseSideName, value);
				} catch (Exception e) {
					String msg = "Could not bind property " + name + " of type " + type + " with value " + value;
					// One failed binding aborts the whole traversal.
					throw new RelationBindingException(msg, e);
				}
			}
			
			// now check if we should go deeper into the object graph
			if (Entity.class.isAssignableFrom(type)) {
				// we have an "ordinary" entity object
				bindInternal(value);
			} else if (Iterable.class.isAssignableFrom(type) && null != value) {
				// Every non-null item is traversed, not just entities.
				@SuppressWarnings("unchecked")
				Iterable<Object> iter = (Iterable<Object>)value;
				for (Object item : iter) {
					bindInternal(item);
				}
			}
		}
	}
}
