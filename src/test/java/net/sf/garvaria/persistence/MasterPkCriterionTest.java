/*
 * Checks that two master key criteria are equal, with equal hash codes, when both constructor
 * arguments match, and unequal when either one differs.
 */
package net.sf.garvaria.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MasterPkCriterionTest {

	@Test
	public void isEqualByBothProperties() {
		final MasterPkCriterion criterion = new MasterPkCriterion( "ownerId", "id" );
		final MasterPkCriterion same = new MasterPkCriterion( "ownerId", "id" );
		assertEquals( criterion, same );
		assertEquals( criterion.hashCode(), same.hashCode() );
		assertFalse( criterion.equals( new MasterPkCriterion( "breederId", "id" ) ) );
		assertFalse( criterion.equals( new MasterPkCriterion( "ownerId", "code" ) ) );
	}
}
