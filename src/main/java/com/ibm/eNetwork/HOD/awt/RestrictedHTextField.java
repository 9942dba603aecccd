/*
 * Adds only constructors that pass through to RestrictedTextField, giving that class a second
 * name.
 */
package com.ibm.eNetwork.HOD.awt;

/**
 * Restricted text field of the H widget set (see RestrictedTextField).
 */
public class RestrictedHTextField extends RestrictedTextField {

   public RestrictedHTextField() {
      super();
   }

   public RestrictedHTextField(int columns) {
      super(columns);
   }
}
