/*
 * Declares a contract for a group of macro settings, most of them boolean flags, plus a driver
 * string and a numeral-shape string. Each setting has a typed getter, a separate Raw getter that
 * returns a String, and a set of overloaded setters. The setters accept a literal value, a String,
 * or a MacroEvaluableIntf. An implementation therefore has to keep each setting readable both as
 * its resolved value and in its raw string form.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

public interface MacroSQLBIDIServices
{
	  public String getDriver();

	  /**
	   * The Raw getter is distinct from getDriver, so an implementation can report the stored form
	   * separately from the value the typed getter returns.
	   */
	  public String getDriverRaw();

	  public void setDriver(String driver);
	  
	  /**
	   * The MacroEvaluableIntf overload lets the setting be supplied as an evaluable object rather
	   * than a literal string.
	   */
	  public void setDriver(MacroEvaluableIntf driver);

	  public boolean getHostFileOrientation();
	  
	  public String getHostFileOrientationRaw();

	  public void setHostFileOrientation(boolean hostFileOrientation);
	  
	  /**
	   * Boolean settings also take a String overload, so a value can be set from text as well as
	   * from a boolean literal.
	   */
	  public void setHostFileOrientation(String hostFileOrientation);
	  
	  public void setHostFileOrientation(MacroEvaluableIntf hostFileOrientation);
	  
	  public boolean getPCFileOrientation();
	  
	  public String getPCFileOrientationRaw();
	  
	  public void setPCFileOrientation(boolean pcFileOrientation);
	  
	  public void setPCFileOrientation(String pcFileOrientation);
	  
	  public void setPCFileOrientation(MacroEvaluableIntf pcFileOrientation);
	  
	  public boolean getHostFileType();
	  
	  public String getHostFileTypeRaw();

	  public void setHostFileType(boolean hostFileType);
	  
	  public void setHostFileType(String hostFileType);
	  
	  public void setHostFileType(MacroEvaluableIntf hostFileType);
	  
	  public boolean getPCFileType();
	  
	  public String getPCFileTypeRaw();

	  public void setPCFileType(boolean pcFileType);
	  
	  public void setPCFileType(String pcFileType);
	  
	  public void setPCFileType(MacroEvaluableIntf pcFileType);
	  
	  public boolean getLamAlefExpand();
	  
	  public String getLamAlefExpandRaw();
	  
	  public void setLamAlefExpand(boolean lamAlefExpand);
	  
	  public void setLamAlefExpand(String lamAlefExpand);
	  
	  public void setLamAlefExpand(MacroEvaluableIntf lamAlefExpand);
	  
	  public boolean getLamAlefCompress();
	  
	  public String getLamAlefCompressRaw();
	  
	  public void setLamAlefCompress(boolean lamAlefCompress);
	  
	  public void setLamAlefCompress(String lamAlefCompress);
	  
	  public void setLamAlefCompress(MacroEvaluableIntf lamAlefCompress);
	  
	  public boolean getSymmetricSwap();
	  
	  public String getSymmetricSwapRaw();
	  
	  public void setSymmetricSwap(boolean symmetricSwap);
	  
	  public void setSymmetricSwap(String symmetricSwap);
	  
	  public void setSymmetricSwap(MacroEvaluableIntf symmetricSwap);
	  
	  public boolean getRoundTrip();
	  
	  public String getRoundTripRaw();
	  
	  public void setRoundTrip(boolean roundTrip);
	  
	  public void setRoundTrip(String roundTrip);
	  
	  public void setRoundTrip(MacroEvaluableIntf roundTrip);
	  
	  /**
	   * Numeral shape is String-typed, so it has only String and MacroEvaluableIntf setters and no
	   * boolean setter.
	   */
	  public String getNumeralShape();
	  
	  public String getNumeralShapeRaw();
	  
	  public void setNumeralShape(String numeralShape);
	  
	  public void setNumeralShape(MacroEvaluableIntf numeralShape);
}
