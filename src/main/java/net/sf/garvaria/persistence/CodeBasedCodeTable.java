package net.sf.garvaria.persistence;

/**
 * The simplest code table entity, identified by its code. The <strong>Valid</strong> field makes it possible to mark
 * invalid or inactive entries in the code table.
 * 
 */
public interface CodeBasedCodeTable extends Entity<String>, CodeTable {

	/**
	 * Marks whether the entry is valid; inactive entries stay in the table flagged false.
	 */
	Boolean getValid();

	void setValid( Boolean valid );
}
