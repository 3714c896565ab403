/*
 * Maps an entity class to its server controller class by naming convention and loads that class
 * through FactoryUtils; one shared instance is exposed.
 */
package net.sf.garvaria.persistence.util;

import net.sf.garvaria.exception.SeafClassLoadingException;
import net.sf.garvaria.persistence.ServerController;
import net.sf.garvaria.util.FactoryUtils;

public class TypeConversionUtil {
	
	private static TypeConversionUtil instance = new TypeConversionUtil();
	
	public static TypeConversionUtil getInstance() {
		return instance;
	}
	
	public Class<? extends ServerController> entityToController(Class<?> entityType) {
		String pkg = entityType.getPackage().getName();
		// With the package name "a.b.entity", removing the last six characters gives "a.b.", and
		// the result is "a.b.controller.".
		pkg = pkg.substring(0, pkg.length() - 6) + "controller."; // replace the trailing "entity" package with "controller"
		String controllerTypeName = pkg + entityType.getSimpleName() + "ServerController";

		try {
			return FactoryUtils.getInstance().getClassForName(controllerTypeName, ServerController.class);
		} catch (SeafClassLoadingException e) {
			// The load failure is rethrown with the entity type in the message, keeping only the
			// original cause.
			throw new SeafClassLoadingException(
							"Cannot load controller class of entity " + entityType, e.getCause());
		}
	}
}
