package com.ibm.iaccess;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
  Annotation that keeps copyright information in the compiled classes.
**/
@Retention(RetentionPolicy.CLASS)
@Target( {ElementType.TYPE, ElementType.ANNOTATION_TYPE} )
public @interface Copyright
{
    // Full notice text, kept as a constant so the same wording can be reused wherever the long
    // form is needed.
    String COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
    
    // The full notice under the name some classes use for it.
    String FULL_copyright_text = COPYRIGHT;

    // Two-line short form of the notice for places where the full text is too long.
    String COPYRIGHT_SHORT = 
        "Copyright(c) IBM Corporation 2012, 2017\n" + 
        "All Rights Reserved";

    /**
       Copyright value.
    **/
    String[] value() default {};

    /** The kind of material a notice covers, for notices given by kind and year. */
    enum Source { OCO_SOURCE_MATERIALS }
    Source source() default Source.OCO_SOURCE_MATERIALS;
    int coyear() default 0;
}
