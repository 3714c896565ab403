package net.sf.garvaria.common;

/**
 * The direction of a sort.
 * 
 */
public enum SortOrder {
	/**
	 * Lower-case names, like the SQL keywords asc and desc they spell.
	 */
	asc, desc
}
