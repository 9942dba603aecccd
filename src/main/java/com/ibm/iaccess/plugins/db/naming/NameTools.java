package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Locale;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright Sample Vendor 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Sample Vendor.\n") //$NON-NLS-1$
public abstract class NameTools implements Constants
{
	/**
	 * Two nulls count as equal and one null never equals a name, so callers can compare optional
	 * names without their own null checks.
	 */
	public static boolean namesEqualOrNull(AbstractIdentifier a, AbstractIdentifier b)
	{
		boolean wereEqual = false;
		if ((a == null) && (b == null))
			wereEqual = true;
		else if ((a == null) || (b == null))
			wereEqual = false;
		else
			wereEqual = a.equals(b);
			
		return wereEqual;
	}
	
	public static String toDisplay(AbstractIdentifier name)
	{
		return (name == null) ? "" : name.toDisplay();
	}
	
	/**
	 * Builds the 20-character qualified name an API or stored procedure expects: the name padded
	 * to 10 columns, then the schema padded to 10 columns. For example MYTABLE and MYLIB give
	 * "MYTABLE   MYLIB     ".
	 */
	public static String toApiOrStoredProcedureParameter(SystemIdentifier name, SystemIdentifier schema)
	throws NameException
	{
		StringBuilder sb = new StringBuilder(20);
		if ((name != null) && (schema != null))
		{
			String s = name.toPaddedApiOrStoredProcedureParameter(null);
			sb.append(s);
			// Pads only up to 10 characters; a longer padded value is appended as is and the
			// result grows past 20.
			for (int i = s.length(); i < 10; ++i)
				sb.append(" ");
			s = schema.toPaddedApiOrStoredProcedureParameter(null);
			sb.append(s);
			for (int i = s.length(); i < 10; ++i)
				sb.append(" ");
		}
		else
		{
			// Both parts are required because the fixed-width layout has no way to express an
			// omitted half.
			throw new InternalNameException("System name or system schema is null");
		}
		return sb.toString();
	}
	/***************************************************************************
	 * Verifies that an SQL name which is also a valid system name is equal to
	 * the system name and, if requested, that the system name is not already
	 * in use. Nothing is checked for a system-generated system name.
	 ***************************************************************************/
	public static void checkValidSQLAndSystemName(SQLIdentifier sqlName, SystemIdentifier systemName, 
			SystemIdentifier systemSchema, boolean systemNameMustBeUnique, DBEnvironment environment)
	{
		// A system-generated name is only a placeholder, so neither the equality rule nor the
		// uniqueness lookup applies to it.
		if (!(systemName instanceof SystemGeneratedIdentifier))
		{
			// check whether the SQL name is also a valid system name
			boolean isSystemName = true;
			try
			{
				NameFactory.convertToSystemIdentifier(sqlName);
			}
			catch (NameException e)
			{
				isSystemName = false;
			}
			// When the SQL name could itself serve as a system name, the system name must be that
			// same name.
			if (isSystemName && !sqlName.equals(systemName))
			{
				throw new IllegalUserDataException(Utils.mri(
						AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME));
			}
			
			// The lookup runs only when the caller asks for uniqueness, so editing an existing
			// object can skip it.
			if ( systemNameMustBeUnique && Utils.checkObject(environment, systemName, systemSchema))
			{
				throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.NAME_NOT_UNIQUE, systemName.toDisplay()));
			}		
		}
	}
	
	
	
	
	/**
	 * Either part may be null; with both null the result is an empty string.
	 */
	public static String formatObjectNameForSQL(AbstractIdentifier objectName, AbstractIdentifier schemaName, DBEnvironment env)
	{
		StringBuilder sb = new StringBuilder();
		if ( schemaName != null )
			sb.append( schemaName.toSqlObjectReference() + env.getSeparator());
		// a name the system generates (no reference yet) is left out
		if ( objectName != null && objectName.toSqlObjectReference() != null )
			sb.append( objectName.toSqlObjectReference() );
		return sb.toString();
	}

	/**
	 * Unlike the SQL form, objectName must not be null here.
	 */
	public static String formatObjectNameForDisplay(AbstractIdentifier objectName, AbstractIdentifier schemaName, DBEnvironment env)
	{
		StringBuilder sb = new StringBuilder();
		if ( schemaName != null )
			sb.append( schemaName.toDisplay() + env.getSeparator());

		sb.append( objectName.toDisplay() );
		return sb.toString();
	}
	/**
	 * Uses '/' between schema and object, as CL qualified names do, not the environment separator
	 * used for SQL.
	 */
	public static String formatObjectNameForCLCommand(SystemIdentifier objectName, SystemIdentifier schemaName)
	{
		StringBuilder sb = new StringBuilder();
		if ( schemaName != null )
			sb.append( schemaName.toClParameter() + '/');
		if ( objectName != null )
			sb.append( objectName.toClParameter() );
		return sb.toString();
	}
	public static SystemIdentifier generateUniqueSystemIdentifier()
	{
		String uniqueSystemName = Utils.generateUniqueSystemName();
		SystemIdentifier uniqueSystemIdentifier = NameFactory.createSystemIdentifierQuiet(
				uniqueSystemName, NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
		return uniqueSystemIdentifier;
	}

	/**
	 * Parse a list of schema names entered by the user.
	 * Returns the list of names (or null), the display text, whether errors
	 * were found and whether "*ALL" was entered.
	 */
	public static Object[] parseUserInputSchemaList(String schemaList,
			boolean containsMask,
			boolean allowStar, 
			boolean failOnError,
			boolean includeLibrary)
	throws IllegalUserDataException
	{
		//  The names are separated by spaces or commas and may be system identifiers
		//  or ordinary or delimited SQL identifiers.
		//  If "*ALL" is entered, all other names are ignored.

		final String masterListName  = "*ALL";
		final String librlListName   = "*LIBL";
		// The appended '*' marks the end of the input.
		if (schemaList == null)
		{
			// A null list becomes just the end marker, so the loop still ends cleanly and returns
			// no names.
			schemaList = "*";			
		}
		else 
		{
			// The closing '*' always triggers a final flush of the last token, so the loop needs
			// no separate step after it ends. A '*' inside the text is an ordinary character
			// because only the last position counts as the end.
			schemaList = schemaList + "*";
		}
		boolean string_is_delimited  = false;
		boolean stringContainsErrors = false;
		boolean masterListEntered    = false;
		String  singleToken          = null;
		StringBuilder tokenList      = new StringBuilder(250);
		StringBuilder displayList    = new StringBuilder(250);
		ArrayList<Object> nameList = new ArrayList<Object>(10);

		AbstractIdentifier anIdentifier = null;
		for (int i=0; i<schemaList.length(); ++i)
		{
			char current = schemaList.charAt(i);
			if (current == '"') 
			{ 
				// Quotes flip the delimited state, so spaces and commas inside quotes stay part of
				// the token and the quotes are kept for the SQL parser.
				string_is_delimited = !string_is_delimited;
				tokenList.append(current);
			}
			else if (  ((!string_is_delimited) && (tokenList.length() > 0) && (
					  (current == ' ')      || 
					  (current == ',')      )
					) ||
					(  (current == '*') && (i == (schemaList.length()-1))))
			{
				// We have reached the end of a token or the end of the input.
				try
				{
					singleToken = tokenList.toString();
					tokenList.setLength(0);
					if (singleToken.length() > 0)
					{
						// "*ALL" overrides everything else, so the display text is reset and
						// parsing stops, which drops any names already collected.
						if (allowStar && singleToken.equalsIgnoreCase(masterListName))
						{
							masterListEntered = true;
							displayList.setLength(0);
							displayList.append(masterListName);
							break;
						}
						else 
						{
							if (displayList.length() > 0)
							{
								displayList.append(", ");
							}
							// "*LIBL" is kept as a plain string, not an identifier, so the
							// returned list can hold both Strings and identifiers.
							if (singleToken.equalsIgnoreCase(librlListName) && includeLibrary)
							{
								nameList.add(singleToken);
								displayList.append(singleToken);
							}
							else
							{
								try
								{
									// The system form is tried first, so a name valid in both
									// forms is always stored as a system identifier.
									anIdentifier = NameFactory.createSystemIdentifier(singleToken,
											containsMask ? NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD :
												NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
								}
								catch (NameException e1)
								{
									// A NameException from here goes to the outer handler, which
									// reports the token as a bad schema name.
									anIdentifier = NameFactory.createSQLIdentifier(singleToken,
											containsMask ? NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD :
												NameOrigin.USER_INPUT.SQL_IDENTIFIER);
								}
									
								// 2 displays the name with its wildcards
								displayList.append(anIdentifier.toDisplay(containsMask ? 2 : 0));
								nameList.add(anIdentifier);
							}
						}
					}
				}
				catch (NameException e)
				{
					String message = Utils.mri(AcsMriKeys_db.SCHEMA_NAME_NOT_VALID, e.getBadName());
					// If failOnError is false, the bad token is reported, left out, and parsing
					// goes on with the next one.
					if (failOnError)
					{
						throw new IllegalUserDataException(message);
					}
					else
					{
						AcsMsgUtil.msg(null, new AcsMessage[] {
								new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, message)
						});
						stringContainsErrors = true;
					}
				}
			}
			else if ((!string_is_delimited) &&
					((current == ' ')      || 
					 (current == ',')      )) { }
			else
			{
				tokenList.append(current);
			}		  	    
		}
		// Callers receive null rather than an empty list when no names were accepted.
		if (nameList.size() <= 0) { nameList = null; }
		if (allowStar && masterListEntered)
		{
			// Result layout: [names or null, display text, errors found, *ALL entered].
			return new Object[] {null, displayList.toString(), new Boolean(false), new Boolean(true)};
		}
		else
		{
			return new Object[] {nameList, displayList.toString(), new Boolean(stringContainsErrors), new Boolean(false)};
		}
	}
	
	/**
	 * Look through the array of ValueDescriptors to determine if there is already
	 * a Schema object for the name. Otherwise a new Schema is created and its
	 * data retrieved.
	 * 
	 * @param schemaName the name entered by the user
	 * @param availableSchemas the descriptors to search, may be null
	 * @param strictCheck if true, a failure to retrieve the schema data is reported to the user
	 * @param dbEnvironment the database environment
	 * @return the matching or newly created Schema
	 */
	public static Schema validateUserEnteredSchema( String schemaName, 
			ValueDescriptor[] availableSchemas, boolean strictCheck, DBEnvironment dbEnvironment)
	throws IllegalUserDataException
	{
		Object o;
		// A descriptor matched by its entered text is reused without parsing the name again.
		if (((o=AuimlDataBean.getUserObjectFromDescriptorList(availableSchemas, schemaName)) != null) &&
				(o instanceof Schema))
		{
			return (Schema)o;
		}
		else
		{
			SQLIdentifier nameSQL = null; 
			SystemIdentifier systemName = null;
			try
			{
				systemName = NameFactory.createSystemIdentifier(schemaName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
			}
			catch (NameException e)
			{
				// not a system name, try it as an SQL name
			}
			// Only one of systemName or nameSQL is ever set, so the match below compares against
			// whichever form parsed.
			if (systemName == null)
			{
				try
				{
					nameSQL = NameFactory.createSQLIdentifier(schemaName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
				}
				catch (NameException e)
				{
					throw e.toIllegalUserDataException();
				}
				
			}
			if (availableSchemas != null)
			{
				for (ValueDescriptor vd : availableSchemas)
				{
					Object userObject = vd.getUserObject();
					if ( (userObject != null) && (userObject instanceof Schema) )
					{
						Schema schema = (Schema)userObject;
						if ( ( (schema.getName() != null) && schema.getName().equals(nameSQL)) ||
								( (schema.getSystemName() != null) && schema.getSystemName().equals(systemName) ))
							return schema;
					}
				}
			}
			
			Schema createdSchema = DbObjectFactory.createSchema(nameSQL, systemName);
			try
			{
				createdSchema.retrieveData(dbEnvironment);
			}
			catch (Exception e)
			{
				// In lenient mode the unretrieved schema is still returned, and given an SQL name
				// derived from its system name so it can be displayed.
				if (strictCheck)
				{
					throw new IllegalUserDataException(e.getMessage());
				}
				else if (createdSchema.getSystemName() != null)
				{
					// convert system name to SQL name
					createdSchema.setName(NameFactory.convertToSQLIdentifier(createdSchema.getSystemName()));
				}
			}
			return createdSchema;
		}
				    
	}
	
	/**
	 * Validate the user entered string as a potential name.  This
	 * validation is for a quick check.
	 * 
	 * @param text the entered name
	 * @return the system identifier, or the SQL identifier if the text is not a valid system name
	 * @throws NameException if the text is neither a valid system nor SQL name
	 */
	public static AbstractIdentifier validateUserEnteredName(String text)
	throws NameException
	{
		AbstractIdentifier nameCreated = null; 
		try
		{
			nameCreated = NameFactory.createSystemIdentifier(text, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
		}
		catch (NameException e)
		{
			// not a system name, try it as an SQL name
		}
		if (nameCreated == null)
		{
			nameCreated = NameFactory.createSQLIdentifier(text, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
		}
		return nameCreated;
	}


	/**
	 * Generate a default RDB name from a System Name.
	 * 
	 * Make the RDB the system name and strip off leading non-alphabetic characters.
	 * IP addresses and names that can't be used give "SYSBAS".
	 * 
	 * @param systemName
	 * @return
	 */
	public static SQLIdentifier createDefaultRDBNameFromSystemName(String systemName)
	{
		String name = systemName.toUpperCase(Locale.ENGLISH);

		SQLIdentifier nameCreated;
		if (name.matches( "^([0-9]{1,3}\\.)+[0-9]{1,3}$") || // ip address
				name.matches( "^([0-9A-F]+:)+[0-9A-F]+"))     // ip6 address
		{
			nameCreated = NameFactory.createSQLIdentifierQuiet("SYSBAS", NameOrigin.HARD_CODED.SQL_ORDINARY);
		}
		else
		{
			// Only a dot after the first character is cut; "HOST.EXAMPLE.ORG" becomes "HOST".
			if (name.indexOf(".") > 0) // Remove the domain.        
				name = name.substring(0, name.indexOf("."));
			if (name.length() > 18)
				name = name.substring(0,18);
			// Strips leading characters until a letter is first, and always leaves at least one
			// character; "9ABC" becomes "ABC". The pattern needs two or more characters, so a
			// one-character remainder ends here and falls back to SYSBAS.
			while (!name.matches("^[A-Z].+") && name.length() > 1) // Remove leading non alphabetic characters.
				name = name.substring(1);
			if (name.length() <= 1)
				nameCreated = NameFactory.createSQLIdentifierQuiet("SYSBAS", NameOrigin.HARD_CODED.SQL_ORDINARY);
			else
			{
				// Any character outside A-Z, 0-9 and _ becomes '_', so "MY-HOST" becomes
				// "MY_HOST".
				String rdb = name.replaceAll("[^A-Z0-9_]","_");
				try
				{
					nameCreated = NameFactory.createSQLIdentifier(rdb, NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY);
				}
				catch (NameException e)
				{
					Utils.logException("Unexpected naming exception when creating default RDB name", e);
					nameCreated = NameFactory.createSQLIdentifierQuiet("SYSBAS", NameOrigin.HARD_CODED.SQL_ORDINARY);
				}	
			}
		}
		return nameCreated;
	}
}
