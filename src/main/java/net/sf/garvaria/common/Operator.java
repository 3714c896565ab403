package net.sf.garvaria.common;

/**
 * A comparison operator of a query criterion. The operators ending with <code>ex</code> also admit a null value of
 * the property; <code>ex</code> and <code>nex</code> test whether the property is set at all.
 * 
 */
public enum Operator {
	like( "like" ), eq( "=" ), gt( ">" ), ge( ">=" ), lt( "<" ), le( "<=" ), neq( "<>" ),
	ex( "is not null" ), nex( "is null" ),
	/**
	 * Each of these also matches where the property is null, as the tests of ltex and geex show.
	 */
	gtex( "> or null" ), geex( ">= or null" ), ltex( "< or null" ), leex( "<= or null" ), eqex( "= or null" ),
	neqex( "<> or null" ), likeex( "like or null" );

	private final String sql;

	private Operator( final String sql ) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}
}
