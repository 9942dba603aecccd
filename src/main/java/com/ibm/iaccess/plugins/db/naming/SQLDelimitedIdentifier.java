package com.ibm.iaccess.plugins.db.naming;

import com.ibm.as400.access.CharConverter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.io.UnsupportedEncodingException;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
	+ "5733-XJ1\n"
	+ "(C) Copyright Sample Vendor 2012, 2017.\n"
	+ "All Rights Reserved.\n"
	+ "US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.\n") //$NON-NLS-1$
class SQLDelimitedIdentifier extends SQLIdentifier
{
	final static private int MAX_SQL_DELIMITED_NAME_LENGTH = 128;
	final static private int MIN_SQL_DELIMITED_NAME_LENGTH = 1;
	final static private int LITERAL = 0;
	final static private int OBJECT_NAME = 1;
	SQLDelimitedIdentifier( String name, String origin )
			throws OrdinaryIdentifierException, NameException
	{
		// Only the two delimited origins are accepted; the compressed form is stored internally,
		// without quotes or doubled quotes.
		if (origin.equals("SQL_COMPRESSED_DELIMITED_IDENTIFIER"))
			m_internalName = validate(name); // Name is already compressed
		else if (origin.equals("SQL_EXPANDED_DELIMITED_IDENTIFIER"))
			m_internalName = validate(compressDelimitedName(name)); // Name is expanded, need to compress it.
		else
			throw new InternalNameException("Invalid name category",	origin);
	}

	protected String validate(String name) 
	throws OrdinaryIdentifierException, NameException
	{
		String superName = super.validate(name);
		SQLDelimitedIdentifier.validateSQLDelimitedIdentifier(superName);
		checkForVariantCharacters(superName);
		return superName;
	}

	protected static String validateSQLDelimitedIdentifier(String name) 
	throws OrdinaryIdentifierException, NameException
	{
		SQLOrdinaryIdentifier ordinaryName = null;
		try
		{
			ordinaryName = new SQLOrdinaryIdentifier(name,
					"SQL_ORDINARY_IDENTIFIER");
		}
		catch (NameException e)
		{
		}
		// A delimited name that also parses as an ordinary identifier is rejected, so each name
		// has one canonical kind.
		if (null != ordinaryName)
		{
			throw new OrdinaryIdentifierException(ordinaryName);
		}
		// Make sure we don't have any characters in the delimited name within the
		// hex range that we should not.
		CharConverter cc = null;
		try
		{
			// Checks the bytes in CCSID 37 EBCDIC.
			cc = new CharConverter(37);
		}
		catch (UnsupportedEncodingException e1)
		{
			throw new InternalNameException(e1);
		}
		byte[] ebcdic = cc.stringToByteArray(name, -1);
		for (byte b : ebcdic)
		{
			int i;
			if (b<0)
			{
				// Masking and setting the high bit turns a negative signed byte into its unsigned
				// value 0x80 to 0xFF.
				i = (byte)(b & 0x7F);
				i |= 0x80;
			}
			else
				i = b;
					
			// Rejects any byte at or below 0x3F, and 0xFF.
			if ((i<=0x3F) || (i==0xFF))
			{
				throw new NameException(AcsMriKeys_db.NAME_INVALID_HEX_RANGE, name);
			}
		}
		return name;
	}
	
	/**
	 * Create a String for use as a literal value in an SQL statement. 
	 * For example, as the value in a WHERE clause.
	 * nameContainer[] is passed in so that SQLIdentifier knows what type of object name
	 * is being used.
	 * 
	 * @param nameContainer - An array of Strings that describes the type of identifier. 
	 * @returns A String that is the expanded or compressed identifier surrounded by single quotes.  
	 * Internal single quotes are doubled.
	 * @throws NameException 
	 */
	public String toSqlLiteralData(String[] nameContainer) throws NameException
	{
		NameOrigin origin = new NameOrigin(nameContainer);
		StringBuffer sb = new StringBuffer(258);

		if (origin.isSqlExpandedDelimitedIdentifier())
		{
			sb.append("'");
			// Literal form doubles single quotes only; the double quotes of the expanded form stay
			// in the literal.
			sb.append(doubleDelimiters(getExpandedName(),LITERAL));
			sb.append("'");
		}
		else if (origin.isSqlCompressedDelimitedIdentifier())
		{
			sb.append("'");
			sb.append(doubleDelimiters(m_internalName, LITERAL));
			sb.append("'");
		}
		else
			throw new InternalNameException("nameContainer invalid for SQL delimited identifier: ", nameContainer); //$NON-NLS-1$
		
		return sb.toString();
	}

	/**
	 * Return the String that can be used for a literal value for 
	 * object names to be used in a WHERE clause. Also works for data in 
	 * a WHERE clause specified by the user.  If the string contains as '*', it
	 * will be replaced with '%'.
	 * @throws NameException 
	 * @returns The value of toSqlLiteralData with '*' replaced by '%'. 
	 */
	public String toSqlLiteralWithWildCard(String[] nameContainer) throws NameException
	{
		// Every '*' becomes the SQL LIKE wildcard '%', including one inside the name.
		return toSqlLiteralData(nameContainer).replaceAll("[*]", "%"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Return the String that can be used as an object name in an SQL statement.
	 * @returns A String that is the expanded identifier surrounded by quotation marks. Internal quotes are doubled. 
	 */
	public String toSQLObjectReference()
	{
		return getExpandedName();
	}

	public String toDisplay()
	{
		 return toSQLObjectReference();
	}
	public String toDisplay( int options )
	{
		switch (options)
		{
			case 2                : return toDisplayWithWildCard(); // display with wildcards
			default               : return toDisplay();
		}
		
	}
	/**
	 * If the text without wildcards is a valid ordinary name, the unquoted compressed form is
	 * shown so the wildcards read naturally; otherwise the quoted expanded form is shown.
	 */
	private String toDisplayWithWildCard()
	{
		 // Check against an Ordinary SQL ID with wildcards
		 String s = getCompressedName().replaceAll("[*%]", "");  //$NON-NLS-1$//$NON-NLS-2$
		 // A name made only of wildcards is shown as is.
		 if ( s.length() <= 0 ) return getCompressedName();
			 try
			 {
				 new SQLOrdinaryIdentifier(s);
				 return getCompressedName();
			 }
			 catch (NameException ne)
			 {
				 return toDisplay();
			 } 
	}

	public String toStoredProcedureParameterWithWildCard()
	{
		return toDisplayWithWildCard().replaceAll("[*]", "%");
	}
	
	/**
	 * Returns a Cl command string literal of the object.
	 */
	@Override
	public String toClStringParameterValue()
	{
		StringBuffer sb = new StringBuffer(260);

		sb.append("'"); //$NON-NLS-1$
		sb.append(doubleDelimiters(getExpandedName(),LITERAL));
		sb.append("'"); //$NON-NLS-1$
		return sb.toString();
	}

	/**
	 * Return the name for the passed in nameContainer type.
	 * Will return the name for SQL_COMPRESSED_DELIMITED_IDENTIFIER 
	 * or SQL_EXPANDED_DELIMITED_IDENTIFIER, otherwise null.
	 */
	public String toContainer(String[] nameContainer)
	{
		try
		{
			NameOrigin origin = new NameOrigin(nameContainer);
			if (origin.isSqlCompressedDelimitedIdentifier())  
				return m_internalName;
			else if  (origin.isSqlExpandedDelimitedIdentifier())
				return getExpandedName();
		}
		catch (InternalNameException e)
		{
			// doesn't need to surface to user.
		}
		return null;	
	}
	
	/**
	 * Double all occurrences of the delimiter token.
	 * 
	 * @param s
	 * @param type - either LITERAL or OBJECT_NAME
	 * @return The doubled name.
	 */
	protected static String doubleDelimiters(String s, int type)
	{
		if (s == null)
			return null;
		String delimiter;
		String doubledDelimiter;
		switch (type)
		{
			case LITERAL:
				delimiter = "'"; //$NON-NLS-1$
				doubledDelimiter = "''"; //$NON-NLS-1$
				break;
			case OBJECT_NAME:
				delimiter = "\"";  //$NON-NLS-1$
				doubledDelimiter = "\"\""; //$NON-NLS-1$
				break;
			default:
				return s;
		}
		// replaceAll takes a regex; both delimiters have no special regex meaning, so plain
		// replacement results.
		return (s.replaceAll(delimiter,doubledDelimiter));		
	}

	/** Return the expanded name for use as an object reference. */
	public String toSqlObjectReference()
	{
		return getExpandedName();
	}
	
	/** Strip the delimiters from a name and return the compressed name, the name without delimiters. */ 
	protected static String compressDelimitedName(String name) throws NameException
	{
		if (name == null)
			return null;
		else 
			name = name.trim();
			
		StringBuffer sb = new StringBuffer(SQLDelimitedIdentifier.MAX_SQL_DELIMITED_NAME_LENGTH);
		// Trimming first lets surrounding blanks pass. An empty or blank name is rejected
		// as invalid.
		if (name.length() > 0 && name.charAt(0) == '"')
		{
			if (name.charAt(name.length()-1) == '"')
			{
				final int lastCharInName = name.length()-1;
				char c; 
				for (int offset = 1; offset < lastCharInName; ++offset)
				{
					// Inside the quotes a delimiter must be doubled; "a""b" compresses to a"b, and
					// a lone quote makes the name invalid.
					if ((c=name.charAt(offset)) == '"')
						if (((offset+1) < lastCharInName) &&
								(name.charAt(offset+1) == '"'))
							++offset; // skip doubled delimiter
						else // if not doubled delimiter we have invalid SQL
							throw new NameException(AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,name);
					sb.append(c);				
				}
					
				// Now we should have the name with any doubled delimiters converted to a delimiter
				return sb.toString();
			}
		}
		throw new NameException(AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,name);
	}		

	/** Return the compressed name form. */
	public String getCompressedName()
	{
		return m_internalName;
	}
	/** Return the expanded name form. */
	public String getExpandedName()
	{
		return expandName(m_internalName);
	}
	
	protected static String expandName(String m_internalName)
	{
		// Room for the worst case in which every character is a doubled quote, plus the two outer
		// quotes.
		StringBuffer sb = new StringBuffer((MAX_SQL_DELIMITED_NAME_LENGTH*2)+2);
		sb.append("\"");	// Add the opening delimiter.
		// Put the internal name into a buffer, doing any doubling of delimiters in the process.
		sb.append(doubleDelimiters(m_internalName,OBJECT_NAME));
		sb.append("\""); // Add the closing delimiter.
		return sb.toString();
		
	}
	@Override
	protected int getMaximumLength()
	{
		return MAX_SQL_DELIMITED_NAME_LENGTH;
	}
	@Override
	protected int getMinimumLength()
	{
		return MIN_SQL_DELIMITED_NAME_LENGTH;
	}
}
