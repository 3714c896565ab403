package net.sf.garvaria.persistence.util;

import net.sf.garvaria.persistence.CodeTablePropertyRefreshingExceptionProcessor;
import net.sf.garvaria.persistence.exception.CodeTablePropertyRefreshingException;

/**
 * This class is responsible for processing exceptions raised during
 * {@link CodeTablePropertyRefresher#refresh code table refreshing}.
 *
 * It throws the internal exception {@link CodeTablePropertyRefreshingException}
 * wrapping <code>cause</code>.
 */
public class ThrowingCodeTablePropertyRefreshingExceptionProcessor
				implements CodeTablePropertyRefreshingExceptionProcessor {

	/**
	 * The processor holds no state, so one shared instance serves every refresher.
	 */
	private static final ThrowingCodeTablePropertyRefreshingExceptionProcessor
		instance = new ThrowingCodeTablePropertyRefreshingExceptionProcessor();

	public static ThrowingCodeTablePropertyRefreshingExceptionProcessor getInstance() {
		return instance;
	}

	public void process(Object entity, Class<?> propertyType, String propertyName,
					String code, Exception cause) {
		// The entity must be non-null. The type and code are null when the failure comes from
		// refreshing a named property.
		throw new CodeTablePropertyRefreshingException(entity.getClass(), propertyType, propertyName, code, cause);
	}
}
