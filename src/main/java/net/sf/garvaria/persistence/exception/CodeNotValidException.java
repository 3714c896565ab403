/*
 * Signals that a code table instance's code exists but is not valid. The message embeds the
 * instance's simple class name and code.
 */
package net.sf.garvaria.persistence.exception;

import net.sf.garvaria.persistence.CodeTable;

public class CodeNotValidException extends CodeTableException {

	private static final long serialVersionUID = -5100106219042475959L;

	public CodeNotValidException( final CodeTable instance ) {
		super( "Could not refresh " + instance.getClass().getSimpleName() + " by code [" + instance.getCode()
		        + "]. The code is not valid." );
	}

}
