/*
 * Describes one column of a key: its SQL column name, ordinal position text, sort order and
 * null-values text. The ORDER enum converts between stored order codes, translated display text
 * and SQL keywords, and Key reads these values to build its display strings.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;

public class KeyElement implements Cloneable, Constants
{

	/**
	 * The constructor argument is the stored code; getOrderKeyword gives the SQL keyword and the
	 * display methods give translated text, with NONE yielding empty strings in every case.
	 */
	static public enum ORDER
	{
		ASCENDING("A"),
		DESCENDING("D"),
		NONE("");

		private String order = null;
		ORDER(String order)
		{
			this.order = order;
		}
		public String getOrder()
		{
			return order;
		}
		public boolean isAscending()
		{
			return this == ASCENDING;
		}
		public boolean isDescending()
		{
			return this == DESCENDING;
		}
		public String getDisplayOrder(DBEnvironment env)
		{
			switch(this)
			{
			case ASCENDING:
				return Utils.mri(AcsMriKeys_db.ASCENDING);
			case DESCENDING:
				return Utils.mri(AcsMriKeys_db.DESCENDING);
			default:
				return "";
			}
		}
		public String getDisplayOrderAbbreviation(DBEnvironment env)
		{
			switch(this)
			{
			case ASCENDING:
				return Utils.mri(AcsMriKeys_db.ASCENDING_ABBREVIATED);
			case DESCENDING:
				return Utils.mri(AcsMriKeys_db.DESCENDING_ABBREVIATED);
			default:
				return "";
			}
		}
		public String getOrderKeyword()
		{
			switch(this)
			{
			case ASCENDING:
				return "ASC";
			case DESCENDING:
				return "DESC";
			default:
				return "";
			}
		}

		/**
		 * Trims, then ignores case: " d " and "Desc" give DESCENDING; null, empty or any other
		 * text gives NONE.
		 */
		static public ORDER whatOrder(String order)
		{
			if (AcsStringUtil.isNullOrEmptyString(order))
				return NONE;
			order = order.trim();
			if (order.equalsIgnoreCase("A") || order.equalsIgnoreCase("ASC"))
				return ASCENDING;
			else if (order.equalsIgnoreCase("D") || order.equalsIgnoreCase("DESC"))
				return DESCENDING;
			else
				return NONE;
		}
	};

	private SQLIdentifier m_columnName = null;
	private String m_ordinalPosition = null;
	private ORDER m_order = null;
	private  String m_nullValues = null;



	/**
	 * Stores the arguments as given, without the trimming that the setters apply.
	 */
	public KeyElement(SQLIdentifier columnName, String ordinalPosition, ORDER order, String nullValues)
	{
		m_columnName = columnName;
		m_ordinalPosition = ordinalPosition;
		m_order = order;
		m_nullValues = nullValues;
	}



	public SQLIdentifier getColumnName()
	{
		return m_columnName;
	}



	public void setColumnName(SQLIdentifier mainName)
	{
		m_columnName = mainName;
	}



	public String getOrdinalPosition()
	{
		return m_ordinalPosition;
	}



	public void setOrdinalPosition(String ordinalPosition)
	{
		// Trimming means a null argument throws NullPointerException here; setNullValues behaves
		// the same way.
		m_ordinalPosition = ordinalPosition.trim();
	}



	public ORDER getOrder()
	{
		return m_order;
	}



	public void setOrder(ORDER order)
	{
		m_order = order;
	}



	public String getNullValues()
	{
		return m_nullValues;
	}



	public void setNullValues(String nullValues)
	{
		m_nullValues = nullValues.trim();
	}



	@Override
	public Object clone()
	{
		Object retObj = null;
		try
		{
			// Object.clone makes a field-by-field copy, so the column name, order and strings are
			// shared with the original.
			retObj = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// The exception is only logged, and the method then returns null.
			Utils.logException("Unexpected error while cloning", e);
		}
        return retObj;
	}


}
