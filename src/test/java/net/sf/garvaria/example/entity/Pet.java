package net.sf.garvaria.example.entity;

import net.sf.garvaria.persistence.Entity;

/**
 * The entity of the example: a pet of an {@link Owner}.
 * 
 */
public class Pet implements Entity< Long > {

	private Long id;
	private String name;
	private Integer age;
	private Boolean vaccinated;
	private Owner owner;
	private Species species;

	public Pet() {
	}

	public Pet( final String name, final Integer age, final Boolean vaccinated, final Owner owner ) {
		this.name = name;
		this.age = age;
		this.vaccinated = vaccinated;
		this.owner = owner;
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

	public Integer getAge() {
		return age;
	}

	public void setAge( final Integer age ) {
		this.age = age;
	}

	public Boolean getVaccinated() {
		return vaccinated;
	}

	public void setVaccinated( final Boolean vaccinated ) {
		this.vaccinated = vaccinated;
	}

	public Owner getOwner() {
		return owner;
	}

	/**
	 * Leaves the owner's pets untouched; setOwner_WithReverseSide binds both sides.
	 */
	public void setOwner( final Owner owner ) {
		this.owner = owner;
	}

	/**
	 * Sets the owner and adds this pet to the owner's pets, so that both sides of the relation are bound.
	 */
	public void setOwner_WithReverseSide( final Owner owner ) {
		this.owner = owner;
		// The contains check keeps the pet from being added twice; Pet does not override equals,
		// so identity decides.
		if ( null != owner && !owner.getPets().contains( this ) ) {
			owner.getPets().add( this );
		}
	}

	/**
	 * A code table property; not persisted in this example.
	 */
	public Species getSpecies() {
		return species;
	}

	public void setSpecies( final Species species ) {
		this.species = species;
	}
}
