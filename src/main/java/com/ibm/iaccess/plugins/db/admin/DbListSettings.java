/*
 * Holds the filter choices for a database object list as named values in the inherited savable
 * settings store, one string key per value. Constructing with a key looks up a saved instance of
 * this class under that key through the environment's settings manager and copies its settings in,
 * so the getters then return the saved choices. Each getter falls back to a fixed default when its
 * key has no value: false, 0, an empty string, DateFilter.ANY, or a new Calendar for the
 * environment locale. Date filters are kept as enum names, each date bound has its own key, and
 * save logs failures instead of throwing them.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

import java.util.Calendar;

@Copyright
(
    "Licensed Materials - Property of Examplesoft\n" +
    "5733-XJ1\n" +
    "(C) Copyright Examplesoft Co. 2012, 2017.\n"+
    "All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Co.\n"
)
public class DbListSettings extends AcsAbstractSavable
{
    // Keys under which the name filter values are stored. Every getter and setter goes through one
    // of these constants, so renaming one means values stored under the old key are no longer read
    // back.
    private static final String NAME_FILTER = "NameFilter";
    private static final String NAME_CONDITION = "NameCondition";
    private static final String NAME_TEXT = "NameText";
    private static final String NAME_MATCH_CASE = "NameMatchCase";
    
    // The system name group mirrors the name group key for key: a flag, a condition code, a text
    // and a case flag.
    private static final String SYSTEM_NAME_FILTER = "SystemNameFilter";
    private static final String SYSTEM_NAME_CONDITION = "SystemNameCondition";
    private static final String SYSTEM_NAME_TEXT = "SystemNameText";
    private static final String SYSTEM_NAME_MATCH_CASE = "SystemNameMatchCase";
    
    // The specific name group follows the same four-key pattern as the name and system name
    // groups.
    private static final String SPECIFIC_NAME_FILTER = "SpecificNameFilter";
    private static final String SPECIFIC_NAME_CONDITION = "SpecificNameCondition";
    private static final String SPECIFIC_NAME_TEXT = "SpecificNameText";
    private static final String SPECIFIC_NAME_MATCH_CASE = "SpecificNameMatchCase";
    
    // Owner and definer hold strings and type holds an int code. The setters store an empty string
    // in place of any owner or definer the validity check rejects.
    private static final String OWNER = "Owner";
    private static final String DEFINER = "Definer";
    private static final String TYPE = "Type";
    
    // Each date category uses five keys: one for its DateFilter name and four for calendars. The
    // single AFTER and BEFORE bounds and the BETWEEN pair are stored apart, so setting one pair
    // never overwrites the other.
    private static final String DATE_CREATED_FILTER = "DateCreatedFilter";
    private static final String DATE_CREATED_AFTER_DATE = "DateCreatedAfter";
    private static final String DATE_CREATED_BEFORE_DATE = "DateCreatedBefore";
    private static final String DATE_CREATED_BETWEEN_AFTER_DATE = "DateCreatedBetweenAfter";
    private static final String DATE_CREATED_BETWEEN_BEFORE_DATE = "DateCreatedBetweenBefore";
    
    // Altered dates use the same five-key layout as created dates.
    private static final String DATE_ALTERED_FILTER = "DateAlteredFilter";
    private static final String DATE_ALTERED_AFTER_DATE = "DateAlteredAfter";
    private static final String DATE_ALTERED_BEFORE_DATE = "DateAlteredBefore";
    private static final String DATE_ALTERED_BETWEEN_AFTER_DATE = "DateAlteredBetweenAfter";
    private static final String DATE_ALTERED_BETWEEN_BEFORE_DATE = "DateAlteredBetweenBefore";
    
    // Changed dates use the same five-key layout.
    private static final String DATE_CHANGED_FILTER = "DateChangedFilter";
    private static final String DATE_CHANGED_AFTER_DATE = "DateChangedAfter";
    private static final String DATE_CHANGED_BEFORE_DATE = "DateChangedBefore";
    private static final String DATE_CHANGED_BETWEEN_AFTER_DATE = "DateChangedBetweenAfter";
    private static final String DATE_CHANGED_BETWEEN_BEFORE_DATE = "DateChangedBetweenBefore";

    // Used dates use the same five-key layout.
    private static final String DATE_USED_FILTER = "DateUsedFilter";
    private static final String DATE_USED_AFTER_DATE = "DateUsedAfter";
    private static final String DATE_USED_BEFORE_DATE = "DateUsedBefore";
    private static final String DATE_USED_BETWEEN_AFTER_DATE = "DateUsedBetweenAfter";
    private static final String DATE_USED_BETWEEN_BEFORE_DATE = "DateUsedBetweenBefore";
    
    // Query-used dates use the same five-key layout.
    private static final String DATE_QUERY_USED_FILTER = "DateQueryUsedFilter";
    private static final String DATE_QUERY_USED_AFTER_DATE = "DateQueryUsedAfter";
    private static final String DATE_QUERY_USED_BEFORE_DATE = "DateQueryUsedBefore";
    private static final String DATE_QUERY_USED_BETWEEN_AFTER_DATE = "DateQueryUsedBetweenAfter";
    private static final String DATE_QUERY_USED_BETWEEN_BEFORE_DATE = "DateQueryUsedBetweenBefore";
    
    // Statistics-used dates use the same five-key layout, the last of the six date categories.
    private static final String DATE_STATISTICS_USED_FILTER = "DateStatisticsUsedFilter";
    private static final String DATE_STATISTICS_USED_AFTER_DATE = "DateStatisticsUsedAfter";
    private static final String DATE_STATISTICS_USED_BEFORE_DATE = "DateStatisticsUsedBefore";
    private static final String DATE_STATISTICS_USED_BETWEEN_AFTER_DATE = "DateStatisticsUsedBetweenAfter";
    private static final String DATE_STATISTICS_USED_BETWEEN_BEFORE_DATE = "DateStatisticsUsedBetweenBefore";

    // Mode of a date filter. The constant names are what gets stored, so renaming a constant
    // breaks valueOf for saved values. ANY is both the default when nothing is stored and the
    // value that replaces null on set.
    public enum DateFilter
    {
        ANY,
        NEVER,
        BEFORE,
        AFTER,
        BETWEEN
    }
    // Identifies which saved instance initialize loads and is returned by getUniqueKey. It is
    // final, so an instance stays tied to one key.
    private final String m_key;
    
    // Does not call initialize, so no saved settings are copied in and every getter returns its
    // default until a setter runs.
    public DbListSettings()
    {
        m_key = "";
    }

	// The key must be assigned before initialize runs, because the lookup in initialize reads
	// m_key.
	public DbListSettings( String key )
	{
		m_key = key;

		initialize();	
	}

	// Loads any saved settings for this class and key into this object.
	private void initialize()
	{
		// The lookup is keyed on both the runtime class and m_key, so a subclass instance would
		// look up its own saved entry rather than this class's.
		DbListSettings dbListSettings = (DbListSettings)(AcsEnvironment.getEnvironment().getSettingsManager().getSavableNoException( getClass(), m_key ));
		// When nothing has been saved under this key the lookup gives null. The object then keeps
		// an empty store and every getter returns its default.
		if ( dbListSettings != null )
			addSettings( dbListSettings.getSettings(), true );
	}

	// Wraps the superclass save so that a failure is logged and not thrown. A caller cannot tell
	// from this method whether the save worked.
	@Override
	public void save()
	{
		try
		{
			// Logs the key at fine level before the save, so log entries can be matched to the
			// failure message below.
			AcsLogUtil.logFine( "Saving DB list settings: " + m_key );
			super.save();
		}
		catch ( Exception ex )
		{
			// The exception goes to the severe log, then a config-level line names the key whose
			// save failed.
			AcsLogUtil.logSevere( ex );
			AcsLogUtil.logConfig( "Failed to save DB list settings: " + m_key );
		}
	}

	// Nothing needs preparing before a save, because every setter already writes straight into the
	// inherited store.
	@Override
	public void prepareForSave()
	{
		// Prepare for save
	}

	// Nothing needs resetting before a restore.
	@Override
	public void restoreBegin()
	{
		// Prepare for restore
	}

	// Restore needs no follow-up or version check here, so this method never throws
	// AcsCorruptedSavableException.
	@Override
	public void restoreDone( String version ) throws AcsCorruptedSavableException
	{
		// Restore is done
	}

	public void setNameFilter( boolean value )
	{
		setBooleanValue( NAME_FILTER, value );
	}
	
	// Defaults to false, so the name filter is off until it is set.
	public boolean isNameFilter()
	{
		return getBooleanValue( NAME_FILTER, false );
	}
	
	public void setNameCondition( int nameCondition )
	{
		setIntValue( NAME_CONDITION, nameCondition );
	}
	
	// The condition is an int code whose meaning lies with the callers. It defaults to 0 when
	// unset.
	public int getNameCondition()
	{
		return getIntValue( NAME_CONDITION, 0 );
	}
	
	public void setNameText( String nameText )
	{
		setStringValue( NAME_TEXT, nameText );
	}
	
	public String getNameText()
	{
		// Returns an empty string, never null, when no text has been stored.
		return getStringValue( NAME_TEXT, "" );
	}
	
	public void setNameMatchCase( boolean matchCase )
	{
		setBooleanValue( NAME_MATCH_CASE, matchCase );
	}
	
	// Defaults to false when unset.
	public boolean isNameMatchCase()
	{
		return getBooleanValue( NAME_MATCH_CASE, false );
	}
	
	public void setSystemNameFilter( boolean value )
	{
		setBooleanValue( SYSTEM_NAME_FILTER, value );
	}
	
	public boolean isSystemNameFilter()
	{
		// Defaults to false, like the name filter flag.
		return getBooleanValue( SYSTEM_NAME_FILTER, false );
	}
	
	public void setSystemNameCondition( int systemNameCondition )
	{
		setIntValue( SYSTEM_NAME_CONDITION, systemNameCondition );
	}
	
	public int getSystemNameCondition()
	{
		// Defaults to 0 when unset.
		return getIntValue( SYSTEM_NAME_CONDITION, 0 );
	}
	
	public void setSystemNameText( String systemNameText )
	{
		setStringValue( SYSTEM_NAME_TEXT, systemNameText );
	}
	
	public String getSystemNameText()
	{
		// Returns an empty string when unset.
		return getStringValue( SYSTEM_NAME_TEXT, "" );
	}
	
	public void setSystemNameMatchCase( boolean matchCase )
	{
		setBooleanValue( SYSTEM_NAME_MATCH_CASE, matchCase );
	}
	
	public boolean isSystemNameMatchCase()
	{
		// Defaults to false when unset.
		return getBooleanValue( SYSTEM_NAME_MATCH_CASE, false );
	}
	
	public void setSpecificNameFilter( boolean value )
	{
		setBooleanValue( SPECIFIC_NAME_FILTER, value );
	}
	
	public boolean isSpecificNameFilter()
	{
		// Defaults to false when unset.
		return getBooleanValue( SPECIFIC_NAME_FILTER, false );
	}
	
	public void setSpecificNameCondition( int specificNameCondition )
	{
		setIntValue( SPECIFIC_NAME_CONDITION, specificNameCondition );
	}
	
	public int getSpecificNameCondition()
	{
		// Defaults to 0 when unset.
		return getIntValue( SPECIFIC_NAME_CONDITION, 0 );
	}
	
	public void setSpecificNameText( String specificNameText )
	{
		setStringValue( SPECIFIC_NAME_TEXT, specificNameText );
	}
	
	public String getSpecificNameText()
	{
		// Returns an empty string when unset.
		return getStringValue( SPECIFIC_NAME_TEXT, "" );
	}
	
	public void setSpecificNameMatchCase( boolean matchCase )
	{
		setBooleanValue( SPECIFIC_NAME_MATCH_CASE, matchCase );
	}
	
	public boolean isSpecificNameMatchCase()
	{
		// Defaults to false when unset.
		return getBooleanValue( SPECIFIC_NAME_MATCH_CASE, false );
	}
	
	public void setOwner( String owner )
	{
		// A value the check rejects is stored as an empty string, so reading it back gives the
		// same result as an owner that was never set.
		setStringValue( OWNER, AcsStringUtil.isValidNonEmptyString( owner ) ? owner : "" );
	}
	
	public String getOwner()
	{
		return getStringValue( OWNER, "" );
	}

	public void setDefiner( String definer )
	{
		// Uses the same check as setOwner: a rejected definer is stored as an empty string.
		setStringValue( DEFINER, AcsStringUtil.isValidNonEmptyString( definer ) ? definer : "" );
	}
	
	public String getDefiner()
	{
		return getStringValue( DEFINER, "" );
	}
	
	public void setType( int type )
	{
		setIntValue( TYPE, type );
	}
	
	public int getType()
	{
		// The type is an int code that defaults to 0 when unset.
		return getIntValue( TYPE, 0 );
	}
	
	/**
	 * Dates
	 */

	public void setDateCreatedFilter(DateFilter dateFilter)
	{
		// Stores the enum constant's name. For example, BETWEEN is stored as "BETWEEN" and null is
		// stored as "ANY", so the getter never has to handle a missing name.
		setStringValue(DATE_CREATED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateCreatedFilter()
	{
		// DateFilter.valueOf throws IllegalArgumentException if the stored string is not exactly
		// one of the constant names. An unset key gives "ANY", which maps back to ANY.
		return DateFilter.valueOf(getStringValue(DATE_CREATED_FILTER, DateFilter.ANY.toString()));
	}
	
	// Bound read when the created-date filter is AFTER.
	public void setDateCreatedAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_CREATED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateCreatedAfterDate()
	{
		// The default Calendar is built on every call, even when a value is stored, because the
		// argument is evaluated before the lookup. When the key is unset the result is the current
		// time for the environment locale, so repeated calls return different instants.
		return getCalendarValue( DATE_CREATED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// Bound read when the created-date filter is BEFORE.
	public void setDateCreatedBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_CREATED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateCreatedBeforeDate()
	{
		return getCalendarValue( DATE_CREATED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// Lower end of the BETWEEN range, kept apart from the single AFTER bound.
	public void setDateCreatedBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_CREATED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateCreatedBetweenAfterDate()
	{
		return getCalendarValue( DATE_CREATED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// Upper end of the BETWEEN range. Nothing here checks that it falls after the lower end.
	public void setDateCreatedBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_CREATED_BETWEEN_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateCreatedBetweenBeforeDate()
	{
		return getCalendarValue( DATE_CREATED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateAlteredFilter(DateFilter dateFilter)
	{
		// Same null-to-ANY rule as setDateCreatedFilter.
		setStringValue(DATE_ALTERED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateAlteredFilter()
	{
		// Throws IllegalArgumentException for a stored name that is not a DateFilter constant.
		return DateFilter.valueOf(getStringValue(DATE_ALTERED_FILTER, DateFilter.ANY.toString()));
	}
	
	public void setDateAlteredAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_ALTERED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateAlteredAfterDate()
	{
		// Unset calendar getters in this category also return the current time.
		return getCalendarValue( DATE_ALTERED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateAlteredBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_ALTERED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateAlteredBeforeDate()
	{
		return getCalendarValue( DATE_ALTERED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// Between bounds for altered dates are stored separately from the single bounds.
	public void setDateAlteredBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_ALTERED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateAlteredBetweenAfterDate()
	{
		return getCalendarValue( DATE_ALTERED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateAlteredBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_ALTERED_BETWEEN_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateAlteredBetweenBeforeDate()
	{
		return getCalendarValue( DATE_ALTERED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateChangedFilter(DateFilter dateFilter)
	{
		// A null filter is stored as ANY.
		setStringValue(DATE_CHANGED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateChangedFilter()
	{
		// Unset gives ANY. An unknown stored name makes valueOf throw.
		return DateFilter.valueOf(getStringValue(DATE_CHANGED_FILTER, DateFilter.ANY.toString()));
	}
	
	public void setDateChangedAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_CHANGED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateChangedAfterDate()
	{
		// An unset bound returns the current time for the environment locale.
		return getCalendarValue( DATE_CHANGED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateChangedBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_CHANGED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateChangedBeforeDate()
	{
		return getCalendarValue( DATE_CHANGED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateChangedBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_CHANGED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateChangedBetweenAfterDate()
	{
		return getCalendarValue( DATE_CHANGED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateChangedBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_CHANGED_BETWEEN_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateChangedBetweenBeforeDate()
	{
		return getCalendarValue( DATE_CHANGED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateUsedFilter(DateFilter dateFilter)
	{
		// A null filter is stored as ANY.
		setStringValue(DATE_USED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateUsedFilter()
	{
		// Unset gives ANY. An unknown stored name makes valueOf throw.
		return DateFilter.valueOf(getStringValue(DATE_USED_FILTER, DateFilter.ANY.toString()));
	}
	
	public void setDateUsedAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_USED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateUsedAfterDate()
	{
		return getCalendarValue( DATE_USED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateUsedBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_USED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateUsedBeforeDate()
	{
		return getCalendarValue( DATE_USED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// The between pair for used dates is independent of the single bounds above.
	public void setDateUsedBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_USED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateUsedBetweenAfterDate()
	{
		return getCalendarValue( DATE_USED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateUsedBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_USED_BETWEEN_BEFORE_DATE, beforeDate );
	}

	public Calendar getDateUsedBetweenBeforeDate()
	{
		return getCalendarValue( DATE_USED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateQueryUsedFilter(DateFilter dateFilter)
	{
		// A null filter is stored as ANY.
		setStringValue(DATE_QUERY_USED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateQueryUsedFilter()
	{
		// Unset gives ANY. An unknown stored name makes valueOf throw.
		return DateFilter.valueOf(getStringValue(DATE_QUERY_USED_FILTER, DateFilter.ANY.toString()));
	}
	
	public void setDateQueryUsedAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_QUERY_USED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateQueryUsedAfterDate()
	{
		return getCalendarValue( DATE_QUERY_USED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateQueryUsedBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_QUERY_USED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateQueryUsedBeforeDate()
	{
		return getCalendarValue( DATE_QUERY_USED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// The between pair for query-used dates is independent of the single bounds.
	public void setDateQueryUsedBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_QUERY_USED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateQueryUsedBetweenAfterDate()
	{
		return getCalendarValue( DATE_QUERY_USED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateQueryUsedBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_QUERY_USED_BETWEEN_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateQueryUsedBetweenBeforeDate()
	{
		return getCalendarValue( DATE_QUERY_USED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
		
	public void setDateStatisticsUsedFilter(DateFilter dateFilter)
	{
		// A null filter is stored as ANY.
		setStringValue(DATE_STATISTICS_USED_FILTER, String.valueOf(dateFilter == null ? DateFilter.ANY : dateFilter));
	}
	
	public DateFilter getDateStatisticsUsedFilter()
	{
		// Unset gives ANY. An unknown stored name makes valueOf throw.
		return DateFilter.valueOf(getStringValue(DATE_STATISTICS_USED_FILTER, DateFilter.ANY.toString()));
	}
	
	public void setDateStatisticsUsedAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_STATISTICS_USED_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateStatisticsUsedAfterDate()
	{
		return getCalendarValue( DATE_STATISTICS_USED_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateStatisticsUsedBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_STATISTICS_USED_BEFORE_DATE, beforeDate );
	}
	
	public Calendar getDateStatisticsUsedBeforeDate()
	{
		return getCalendarValue( DATE_STATISTICS_USED_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	// The between pair for statistics-used dates is independent of the single bounds.
	public void setDateStatisticsUsedBetweenAfterDate( Calendar afterDate )
	{
		setCalendarValue( DATE_STATISTICS_USED_BETWEEN_AFTER_DATE, afterDate );
	}
	
	public Calendar getDateStatisticsUsedBetweenAfterDate()
	{
		return getCalendarValue( DATE_STATISTICS_USED_BETWEEN_AFTER_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}
	
	public void setDateStatisticsUsedBetweenBeforeDate( Calendar beforeDate )
	{
		setCalendarValue( DATE_STATISTICS_USED_BETWEEN_BEFORE_DATE, beforeDate );
	}
	
	// Like every calendar getter here, this returns the current time when the key has no stored
	// value.
	public Calendar getDateStatisticsUsedBetweenBeforeDate()
	{
		return getCalendarValue( DATE_STATISTICS_USED_BETWEEN_BEFORE_DATE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()) );
	}

	// Returns the key given at construction, the same one initialize used for the lookup, or an
	// empty string for the no-argument constructor.
	public String getUniqueKey()
	{
		return m_key;
	}
		
}
