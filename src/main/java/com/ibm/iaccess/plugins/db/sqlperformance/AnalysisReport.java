package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.plugins.db.SortColumn;

/**
 * The View Analysis report information object.
 */
public class AnalysisReport
{
	private final String m_id;
	private String m_title;
	private String[] m_parameters;
	private SortColumn[] m_sortColumns; // null for default sorting

	/**
	 Constructor for reports that do not need parameters.
	 */
	public AnalysisReport(String id)
	{
		// The cast picks the varargs constructor and makes the parameters array itself null, not
		// an array holding one null.
		this(id, null, (String[])null); // use id as title
	}

	/**
	 Constructor for reports that need parameters.
	 (title may be null)
	 */
	public AnalysisReport(String id, String title, String... parameters)
	{
		m_id = id;
		// A null title falls back to the ID, so toString never returns null unless setTitle(null)
		// is later called.
		m_title = title != null ? title : m_id;
		// The varargs array is stored without copying, so the caller's array and this report share
		// changes.
		m_parameters = parameters;
	}

	/**
	 @return the ID
	 */
	public String getID()
	{
		return(m_id);
	}

	public void setTitle(String title)
	{
		m_title = title;
	}

	/**
	 @return the title
	 */
	public String getTitle()
	{
		return(m_title);
	}

	public void setParameters(String... parameters)
	{
		m_parameters = parameters;
	}

	/**
	 @return the parameters array, may be null
	 */
	public String[] getParameters()
	{
		return(m_parameters);
	}

	/**
	 @param sortColumns may be null or empty to clear sorting
	 */
	public void setSortColumns(SortColumn... sortColumns)
	{
		m_sortColumns = sortColumns;
	}

	/**
	 Clears any explicitly set sorting (reverts to default).
	 */
	public void clearSortColumns()
	{
		m_sortColumns = null;
	}

	/**
	 @return the sortColumns array, may be null (or empty)
	 */
	public SortColumn[] getSortColumns()
	{
		return(m_sortColumns);
	}

	/**
	 @return whether sorting is specified (i.e. not using default sorting)
	 */
	public boolean isSortSpecified()
	{
		// Null and empty both mean default sorting.
		return m_sortColumns != null && m_sortColumns.length > 0;
	}

	/**
	 @return the title (for combo box, etc.)
	 */
	@Override
	public String toString()
	{
		return(m_title);
	}

	/**
	 This is a copy constructor, the new object is independent of the old,
	 e.g. they use different arrays for the parameters.
	 */
	public static AnalysisReport newInstance(AnalysisReport report)
	{
		String[] parameters = report.getParameters();
		if (parameters != null)
		{
			// Only the array is copied; the String elements are shared because they are immutable.
			// Sort columns are not carried over, so the copy starts with default sorting.
			String[] newParms = new String[parameters.length];
			for (int i=0; i<parameters.length; ++i)
				newParms[i] = parameters[i]; // no need to copy String content
			parameters = newParms;
		}
		return(new AnalysisReport(report.getID(), report.getTitle(), parameters));
	}
}
