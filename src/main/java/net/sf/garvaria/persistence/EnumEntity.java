package net.sf.garvaria.persistence;

import java.io.Serializable;

/**
 * The marker for an enumeration-mapped persistent entity (aka "enumentity"), a persistent entity whose identifiers are
 * also accessible in the code as an {@link Enum}. The entity class is expected to declare a nested enumeration named
 * <code>Code</code> holding its identifiers.
 * 
 */
public interface EnumEntity< PK extends Serializable > extends Entity< PK > {

}
