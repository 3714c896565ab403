/*
 * Holds the criteria of a pet query as bean properties: a value per criteria property, an optional
 * operator in a property with the _Op suffix, the owner's key and a list of sorts. Property names
 * the criteria properties, and getMasterPkCriteria links ownerId to the owner's id; the tests show
 * that a null value, or a false Boolean, adds no restriction.
 */
package net.sf.garvaria.example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.garvaria.common.Operator;
import net.sf.garvaria.common.PropertySort;
import net.sf.garvaria.persistence.CriteriaBean;
import net.sf.garvaria.persistence.MasterPkCriterion;

/**
 * The criteria bean of pets: each criteria property with its operator, the owner's key and the sort.
 * 
 */
public class PetCriteria implements CriteriaBean< PetCriteria.Property > {

	/**
	 * Returned by getPropertyNames and used in sorts; each constant matches a bean property name
	 * below.
	 */
	public enum Property {
		name, age, vaccinated
	}

	private String name;
	/**
	 * When null, the tests show a string value is matched with like rather than equality.
	 */
	private Operator name_Op;
	private Integer age;
	private Operator age_Op;
	private Boolean vaccinated;
	/**
	 * Not among Property: it restricts the query through the master key criterion, not as a
	 * criteria property.
	 */
	private Long ownerId;
	/**
	 * Final and handed out as is, so sorts are added straight to the returned list, as the example
	 * and tests do.
	 */
	private final List< PropertySort< Property > > sortCriteria = new ArrayList< PropertySort< Property > >();

	@Override
	public Object[] getPropertyNames() {
		return Property.values();
	}

	@Override
	public Iterable< MasterPkCriterion > getMasterPkCriteria() {
		// Pairs ownerId with id; the tests show this keeps only the pets of the owner with that
		// id.
		return Collections.singletonList( new MasterPkCriterion( "ownerId", "id" ) );
	}

	@Override
	public List< PropertySort< Property > > getSortCriteria_() {
		return sortCriteria;
	}

	public String getName() {
		return name;
	}

	public void setName( final String name ) {
		this.name = name;
	}

	public Operator getName_Op() {
		return name_Op;
	}

	public void setName_Op( final Operator name_Op ) {
		this.name_Op = name_Op;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge( final Integer age ) {
		this.age = age;
	}

	public Operator getAge_Op() {
		return age_Op;
	}

	public void setAge_Op( final Operator age_Op ) {
		this.age_Op = age_Op;
	}

	public Boolean getVaccinated() {
		return vaccinated;
	}

	public void setVaccinated( final Boolean vaccinated ) {
		this.vaccinated = vaccinated;
	}

	public Long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId( final Long ownerId ) {
		this.ownerId = ownerId;
	}
}
