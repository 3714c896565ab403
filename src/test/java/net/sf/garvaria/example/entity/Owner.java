/*
 * A master entity with a generated key, a name and the list of its pets, which is filled when the
 * reverse side of a pet's owner is bound.
 */
package net.sf.garvaria.example.entity;

import java.util.ArrayList;
import java.util.List;

import net.sf.garvaria.persistence.Entity;

/**
 * The master entity of the example: the owner of pets.
 * 
 */
public class Owner implements Entity< Long > {

	private Long id;
	private String name;
	/**
	 * Starts empty so pets can be added at once; after setPets(null) binding a pet to this owner
	 * fails, as RelationBinderTest expects.
	 */
	private List< Pet > pets = new ArrayList< Pet >();

	public Owner() {
	}

	public Owner( final String name ) {
		this.name = name;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId( final Long id ) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName( final String name ) {
		this.name = name;
	}

	public List< Pet > getPets() {
		return pets;
	}

	public void setPets( final List< Pet > pets ) {
		this.pets = pets;
	}
}
