package net.sf.garvaria.persistence;

/**
 * The simplest code table entity: a code with a meaningful label.
 * 
 */
public interface CodeTable {

	/**
	 * The code identifies the entry; the label gives its meaning.
	 */
	String getCode();

	void setCode( String code );

	String getLabel();

	void setLabel( String label );
}
