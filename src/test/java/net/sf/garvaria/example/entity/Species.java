/*
 * A code table value of a pet's species, a code and its label, which SpeciesServerController fills
 * in by code; the no-argument constructor and setters let it be made and filled as a bean.
 */
package net.sf.garvaria.example.entity;

import net.sf.garvaria.persistence.CodeTable;

/**
 * A code table of the species of pets.
 * 
 */
public class Species implements CodeTable {

	private String code;
	private String label;

	public Species() {
	}

	public Species( final String code, final String label ) {
		this.code = code;
		this.label = label;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode( final String code ) {
		this.code = code;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel( final String label ) {
		this.label = label;
	}
}
