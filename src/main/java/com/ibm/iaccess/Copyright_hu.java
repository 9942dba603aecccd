/*
 * Marks types and annotation types with strings, empty by default, kept in class files but not
 * readable by reflection at run time.
 */
package com.ibm.iaccess;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
  Annotation that keeps the copyright information of a translated bundle in the compiled classes.
**/
@Retention(RetentionPolicy.CLASS)
@Target( {ElementType.TYPE, ElementType.ANNOTATION_TYPE} )
public @interface Copyright_hu
{
    String[] value() default {};
}
