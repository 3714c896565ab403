package net.sf.garvaria.example;

import net.sf.garvaria.example.entity.Pet;
import net.sf.garvaria.persistence.hibernate.GenericHibernateDAO;

/**
 * The DAO of pets.
 * 
 */
public class PetDAO extends GenericHibernateDAO< Pet, Long, PetCriteria, PetCriteria.Property > {

}
