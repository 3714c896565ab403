/*
 * Walks an entity's object graph, or one named property, and replaces each non-null code table
 * value with the result of calling refreshByCode on a server controller. The controller class is
 * derived from the property's declared type and fetched from the factory. The inner Refresher
 * visitor gets properties from PropertyEnumerator, recurses into entity values and into entity
 * elements of iterables, and tracks visited entities by identity so that cycles end. Failures are
 * passed to the exception processor, which throws by default.
 */
package net.sf.garvaria.persistence.util;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.IdentityHashMap;
import java.util.Map;

import net.sf.garvaria.factory.Factory;
import net.sf.garvaria.persistence.CodeTable;
import net.sf.garvaria.persistence.CodeTablePropertyRefreshingExceptionProcessor;
import net.sf.garvaria.persistence.Entity;
import net.sf.garvaria.persistence.ServerController;
import net.sf.garvaria.persistence.exception.InvalidPropertyNameException;
import net.sf.garvaria.util.bean.PropertyEnumerator;
import net.sf.garvaria.util.bean.PropertyVisitor;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides means to refresh {@link CodeTable code table} properties
 * of entities. It is able to traverse the whole object graph rooted at an entity and
 * refresh code table properties that are found. It can be also used to
 * refresh code table property of an individual entity.
 *
 */
public class CodeTablePropertyRefresher {

	Logger log = LoggerFactory.getLogger(CodeTablePropertyRefresher.class);

	/**
	 * Must be set, by constructor or setter, before any non-null code table value is refreshed,
	 * because getRefreshedValue asks it for the controller.
	 */
	private Factory controllerFactory;

	public CodeTablePropertyRefresher() {
	}

	public CodeTablePropertyRefresher(Factory controllerFactory) {
		this.controllerFactory = controllerFactory;
	}

	/**
	 * Refreshes code properties ({@link CodeTable}) of the specified entity object.
	 *
	 * @param entity entity to be updated
	 */
	public void refresh(Entity<? extends Serializable> entity) {
		new Refresher().refresh(entity);
	}

	/**
	 * Refreshes code property ({@link CodeTable}) of the specified entity object.
	 * @param entity
	 * @param propertyName
	 */
	public void refresh(Entity<? extends Serializable> entity, String propertyName) {
		try {
			// A null descriptor means the bean has no such property; the exception thrown for it,
			// like any getter failure, reaches the exception processor in the catch below.
			PropertyDescriptor propertyDescriptor = PropertyUtils.getPropertyDescriptor(entity, propertyName);
			if (null == propertyDescriptor) {
				throw new InvalidPropertyNameException(entity, propertyName);
			}
			// The declared property type, not the value's runtime class, chooses the controller.
			Class<?> type = propertyDescriptor.getPropertyType();
			Object value = PropertyUtils.getProperty(entity, propertyName);
			// A null value is left as it is and no controller is looked up.
			if (null != value) {
				refreshProperty(entity, propertyName, type, value);
			}
		} catch (Exception e) {
			getExceptionProcessor().process(entity, null, propertyName, null, e);
		}
	}

	/**
	 * A new instance is made for each top-level refresh call, so the visited set never carries
	 * over between calls.
	 */
	private class Refresher implements PropertyVisitor {

		// this is intentionally an identity hash map, it checks for object identity
		private final Map<Object,Object> refreshedEntities = new IdentityHashMap<Object,Object>();

		private final PropertyEnumerator propertyEnumerator = new PropertyEnumerator();

		private void refresh(Entity<? extends Serializable> entity) {
			refreshedEntities.clear();
			refreshEntityInternal(entity);
		}

		/**
		 * Called by PropertyEnumerator for each property of a visited bean.
		 */
		public void visit(Object bean, String name, Class<?> type, Object value) {
			if (CodeTable.class.isAssignableFrom(type) && null != value) {
				refreshProperty(bean, name, type, value);
			} else if (Iterable.class.isAssignableFrom(type) && null != value) {
				@SuppressWarnings("unchecked")
				Iterable<Object> iter = (Iterable<Object>)value;
				for (Object item : iter) {
					refreshEntityInternal(item);
				}
			} else {
				// Any other value, including null, is handed on; refreshEntityInternal ignores it
				// unless it is an Entity.
				refreshEntityInternal(value);
			}
		}

		private void refreshEntityInternal(Object entity) {
			if (null == entity) return;
			if (! Entity.class.isAssignableFrom(entity.getClass()))
				return;
			// Membership is by identity, so two equal but distinct entities are both walked, while
			// a cycle such as A to B to A stops at the second A.
			if (refreshedEntities.containsKey(entity)) {
				log.debug("Skipping already refreshed entity {}", entity);
				return;
			}
			log.debug("Refreshing entity {}", entity);
			// The entity is marked before its properties are enumerated, so a back-reference met
			// during the enumeration is skipped.
			refreshedEntities.put(entity, null);

			// refresh the entity
			propertyEnumerator.enumerate(entity, this);
		}
	}

	private void refreshProperty(Object entity, String name, Class<?> type, Object value) {
		try {
			log.trace("Refreshing property {} = {}", name, value);

			Object refreshed = getRefreshedValue(type, value);
			log.trace("Assigning property {} with refreshed value {}", name, refreshed);
			// The refreshed object replaces the old value on the bean itself.
			PropertyUtils.setSimpleProperty(entity, name, refreshed);
		} catch (Exception e) {
			String code = ((CodeTable)value).getCode();
			getExceptionProcessor().process(entity, type, name, code, e);
		}
	}

	private Object getRefreshedValue(Class<?> type, Object value) throws Exception {
		// For example, a type a.b.entity.Country maps to the controller class
		// a.b.controller.CountryServerController.
		Class<? extends ServerController> controllerType = typeConversionUtil.entityToController(type);
		ServerController controller = (ServerController) controllerFactory.getInstanceOf(controllerType);
		// invokeExactMethod only finds a refreshByCode whose parameter type exactly matches the
		// runtime class of value.
		return MethodUtils.invokeExactMethod(controller, "refreshByCode", value);
	}

	public void setControllerFactory(Factory controllerFactory) {
		this.controllerFactory = controllerFactory;
	}

	private TypeConversionUtil typeConversionUtil = TypeConversionUtil.getInstance();

	public void setTypeConversionUtil(TypeConversionUtil typeConversionUtil) {
		this.typeConversionUtil = typeConversionUtil;
	}

	private CodeTablePropertyRefreshingExceptionProcessor exceptionProcessor;

	/**
	 * Without a setter call, the shared throwing processor is used, so any failure surfaces as a
	 * CodeTablePropertyRefreshingException.
	 */
	private CodeTablePropertyRefreshingExceptionProcessor getExceptionProcessor() {
		if (null == exceptionProcessor) {
			exceptionProcessor = ThrowingCodeTablePropertyRefreshingExceptionProcessor.getInstance();
		}
		return exceptionProcessor;
	}

	public void setExceptionProcessor(CodeTablePropertyRefreshingExceptionProcessor exceptionProcessor) {
		this.exceptionProcessor = exceptionProcessor;
	}
}
