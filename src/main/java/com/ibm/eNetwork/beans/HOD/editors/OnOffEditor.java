/*
 * Accepts only the exact text "true" or "false", and case matters.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of an on / off property.
 */
public class OnOffEditor extends TagEditor
{
   public OnOffEditor()
   {
      super(new String[] { "true", "false" });
   }
}
