/*
 * Holds the options the compare view filters by: a minimum runtime with its unit, a minimum
 * percent difference, a multiple-plans flag and two optional schema masks. getHTML turns them into
 * an HTML bulleted summary. The four core options are final and set in the constructor, while the
 * schema masks can be set later through setSchemaMasks. RuntimeUnit pairs each unit with a
 * localized label and a combo box index, and maps both ways between them.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CompareFilter
{

  // Possible choices for a compare filter's minimum runtime unit.
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static enum RuntimeUnit
  {
    MILLISECONDS(__.___2(AcsMriKeys_db.MILLISECONDS), 0), 
    SECONDS(__.___2(AcsMriKeys_db.SECONDS), 1), 
    MINUTES(__.___2(AcsMriKeys_db.MINUTES), 2);

    private final String text;
    private final int index;

    private RuntimeUnit(String text, int index)
    {
      this.text = text;
      this.index = index;
    }

    @Override
    public String toString()
    {
      return text;
    }
    
    /**
     * The array order matches each unit's index, so a combo box position equals getComboIndex for
     * the unit shown there.
     */
    public static String[] getComboList(){
      return new String[] {MILLISECONDS.toString(), SECONDS.toString(), MINUTES.toString()};
    }
    
    public int getComboIndex(){
      return index;
    }
    
    /**
     * This is the inverse of getComboIndex for indexes 0 to 2.
     */
    public static RuntimeUnit whichUnit(int index){
      switch (index){
      case 0:
        return MILLISECONDS;
      case 1:
        return SECONDS;
      case 2:
        return MINUTES;
      // Any other index, for example -1 or 3 read from stale settings, falls back to SECONDS
      // instead of failing.
      default: return SECONDS;
      }
    }
  }

  // Filter options
  // Minimum runtime
  public final int minimumRuntime;
  // Runtime unit (its combo box index matches the RuntimeUnit index)
  public final RuntimeUnit runtimeUnit;
  // Minimum difference between two values
  public final int minimumDifference;
  // Whether multiple plans are needed to show a difference
  public final boolean multiplePlans;

  // Schema mask fields
  public String schemaMaskOne = null;
  /**
   * Both masks stay null until setSchemaMasks is called, and getHTML then leaves out the schema
   * mask section.
   */
  public String schemaMaskTwo = null;

  public CompareFilter(int minimumRuntime, RuntimeUnit runtimeUnit, int minimumDifference, boolean multiplePlans)
  {
    this.minimumRuntime = minimumRuntime;
    this.runtimeUnit = runtimeUnit;
    this.minimumDifference = minimumDifference;
    this.multiplePlans = multiplePlans;
  }
  
  public void setSchemaMasks(String schemaMaskOne, String schemaMaskTwo){
    this.schemaMaskOne = schemaMaskOne;
    this.schemaMaskTwo = schemaMaskTwo;
  }

  public String getHTML()
  {
    StringBuilder sb = new StringBuilder(200);
    sb.append("<html>"); //$NON-NLS-1$
    sb.append(getHTMLFromFormatStr(__.___2(AcsMriKeys_db.FILTERS_APPLIED_LABEL)));

    sb.append("<ul>"); //$NON-NLS-1$

    // The unit label is lowercased with the environment's locale so it reads naturally after the
    // number, e.g. 5 and SECONDS gives the runtime message with "5" and the lowercased seconds
    // label.
    sb.append(getLIFromFormatStr(__.___2(AcsMriKeys_db.COMPARE_MIN_RUNTIME), minimumRuntime, runtimeUnit.toString().toLowerCase(
        AcsEnvironment.getEnvironment().getLocale())));
    // The percent sign is passed as an argument so the localized format string does not have to
    // contain a literal % that String.format would parse as a specifier.
    sb.append(getLIFromFormatStr(__.___2(AcsMriKeys_db.COMPARE_MIN_DIFF), minimumDifference, "%")); //$NON-NLS-1$
    if (multiplePlans){
      sb.append(getLIFromFormatStr(__.___2(AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS)));
    }
    sb.append("</ul>"); //$NON-NLS-1$

    // Schema masks, if used
    if (AcsStringUtil.isAnyValidNonEmptyStrings(new String[]{schemaMaskOne, schemaMaskTwo}))
    {
      // Each non-empty mask gets its own item, and the mask text is HTML-encoded because users
      // type it.
      sb.append(AcsStringUtil.encodeForHtml(__.___2(AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL)));
      sb.append("<ul>"); //$NON-NLS-1$
      if (AcsStringUtil.isValidNonEmptyString(schemaMaskOne)){
        sb.append("<li>" + AcsStringUtil.encodeForHtml(schemaMaskOne) + "</li>"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (AcsStringUtil.isValidNonEmptyString(schemaMaskTwo)){
        sb.append("<li>" + AcsStringUtil.encodeForHtml(schemaMaskTwo) + "</li>"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      sb.append("</ul>"); //$NON-NLS-1$
    }

    sb.append("</html>"); //$NON-NLS-1$
    return sb.toString();
  }

  private static String getLIFromFormatStr(String fmt, Object... args)
  {
    return "<li>" + getHTMLFromFormatStr(fmt, args) + "</li>"; //$NON-NLS-1$//$NON-NLS-2$
  }

  private static String getHTMLFromFormatStr(String fmt, Object... args)
  {
    // Formatting happens before encoding, so both the localized text and the argument values are
    // escaped, while the tags that callers wrap around the result stay as markup.
    return AcsStringUtil.encodeForHtml(String.format(fmt, args));
  }
}
