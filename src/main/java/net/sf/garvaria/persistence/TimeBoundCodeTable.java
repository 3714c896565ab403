package net.sf.garvaria.persistence;

import java.util.Calendar;

/**
 * A code table providing a validity time interval for each of its entries.
 * 
 */
public interface TimeBoundCodeTable extends Entity< Long >, CodeTable {

	/**
	 * Start of validity. getValidUntil is the last valid day, so the end bound is inclusive.
	 */
	Calendar getValidFrom();

	void setValidFrom( Calendar validFrom );

	/**
	 * The last day the code is valid.
	 */
	Calendar getValidUntil();

	void setValidUntil( Calendar validUntil );
}
