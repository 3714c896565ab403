package net.sf.garvaria.util.bean;

/**
 * Names the properties of a bean that take part in some processing, such as the criteria properties of a criteria
 * bean.
 * 
 */
public interface PropertyNamesEnumerator {

	/**
	 * Returns Object[] so an enum's values(), as in PetCriteria, can be returned directly.
	 */
	Object[] getPropertyNames();
}
