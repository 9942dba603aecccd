/*
 * Keeps the spooled-file window's user preferences in one global savable object. The preferences
 * cover the download location and directory, which panes and columns are shown, the PDF choice,
 * table column widths, window size and state, and the last filter values: user, queue, job, user
 * data and date range. getInstance loads the object once from the environment's settings manager
 * and caches it. Each getter reads a typed value under a string key through the inherited
 * accessors, with a fallback default. The matching setter writes under the same key constant.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsStringFormatException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright("Licensed Materials - Property of Sample Vendor\n" + //
"5733-XJ1\n" + //$NON-NLS-1$
"(C) Copyright Sample Vendor 2012, 2017.\n" + //$NON-NLS-1$
"All Rights Reserved.\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n") //$NON-NLS-1$
public final class AcsSplfProperties extends AcsAbstractSavable
{
    /**
     * Cached singleton; getInstance is synchronized, so at most one load attempt sets it, and
     * later calls return it without touching the settings manager.
     */
    private static volatile AcsSplfProperties m_instance = null;
    public static synchronized AcsSplfProperties getInstance()
    {
        if (null != m_instance) return m_instance;

        try
        {
            // The cast expects the settings manager to return this class for this class key; a
            // ClassCastException lands in the catch below like any other load failure.
            return m_instance = (AcsSplfProperties)AcsEnvironment.getEnvironment().getSettingsManager()
                    .getGlobalSavable(AcsSplfProperties.class);
        }
        catch (Exception e)
        {
            AcsLogUtil.logFine(e);
            // The fallback is cached as well, so loading is never retried; every getter on it
            // returns its default until a setter stores a value.
            return m_instance = new AcsSplfProperties();
        }
    }

    /**
     * These two keys are public so other classes can refer to the same stored entries; the rest
     * stay private to this class.
     */
    public static final String PROP_DOWNLOAD_LOC  = "download location"; //$NON-NLS-1$
    public static final String PROP_DOWNLOAD_USERSPECIFIED  = "download location user specified dir"; //$NON-NLS-1$
    private static final String PROP_SHOWING_DL_PANE = "showing download pane?"; //$NON-NLS-1$
    private static final String PROP_PDF = "pdf if available"; //$NON-NLS-1$
    private static final String PROP_SHOWING_ACTIVETASKS_PANE = "showing active tasks pane"; //$NON-NLS-1$

    private static final String PROP_COL_WIDTHS = "column widths"; //$NON-NLS-1$ 
    private static final String PROP_WINDOW_EXTSTATE = "extended window state"; //$NON-NLS-1$
    private static final String PROP_WINDOW_WIDTH = "window width"; //$NON-NLS-1$
    private static final String PROP_WINDOW_HEIGHT = "window height"; //$NON-NLS-1$

    private static final String PROP_FILTER_USER = "setfilter user"; //$NON-NLS-1$
    private static final String PROP_FILTER_QUEUE = "setfilter queue"; //$NON-NLS-1$
    private static final String PROP_FILTER_QUEUE_SHORT = "setfilter queue shortname"; //$NON-NLS-1$
    private static final String PROP_JOB_NAME = "setfilter job name"; //$NON-NLS-1$
    private static final String PROP_JOB_USER = "setfilter job user"; //$NON-NLS-1$
    private static final String PROP_JOB_NUMBER = "setfilter job number"; //$NON-NLS-1$
    private static final String PROP_USER_DATA = "setfilter user data"; //$NON-NLS-1$
    private static final String PROP_SHOWING_PRT_DEV_TYPE_COL = "show printer device type"; //$NON-NLS-1$
    private static final String PROP_ALL_DATES = "setfilter all date"; //$NON-NLS-1$
    private static final String PROP_TO_DATE = "setfilter toDate"; //$NON-NLS-1$
    private static final String PROP_FROM_DATE = "setfilter fromDate"; //$NON-NLS-1$

    /**
     * No per-object key, and nothing happens on restore or save (see prepareForSave), because all
     * state lives in the inherited key/value storage rather than in fields.
     */
    public String getUniqueKey() { return null; }
    public void restoreDone(String savedAsKey) throws AcsCorruptedSavableException { /* ignore */ }
    public void restoreBegin() { }

    @Copyright("Licensed Materials - Property of Sample Vendor\n" + //
    "5733-XJ1\n" + //$NON-NLS-1$
    "(C) Copyright Sample Vendor 2012, 2017.\n" + //$NON-NLS-1$
    "All Rights Reserved.\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n") //$NON-NLS-1$
    public enum DownloadLocation
    {
        TEMPORARY_LOCATION,
        CONFIGURATION_ROOT,
        USER_SPECIFIED,
        DESKTOP
    }

    /**
     * Falls back to DESKTOP when nothing is stored, and also when the stored name matches no
     * constant; in that case valueOf throws IllegalArgumentException, which is logged and
     * swallowed.
     */
    public DownloadLocation getDownloadLocation()
    {
        DownloadLocation loc = null;
        try
        {
            loc = DownloadLocation.valueOf(getStringValue(PROP_DOWNLOAD_LOC, DownloadLocation.DESKTOP.name()));
        }
        catch (IllegalArgumentException e)
        {
            AcsLogUtil.logFine(e);
        }
        return null == loc ? DownloadLocation.DESKTOP : loc;
    }

    public void setDownloadLocation(DownloadLocation a_loc)
    {
        // Stores the constant's name, which getDownloadLocation parses back with valueOf; a null
        // argument throws NullPointerException here.
        setStringValue(PROP_DOWNLOAD_LOC, a_loc.name());
    }

    public String getDownloadUserSpecifiedLocation()
    {
        return getStringValue(PROP_DOWNLOAD_USERSPECIFIED, ""); //$NON-NLS-1$
    }

    public void setDownloadUserSpecifiedLocation(String a_dir)
    {
        setStringValue(PROP_DOWNLOAD_USERSPECIFIED, a_dir);
    }

    public boolean isShowingDownloadPane()
    {
        // Defaults: the download pane and PDF are on, while the printer device type column and the
        // active tasks pane start hidden.
        return getBooleanValue(PROP_SHOWING_DL_PANE, true);
    }

    public void setShowingDownloadPane(boolean a_new)
    {
        setBooleanValue(PROP_SHOWING_DL_PANE, a_new);
    }

    public void setShowingPrinterDeviceTypeColumn(boolean a_new)
    {
        setBooleanValue(PROP_SHOWING_PRT_DEV_TYPE_COL, a_new);
    }

    public boolean isShowingPrinterDeviceTypeColumn()
    {
        return getBooleanValue(PROP_SHOWING_PRT_DEV_TYPE_COL, false);
    }

    public boolean isShowingActiveTasksPane()
    {
        return getBooleanValue(PROP_SHOWING_ACTIVETASKS_PANE, false);
    }

    public void setShowingActiveTasksPane(boolean a_new)
    {
        setBooleanValue(PROP_SHOWING_ACTIVETASKS_PANE, a_new);
    }

    public boolean isPDF()
    {
        return getBooleanValue(PROP_PDF, true);
    }

    public void setPDF(boolean a_new)
    {
        setBooleanValue(PROP_PDF, a_new);
    }



    public void setColumnWidths(int... a_widths)
    {
        // Stored as text in Arrays.toString form, for example widths 98 and 118 become "[98,
        // 118]"; getColumnWidths reads it back by pulling out the digit runs.
        setStringValue(PROP_COL_WIDTHS, Arrays.toString(a_widths));
    }

    /**
     * Index 11 is the last slot of the default width array in getColumnWidths, which holds
     * PrinterDeviceTypeColumnWidth (118).
     */
    public static int getColumnLocationForPrinterDeviceType()
    {
        return 11;
    }



    public static int getDefaultWidthForPrinterDeviceType()
    {
        return PrinterDeviceTypeColumnWidth;
    }

    /**
     * Matches unsigned digit runs only, so a stored "-5" would be read back as 5.
     */
    private static final Pattern NUMPAT = Pattern.compile("([0-9]+)"); //$NON-NLS-1$
    static final int PrinterDeviceTypeColumnWidth = 118;

    /**
     * Returns the saved widths only when their count exactly matches the expected column count: 12
     * with the last column, 11 without. Example: a_includeLastColumn false and a saved "[98, 118,
     * ... 207]" with 11 numbers returns those 11. Three saved numbers fail the count check and
     * fall back to the defaults.
     */
    public int[] getColumnWidths(boolean a_includeLastColumn)
    {
        int[] defaultWidths = new int[]{ 98,118, 91, 76, 73, 83, 68, 170, 155, 73, 207, PrinterDeviceTypeColumnWidth };

        String s = getStringValue(PROP_COL_WIDTHS, ""); //$NON-NLS-1$
        try
        {
            List<Integer> list = new ArrayList<Integer>();
            Matcher m = NUMPAT.matcher(s);
            while (m.find())
            {
                list.add(Integer.valueOf(m.group(1)));
            }
            // An empty or unset value is thrown to reach the shared fallback in the catch; a digit
            // run too large for Integer.valueOf ends there too.
            if (list.isEmpty()) throw new AcsStringFormatException(s);

            int maxpieces = defaultWidths.length;
            if (! a_includeLastColumn) { maxpieces--; }

            // On a count mismatch the full twelve-entry default array is returned whatever
            // a_includeLastColumn says, so callers must not assume the length follows the flag.
            if (list.size() != maxpieces) return defaultWidths;

            int[] ivals = new int[list.size()];
            for (int i = 0; i < ivals.length; i++)
            {
                ivals[i] = list.get(i);
            }
            return ivals;
        }
        catch (Exception e)
        {
            // fall through
        }

        return defaultWidths;
    }

    //
    // window stuff
    //

    public void setWindowExtendedState(int a_extstate)
    {
        setIntValue(PROP_WINDOW_EXTSTATE, a_extstate);
    }

    public int getWindowExtendedState()
    {
        // The default 0 is the plain, non-maximized state; width and height default to 920 by 600.
        return getIntValue(PROP_WINDOW_EXTSTATE, 0);
    }


    public void setWindowWidth(int a_width)
    {
        setIntValue(PROP_WINDOW_WIDTH, a_width);
    }

    public int getWindowWidth()
    {
        return getIntValue(PROP_WINDOW_WIDTH, 920);
    }


    public void setWindowHeight(int a_height)
    {
        setIntValue(PROP_WINDOW_HEIGHT, a_height);
    }

    public int getWindowHeight()
    {
        return getIntValue(PROP_WINDOW_HEIGHT, 600);
    }

    public String getFilterUser()
    {
        // The queue filters default to an empty string, whereas the user filter defaults to
        // "*CURRENT".
        return getStringValue(PROP_FILTER_USER, "*CURRENT");  //$NON-NLS-1$
    }

    public void setFilterUser(String a_user)
    {
        setStringValue(PROP_FILTER_USER, a_user);
    }

    public String getFilterQueue()
    {
        return getStringValue(PROP_FILTER_QUEUE, ""); //$NON-NLS-1$
    }

    public void setFilterQueue(String a_queue)
    {
        setStringValue(PROP_FILTER_QUEUE, a_queue);
    }

    public String getFilterQueueShort()
    {
        return getStringValue(PROP_FILTER_QUEUE_SHORT, ""); //$NON-NLS-1$
    }

    public void setFilterQueueShort(String a_queue)
    {
        setStringValue(PROP_FILTER_QUEUE_SHORT, a_queue);
    }

    public String getJobName()
    {
        // The job name, job number and user data default to null rather than "", so callers can
        // tell "never set" from an empty value.
        return getStringValue(PROP_JOB_NAME, null);
    }

    public void setJobName(String a_name)
    {
        setStringValue(PROP_JOB_NAME, a_name);
    }
    
    /**
     * @return the user name for the specified spooled file if any, or null if none was set
     */
    public String getJobUser()
    {
        return getStringValue(PROP_JOB_USER, null);
    }

    /**
     * @param a_jobuser
     *            the user name for the specified spooled file if any, <strong>this value is used exactly as is, it should be converted to uppercase if needed</strong>
     */
    public void setJobUser(String a_jobuser)
    {
        setStringValue(PROP_JOB_USER, a_jobuser);
    }

    public String getJobNumber()
    {
        return getStringValue(PROP_JOB_NUMBER, null);
    }

    public void setJobNumber(String a_jobNumber)
    {
        setStringValue(PROP_JOB_NUMBER, a_jobNumber);
    }

    public String getUserData()
    {
        return getStringValue(PROP_USER_DATA, null);
    }
    public void setUserData(String a_userData)
    {
        setStringValue(PROP_USER_DATA, a_userData);
    }
    
	  public Date getToDate() { 
		   // Dates are stored as epoch milliseconds; 0 (written by resetToDate) or any
		   // non-positive value counts as unset.
		   long lastToValue = getLongValue(PROP_TO_DATE, 0L); 
		   if (lastToValue > 0) {   //date has been set 
		      return new Date(lastToValue); 
		   } else {    
		      // An unset end date yields the time of this call, so it moves forward each time the
		      // value is read.
		      return new Date();    
		   } 
	  } 
	   
	  public void setToDate(Date a_date) { 
		  // a_date must not be null, because getTime is called on it directly.
		  setLongValue(PROP_TO_DATE, a_date.getTime());
	  } 
	   
	  public void resetToDate() { 
	   	  setLongValue(PROP_TO_DATE, 0L);
	  }
	   
	  public Date getFromDate() { 
		  // An unset start date yields 24 hours before now, so the default range with an unset end
		  // covers the last day.
		  long lastFromValue = getLongValue(PROP_FROM_DATE, 0L);
		  if (lastFromValue > 0) {   //date has been set 
		      return new Date(lastFromValue); 
		  } else {  //initialize to a day before 
		      // 1000*60*60*24 = 86,400,000, which fits in an int (max about 2.1 billion), so the
		      // int multiplication does not overflow before it widens to long.
		      final long MILLISECS_IN_A_DAY = 1000 * 60 * 60 * 24; 
		      long dayAgoLong = new Date().getTime() - MILLISECS_IN_A_DAY; 
		      return new Date(dayAgoLong); 
		  } 
	  } 
	   
	  public void setFromDate(Date a_date) { 
		  setLongValue(PROP_FROM_DATE, a_date.getTime());
	  } 
	   
	  public void resetFromDate() { 
		  setLongValue(PROP_FROM_DATE, 0L);
	  } 

    public void setAllDates(boolean a_allDates)
    {
    	setBooleanValue(PROP_ALL_DATES, a_allDates);
    } 

    public boolean getAllDates()  {
        // Defaults to true, meaning the date range filter is off until the user turns it on.
        return getBooleanValue(PROP_ALL_DATES, true);
    } 

    public void prepareForSave() { }
}
