package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds lookup tables of date formats, time formats and separators, and turns them into
 * ValueDescriptors whose user object is the value the caller will emit: plain short name, CL
 * keyword, or lowercase JDBC property value, depending on the usage given at construction.
 */
public class DateTimeFormatTools implements Constants
{
   /**
    * Each row is indexed by a DATE_FORMAT_ constant, so row order must match those constants;
    * columns are read through STRING_TABLE_ID, STRING_TABLE_VALUE, SHORT_NAME_UPPER_CASE,
    * SEPARATOR_TYPE and DEFAULT_SEPARATOR.
    */
   private final String m_dateFormats[][];
   /**
    * Rows are indexed by the TIME_FORMAT_ constants and use the same five columns as the date
    * table.
    */
   private final String m_timeFormats[][];
   /**
    * Rows are indexed by USE_SERVER_JOB and the SEPARATOR_ constants; only three columns exist, so
    * SEPARATOR_TYPE and DEFAULT_SEPARATOR must never be used on this table.
    */
   private final String m_separators[][];
   DBEnvironment m_env;
  
   public static final int STANDARD_AS400 = 0;      // IBM i Date and Time Formats
   public static final int STANDARD_ANSI = 1;        // ISO/ANSI Date and Time Formats
   public static final int STANDARD_DB2 = 2;         // DB2 Date and Time Formats
  
   public static final int DATE_FORMAT_JOB = 0;        // *JOB --> Date Format from Job
   public static final int DATE_FORMAT_EUR = 1;        // *EUR --> European  - DD.MM.YYYY
   public static final int DATE_FORMAT_ISO = 2;        // *ISO --> International Standards Organization - YYYY-MM-DD
   public static final int DATE_FORMAT_JIS = 3;        // *JIS --> Japanese Industrial Standard Christian Era - YYYY-MM-DD
   public static final int DATE_FORMAT_DMY = 4;        // *DMY --> Day/Month/Year - DD/MM/YY
   public static final int DATE_FORMAT_MDY = 5;        // *MDY --> Month/Day/Year - MM/DD/YY
   public static final int DATE_FORMAT_YMD = 6;        // *YMD --> Year/Month/Day - YY/MM/DD
   public static final int DATE_FORMAT_YYMD = 7;       // *YYMD--> Year/Month/Day - YYYYMMDD
   public static final int DATE_FORMAT_USA = 8;        // *USA --> IBM USA Standard - MM/DD/YYYY
   public static final int DATE_FORMAT_JUL = 9;        // *JUL --> Julian - YY/DDD
   public static final int NUM_DATE_FORMATS = 10;
  
   public static final int TIME_FORMAT_JOB = 0;        // *JOB --> Time Format from Job
   public static final int TIME_FORMAT_EUR = 1;        // *EUR --> European  - hh.mm.ss
   public static final int TIME_FORMAT_HMS = 2;        // *HMS --> Hours/Minutes/Seconds - hh:mm:ss
   public static final int TIME_FORMAT_ISO = 3;        // *ISO --> International Standards Organization  - hh.mm.ss
   public static final int TIME_FORMAT_JIS = 4;        // *JIS --> Japanese Industrial Standard Christian Era - hh:mm:ss
   public static final int TIME_FORMAT_USA = 5;        // *USA --> IBM USA Standard - hh:mm:ss
   public static final int NUM_TIME_FORMATS = 6;
  
   private static final int USE_SERVER_JOB             = 0;
   private static final int SEPARATOR_FORWARD_SLASH    = 1;
   private static final int SEPARATOR_DASH             = 2;
   private static final int SEPARATOR_COLON            = 3;
   private static final int SEPARATOR_PERIOD           = 4;
   private static final int SEPARATOR_COMMA            = 5;
   private static final int SEPARATOR_BLANK            = 6;
   /**
    * Counts the date separators offered when the job choice is shown: job, slash, dash, period,
    * comma and blank. Colon is not offered for dates.
    */
   private static final int MAX_DATE_SEPARATORS        = 6;
   /**
    * Time separators offered are job, colon, comma, period and blank, which is one fewer than for
    * dates.
    */
   private static final int MAX_TIME_SEPARATORS        = MAX_DATE_SEPARATORS - 1;
  
   private static final int STRING_TABLE_ID             = 0;
   private static final int STRING_TABLE_VALUE          = 1;
   /**
    * In the separator table this column holds the literal separator character rather than a short
    * name.
    */
   private static final int SHORT_NAME_UPPER_CASE       = 2;
   private static final int SEPARATOR_TYPE              = 3;
   private static final int DEFAULT_SEPARATOR           = 4;
   private static final String FIXED_SEPARATOR          = "F";
   private static final String VARIABLE_SEPARATOR       = "V";
  
   private static final String START_OF_DAY             = "00.00.00";
   private static final String END_OF_DAY             = "23.59.59";

   public static final int USAGE_GENERAL = 0;                // caller is a general UI object and parameter syntax is irrelevant.
   public static final int USAGE_GENSQL = 1;                 // caller is building SQL statements
   public static final int USAGE_IMPORTEXPORT = 2;           // caller is the command parser and has a particular syntax for parameters..
   public static final int USAGE_JDBCPROPERTIES = 3;         // caller is providing a JDBC Connection property
   /**
    * Must equal the highest USAGE_ constant, because the constructor falls back to USAGE_GENERAL
    * only above this bound.
    */
   private static final int USAGE_MAX = 3;
   private final int m_usage;


   // userObject for use in this class
   public class UserObject
   {
       private final String m_clParameterValue;  // the value to be placed on a CL Command when this property is selected
       private final String m_equivalentUserSpecifiedCharacter; // the equivalent user specified value.

       public UserObject(String clParameterValue, String equivalentUserSpecifiedCharacter)
       {
           m_clParameterValue = clParameterValue;
           m_equivalentUserSpecifiedCharacter = equivalentUserSpecifiedCharacter;
       }
       public UserObject(String clParameterValue)
       {
           this(clParameterValue, null);
       }

       public String getCLParameterValue()
       {
           return m_clParameterValue;
       }

       public String getEquivalentUserSpecifiedCharacter()
       {
           return m_equivalentUserSpecifiedCharacter;
       }
   }

   public DateTimeFormatTools(DBEnvironment dbEnv)
   {
       this(dbEnv, USAGE_GENERAL);
   }
  
   public DateTimeFormatTools(DBEnvironment dbEnv, int usage)
   {
       m_env = dbEnv;
       // for out of range parameter values default to 0.
       m_usage = usage <= USAGE_MAX ? usage : USAGE_GENERAL;

       String FORWARD_SLASH = Utils.mri("SEPARATOR_FORWARD_SLASH");
       String DASH = Utils.mri("SEPARATOR_DASH");
       String COLON = Utils.mri("SEPARATOR_COLON");
       String PERIOD = Utils.mri("SEPARATOR_PERIOD");
       String COMMA = Utils.mri("SEPARATOR_COMMA");
       String BLANK = Utils.mri("SEPARATOR_BLANK");
       String NONE = Utils.mri("NONE");

       String JOB = Utils.mri("JDBC_USE_SERVER_JOB");   // *JOB

       // The default-separator column holds the translated display string, not the character. For
       // example, ISO gets the localized "dash" label.
       m_dateFormats = new String[][]{
           /*    String ID                    String VALUE,              Short name  Separator type      Default SEPARATOR */
           { "DATE_FORMAT_JOB",      JOB,                      "JOB",     VARIABLE_SEPARATOR,         FORWARD_SLASH },
           { "DATE_FORMAT_EUR",      Utils.mri("DATE_FORMAT_EUR"),   "EUR",     FIXED_SEPARATOR,            PERIOD },
           { "DATE_FORMAT_ISO",      Utils.mri("DATE_FORMAT_ISO"),   "ISO",     FIXED_SEPARATOR,           DASH    },
           { "DATE_FORMAT_JIS",      Utils.mri("DATE_FORMAT_JIS"),   "JIS",     FIXED_SEPARATOR,           DASH    },
           { "DATE_FORMAT_DMY",      Utils.mri("DATE_FORMAT_DMY"),   "DMY",     VARIABLE_SEPARATOR, FORWARD_SLASH },
           { "DATE_FORMAT_MDY",      Utils.mri("DATE_FORMAT_MDY"),   "MDY",     VARIABLE_SEPARATOR, FORWARD_SLASH },
           { "DATE_FORMAT_YMD",      Utils.mri("DATE_FORMAT_YMD"),   "YMD",     VARIABLE_SEPARATOR, FORWARD_SLASH },
           { "DATE_FORMAT_YYMD",    Utils.mri("DATE_FORMAT_YYMD"),   "YYMD",    FIXED_SEPARATOR,           NONE    },
           { "DATE_FORMAT_USA",     Utils.mri("DATE_FORMAT_USA"),    "USA",     FIXED_SEPARATOR,     FORWARD_SLASH },
           { "DATE_FORMAT_JUL",     Utils.mri("DATE_FORMAT_JUL"),    "JUL",     VARIABLE_SEPARATOR, FORWARD_SLASH },
       };


       m_timeFormats = new String[][]{
           { "TIME_FORMAT_JOB",      JOB,                     "JOB",          VARIABLE_SEPARATOR,          COLON },
           { "TIME_FORMAT_EUR",      Utils.mri("TIME_FORMAT_EUR"),  "EUR",          FIXED_SEPARATOR,         PERIOD  },
           { "TIME_FORMAT_HMS",      Utils.mri("TIME_FORMAT_HMS"),  "HMS",          VARIABLE_SEPARATOR,       COLON },
           { "TIME_FORMAT_ISO",      Utils.mri("TIME_FORMAT_ISO"),  "ISO",          FIXED_SEPARATOR,         PERIOD  },
           { "TIME_FORMAT_JIS",      Utils.mri("TIME_FORMAT_JIS"),  "JIS",          FIXED_SEPARATOR,          COLON },
           { "TIME_FORMAT_USA",      Utils.mri("TIME_FORMAT_USA"),  "USA",          FIXED_SEPARATOR,         COLON  },
       };


       // The third column holds the raw character. The JOB row holds "JOB", which
       // createDateTimeSeparatorUserObject recognises as a special case.
       m_separators = new String[][]{
           /*    String ID                    String VALUE,    CHARACTER */
           { "USE_SERVER_JOB",              JOB,                   "JOB" },
           { "SEPARATOR_FORWARD_SLASH",    FORWARD_SLASH,          "/"   },
           { "SEPARATOR_DASH",             DASH,                   "-"   },
           { "SEPARATOR_COLON",            COLON,                  ":"   },
           { "SEPARATOR_PERIOD",           PERIOD,                 "."   },
           { "SEPARATOR_COMMA",            COMMA,                  ","   },
           { "SEPARATOR_BLANK",            BLANK,                  " "   },
       };
   }


    /**
     * Prepare an array of ValueDescriptors for Date Formats
     * @param idPrefix prefix String for ID of each item
     *        or null if not supplied
     * @param enableds array of integers representing which items should be enabled
     *        or null if every item should be enabled
     * @return array of ValueDescriptors
     */
    public ValueDescriptor[] getDateFormatValueDescriptors(String idPrefix, int [] enableds, boolean enableSubset)
    {
        return getDateTimeFormatValueDescriptors(idPrefix,
                                                 enableds,
                                                 enableSubset,
                                                 m_dateFormats,
                                                 m_usage);
    }


    /**
     * Prepare an array of ValueDescriptors for Time Formats
     * @param idPrefix prefix String for ID of each item
     *        or null if not supplied
     * @param enableds array of integers representing which items should be enabled
     *        or null if every item should be enabled
     * @return array of ValueDescriptors
     */
    public ValueDescriptor[] getTimeFormatValueDescriptors(String idPrefix, int[] enableds, boolean enableSubset)
    {
        return getDateTimeFormatValueDescriptors(idPrefix,
                                                 enableds,
                                                 enableSubset,
                                                 m_timeFormats,
                                                 m_usage);
    }


    /**
     * Prepare an array of ValueDescriptors for Date Formats
     * @param idPrefix prefix String for ID of each item
     *        or null if not supplied
     * @param standards one of the STANDARD_ constants
     * @return array of ValueDescriptors, or null for an unknown standards type
     */
    public ValueDescriptor[] getDateFormatValueDescriptors(String idPrefix, int standards)
    {
        int[] enableds;

        // The AS400 and DB2 lists only control which entries appear; the output keeps table order,
        // not the order listed here.
        switch(standards)
        {
            case STANDARD_AS400:
                enableds = new int[] { DATE_FORMAT_ISO,
                                        DATE_FORMAT_EUR,
                                        DATE_FORMAT_JIS,
                                        DATE_FORMAT_USA,
                                        DATE_FORMAT_MDY,
                                        DATE_FORMAT_DMY,
                                        DATE_FORMAT_YMD,
                                        DATE_FORMAT_JUL,
                                    };
                return getDateFormatValueDescriptors(idPrefix, enableds, true);

            case STANDARD_ANSI:
                // build user object
                idPrefix = (idPrefix == null) ? "" : idPrefix.trim();

                Object userObject = createDateTimeFormatUserObject(DATE_FORMAT_ISO, m_dateFormats, m_usage);
                return new ValueDescriptor[] { createValueDescriptor((idPrefix + m_dateFormats[DATE_FORMAT_ISO][STRING_TABLE_ID]),
                                                                    m_dateFormats[DATE_FORMAT_ISO][STRING_TABLE_VALUE],
                                                                    userObject ) };

            case STANDARD_DB2:
                enableds = new int[] { DATE_FORMAT_ISO,
                                       DATE_FORMAT_EUR,
                                       DATE_FORMAT_JIS,
                                       DATE_FORMAT_USA,
                                       };
                return getDateFormatValueDescriptors(idPrefix, enableds, true);

            default:
                AcsLogUtil.logFine("Invalid standards type: " + standards);
                return null;
            }
    }

    /**
     * Prepare an array of ValueDescriptors for Time Formats
     * @param idPrefix prefix String for ID of each item
     *        or null if not supplied
     * @param standards one of the STANDARD_ constants
     * @return array of ValueDescriptors, or null for an unknown standards type
     */
    public ValueDescriptor[] getTimeFormatValueDescriptors(String idPrefix, int standards)
    {
        int[] enableds;

        switch(standards)
        {
            case STANDARD_AS400:
                enableds = new int[] { TIME_FORMAT_ISO,
                                       TIME_FORMAT_EUR,
                                       TIME_FORMAT_JIS,
                                       TIME_FORMAT_USA,
                                       TIME_FORMAT_HMS,
                                       };
                return getTimeFormatValueDescriptors(idPrefix, enableds, true);

            case STANDARD_ANSI:
                // The prefix is not trimmed here.
                idPrefix = (idPrefix == null) ? "" : idPrefix;

                Object userObject = createDateTimeFormatUserObject(TIME_FORMAT_ISO, m_timeFormats, m_usage);

                return new ValueDescriptor[] { createValueDescriptor((idPrefix + m_timeFormats[TIME_FORMAT_ISO][STRING_TABLE_ID]),
                                                                    m_timeFormats[TIME_FORMAT_ISO][STRING_TABLE_VALUE],
                                                                    userObject) };

            case STANDARD_DB2:
                enableds = new int[] { TIME_FORMAT_ISO,
                                       TIME_FORMAT_EUR,
                                       TIME_FORMAT_JIS,
                                       TIME_FORMAT_USA,
                                     };
                return getTimeFormatValueDescriptors(idPrefix, enableds, true);

            default:
                AcsLogUtil.logFine("Invalid standards type: " + standards);
                return null;
        }
    }


    /**
     * Prepare an array of ValueDescriptors which help manage JDBC Separator Keywords
     * @param idPrefix prefix String for ID of each item
     *        or null (DATE_) if not supplied
     * @return array of ValueDescriptor objects
     */
    public ValueDescriptor[] getDateSeparatorValueDescriptors(String idPrefix, boolean showJobChoice)
    {
        int enableCount;
        if (idPrefix == null)
             idPrefix = "DATE_";

        // Six entries are offered with the job choice and five without. The array size must match
        // the number of assignments below, or it overflows.
        enableCount = MAX_DATE_SEPARATORS;

        if (showJobChoice == false)
            enableCount--;

        ValueDescriptor[] valueDescriptors = new ValueDescriptor[enableCount];

        int index = 0;
        Object userObject;

        if (showJobChoice)
        {
            // The job entry's user object is the raw "JOB" string whatever the usage, because it
            // bypasses createDateTimeSeparatorUserObject.
            userObject = m_separators[USE_SERVER_JOB][SHORT_NAME_UPPER_CASE];
            valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[USE_SERVER_JOB][STRING_TABLE_ID]),
                                                               m_separators[USE_SERVER_JOB][STRING_TABLE_VALUE],
                                                               userObject);
        }


        userObject = createDateTimeSeparatorUserObject(SEPARATOR_FORWARD_SLASH);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_FORWARD_SLASH][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_FORWARD_SLASH][STRING_TABLE_VALUE],
                                                           userObject);

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_DASH);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_DASH][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_DASH][STRING_TABLE_VALUE],
                                                           userObject);

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_PERIOD);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_PERIOD][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_PERIOD][STRING_TABLE_VALUE],
                                                           userObject);

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_COMMA);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_COMMA][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_COMMA][STRING_TABLE_VALUE],
                                                           userObject);

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_BLANK);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_BLANK][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_BLANK][STRING_TABLE_VALUE],
                                                           userObject);

        return valueDescriptors;
    }

    /**
     * Prepare an array of ValueDescriptors which help manage JDBC Separator Keywords
     * @param idPrefix prefix String for ID of each item
     *        or null (TIME_) if not supplied
     * @return array of ValueDescriptor objects
     */
    public ValueDescriptor[] getTimeSeparatorValueDescriptors(String idPrefix, boolean showJobChoice,
                                                              boolean enableComma)
    {
        int enableCount;
        if (idPrefix == null)
             idPrefix = "TIME_";

        // Starts at five and drops one each for a hidden job choice and a disabled comma, so the
        // result has three to five entries.
        enableCount = MAX_TIME_SEPARATORS;

        if (showJobChoice == false)
            enableCount--;

        if (!enableComma)
            enableCount--;

        ValueDescriptor[] valueDescriptors = new ValueDescriptor[enableCount];

        int index = 0;
        Object userObject;

        if (showJobChoice)
        {
            // Unlike the date variant, this goes through usage mapping. With USAGE_IMPORTEXPORT it
            // therefore yields the "*INVALID_DATETIME_SEPARATOR" object.
            userObject = createDateTimeSeparatorUserObject(USE_SERVER_JOB);
            valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[USE_SERVER_JOB][STRING_TABLE_ID]),
                                                               m_separators[USE_SERVER_JOB][STRING_TABLE_VALUE],
                                                               userObject);
        }


        userObject = createDateTimeSeparatorUserObject(SEPARATOR_COLON);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_COLON][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_COLON][STRING_TABLE_VALUE],
                                                           userObject);

        if (enableComma)
        {
            userObject = createDateTimeSeparatorUserObject(SEPARATOR_COMMA);
            valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_COMMA][STRING_TABLE_ID]),
                                                               m_separators[SEPARATOR_COMMA][STRING_TABLE_VALUE],
                                                               userObject);
        }

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_PERIOD);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_PERIOD][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_PERIOD][STRING_TABLE_VALUE],
                                                           userObject);

        userObject = createDateTimeSeparatorUserObject(SEPARATOR_BLANK);
        valueDescriptors[index++] = createValueDescriptor((idPrefix + m_separators[SEPARATOR_BLANK][STRING_TABLE_ID]),
                                                           m_separators[SEPARATOR_BLANK][STRING_TABLE_VALUE],
                                                           userObject);

        return valueDescriptors;
    }


    /**
     * Create user object for date or time format
     */
    private static Object createDateTimeFormatUserObject(int index, String[][] formats, int usage)
    {
        String formatCharacter = formats[index][SHORT_NAME_UPPER_CASE];
        Object userObject;
        switch(usage)
        {
            case USAGE_GENERAL:
            case USAGE_GENSQL:
                userObject = formatCharacter;
                break;

            case USAGE_IMPORTEXPORT:
                userObject = "*" + formatCharacter;         // Note CL Syntax requires *
                break;

            case USAGE_JDBCPROPERTIES:
                userObject = formatCharacter.toLowerCase();         // JDBC Properties in Lower Case.
                break;

            default:
                userObject = formatCharacter;
        }
        return userObject;
    }


    /**
     * Create user object for date or time separator
     */
    private Object createDateTimeSeparatorUserObject(int index)
    {
        String separatorCharacter = m_separators[index][SHORT_NAME_UPPER_CASE];
        Object userObject;
        switch(m_usage)
        {
            case USAGE_GENERAL:
            case USAGE_GENSQL:
                userObject = separatorCharacter;
                break;

            case USAGE_IMPORTEXPORT:
                String clParameterValue;
                if (separatorCharacter.equals(" ")) {  // CL Command Uses a Keyword
                    clParameterValue = "*BLANK";
                } else if (separatorCharacter.equals("JOB")) {
                    AcsLogUtil.logFine("Error: Import/Export should not request *JOB as a date/time separator");
                    clParameterValue = "*INVALID_DATETIME_SEPARATOR";
                } else {
                    clParameterValue = "'" + separatorCharacter + "'";      // CL Syntax requires single quotes
                }

                userObject = new UserObject(clParameterValue, separatorCharacter);
                break;

            case USAGE_JDBCPROPERTIES:
                if (separatorCharacter.equals(" ")) {
                    separatorCharacter = "b";       // JDBC Uses "b" for a blank separator character, not just a blank
                }
                userObject = separatorCharacter;
                break;

            default:
                userObject = separatorCharacter;
        }
        return userObject;
    }


    public String getDateFormatForDisplay(int format)
    {
        String displayedDateFormat = null;
        // Returns null for any index outside the table.
        if (format >= DATE_FORMAT_JOB && format < m_dateFormats.length)
        {
            displayedDateFormat = m_dateFormats[format][STRING_TABLE_VALUE];
        }
        return displayedDateFormat;
    }

    public String getTimeFormatForDisplay(int format)
    {
        String displayedTimeFormat = null;
        if (format >= TIME_FORMAT_JOB && format < m_timeFormats.length)
        {
            displayedTimeFormat = m_timeFormats[format][STRING_TABLE_VALUE];
        }
        return displayedTimeFormat;
    }


    /**
     * @param threeCharacterFormat three letter code for date for, such as "MDY"
     */
    public String mapDateFormatFromThreeCharacterFormat(String threeCharacterFormat)
    {
        String upperCaseCharacterFormat = threeCharacterFormat.toUpperCase(Locale.ENGLISH);
        String stringTableValue = null;
        for (String[] mapString : m_dateFormats)
        {
            if (mapString[SHORT_NAME_UPPER_CASE].equals(upperCaseCharacterFormat))
            {
                stringTableValue = mapString[STRING_TABLE_VALUE];
                break;
            }
        }


        return stringTableValue;
    }


    /**
     * @param threeCharacterFormat three letter code for time for, such as "HMS"
     */
    public String mapTimeFormatFromThreeCharacterFormat(String threeCharacterFormat)
    {
        String upperCaseCharacterFormat = threeCharacterFormat.toUpperCase(Locale.ENGLISH);
        String stringTableValue = null;
        for (String[] mapString : m_timeFormats)
        {
            if (mapString[SHORT_NAME_UPPER_CASE].equals(upperCaseCharacterFormat))
            {
                stringTableValue = mapString[STRING_TABLE_VALUE];
                break;
            }
        }


        return stringTableValue;
    }


    /**
     * @param separator separator character, such as . or /
     */
    public String mapSeparatorFromCharacterFormat(String separator)
    {
        String stringTableValue = null;
        for (String[] mapString : m_separators)
        {
            if (mapString[SHORT_NAME_UPPER_CASE].equals(separator))
            {
                stringTableValue = mapString[STRING_TABLE_VALUE];
                break;
            }
        }


        return stringTableValue;
    }


    /**
     * Prepare an array of ValueDescriptors for Date and Time Formats
     * @param idPrefix prefix String for ID of each item
     *        or null if not supplied
     * @param enabled array of indexes of the enabled (or, if not a subset, disabled) items
     *        or null if every item should be enabled
     * @return array of ValueDescriptors
     */
    private ValueDescriptor[] getDateTimeFormatValueDescriptors(String idPrefix, int[] enabled,
                                                                boolean enableSubset, String[][] dateTimeFormats,
                                                                int usage)
    {
        boolean[] enableList;
        int length = dateTimeFormats.length;
        int enablesRequested = 0;

        enableList = new boolean[length];

        // initialize defaults
        if (enabled == null)
        {
            enablesRequested = length;
        }
        else
        {

            if (!enableSubset)
            {
                for (int i=0; i<length; i++)
                {
                    enableList[i] = true;
                }
            }

            // In exclude mode the count starts full and is decremented; in include mode it starts
            // at zero and counts up.
            enablesRequested = enableSubset ? 0 : length;


            for (int i=0; i < enabled.length; i++)
            {
                int index = enabled[i];

                if (index >= 0 && index < length )
                {
                    // Only indexes not yet handled are processed, which keeps duplicates in the
                    // list from counting twice.
                    if (enableList[index] == !enableSubset)
                    {
                        enableList[index] = enableSubset;
                        if (enableSubset)
                        {
                           enablesRequested++;
                        }
                        else
                        {
                           enablesRequested--;
                        }
                    }
                }
            }

            // if user asked for a subset of the items and didn't pick any, the ValueDescriptor must be empty
            if (enablesRequested <= 0)
            {
                // Returns an empty array when everything is excluded or nothing valid is included.
                return new ValueDescriptor[0];
            }
        }

        ValueDescriptor valueDescriptors[];
        valueDescriptors = new ValueDescriptor[enablesRequested];

        if (idPrefix == null)
             idPrefix = "";

        Object userObject;

        // initialize ValueDescriptors.  Either all or subset
        int vdIndex = 0;
        for (int i=0; i < length; i++)
        {
            // When the count equals the table length, every row is emitted, including when the
            // list is null and enableList is still all false.
            if ((enablesRequested == length) || enableList[i])
            {
                userObject = createDateTimeFormatUserObject(i, dateTimeFormats, usage);
                valueDescriptors[vdIndex++] = createValueDescriptor(idPrefix + dateTimeFormats[i][STRING_TABLE_ID],
                                                   dateTimeFormats[i][STRING_TABLE_VALUE],
                                                   userObject);
            }
        }
        return valueDescriptors;
    }


    /**
     * @param format the String value of the format
     * @return whether the format has a fixed separator
     */
    public boolean dateFormatHasFixedSeparator(String format)
    {
        return isFixedSeparatorDateTimeFormat(format, m_dateFormats);
    }


    /**
     * @param format the String value of the format
     * @return String value of the default separator or null if the
     *   format is not found
     */
    public String getDefaultDateFormatSeparator(String format)
    {
        return getDefaultDateTimeSeparator(format, m_dateFormats);
    }

    /**
     * @param format the String value of the format
     * @return whether the format has a fixed separator
     */
    public boolean timeFormatHasFixedSeparator(String format)
    {
        return isFixedSeparatorDateTimeFormat(format, m_timeFormats);
    }


    /**
     * @param format the String value of the format
     * @return String value of the default separator or null if the
     *   format is not found
     */
    public String getDefaultTimeFormatSeparator(String format)
    {
        return getDefaultDateTimeSeparator(format, m_timeFormats);
    }


    /**
     * Look up the default separator for one of the formats
     * @param format the format in question
     * @param formats the list in question
     * @return null if the format is not found, otherwise the String value of
     *   the separator which should be used for that format
     */
    private static String getDefaultDateTimeSeparator(String format, String[][] formats)
    {
        // initialize return value

        String separator = null;

        for (String[] formatList : formats)
        {
            // Matches on the translated display value, so callers must pass the localized string,
            // not the short name.
            if (formatList[STRING_TABLE_VALUE].equals(format))
            {
                separator = formatList[DEFAULT_SEPARATOR];
                break;
            }
        }

        return separator;
    }


    /**
     * @param format the String value of the format
     * @return whether the format has a fixed separator
     */
    private static boolean isFixedSeparatorDateTimeFormat(String format, String[][] formats)
    {
        // initialize return value
        boolean hasFixedSeparator = false;

        for (String[] formatList : formats)
        {
            // Only fixed-separator rows are examined, so an unknown format returns false.
            if (formatList[SEPARATOR_TYPE].equals(FIXED_SEPARATOR))
            {
                if (formatList[STRING_TABLE_VALUE].equals(format))
                {
                    hasFixedSeparator = true;
                    break;
                }
            }
        }

        return hasFixedSeparator;
    }



    /**
     * Builds a SQL comparison fragment such as " <= TIMESTAMP(DATE('2020-03-05'),
     * TIME('23.59.59')) ". The column-list form uses < / <=, the other form uses > / >=, and the
     * time is chosen so the day boundary is included or excluded accordingly.
     */
    public static String convertCalendarToTimestampExpression(Calendar calendarDate, boolean forColumnList, boolean upperBound) {
        StringBuilder timestamp = new StringBuilder(250);
        timestamp.append(forColumnList ? (upperBound ? " <= " : " < ") : (upperBound ? " >= " : " > " ));
        timestamp.append("TIMESTAMP(DATE('");

        // DATE:
        // YYYY-MM-DD
        timestamp.append(calendarDate.get(Calendar.YEAR));
        timestamp.append("-");
        // Calendar months are zero-based, so 1 is added. Both month and day are zero-padded to two
        // digits.
        int month = calendarDate.get(Calendar.MONTH) + 1;
        if (month < 10) {
            timestamp.append("0");
        }
        timestamp.append(month);

        timestamp.append("-");
        int day = calendarDate.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            timestamp.append("0");
        }
        timestamp.append(day + "'), TIME('");

        // TIME
        // HH.MM.SS
        timestamp.append(forColumnList ? (upperBound ? END_OF_DAY : START_OF_DAY) : (upperBound ? START_OF_DAY : END_OF_DAY));

        timestamp.append("')) ");

        return timestamp.toString();
    }
   private ValueDescriptor createValueDescriptor(String id, String label, Object userObject)
   {
      ValueDescriptor vd = new ValueDescriptor(id, label);
      vd.setUserObject(userObject);
      return vd;
   }
}
