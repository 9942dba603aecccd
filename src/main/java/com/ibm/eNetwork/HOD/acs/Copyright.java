/*
 * Declares a marker annotation for classes and annotation types that requires one text value and
 * is kept in class files but not at run time; its two constants hold the long and short notice
 * texts.
 */
package com.ibm.eNetwork.HOD.acs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A generic Copyright annotation.
 */
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface Copyright {
  String value();
  // Annotated classes here pass this long form as the annotation value.
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
      + "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
  static final String COPYRIGHT_SHORT = "Copyright(c) Example Corporation 2011, 2017\n"
      + "All Rights Reserved";
}
