package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 * Contains the sequence identity attribute information and methods. Explicitly
 * (1) specifies whether sequence identity attributes get created or altered;
 * (2) gets the sequence script to append to a CREATE TABLE or to a CREATE SEQUENCE
 * or ALTER SEQUENCE statement;
 * (3) gets the sequence identity attribute clone to be able to compare the sequence
 * identity attribute object for this table to the clone's corresponding
 * attribute object.
 */
public class SequenceIdentityAttributes implements Cloneable, Constants
{
	/////////////////////////////////////////////////////////////////////////
	// Member Variables
	/////////////////////////////////////////////////////////////////////////
	private String m_start;
	private String m_increment;
	private String m_minimum;
	private String m_maximum;
	private String m_cacheValue;
	private String m_restartValue;
	private String m_sequenceMaxAssignedValue;

	private boolean m_bCycle;
	private boolean m_bRestartWithValue;
	private boolean m_bGenerateValuesInOrder;

	private final String m_whatObjectTypeAreAttributesFor;

	/////////////////////////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////////////////////////
	/**
	 * Sequence identity attributes pertain either to a column or to a
	 * sequence. Therefore this constructor takes that into account.
	 *
	 * @param whatObjectTypeAreAttributesFor String, type of object for which
	 *        this SequenceObject is being constructed. The valid types are
	 *        'SEQUENCE 'or 'COLUMN'
	 */
	public SequenceIdentityAttributes(String whatObjectTypeAreAttributesFor)
	{
		m_whatObjectTypeAreAttributesFor = whatObjectTypeAreAttributesFor;

	    // Initial values.
	    initializeAttributes();
	}
	/////////////////////////////////////////////////////////////////////////
	// Member methods
	/////////////////////////////////////////////////////////////////////////
	/**
	 * Initializes this object.
	 */
	public void initializeAttributes()
	{
		// Defaults: start 1, increment 1, cache 20; empty min and max are emitted as "NO MINVALUE"
		// and "NO MAXVALUE".
		m_start = "1";//$NON-NLS-1$
		m_increment = "1";//$NON-NLS-1$
		m_minimum = "";//$NON-NLS-1$
		m_maximum = "";//$NON-NLS-1$
		m_cacheValue = "20";//$NON-NLS-1$
		m_restartValue = "";//$NON-NLS-1$
		m_sequenceMaxAssignedValue = "";//$NON-NLS-1$

		m_bCycle = false;
		m_bRestartWithValue = false;
		m_bGenerateValuesInOrder = false;
	}

	/**
	 * Sets start value of the sequence.
	 * 
	 * @param s string representing the start value.
	 */
	public void setStart(String s)
	{
		m_start = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the Start Value
	 * @return Start Value
	 */
	public String getStart()
	{
		return m_start;
	}
	/**
     * Sets the Value used in calculating the next in a sequence or identity column
	 * @param s the String encoded increment value
	 */
	public void setIncrement(String s)
	{
		m_increment = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the Value used in calculating the next in a sequence or identity column
	 * @return As a String, the encoded increment value
	 */
	public String getIncrement()
	{
		return m_increment;
	}
	/**
	 * Sets the minimum value of the sequence.
	 *
	 * @param s string representing the minimum value.
	 */
	public void setMinimum(String s)
	{
		m_minimum = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the Minimum Value for this Sequence Identity
	 * @return the lower limit range value as a encoded string
	 */

	public String getMinimum()
	{
		return m_minimum;
	}
	/**
	 * Sets the maximum value of the sequence.
	 *
	 * @param s string representing the maximum value.
	 */
	public void setMaximum(String s)
	{
		m_maximum = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}

	/**
	 * Get the Max Limit for the Sequence Identity 
	 * @return the maximum value as a encoded string
	 */
	public String getMaximum()
	{
		return m_maximum;
	}

	/**
	 * Sets the cycle indication for this object. 
	 * @param b boolean true if the cycle property is set to true, false otherwise.
	 */
	public void setCycle(boolean b)
	{
		m_bCycle = b;
	}
	/**
	 * Gets the Cycle indication for this Sequence Identity 
	 * @return true if this sequence identity cycles.
	 */
	public boolean getCycle()
	{
		return m_bCycle;
	}
	/**
	 * Sets the Generate in Order indication for this Sequence Identity
	 * @param b true if values are generated in order
	 */
	public void setOrder(boolean b)
	{
		m_bGenerateValuesInOrder = b;
	}
	/**
	 * Gets the Generate in Order indication for this Sequence Identity
	 * @return true if values are generated in order
	 */
	public boolean getOrder()
	{
		return m_bGenerateValuesInOrder;
	}
	/**
	 * Sets the Restart indication for this Sequence Identity
	 * @param b true if the sequence identity is restarted
	 */
	public void setRestart(boolean b)
	{
		m_bRestartWithValue = b;
	}
	/**
	 * Gets the Restart indication for this Sequence Identity
	 * @return true if the sequence identity is restarted
	 */
	public boolean getRestart()
	{
		return m_bRestartWithValue;
	}

	// Associated Value methods
	/**
	 * Sets the Cache Value for this Sequence Identity
	 * @param s The Cache Value as a String
	 */
	public void setCache(String s)
	{
		m_cacheValue = (s == null) ? "" :  s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the Cache Value for this Sequence Identity
	 * @return The Cache Value as a String
	 */
	public String getCache()
	{
		return m_cacheValue;
	}
	/**
	 * Sets the Restart value for this object
	 * @param s String containing the encoding Restart Value
	 */
	public void setRestartValue(String s)
	{
		m_restartValue = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the encoding Restart Value for this object
	 * @return The Restart Value as a String
	 */
	public String getRestartValue()
	{
		return m_restartValue;
	}
	/**
	 * Sets the maximum assigned value.
	 *
	 * @param s string representing the maximum assigned value.
	 */
	public void setMaxAssigned(String s)
	{
		m_sequenceMaxAssignedValue = (s == null) ? "" : s.trim();//$NON-NLS-1$
	}
	/**
	 * Gets the maximum assigned Value for this Sequence Identity
	 * @return The Sequence's Max Assigned Value as a String
	 */
	public String getMaxAssigned()
	{
		return m_sequenceMaxAssignedValue;
	}
	/**
	 * Gets the Sequence Identity script for this table.
	 *
	 * @param clone SequenceIdentityAttributes a clone of the SequenceIdentityAttributes whose
	 * script is to be built.  If this is a new SequenceIdentityAttributes, pass
	 * a null.
	 * @param environment DBEnvironment
	 * @return Script, the details for the attribute
	 */
	public Script getScript(SequenceIdentityAttributes clone, DBEnvironment environment)
	{
		Script script = new Script();
		StringBuffer seqCmd = new StringBuffer(250);
		final String SPACE = " ";//$NON-NLS-1$
		final String EMPTY_STRING = "";//$NON-NLS-1$

		/**
		 * Columns are added to tables using the CREATE TABLE statement or the
		 * ALTER TABLE statement.
		 * For a new column the clauses are appended in the form
		 * "AS IDENTITY (START WITH 10, INCREMENT BY 2, ...)".
		 * For an altered column the clauses are appended in the form
		 * "SET INCREMENT BY 2 SET MINVALUE 1 SET MAXVALUE 40 ...".
		 */
		final String prefix;
		String continuation = SPACE;
		// COLUMN with no clone wraps the clauses in "AS IDENTITY (...)" with comma separators;
		// COLUMN with a clone uses "SET " prefixes with spaces; sequences use neither.
		if (m_whatObjectTypeAreAttributesFor.equals("COLUMN")) //$NON-NLS-1$
		{
			if (clone == null)
			{
				// a new column
				continuation = ", ";  //$NON-NLS-1$
				seqCmd.append("AS IDENTITY (");  //$NON-NLS-1$
				prefix = EMPTY_STRING;
			}
			// an altered column
			else
				prefix = "SET ";  //$NON-NLS-1$
		}
		else 
		{
			// Sequence use.  This method is used to get a script for both when 
			// the sequence gets created and when it gets altered.
			prefix = EMPTY_STRING;
		}
		
		/* 1)
		 * If the Restart option was selected, build the 'RESTART WITH <value>'
		 * string.	 
		 */
		if (getRestart())
		{
			// Without a restart value only 'RESTART' is appended.
			if (getRestartValue().equals(EMPTY_STRING))
				 seqCmd.append("RESTART "); //$NON-NLS-1$
			else seqCmd.append("RESTART WITH " + getRestartValue() + SPACE); //$NON-NLS-1$
		}
	
		/* 2)
		 * If we are creating a sequence or a column and the Restart option is not selected,
		 * then specify the start with clause. Otherwise, skip this section because RESTART
		 * is a pseudo START WITH.
		 */	 
		else if (clone == null) 
		{
			 // START WITH is emitted only on create and never with RESTART, which sets the start
			 // itself.
			 seqCmd.append("START WITH " + getStart() + continuation);  //$NON-NLS-1$
		}
		
		// 3) The INCREMENT BY cluase. 
		seqCmd.append(prefix + "INCREMENT BY " + getIncrement() + continuation);   //$NON-NLS-1$

		// 4) The ORDER clause.
		if (getOrder())
		   seqCmd.append(prefix + "ORDER" + continuation);	 //$NON-NLS-1$
		else
		   seqCmd.append(prefix + "NO ORDER" + continuation);	 //$NON-NLS-1$

		// 5) The CYCLE clause.
		if (getCycle())
		   seqCmd.append(prefix + "CYCLE" + continuation);	 //$NON-NLS-1$
		else	
		   seqCmd.append(prefix + "NO CYCLE" + continuation);	 //$NON-NLS-1$

		// 6) The MIN VALUE clause.
		if (getMinimum().equals(EMPTY_STRING) ||
		    (getMinimum().equals(Utils.mri(AcsMriKeys_db.USE_START_VALUE))) || 
		    (getMinimum().equals(Utils.mri(AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE))))
		{
		   // The minimum is compared with localized display text, so an empty value or a translated
		   // label maps to NO MINVALUE; any other value is put into the SQL unchanged.
		   seqCmd.append(prefix + "NO MINVALUE" + continuation); //$NON-NLS-1$
		}   
		else
		   seqCmd.append(prefix + "MINVALUE " + getMinimum() + continuation); //$NON-NLS-1$

		// 7) The MAX VALUE clause.
		if (getMaximum().equals(EMPTY_STRING) ||
		    (getMaximum().equals(Utils.mri(AcsMriKeys_db.USE_START_VALUE))) ||
		    (getMaximum().equals(Utils.mri(AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE))))
		{
		   seqCmd.append(prefix + "NO MAXVALUE" + continuation); //$NON-NLS-1$
		}   
		else
		   seqCmd.append(prefix + "MAXVALUE "+getMaximum() + continuation); //$NON-NLS-1$

		// 8) CACHE or NO CACHE clause.
		if (getCache().equals(Utils.mri(AcsMriKeys_db.NO_CACHING)))
		{
		  seqCmd.append(prefix + "NO CACHE"); //$NON-NLS-1$
		}  
		else
		{
		  seqCmd.append(prefix + "CACHE " + getCache()); //$NON-NLS-1$
		}	  
	
		// This closes the paren opened only for a new column, so both conditions must match the
		// opening ones.
		if (m_whatObjectTypeAreAttributesFor.equals("COLUMN") && clone == null) //$NON-NLS-1$
			// If we're in here for a new column close out the identity paren
			seqCmd.append(") ");  //$NON-NLS-1$

		// The returned operation holds only the clause text and is not run alone; callers append
		// its statement to their own.
		script.addElement(new ScriptOperation(
			0, 0, new String(seqCmd.toString()), false, 
			EMPTY_STRING, environment));

		return script;
	}

	/**
	 * Compare two sequence objects, returns true if they are the same.
	 *
	 * @param compareThisOne the attributes to compare with
	 * @return true if the objects are equal.
	 */
	public boolean compare(SequenceIdentityAttributes compareThisOne)
	{
		// Every field is compared, the maximum assigned value included, so a change in it alone
		// also counts as a difference.
		return (getStart().equals(compareThisOne.getStart()) &&
				getIncrement().equals(compareThisOne.getIncrement()) &&
				getMinimum().equals(compareThisOne.getMinimum()) &&
				getMaximum().equals(compareThisOne.getMaximum()) &&
				getCache().equals(compareThisOne.getCache()) &&
				getRestartValue().equals(compareThisOne.getRestartValue()) &&
				getMaxAssigned().equals(compareThisOne.getMaxAssigned()) &&
				getCycle() == compareThisOne.getCycle() &&
				getRestart() == compareThisOne.getRestart() &&
				getOrder() == compareThisOne.getOrder());
	}


	/**
	 * Gets a clone of the sequence object.
	 * 
	 * @return Object, clone of sequence object.
	 */
	@Override
	public Object clone()
	{
		// The object type is kept so the clone builds the same form of script; setters also trim
		// the copied values.
		SequenceIdentityAttributes o = new SequenceIdentityAttributes(m_whatObjectTypeAreAttributesFor);
		o.setStart(new String(m_start));
		o.setIncrement(new String(m_increment));
		o.setMinimum(new String(m_minimum));
		o.setMaximum(new String(m_maximum));
		o.setCache(new String(m_cacheValue));
		o.setRestartValue(new String(m_restartValue));
		o.setMaxAssigned(new String(m_sequenceMaxAssignedValue));
		o.setCycle(m_bCycle);
		o.setRestart(m_bRestartWithValue);
		o.setOrder(m_bGenerateValuesInOrder);
		return o;
	}


}
