package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.util.Vector;

/**
 *  <P> <i> FormatNumberToString </i> is a macro function. It formats a number using
 * the locale specific formatting. See class <i> NumberFormat </i> for more information
 * </p>
 */
public class FormatNumberToString implements FunctionIntf {
	
  private String numberToConvert;
	
  /**
   * This constructor is used to construct a FormatNumberToString object.
   * @param argv the arguments; the first one is the number to be formatted.
   */
  public FormatNumberToString(Vector argv)
  {
    //Obtain reference to numberToConvert
    if (argv.size() < 1) {
      System.out.println("FormatNumberToString - Wrong number of arguments");
    }
    numberToConvert = (String)argv.elementAt(0);
  }

  /**
   * This method obtains a reference to the formatted <i> Number </i>.
   * @return the formatted <i> Number </i>.
   */
  public String toString()
  {
    // Grouping is off, so 1234567 formats as "1234567" and not "1,234,567". A long is tried first
    // to keep integers free of a fraction; otherwise the input is parsed as a double, which can
    // throw NumberFormatException for text that is not a number.
    NumberFormat nf = NumberFormat.getNumberInstance(HODLocaleInfo.getCurrentLocale());
    nf.setGroupingUsed(false);
    Object o = null;
    String ret = null;
    try {
      ret = nf.format(new Long(numberToConvert).longValue());
    } catch (NumberFormatException e) {
      ret = nf.format(new Double(numberToConvert).doubleValue());
    }
    return ret;
  }
}
