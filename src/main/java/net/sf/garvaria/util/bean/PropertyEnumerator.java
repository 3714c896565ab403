/*
 * Hands each readable property of a bean to a PropertyVisitor with its name, declared type and
 * current value, read through one PropertyValueExtractor built for that bean.
 */
package net.sf.garvaria.util.bean;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Calls a {@link PropertyVisitor} for each readable property of a bean but <code>class</code>.
 * 
 */
public class PropertyEnumerator {

	public void enumerate( final Object bean, final PropertyVisitor visitor ) {
		final PropertyValueExtractor extractor = new PropertyValueExtractor( bean );
		for ( final PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors( bean ) ) {
			final String name = descriptor.getName();
			// Write-only properties are skipped, and so is class, which getClass gives every bean.
			if ( null != descriptor.getReadMethod() && !"class".equals( name ) ) {
				visitor.visit( bean, name, descriptor.getPropertyType(), extractor.extractPropertyValue( name ) );
			}
		}
	}
}
