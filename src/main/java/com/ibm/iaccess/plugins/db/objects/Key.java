/*
 * Holds the ordered column elements of a key and can also index them by name. addElement fixes the
 * key to the concrete class of the first element it accepts. When name hashing is on, addElement
 * also records each IndexKeyElement under its SQL name and its system name in two maps.
 * setElementAt and both remove methods keep those maps in step with the vector. Name lookups go
 * through the maps, while toStringExt walks the vector in order.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

import java.util.HashMap;
import java.util.Vector;

public class Key implements Cloneable, Constants
{
	/**
	 * Vector position is key column order; the name maps only point at these same element objects.
	 */
	private final Vector<KeyElement> m_keyElements;
	private boolean m_bHasDerivedKey = false;
	private boolean m_bHashNames = false;
	/**
	 * Created only when hashing is requested; this map and the system-name map hold only names
	 * that are not generated identifiers.
	 */
	private HashMap<AbstractIdentifier, KeyElement> m_sqlNameHash;
	private HashMap<AbstractIdentifier, KeyElement> m_systemNameHash;
	/**
	 * Set by the first element addElement accepts; later elements of another concrete class are
	 * logged and not stored.
	 */
	private Class m_keyElementClass;
	private static final int INITIAL_CAPACITY = 100;



	public Key()
	{
		// Starts with 100 slots and grows by 100 each time it fills.
		this.m_keyElements = new Vector<KeyElement>(INITIAL_CAPACITY, INITIAL_CAPACITY);
	}



	/**
	 * With hashing on, setElementAt and both remove methods cast elements to IndexKeyElement, so
	 * such a key must hold only index key elements.
	 */
	public Key(boolean bHashNames)
	{
		this();
		m_bHashNames = bHashNames;
		if (m_bHashNames)
		{
			m_sqlNameHash = new HashMap<AbstractIdentifier, KeyElement>(INITIAL_CAPACITY);
			m_systemNameHash = new HashMap<AbstractIdentifier, KeyElement>(INITIAL_CAPACITY);
		}
	}



	/**
	 * Builds a comma-separated display list; "IX" adds derived-expression handling and an order
	 * abbreviation in parentheses, and "TablePartitioningKey" adds null placement. For example, an
	 * IX element with a 60-character derived expression shows its first 50 characters, then "...",
	 * then " (" plus the abbreviation plus ")".
	 */
	public String toStringExt(String keyType, DBEnvironment env)
	{
		StringBuilder sb = new StringBuilder(250);

		boolean isTablePartitioningKey = keyType.equals("TablePartitioningKey");

		for (int i = 0 ; i < size() ; i++)
		{
			KeyElement element = elementAt(i);

			IndexKeyElement indexKeyElement = null;
			// Only IX keys treat elements as index elements; other key types show the plain column
			// name even for an IndexKeyElement.
			if (keyType.equals("IX") && element instanceof IndexKeyElement)
				indexKeyElement = (IndexKeyElement)element;

			// Add the comma
			if (sb.length() > 0)
				sb.append(", ");

			// Add the name
			if (indexKeyElement == null)
			{
				sb.append(element.getColumnName().toDisplay());
			}
			else // indexElement != null: derived key support
			{
				// Derived elements show their expression text in place of a key name.
				if (indexKeyElement.isDerived())
				{
					// Expressions longer than 50 characters are truncated
					if (indexKeyElement.getExpression().length() > 50)
					{
						//truncate the expression
						sb.append(indexKeyElement.getExpression().substring(0, 50));
						// add the ellipsis if truncated
						sb.append("...");
					}
					else
					{
						//else do not truncate
						sb.append(indexKeyElement.getExpression());
					}
				}
				else
				{
					sb.append(indexKeyElement.getKeyName().toDisplay());
				}
			}

			// Add the order for index keys
			if (keyType.equals("IX"))
			{
				sb.append(" (");
				sb.append(element.getOrder().getDisplayOrderAbbreviation(env));
				sb.append(")");
			}
			// Add the null values
			if (isTablePartitioningKey)
			{
				// The stored null-values text is compared with the translated NULLS FIRST and
				// NULLS LAST strings, while the appended clause stays untranslated; any other
				// value appends nothing.
				if ( element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_FIRST)) )
					sb.append( " WITH NULLS FIRST" );
				else if ( element.getNullValues().equals(Utils.mri(AcsMriKeys_db.NULLS_LAST)) )
					sb.append( " WITH NULLS LAST" );
			}
		}

		return sb.toString();
	}



	public Vector<SQLIdentifier> getColumnNameObjects()
	{
		Vector<SQLIdentifier> v = new Vector<SQLIdentifier>();
		for (int i = 0 ; i < size() ; i++)
		{
			KeyElement element = elementAt(i);
			v.add(element.getColumnName());
		}

		return v;
	}



	// looks in both long and short name space
	public IndexKeyElement elementWithLongOrShortName(AbstractIdentifier longOrShortName)
	{
		// Returns null whenever hashing is off, even if a matching element sits in the vector.
		if (!m_bHashNames)
			return null;

	    // SQL names are tried first, so a name found in both maps resolves to the SQL-name entry.
	    IndexKeyElement keyElement = elementWithLongName(longOrShortName);
		if (keyElement == null)
			keyElement = (IndexKeyElement)m_systemNameHash.get(longOrShortName);
		return keyElement;
	}



    public IndexKeyElement elementWithLongName(AbstractIdentifier longName)
	{
		if (!m_bHashNames)
			return null;

	    return (IndexKeyElement)m_sqlNameHash.get(longName);
	}



	public void addElement(KeyElement element)
	{
		// A mismatching element is only logged and dropped, so size does not change.
		if (m_keyElementClass != null && !element.getClass().equals(m_keyElementClass))
		{
			AcsLogUtil.logFine("Adding a different object to a DbuKey:" + m_keyElementClass);
		}
		else if (element instanceof IndexKeyElement)
		{
			IndexKeyElement indexElement = (IndexKeyElement)element;
			m_keyElementClass = element.getClass();
			m_keyElements.add(element);
			// Once set, the flag stays true until clear.
			if (!m_bHasDerivedKey && indexElement.isDerived())
				m_bHasDerivedKey = true;

			if (m_bHashNames)
			{
				SQLIdentifier sqlName = indexElement.getKeyName();
				// Generated names are never mapped, so looking an element up by such a name
				// returns null.
				if (!(sqlName instanceof SQLGeneratedIdentifier))
					m_sqlNameHash.put(sqlName, indexElement);

				SystemIdentifier systemName = indexElement.getSystemKeyName();
				if (!(systemName instanceof SystemGeneratedIdentifier))
					m_systemNameHash.put(systemName, indexElement);
			}
		}
		else
		{
			m_keyElementClass = element.getClass();
			m_keyElements.add(element);
		}
	}

	public Class getElementClass()
	{
		return m_keyElementClass;
	}



	/**
	 * Removes both names of the element being replaced before mapping the new element, so stale
	 * names stop resolving.
	 */
	public void setElementAt(KeyElement element, int index)
	{
		if (m_bHashNames)
		{
			IndexKeyElement currentElement = (IndexKeyElement)elementAt(index);
			m_sqlNameHash.remove(currentElement.getKeyName());
			m_systemNameHash.remove(currentElement.getSystemKeyName());

			IndexKeyElement indexElement = (IndexKeyElement)element;
			SQLIdentifier sqlName = indexElement.getKeyName();
			if (!(sqlName instanceof SQLGeneratedIdentifier))
				m_sqlNameHash.put(sqlName, indexElement);

			SystemIdentifier systemName = indexElement.getSystemKeyName();
			if (!(systemName instanceof SystemGeneratedIdentifier))
				m_systemNameHash.put(systemName, indexElement);
		}

		m_keyElements.setElementAt(element, index);
	}



	public boolean hasDerivedKey()
	{
		return m_bHasDerivedKey;
	}



	public KeyElement elementAt(int index)
	{
		return m_keyElements.get(index);
	}



	public int size()
	{
		return m_keyElements.size();
	}



	public boolean remove(KeyElement element)
	{
		boolean elementRemoved = m_keyElements.remove(element);
		// Map entries are dropped only when the vector, which matches by equals, actually held the
		// element.
		if (elementRemoved && m_bHashNames)
		{
			IndexKeyElement indexElement = (IndexKeyElement)element;
			m_sqlNameHash.remove(indexElement.getKeyName());
			m_systemNameHash.remove(indexElement.getSystemKeyName());
		}

		return elementRemoved;
	}



	public KeyElement remove(int index)
	{
		KeyElement elementRemoved = m_keyElements.remove(index);
		// Vector.remove(int) throws for an index out of range, so this null check only skips a
		// stored null entry.
		if (elementRemoved != null && m_bHashNames)
		{
			IndexKeyElement indexElement = (IndexKeyElement)elementRemoved;
			m_sqlNameHash.remove(indexElement.getKeyName());
			m_systemNameHash.remove(indexElement.getSystemKeyName());
		}

		return elementRemoved;
	}




	@Override
	public Object clone()
	{
		// Each cloned element goes through addElement, so the copy rebuilds its maps, derived flag
		// and element class from the clones.
		Key key = new Key(m_bHashNames);
		for (int i =0; i < m_keyElements.size(); i++)
		{
			KeyElement element = m_keyElements.get(i);
			KeyElement mainClone = (KeyElement)element.clone();
			key.addElement(mainClone);
		}
		return key;
	}



	public void clear()
	{
		// The element class is kept, so after clearing only elements of that same concrete class
		// are accepted.
		m_keyElements.clear();
		m_bHasDerivedKey = false;

		if (m_bHashNames)
		{
			m_sqlNameHash.clear();
			m_systemNameHash.clear();
		}
	}



	/**
	 * Both positions must be in range, since elementAt throws otherwise; the name maps need no
	 * change because they map names to elements, not positions.
	 */
	public boolean swapElements(int pos1, int pos2)
	{
		KeyElement elem1 = elementAt(pos1);
		KeyElement elem2 = elementAt(pos2);

		// Returns false only when either slot holds null.
		if (elem1 != null && elem2 != null)
		{
			m_keyElements.set(pos1, elem2);
			m_keyElements.set(pos2, elem1);
			return true;
		}

		return false;
	}

}
