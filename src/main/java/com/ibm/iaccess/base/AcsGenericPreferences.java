/*
 * Keeps a java.util.prefs tree entirely in memory. Each node stores its values in a Properties
 * object and its child nodes in a map keyed by name. AbstractPreferences drives the SPI methods
 * here, while removal and listing go through the parent's map. A root made by getNewRoot may carry
 * a SyncAndFlusher, and sync and flush on that root hand the node to its doSync and doFlush. Child
 * nodes carry none, so their sync and flush do nothing.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsGenericPreferences extends AbstractPreferences implements AcsConstants
{
	private final Properties m_props = new Properties();
	private final Map<String, AcsGenericPreferences> m_children = new HashMap<String, AcsGenericPreferences>();
	private final AcsGenericPreferences m_parent;
	private final String m_name;
	/**
	 * Set only for a root; children built by the other constructor leave it null.
	 */
	private SyncAndFlusher m_saf = null;

	private AcsGenericPreferences(SyncAndFlusher saf)
	{
		// AbstractPreferences requires a root to have a null parent and an empty name.
		// AbstractPreferences also refuses to remove a root, so removeNodeSpi never runs here and
		// never reads the null m_parent.
		super(null, "");
		m_parent = null;
		m_name = null;
		m_saf = saf;
	}

	protected AcsGenericPreferences(AcsGenericPreferences parent, String name)
	{
		super(parent, name);
		m_parent = parent;
		m_name = name;
	}

	protected void putSpi(String key, String value)
	{
		m_props.put(key, value);
	}

	protected String getSpi(String key)
	{
		return m_props.getProperty(key);
	}

	protected void removeSpi(String key)
	{
		m_props.remove(key);
	}

	protected void removeNodeSpi() throws BackingStoreException
	{
		// Runs only on a child. Dropping it from the parent's map keeps later listings and lookups
		// from returning it.
		m_parent.removeChild(m_name);
	}

	private synchronized void removeChild(String name)
	{
		m_children.remove(name);
	}

	/**
	 * Copies the keys into an array. Only putSpi stores entries, and it stores strings, so
	 * toString returns each key as it was put.
	 */
	protected synchronized String[] keysSpi() throws BackingStoreException
	{
		Set<Object> entries = m_props.keySet();
		String[] keys = new String[entries.size()];
		int i = 0;
		for (Object e : entries)
		{
			keys[i++] = e.toString();
		}
		return keys;
	}

	protected synchronized AcsGenericPreferences[] getChildren()
	{
		List<AcsGenericPreferences> children = new ArrayList<AcsGenericPreferences>();
		for (Map.Entry<String, AcsGenericPreferences> e : m_children.entrySet())
		{
			children.add(e.getValue());
		}
		return children.toArray(new AcsGenericPreferences[0]);
	}

	protected synchronized String[] childrenNamesSpi() throws BackingStoreException
	{
		List<String> names = new ArrayList<String>();
		// Loops over the copy from getChildren, so removing entries from m_children inside the
		// loop does not disturb the iteration. Nodes that isValidNode rejects are dropped instead
		// of listed.
		for (AcsGenericPreferences c : getChildren())
		{
			if (c.isValidNode())
			{
				names.add(c.m_name);
			}
			else
			{
				m_children.remove(c.m_name);
			}
		}
		return names.toArray(new String[0]);
	}

	protected AbstractPreferences childSpi(String name)
	{
		return getChildByName(name);
	}

	protected void syncSpi() throws BackingStoreException
	{
		if (null != m_saf)
		{
			m_saf.doSync(this);
		}
	}
	protected void flushSpi() throws BackingStoreException
	{
		if (null != m_saf)
		{
			m_saf.doFlush(this);
		}
	}

	/**
	 * Reuses the mapped node only when isValidNode accepts it; otherwise a fresh child replaces
	 * whatever was mapped under that name.
	 */
	private synchronized AcsGenericPreferences getChildByName(String name)
	{
		AcsGenericPreferences existing = m_children.get(name);
		if ((null != existing) && existing.isValidNode())
		{
			return existing;
		}
		AcsGenericPreferences newChild = new AcsGenericPreferences(this, name);
		m_children.put(name, newChild);
		return newChild;
	}

	private boolean isValidNode()
	{
		return false; // no node is ever treated as valid here
	}

	public static AcsGenericPreferences getNewRoot()
	{
		return new AcsGenericPreferences(null);
	}

	public static AcsGenericPreferences getNewRoot(SyncAndFlusher saf)
	{
		return new AcsGenericPreferences(saf);
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static interface SyncAndFlusher
	{
		/**
		 * Receives the root node whose sync or flush was requested.
		 */
		public abstract void doSync(AcsGenericPreferences t);

		public abstract void doFlush(AcsGenericPreferences t);
	}
}
