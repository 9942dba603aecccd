/*
 * A package-private mutable record of fifteen public int fields with no methods; callers in this
 * package set and read them directly.
 */
package com.ibm.eNetwork.ECL.bidi;

final class ucbStruct
{
  public int ix;
  public int outLev;
  public int impLev;
  public int curLev;
  public int addLev;
  public int araLet;
  public int basLev;
  public int impSta;
  public int xType;
  public int pType;
  public int lineSepPos;
  public int condPos;
  public int wTarget;
  public int Compac;
  public int Shaping;
}
