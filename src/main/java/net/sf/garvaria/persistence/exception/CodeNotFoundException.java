/*
 * Signals that a code table instance's code matched no record. The message names the instance's
 * class and code, so the instance must not be null.
 */
package net.sf.garvaria.persistence.exception;

import net.sf.garvaria.persistence.CodeTable;

public class CodeNotFoundException extends CodeTableException {

	private static final long serialVersionUID = -6199945023576454738L;

	public CodeNotFoundException( final CodeTable instance ) {
		super( "Could not refresh " + instance.getClass().getSimpleName() + " by code [" + instance.getCode()
		        + "]. No such code found in the code table." );
	}
}
