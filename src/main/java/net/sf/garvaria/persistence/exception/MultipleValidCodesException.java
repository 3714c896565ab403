/*
 * Signals that more than one valid record carries the instance's code. The message names the
 * instance's class and code, so it needs a non-null instance.
 */
package net.sf.garvaria.persistence.exception;

import net.sf.garvaria.persistence.CodeTable;

public class MultipleValidCodesException extends CodeTableException {

	private static final long serialVersionUID = -7771453727538471942L;

	public MultipleValidCodesException( final CodeTable instance ) {
		super( "Could not refresh " + instance.getClass().getSimpleName() + " by code [" + instance.getCode()
		        + "]. Multiple valid records with such code exist." );
	}
}
