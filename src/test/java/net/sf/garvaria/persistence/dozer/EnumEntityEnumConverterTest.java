/*
 * Tests EnumEntityEnumConverter as a Dozer custom converter with the mapping file
 * enum-entity-mapping.xml: a plain enum maps to an enum entity whose id is the nested Code
 * constant of the same name, and back. A null source gives null, and an entity class without a
 * nested Code enum of its own makes the mapping throw a PersistentEnumerationConversionException.
 */
package net.sf.garvaria.persistence.dozer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import net.sf.garvaria.persistence.EnumEntity;
import net.sf.garvaria.persistence.exception.PersistentEnumerationConversionException;

import org.dozer.CustomConverter;
import org.dozer.DozerBeanMapper;
import org.junit.Before;
import org.junit.Test;

public class EnumEntityEnumConverterTest {

	public enum Size {
		small, large
	}

	public static class SizeEntity implements EnumEntity< SizeEntity.Code > {
		public enum Code {
			small, large
		}

		private Code id;

		@Override
		public Code getId() {
			return id;
		}

		@Override
		public void setId( final Code id ) {
			this.id = id;
		}
	}

	/** An enum entity without its nested Code enum. */
	public static class CodelessEntity extends SizeEntity {
	}

	private final DozerBeanMapper mapper = new DozerBeanMapper( Collections.singletonList( "enum-entity-mapping.xml" ) );

	@Before
	public void setUp() {
		// Registered in setUp so that the mapper of each test runs with the converter.
		mapper.setCustomConverters( Collections.< CustomConverter > singletonList( new EnumEntityEnumConverter() ) );
	}

	@Test
	public void convertsBetweenEnumEntityAndEnum() {
		final SizeEntity entity = mapper.map( Size.large, SizeEntity.class );
		assertEquals( SizeEntity.Code.large, entity.getId() );
		// Round trip: small becomes an entity with Code.small, which maps back to Size.small.
		assertEquals( Size.small, mapper.map( mapper.map( Size.small, SizeEntity.class ), Size.class ) );
	}

	@Test
	public void convertsNullToNull() {
		assertNull( new EnumEntityEnumConverter().convert( null, null, Size.class, SizeEntity.class ) );
	}

	@Test
	public void failsForEntityWithoutCodeEnum() {
		try {
			// CodelessEntity inherits an id of type SizeEntity.Code but declares no nested Code
			// enum itself.
			mapper.map( Size.small, CodelessEntity.class );
			fail();
		}
		catch ( final RuntimeException e ) {
			assertTrue( e.toString(), e instanceof PersistentEnumerationConversionException );
		}
	}
}
