/*
 * Holds the filter settings for a Show SQL Statements request and renders them as HTML. Values
 * arrive through the setters, through setJob from an open JDBC connection, or through
 * setAttributesFromCommandLine, which uses reflection to match name=value strings to fields.
 * isFilterLess also uses reflection to scan every declared field and decide whether any filter is
 * set. getHTML builds a bulleted summary of the set filters, and getAdvisedIndexFilterInfo builds
 * plain lines for the advised-index values only; both pass localized format strings through
 * String.format and then HTML encoding.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilterPanel.ObjectFilter;
import com.ibm.iaccess.plugins.db.utils.SortSequence;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 *    Stores data on the filters (if any) applied to Show SQL Statements requests
 */
public class ShowStmtsFilter implements AcsConstants, Cloneable
{
	/**
	 * Every field declared in this class, static or not, is seen by isFilterLess and can be set by
	 * name through setAttributesFromCommandLine, so adding a field changes both.
	 */
	private boolean m_bOnlyOneFilterNeeded;	// only one filter needs to match
	private boolean m_bCurrentlyActive;		// currently executing only
	private boolean m_bIncludeOSActivity;	// include OS commands in results
	private boolean m_bIndexAdvised;		// indexes were advised
	private boolean m_bStatsAdvised;		// stats were advised from this statement
	private boolean m_bFromAdvisedIndexCondensedList;
	/**
	 * getHTML and getAdvisedIndexFilterInfo show "E" as encoded vector and any other non-null
	 * value as binary radix.
	 */
	private String m_indexType;
	private String m_advisedKeys;
	private String m_leadingKeysAdvised;
	private String m_eventMonitorID;
	private String m_eviIncludes;
	private String m_indexPageSize;			// advised index page size
	private String m_indexPartition;		// for advised index partitions
	private String m_sortSequenceSchema;
	private String m_sortSequenceTable;
	private String m_user;
	private String m_text;
	private AcsJob m_jobFilter;
	private Date m_onOrAfterDate;
	/**
	 * Stays null until set or until the first objects= parameter; getHTML treats null and empty
	 * the same.
	 */
	private List<ObjectFilter> m_objects;
	/**
	 * Stays null until set or until the first stmtIDs= parameter; getHTML shows only that specific
	 * statements were chosen, not the IDs themselves.
	 */
	private List<String> m_stmtIDs;
	private Integer m_minRuntime;	// milliseconds
	private Integer m_topNFreq;		// top N most freq stmt IDs
	private Integer m_topNRuntime;	// top N longest running stmts

	/**
	 * Object.clone is shallow, so the copy shares the lists, Date and job with this instance, and
	 * adding to a list through one is seen by the other.
	 */
	@Override
	public ShowStmtsFilter clone() throws CloneNotSupportedException
    {
		return (ShowStmtsFilter) super.clone();
    }

	public void setAdvisedKeys(String advisedKeys)
	{
    	m_advisedKeys = advisedKeys;
	}

	public String getAdvisedKeys()
	{
		return m_advisedKeys;
	}

	public void setEventMonitorID(String eventMonitorID)
	{
    	m_eventMonitorID = eventMonitorID;
	}

	public String getEventMonitorID()
	{
		return m_eventMonitorID;
	}

	public void setEviIncludes(String eviIncludes)
	{
    	m_eviIncludes = eviIncludes;
	}

	public String getEVIIncludes()
	{
		return m_eviIncludes;
	}

	public void setIndexPageSize(String indexPageSize)
	{
    	m_indexPageSize = indexPageSize;
	}

	public String getIndexPageSize()
	{
		return m_indexPageSize;
	}

	public void setIndexPartition(String indexPartition)
	{
    	m_indexPartition = indexPartition;
	}

	public String getIndexPartition()
	{
		return m_indexPartition;
	}

	public void setIndexType(String indexType)
	{
    	m_indexType = indexType;
	}

	public String getIndexType()
	{
		return m_indexType;
	}

	/**
	 * The server job identifier is read by fixed positions. Characters 0-9 give the name, 10-19
	 * the user and 20-25 the number; name and user are trimmed. An identifier shorter than 26
	 * characters makes substring throw.
	 */
	public void setJob(AS400JDBCConnection con)
    {
		String serverJobID = con.getServerJobIdentifier();
		// AcsJob takes number, user, name, and then the system name taken from the connection's
		// system.
		setJob(new AcsJob(serverJobID.substring(20,26), serverJobID.substring(10,20).trim(), serverJobID.substring(0,10).trim(), con.getSystem().getSystemName()));
    }

	public void setJob(AcsJob job)
    {
    	m_jobFilter = job;
    }

	public AcsJob getJob()
	{
		return m_jobFilter;
	}

	public void setLeadingKeysAdvised(String leadingKeysAdvised)
	{
    	m_leadingKeysAdvised = leadingKeysAdvised;
	}

	public String getLeadingKeysAdvised()
	{
		return m_leadingKeysAdvised;
	}

	public void setMinRuntime(Integer minRuntime)
    {
    	m_minRuntime = minRuntime;
    }

	public Integer getMinRuntime()
	{
		return m_minRuntime;
	}

	public void setObjects(List<ObjectFilter> objs)
    {
    	m_objects = objs;
	}

	public List<ObjectFilter> getObjects()
	{
		return m_objects;
	}

	public void setOnOrAfterDate(Date onOrAfterDate)
    {
    	m_onOrAfterDate = onOrAfterDate;
    }

	public Date getOnOrAfterDate()
	{
		return m_onOrAfterDate;
	}

	public void setSortSequenceSchema(String sortSequenceSchema)
	{
    	m_sortSequenceSchema = sortSequenceSchema;
	}

	public String getSortSequenceSchema()
	{
		return m_sortSequenceSchema;
	}

	public void setSortSequenceTable(String sortSequenceTable)
	{
    	m_sortSequenceTable = sortSequenceTable;
	}

	public String getSortSequenceTable()
	{
		return m_sortSequenceTable;
	}

	public void setStatementIDs(List<String> statementIDs)
	{
    	m_stmtIDs = statementIDs;
	}

	public List<String> getStatementIDs()
	{
		return m_stmtIDs;
	}

	public void setText(String text)
	{
    	m_text = text;
	}

	public String getText()
	{
		return m_text;
	}

	public void setTopNFreq(Integer topN)
    {
    	m_topNFreq = topN;
    }

	public Integer getTopNFreq()
	{
		return m_topNFreq;
	}

	public void setTopNRuntime(Integer topN)
    {
    	m_topNRuntime = topN;
    }

	public Integer getTopNRuntime()
	{
		return m_topNRuntime;
	}

	public void setUser(String user)
	{
    	m_user = user;
	}

	public String getUser()
	{
		return m_user;
	}

	public void setCurrentlyActive(boolean bIsCurrentlyActive)
	{
		m_bCurrentlyActive = bIsCurrentlyActive;
	}

	public boolean isCurrentlyActive()
	{
		return m_bCurrentlyActive;
	}

	public void setFromCondensedAdvisorList(boolean bIsFromCondensedAdvisorList)
	{
		m_bFromAdvisedIndexCondensedList = bIsFromCondensedAdvisorList;
	}

	public boolean isFromCondensedAdvisorList()
	{
		return m_bFromAdvisedIndexCondensedList;
	}

	public void setIncludeOSActivity(boolean bIncludeOSStmts)
	{
		m_bIncludeOSActivity = bIncludeOSStmts;
	}

	public boolean isIncludeOSActivity()
	{
		return m_bIncludeOSActivity;
	}

	public void setIndexAdvised(boolean bIndexAdvised)
	{
		 m_bIndexAdvised = bIndexAdvised;
	}

	public boolean isIndexAdvised()
	{
		return  m_bIndexAdvised;
	}

	public void setOnlyOneFilterNeeded(boolean bOnlyOneFilterNeeded)
	{
		m_bOnlyOneFilterNeeded = bOnlyOneFilterNeeded;
	}

	public boolean isOnlyOneFilterNeeded()
	{
		return m_bOnlyOneFilterNeeded;
	}

	public void setStatsAdvised(boolean bStatsAdvised)
	{
		m_bStatsAdvised = bStatsAdvised;
	}

	public boolean isStatsAdvised()
	{
		return m_bStatsAdvised;
	}

	/**
	 * Returns true when no field holds a filter value: a List counts only when it is non-empty,
	 * and any other non-null value counts unless it is Boolean.FALSE.
	 */
	public boolean isFilterLess()
	{
		for (Field member: ShowStmtsFilter.class.getDeclaredFields())
		{
			member.setAccessible(true); // access private members too

			try
			{
				// Reading a primitive boolean field through reflection yields a boxed Boolean,
				// which is why unset flags compare equal to Boolean.FALSE.
				Object o = member.get(this);

				 if ((o != null) && (o instanceof List<?>) && !((List<?>) o).isEmpty())
				 {
					 return false;
				 }
				 // empty lists and unset flags do not count as filters
				 else if ((o != null) && !(o instanceof List<?>) && !Boolean.FALSE.equals(o))
				 {
					 // An empty m_text or an m_minRuntime of 0 still counts as a filter here,
					 // because only null and FALSE are ignored.
					 return false;
				 }
			}
			catch (Exception e)
			{
				// A field that cannot be read is logged and skipped, and the scan goes on to the
				// next field.
				AcsLogUtil.logSevere(e);
			}
		}
		return true;
	}

	/**
	 * Each parameter is split at its first '=' into a name and a value; the name is matched
	 * case-insensitively against every field name with a leading "m_" removed. Boolean fields keep
	 * their "b", so the flag for currently active work is set with "bCurrentlyActive=true".
	 */
	public void setAttributesFromCommandLine(String... params)
	{
		for (String param : params)
		{
			// param example: user=SOMEUSER
			String name = param.replaceAll("=.*","");
			// With no '=', indexOf gives -1, so both name and value are the whole parameter.
			String val = param.substring(1 + param.indexOf('='));

			try
			{
				// Every matching field is set, not just the first, and a parameter that matches no
				// field is ignored.
				for (Field member : ShowStmtsFilter.class.getDeclaredFields())
				{
					// names do not match exactly sometimes because of "m_"
					if (member.getName().replaceFirst("^m_", "").equalsIgnoreCase(name))
					{
						Class<?> type = member.getType();

						if (String.class == type)
						{
							member.set(this, val); // access private members too
						}
						else if (Integer.class == type)
						{
							// A non-numeric value throws NumberFormatException, which the
							// per-parameter catch logs before moving on to the next parameter.
							member.set(this, Integer.valueOf(val)); // access private members too
						}
						else if (boolean.class == type)
						{
							// Boolean.valueOf gives true only for "true" in any case; any other
							// text sets the flag to false.
							member.set(this, Boolean.valueOf(val)); // access private members too
						}
						else if ((Date.class == type))
						{
							// The value is read as milliseconds since the epoch, so "0" gives the
							// epoch itself.
							member.set(this, new Date(Long.valueOf(val)));
						}
						else if ("objects".equals(name))
						{
							// Reached only when the name is spelled exactly "objects"; the field
							// match above ignores case, but this string comparison does not. Each
							// objects= parameter appends one entry.
							if (m_objects == null)
							{
								// need to initialize
								m_objects = new LinkedList<ShowStmtsFilterPanel.ObjectFilter>();
							}

							try
							{
								// example of a param string: 1234:mytablename,
								ObjectFilter objFilter = ObjectFilter.parse(val);
								// A parse failure is logged, and the list, once created, stays in
								// place without the entry.
								m_objects.add(objFilter);
							}
							catch (Exception e)
							{
								AcsLogUtil.logSevere(e);
							}
						}
						else if ("stmtIDs".equals(name))
						{
							if (m_stmtIDs == null)
							{
								// need to initialize
								m_stmtIDs = new LinkedList<String>();
							}

							// Repeated stmtIDs= parameters accumulate in the order given.
							m_stmtIDs.add("" + val);
						}
						else if ("jobFilter".equals(name))
						{
							try
							{
								// Each jobFilter= parameter replaces any earlier job; if parsing
								// fails, the failure is logged and the previous job stays.
								m_jobFilter = AcsJob.parse(val);
							}
							catch (Exception e)
							{
								AcsLogUtil.logSevere(e);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// The catch sits inside the parameter loop, so one bad parameter does not stop the
				// rest from being applied.
				AcsLogUtil.logSevere(e);
			}
		}
	}

	/**
	 * Builds one HTML-encoded line, ending in CRLF, for each advised-index value present, with no
	 * surrounding tags, and returns "" when none is present. The two key strings must be
	 * non-empty, while type, page size and partition only need to be non-null.
	 */
	public String getAdvisedIndexFilterInfo(DBEnvironment dbe)
	{
		String ret = "";

		if (AcsStringUtil.isValidNonEmptyString(m_advisedKeys))
		{
			ret += getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_ADVISED_KEYS), m_advisedKeys) + "\r\n";
		}
		if (AcsStringUtil.isValidNonEmptyString(m_leadingKeysAdvised))
		{
			ret += getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED), m_leadingKeysAdvised) + "\r\n";
		}
		if (null != m_indexType)
		{
			// encoded vector, else radix index
			ret += getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_TYPE),
					Utils.mri(m_indexType.equals("E") ? AcsMriKeys_db.ENCODED_VECTOR : AcsMriKeys_db.BINARY_RADIX)) + "\r\n";
		}
		if (null != m_indexPageSize)
		{
			ret +=  getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE), Index.getDisplayPageSize(m_indexPageSize, true)) + "\r\n";
		}
		if (null != m_indexPartition)
		{
			ret +=  getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_PART), m_indexPartition) + "\r\n";
		}
		if (AcsStringUtil.isValidNonEmptyString(m_sortSequenceTable))
		{
			// The schema is passed along only when the table name is non-empty; a schema alone
			// produces no line.
			String seq = SortSequence.getSortSequenceForDisplay(m_sortSequenceTable, m_sortSequenceSchema, dbe);
			ret += getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_SORTSEQ), seq) + "\r\n";
		}

		return ret;
	}

	/**
	 * The opening <html> and the "only one must match" note come before the label, so they appear
	 * even when no filters are set.
	 */
	public String getHTML(DBEnvironment dbe)
	{
		String html = "<html>";

		if (m_bOnlyOneFilterNeeded)
		{
			html += getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_ONLYMATCH1)) + "<br>" + "\n";
		}

		html += "<b>" + getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.FILTERS_APPLIED_LABEL)) + "</b>";

		// With no filters set, the method returns early after the label, and the list below is
		// never opened.
		if (isFilterLess())
		{
			return html + " " + getHTMLFromFormatStr(Utils.mri(AcsMriKeys_db.NONE_IN_PARENS)) + "</html>";
		}

		html += "<ul>";

		if (null != m_minRuntime)
		{
			String timeStr = "";
			// Values are whole-number divided down: 90000 ms shows as 1 minute, 1500 ms as 1
			// second, and 999 ms stays in milliseconds.
			if (m_minRuntime >= 60000) // 60K milliseconds converts to minutes
			{
				timeStr = Utils.mri(AcsMriKeys_db.TIME_IN_MINUTES, m_minRuntime / 60000);
			}
			else if (m_minRuntime >= 1000)
			{
				timeStr = Utils.mri(AcsMriKeys_db.TIME_IN_SECONDS, m_minRuntime / 1000);
			}
			else
			{
				timeStr = Utils.mri(AcsMriKeys_db.TIME_IN_MILLISECONDS, m_minRuntime);
			}
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_MINRUNTIME), timeStr);
		}

		if (null != m_onOrAfterDate)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_RUNAFTER), m_onOrAfterDate);
		}

		if (null != m_topNFreq)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ), m_topNFreq);
		}

		if (null != m_topNRuntime)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_TOPNRUNTIME), m_topNRuntime);
		}

		if (null != m_user)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_USER), m_user);
		}

		if (m_bCurrentlyActive)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE));
		}

		if (m_bIndexAdvised)
		{
			// The advised-key, index type, page size, partition and sort sequence entries appear
			// only under this flag, unlike in getAdvisedIndexFilterInfo.
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_INDEXESADVISED));

			if (null != m_advisedKeys)
			{
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_ADVISED_KEYS), m_advisedKeys);
			}

			if (null != m_leadingKeysAdvised)
			{
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED), m_leadingKeysAdvised);
			}

			if (null != m_indexType)
			{
				// encoded vector, else radix index
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_TYPE),
						Utils.mri(m_indexType.equals("E") ? AcsMriKeys_db.ENCODED_VECTOR : AcsMriKeys_db.BINARY_RADIX));
			}

			if (null != m_indexPageSize)
			{
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE), Index.getDisplayPageSize(m_indexPageSize, true));
			}

			if (null != m_indexPartition)
			{
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_IDX_PART), m_indexPartition);
			}

			if (AcsStringUtil.isValidNonEmptyString(m_sortSequenceTable))
			{
				String seq = SortSequence.getSortSequenceForDisplay(m_sortSequenceTable, m_sortSequenceSchema, dbe);
				html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_SORTSEQ), seq);
			}
		}

		if (m_bStatsAdvised)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_STATSADVISED));
		}

		if (m_bIncludeOSActivity)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_INCLUDEOS));
		}

		if ((null != m_objects) && !m_objects.isEmpty())
		{
			String objs = "";
			for (ObjectFilter obj : m_objects)
			{
				objs += obj + "," + " ";
			}
			// Removes the separator left after the last object; for example "A, B, " becomes "A,
			// B". Any commas or spaces at the end of the last object's own text are removed too.
			objs = objs.replaceAll("[, ]+$", "");
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_REFTHESEOBJS), objs);
		}

		if (null != m_text)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_CONTAINSTEXT), m_text);
		}

		AcsJob job = getJob();

		if (null != job)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_LAST4JOB), job);
		}

		if (null != m_eventMonitorID)
		{
			html +=  getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_EVTMONID), m_eventMonitorID);
		}

		if ((null != m_stmtIDs) && !m_stmtIDs.isEmpty())
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS));
		}

		if (null != m_eviIncludes)
		{
			html += getLIFromFormatStr(Utils.mri(AcsMriKeys_db.SHOW_RES_EVI_INCLUDES), m_eviIncludes);
		}

		return html + "</ul></html>";
	}

	/**
	 * The <li> tags are added after encoding, so they stay as markup while the text inside is
	 * encoded.
	 */
	private static String getLIFromFormatStr(String format, Object... o)
	{
		return "<li>" + getHTMLFromFormatStr(format, o) + "</li>";
	}

	private static String getHTMLFromFormatStr(String format, Object... o)
	{
		// String.format runs even with no arguments, so any % sequences in the localized text are
		// still read as format codes.
		return AcsStringUtil.encodeForHtml(String.format(format, o));
	}

	/**
	 * Runs setAttributesFromCommandLine on three sample parameters and prints "done"; none of the
	 * resulting fields are read back or printed.
	 */
	public static void main(String[] args)
	{
		ShowStmtsFilter freq = new ShowStmtsFilter();
		freq.setAttributesFromCommandLine("jobFilter=name   /user  /123456   ", "objects=4:testobject", "isFromCondensedAdvisorList=true"  );
		System.out.println("done");
	}
}
