/*
 * Base class for database name identifiers. Each identifier holds its name string in
 * m_internalName, and subclasses render that string as SQL literals, object references and display
 * text through the abstract to* methods. Equality, hashing and the wildcard check all read that
 * one string. The descriptor builders wrap toDisplay output for UI lists and attach the identifier
 * as the user object. validate trims trailing blanks and NULs, then checks the length against the
 * bounds each subclass reports.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class AbstractIdentifier
{
  /**
   * Validates whether this is a name of proper length. Removes trailing
   * blanks, if appropriate.
   * @param proposedName
   * @return non-null name
   * @throws NameException if the name is null or of invalid length
   */
  protected String validate (String proposedName) throws NameException
  {
  	// Trimming runs first so trailing padding does not count toward the length; the trim may
  	// itself throw InternalNameException, and a null name stays null.
  	proposedName = removeTrailingBlanks(proposedName);
    // The null test comes first so the short-circuit keeps length() from running on null, and a
    // null name is reported through the same length error. Example: with bounds 1..10, "AB  "
    // trims to "AB" and passes.
    if (proposedName == null ||
    		proposedName.length() < getMinimumLength() ||
    		proposedName.length() > getMaximumLength() )
      throw new NameException (AcsMriKeys_db.NAME_INVALID_LENGTH, proposedName, getMinimumLength(), getMaximumLength());
    return proposedName;
  }
  
  protected abstract int getMaximumLength();
  protected abstract int getMinimumLength();

  public abstract String toSqlLiteralData(String[] namingConstants) throws NameException;
  public abstract String toSqlLiteralWithWildCard(String[] namingConstants) throws NameException;
  public abstract String toSqlObjectReference ();
  public abstract String toDisplay ();
  public abstract String toDisplay (int display_mode);
  public abstract String toStoredProcedureParameterWithWildCard ();
  
  public boolean hasWildCardCharacters ()
  {
  	return m_internalName.indexOf('%') > -1 || m_internalName.indexOf('*') > -1;
  }
  
  public abstract String toContainer (String[] namingConstants);
  
  /**
   * This field is not assigned in this class; equals, hashCode and hasWildCardCharacters
   * dereference it, so it must be non-null before they are called.
   */
  protected String m_internalName;

  public boolean equals (Object object)
  {
    // An AbstractIdentifier argument goes to the typed overload, so both sides compare only
    // internal names; a String is logged and compared with the internal name directly.
    if (object instanceof AbstractIdentifier)
      return equals ((AbstractIdentifier) object);
    if (object instanceof String)
    {
    	AcsLogUtil.logInfo("AbstractIdentifier.equals called with String instead of AbstractIdentifier: " + object);
    	return m_internalName.equals((String)object);
    }
    else
      return super.equals (object);
  }
  
  public boolean equals (AbstractIdentifier otherIdentifier)
  {
    // A null argument compares the name with null, which gives false rather than throwing.
    return m_internalName.equals(otherIdentifier == null ? null : otherIdentifier.m_internalName);
  }


  public int hashCode ()
  {
    // Agrees with equals, since both depend only on m_internalName.
    return m_internalName.hashCode();
  }
  
  private Pattern m_variantPattern = null;
  public String checkForVariantCharacters (String identifier)
  {
  	// The pattern is compiled on first use and then cached per instance.
  	if (m_variantPattern == null)
  	{
  		// non-exclamation mark is the same no matter what sub-set of ccsid was used,
  		// but # $ ^ @ vary with subset
  		final String letters_digits = "A-Za-z0-9";
  		final String punctuation = "+-/%=_&\"'()<>,.:;?";
  		m_variantPattern = Pattern.compile("([^*" + letters_digits + punctuation + "])");
  	}
  	Matcher m = m_variantPattern.matcher(identifier);
  	if (m.matches())
  	{
  		int count = m.groupCount();
  		StringBuffer variantBuffer = new StringBuffer(identifier.length());
  		for (int i = 0; i < count; ++i)
  		{
  			variantBuffer.append(m.group(i));
  		}
  		String variantString = variantBuffer.toString();
  		AcsLogUtil.logFine("Variant characters found " + variantString);
  	}
  	return null;
  }
  
  public ItemDescriptor toItemDescriptor(String /*nullable*/ alternatePrefix, int mode)
  {
  	String name = null;
  	// With a non-empty prefix, the descriptor name is the prefix plus the mode-specific display
  	// text; otherwise it comes from the default toDisplay(), while the label always uses
  	// toDisplay(mode).
  	if (alternatePrefix != null && alternatePrefix.length() > 0)
  	{
  		name = Utils.sanitizeDescriptorName(alternatePrefix + toDisplay(mode));
  	}
  	else
  	{
  		name = Utils.sanitizeDescriptorName(toDisplay());
  	}
  	ItemDescriptor result = new ItemDescriptor(name, toDisplay(mode));
  	// Attaching this identifier lets code that handles a selected descriptor get the identifier
  	// back.
  	result.setUserObject(this);
  	return result;
  }
  
  public ItemDescriptor toItemDescriptor(String alternatePrefix)
  {
  	return toItemDescriptor(alternatePrefix, NameConstants.DISPLAY_DEFAULT);
  }

  public ValueDescriptor toValueDescriptor(String /*nullable*/ alternatePrefix, int mode)
  {
  	String name = null;
  	// Chooses the name the same way as toItemDescriptor, but builds a ValueDescriptor.
  	if (alternatePrefix != null && alternatePrefix.length() > 0)
  	{
  		name = Utils.sanitizeDescriptorName(alternatePrefix + toDisplay(mode));
  	}
  	else
  	{
  		name = Utils.sanitizeDescriptorName(toDisplay());
  	}
  	ValueDescriptor result = new ValueDescriptor(name, toDisplay(mode));
  	result.setUserObject(this);
  	return result;
  }
  
  public ValueDescriptor toValueDescriptor(String alternatePrefix)
  {
  	return toValueDescriptor(alternatePrefix, NameConstants.DISPLAY_DEFAULT);
  }
  
  
  /**
   * remove all trailing blanks and nulls in
   * the name, up to but NOT including the last remaining character
   * 
   * We don't currently allow names of all blanks. Remember
   * we do allow two part names with blanks on the before and/or after the dot such as in
   * the default schema, but those are not tested by this method
   * @param proposedName
   */
	protected String /* out justifiedName*/ removeTrailingBlanks(String proposedName) throws InternalNameException
	{
		String result = null;
		
		if (proposedName == null)
		{
			return null;
		}
		
		// Holds the index of the earliest character in the trailing run of blanks (0x20) and NULs
		// (0), and stays -1 when the last character is neither.
		int firstTrailingBlank = -1;
	
		// Scanning from the end, each blank or NUL moves the index left, and the first other
		// character stops the loop. Example: "ABC  " records 4, then 3, stops at 'C', and
		// substring(0, 3) gives "ABC".
		for (int i = proposedName.length()-1 ; i>=0 ; --i)
		{
			char ch = proposedName.charAt(i);
			if (ch == 0x20)
			{
				firstTrailingBlank = i;
			}
			else if (ch == 0)
			{
				firstTrailingBlank = i;
			}
			else
			{
				break;
			}
		}
		if (firstTrailingBlank == -1)
		{
			// no-op
			result = proposedName;
		}
		else
		{
			// Throws when firstTrailingBlank+1 is below the minimum length; for an all-blank
			// string the index reaches 0, so any subclass whose minimum exceeds 1 rejects it here.
			if (firstTrailingBlank + 1 < this.getMinimumLength())
				throw new InternalNameException("Name cannot be all blank");
			
			result = proposedName.substring(0, firstTrailingBlank);
		}

		return result;
	}
	
  public String toString ()
  {
  	// Builds "class <qualified name>:(<internal name>)"; the capacity is only an initial size.
  	StringBuffer result = new StringBuffer (getMaximumLength() * 2);
  	result.append(getClass());
  	result.append(":(");
  	result.append(this.m_internalName);
  	result.append(")");
  	return result.toString();
  }

}
