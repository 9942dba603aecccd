/*
 * Carries the result of a macro extract to runtime listeners. The text lines and the five
 * character planes are stored by the constructor and the getters return the same arrays, so a
 * listener that changes an array changes the event's data for every other listener too.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * Data extracted by a macro: the extract name, the text lines and the attribute planes of the
 * extracted area.
 */
public class MacroExtractEvent extends HODEvent
{
   private String name;
   private String[] strings;
   private char[][] colorPlane;
   private char[][] fieldPlane;
   private char[][] exfieldPlane;
   private char[][] dbcsPlane;
   private char[][] gridPlane;
   /**
    * The constructor does not set this field, so getPS returns null until setPS has been called.
    */
   private ECLPS ps;

   public MacroExtractEvent(Object source, String name, String[] strings, char[][] colorPlane, char[][] fieldPlane,
                            char[][] exfieldPlane, char[][] dbcsPlane, char[][] gridPlane)
   {
      super(source);
      this.name = name;
      this.strings = strings;
      this.colorPlane = colorPlane;
      this.fieldPlane = fieldPlane;
      this.exfieldPlane = exfieldPlane;
      this.dbcsPlane = dbcsPlane;
      this.gridPlane = gridPlane;
   }

   public String getName() { return name; }
   public String[] getStrings() { return strings; }
   public char[][] getColorPlane() { return colorPlane; }
   public char[][] getFieldPlane() { return fieldPlane; }
   public char[][] getExfieldPlane() { return exfieldPlane; }
   public char[][] getDBCSPlane() { return dbcsPlane; }
   public char[][] getGridPlane() { return gridPlane; }
   public ECLPS getPS() { return ps; }
   public void setPS(ECLPS ps) { this.ps = ps; }
}
