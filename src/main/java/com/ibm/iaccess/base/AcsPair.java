/*
 * Mutable key/value holder whose ordering, equality and hash all come from both parts.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsPair<K, V> implements Comparable<AcsPair<K, V>>
{
	private K m_k;
	private V m_v;
	
	public AcsPair(K k, V v)
	{
		m_k = k;
		m_v = v;
	}
	
	public K getKey()
	{
		return m_k;
	}
	
	public V getValue()
	{
		return m_v;
	}
	
	public void setKey(K k)
	{
		m_k = k;
	}
	
	public void setValue(V v)
	{
		m_v = v;
	}
	
	public String toString()
	{
		return m_k.toString() + "=" + m_v.toString();
	}

	@SuppressWarnings("unchecked")
	public int compareTo(AcsPair<K, V> o)
	{
		// Equal keys and values give 0; equal keys fall back to comparing values' strings,
		// otherwise keys' strings decide. Order is textual: value 2 against value 10 compares "2"
		// with "10" and is positive. A null key or value throws NullPointerException.
		return (o.m_k.equals(this.m_k) && o.m_v.equals(this.m_v)) ? 0 : (o.m_k.equals(this.m_k) ? this.m_v.toString().compareTo(o.m_v.toString()) : this.m_k.toString().compareTo(o.m_k.toString())); 
	}
	
	public boolean equals(Object o)
	{
		boolean result = false;
		
		try
		{
			// Built on compareTo, so equality holds exactly when both parts are equals; a
			// ClassCastException leaves the result false.
			result = (null != o) && (o instanceof AcsPair) && (0 == this.compareTo((AcsPair<K, V>)o));
		}
		catch (ClassCastException e)
		{
			
		}
		
		return result;
	}
	
	public int hashCode()
	{
		// Hash built from both key and value, matching equals on both.
		return (new AcsBaseUtilities.AcsHashish(this.m_k, this.m_v)).get();
	}
}
