package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

/**
 *  <P> <i> FormatStringToNumber </i> is a macro function. It formats a string type to number 
 * using the locale specific formatting. See class <i> NumberFormat </i> for more information </p> 
 */
public class FormatStringToNumber implements FunctionIntf {
  private String numberToConvert;

  /**
  * This constructor is used to construct a FormatStringToNumber object.
  * @param argv the arguments; the first one is the number to be converted.
  */
  public FormatStringToNumber(Vector argv)
  {
    //Obtain reference to numberToConvert
    if (argv.size() < 1) {
      System.out.println("FormatStringToNumber - Wrong number of arguments");
    }
    numberToConvert = (String)argv.elementAt(0);
  }

  /**
   * This method obtains a reference to <i> Number </i>.
   * @return a <i>Number</i>.
   */
  public String toString() {
    NumberFormat nf = NumberFormat.getNumberInstance(HODLocaleInfo.getCurrentLocale());
    // Grouping is on, so in an English locale "1,234.5" parses as 1234.5. If parsing fails, n
    // stays null and toString throws NullPointerException after the message is printed.
    nf.setGroupingUsed(true);
    Number n = null;
    try {
       n = nf.parse(numberToConvert);
    } catch (ParseException e) {
       System.out.println("FormatStringToNumber - Parse Exception: "+e);
    }
    return n.toString();
  }
}
