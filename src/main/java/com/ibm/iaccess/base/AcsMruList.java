package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold Most Recently Used (MRU) lists
 */
@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
public class AcsMruList extends AcsAbstractSavable
{
	private static final String PROP_SIZE = "size";
	private static final String PROP_KEY = "key";

	private final List<String> m_values = new ArrayList<>();
	/**
	 * Maximum number of entries; the list is trimmed to this size only by discardOld.
	 */
	private long m_numToKeep = 50;
	private String m_key  = null;

	public AcsMruList()
	{
		super();
	}

	public void setUniqueKey(String mruKey)
	{
		m_key = mruKey;
	}

	public AcsMruList(String key, int numToKeep)
	{
	    super();

		m_key = key;
		m_numToKeep = numToKeep;
	}

	/**
	 * Add the given value to the head of this list.
	 * <p>
	 * If the most recent item on the list is the same as the item you are trying to add, then this
	 * will do nothing.
	 * 
	 * 
	 * @param value to add
	 * @return true if the value was added
	 */
	public synchronized boolean add(String value)
	{
	    // Null or empty values are rejected; everything else is stored trimmed.
	    if ( AcsStringUtil.isNullOrEmptyString(value) ) return false;

		value = value.trim();

		// Adding the value that is already most recent does nothing and does not trigger a save.
		if ( !m_values.isEmpty() && m_values.get(0).equals(value) ) {
			return false;
		}

		// Remove any existing occurrence of this value in the list
		m_values.remove(value);

		m_values.add(0,value);

		prepareForSave();
		return true;
	}

	public synchronized boolean remove ( String value ) {
	    if ( AcsStringUtil.isNullOrEmptyString(value) ) return false;

	    value = value.trim();

	    boolean result = m_values.remove(value);

	    prepareForSave();
	    return result;
	}

	public synchronized boolean clear()
	{
		m_values.clear();
		prepareForSave();
		return true;
	}

	private void discardOld()
	{
		while (m_values.size() > m_numToKeep)
		{
			m_values.remove(m_values.size()-1);
		}
	}

	public int getCurrentSize()
	{
	    return m_values.size();
	}

	public long getMaxSize() {
	    return m_numToKeep;
	}

	/**
	 * Not synchronized, even though it trims the list through discardOld.
	 */
	public String[] getValues()
	{
		discardOld();
		return m_values.toArray(new String[0]);
	}

	public boolean isEmpty()
	{
		return m_values.isEmpty();
	}

	@Override
	public synchronized void prepareForSave()
	{
		discardOld();
		// Rebuilds the settings from scratch: index "0" is the most recent entry, then the size,
		// then the key.
		m_settings = new AcsSettingsCollection();

		int index = 0;
		for (String val : m_values)
		{
			setStringValue(String.valueOf(index++), val);
		}
		setLongValue(PROP_SIZE, m_numToKeep);
		setStringValue(PROP_KEY, m_key);
	}

	@Override
	public String getUniqueKey()
	{
		// Refreshes the settings before returning, so callers that save through the key see the
		// current list.
		prepareForSave();
		return m_key;
	}

	@Override
	public void restoreBegin()
	{

	}

	@Override
	public void restoreDone(String partnerKey)
	{
		m_numToKeep = getIntValue(PROP_SIZE, 50);
		m_key = getStringValue(PROP_KEY, null);

		m_values.clear();
		// Reads keys "0" up to size-1 and skips blank entries; the default size is 50.
		for (int i = 0; i < m_numToKeep; i++)
		{
			String val = getStringValue(String.valueOf(i), null);
			if (AcsStringUtil.isValidNonEmptyString(val))
			{
				m_values.add(val);
			}
		}
	}

	@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
	public interface AcsMruListInterface
	{
	    /**
	     * @return the entries in the list, in most-recently used order
	     */
	    String[] getValues();

	    /**
	     * Add the given entry to the head (most-recent) end of the list
	     *
	     * @param valueToAdd entry to be added
	     *
	     * @return this MruList, for nice chaining
	     */
	    AcsMruListInterface addToList(String valueToAdd);

	    /**
	     * Remove the given entry.
	     *
	     * @param valueToRemove entry to be removed
	     *
	     * @return this MruList, for nice chaining
	     */
	    AcsMruListInterface removeFromList(String valueToRemove);

	    /**
	     * Register a listener to be notified when the list is updated.
	     */
	    void addUpdateListener(AcsMruUpdateListener listener);

	    void removeUpdateListener(AcsMruUpdateListener listener);
	}

	@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
	public interface AcsMruUpdateListener
	{
	    void updated(AcsMruListInterface ds);
	}
}
