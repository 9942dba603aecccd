package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.util.ArrayList;
import java.util.Locale;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights " +
		"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class NameFactory {
	/**
	 * Create a SQL style identifier.
	 * @param name - The name.
	 * @param categories - Array of name categories.  The name is validated against this list.
	 * @return SQLIdentifier - This is returned in the correct SQL type.
	 * @throws NameException - Thrown if the name cannot be parsed as a valid name according
	 * to the passed in categories.
	 */
	public static SQLIdentifier createSQLIdentifier(String name, String[] categories) throws NameException 
	{
		// A null, empty or all-blank name is rejected before the categories are examined.
		if (name == null || name.trim().length() <= 0) {
			throw new NameException(AcsMriKeys_db.NAME_NOT_VALID, name);
		}
		
		NameOrigin origin = new NameOrigin(categories);
		ArrayList<NameException> exceptions = new ArrayList<NameException>(6);
		
		if (origin.isUserInputSQLIdentifierWithWildCard()) {
			/* The user may enter an ordinary or a "delimited" identifier containing wildcard
			 * characters (* or %).
			 * 
			 * To validate that entry, the wildcards are swapped for a plain letter.  If the result
			 * is an ordinary identifier, the quotes are dropped and the name is upper-cased.
			 * Otherwise the name is validated as entered.
			 */
			
			try {
				name = name.trim();
				// Wildcards are replaced by the letter Q only for validation, so "MY*TAB" is
				// checked as "MYQTAB"; the recursive call uses the plain user-input category,
				// which avoids re-entering this wildcard branch.
				SQLIdentifier identifier = createSQLIdentifier(name.replaceAll("[*%]", "Q"), NameOrigin.USER_INPUT.SQL_IDENTIFIER);
				if (identifier instanceof SQLOrdinaryIdentifier) {
					// The second call keeps the wildcards but strips every double quote and
					// upper-cases, so "\"my%\"" becomes MY%; it only runs when the Q-substituted
					// form parsed as ordinary.
					return createSQLIdentifier(name.replaceAll("\"", "").toUpperCase(Locale.ENGLISH), NameOrigin.USER_INPUT.SQL_IDENTIFIER);
				}
				else {
					//identifier must be  (instanceof SQLDelimitedIdentifier)
					return createSQLIdentifier(name, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
				}
			} 
			catch (NameException e) {
				// The bad name is set to the trimmed name with its wildcards, not the
				// Q-substituted form the recursive call saw.
				e.setBadName(name);
				throw e;
			}
		}
		
		if (origin.isUserInputSqlIdentifier()) {
			// Handle Name Field entries.
			
			// This primarily means "ORDINARY_IDENTIFIER" and "DELIMITED_IDENTIFIER"
			name = name.trim();
			if (name.startsWith("\"")) {
				// This must be a DELIMITED_IDENTIFIER
				try {
					// A quoted name is tried as expanded first and, on failure, as compressed;
					// only the last failure is thrown if both fail.
					return new SQLDelimitedIdentifier(name, "SQL_EXPANDED_DELIMITED_IDENTIFIER");
				} catch (OrdinaryIdentifierException oie) {
					// Delimited identifier was passed, but the name is ordinary.  Return the
					// ordinary name back to the caller.
					return (SQLIdentifier) oie.getNameObject();
				} catch (NameException ne) {
					exceptions.add(ne);
					// The compressed form is the second attempt, so its exception becomes the one
					// thrown.
					try {
						return new SQLDelimitedIdentifier(name, "SQL_COMPRESSED_DELIMITED_IDENTIFIER");
					} 
					catch (NameException e) {
						exceptions.add(e);
					}
				}
			}
			else {
				// This must be an ORDINARY_IDENTIFIER.  Convert to upper-case.
				String fixupName = name.toUpperCase(Locale.ENGLISH);
				try {
					// fixupName is upper-cased, but the delimited fallback below is given the
					// original-case name.
					return new SQLOrdinaryIdentifier(fixupName);
				} catch (NameException ne) {
					exceptions.add(ne);
					// Not a valid ordinary name.  Try it as a delimited name.
					try {
						return new SQLDelimitedIdentifier(name, "SQL_COMPRESSED_DELIMITED_IDENTIFIER");
					} catch (NameException ne2) {
						exceptions.add(ne2);
					}
				}
			}
			
			// Reached only when every attempt in this branch failed; the last exception is thrown,
			// so the general category checks below are skipped.
			if (exceptions.size() > 0) {
				// It wasn't valid for any reason.  This is the 'invalid name' case.
				throw exceptions.get(exceptions.size()-1);
			}
		}
		else if (origin.isUserInputSqlScript()) {
			// Unlike the name-field branch, script input is not trimmed, so leading spaces keep a
			// quoted name from being seen as delimited.
			if (name.startsWith("\"")) {
				// This must be a DELIMITED_IDENTIFIER
				try {
					return new SQLDelimitedIdentifier(name, "SQL_EXPANDED_DELIMITED_IDENTIFIER");
				} catch (NameException ne) {
					exceptions.add(ne);
				}
			}
			else {
				// This must be an ORDINARY_IDENTIFIER.  Convert to upper-case.
				try {
					return new SQLOrdinaryIdentifier(name.toUpperCase(Locale.ENGLISH));
				} catch (NameException ne) {
					exceptions.add(ne);
				}
			}
			
			// A script name gets only one attempt, with no delimited fallback for an unquoted
			// name.
			if (exceptions.size() > 0) {
				// It wasn't valid for any reason.  This is the 'invalid name' case.
				throw exceptions.get(exceptions.size()-1);
			}
		}
		
		/* For the other cases, the well-formedness of the name determines its type.
		 * Either 'ordinary' or 'delimited' may match.  If the name is not well-formed,
		 * the failure is captured as an exception even if it could qualify as 
		 * a delimited type.
		 */
		if (origin.isSqlOrdinaryIdentifier()) {
			try {
				// Unlike the user-input branches, the name is not upper-cased here and must
				// already be in its stored form.
				return new SQLOrdinaryIdentifier(name, "SQL_ORDINARY_IDENTIFIER");
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}
		// Expanded and compressed are mutually exclusive here: when both categories are listed,
		// only expanded is tried.
		if (origin.isSqlExpandedDelimitedIdentifier()) {
			try {
				return new SQLDelimitedIdentifier(name, "SQL_EXPANDED_DELIMITED_IDENTIFIER");
			} catch (OrdinaryIdentifierException oie) {
				// Delimited identifier was passed, but the name is ordinary.  Return the ordinary name back to the caller.
				Utils.logException("Ordinary identifier passed as a delimited identifier", oie);
				// An OrdinaryIdentifierException carries the parsed ordinary name, which is
				// returned instead of failing.
				return (SQLIdentifier) oie.getNameObject();
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}
		else if(origin.isSqlCompressedDelimitedIdentifier()) 
		{
			try {
				return new SQLDelimitedIdentifier(name, "SQL_COMPRESSED_DELIMITED_IDENTIFIER");
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}
		
		/* If these lines are reached, then we have a name that does not 
		 * appear to be well-formed.  The collected exceptions are logged.
		 */
		dumpExceptions(exceptions, name, categories);
		// A fresh generic exception is thrown, so the specific collected reasons appear only in
		// the log.
		throw new NameException(AcsMriKeys_db.NAME_NOT_VALID, name);
	}


	/**
	 * Create a System style identifier.
	 * @param name - The name.
	 * @param categories - Array of name categories.  The name is validated against this list.
	 * @return SystemIdentifier - This is returned in the correct System type.
	 * @throws NameException - Thrown if the name cannot be parsed as a valid name according
	 * to the passed in categories.
	 */
	public static SystemIdentifier createSystemIdentifier(String name, String[] categories) throws NameException 
	{ 
		// A null, empty or all-blank name is rejected before the categories are examined.
		if (name == null || name.trim().length() <= 0) {
			throw new NameException(AcsMriKeys_db.NAME_NOT_VALID, name);
		}

		NameOrigin origin = new NameOrigin(categories);
		ArrayList<NameException> exceptions = new ArrayList<NameException>(6);
		if (origin.isUserInputSystemIdentifierWithWildCard()) {
			/* The user may enter an ordinary or a "delimited" identifier containing wildcard
			 * characters.  Asterisks are converted to %.
			 * 
			 * To validate that entry, the wildcards are swapped for a plain letter.  If the result
			 * is an ordinary identifier, the quotes are dropped and the name is upper-cased.
			 * Otherwise the name is validated as entered.
			 */
			try {
				name = name.trim();
				// Asterisks are turned into % before validation, so the name passed on carries %
				// rather than *.
				name = name.replaceAll("\\*", "%");
				// Only % is swapped for Q here, because every * has already become %.
				SystemIdentifier identifier = createSystemIdentifier(name.replaceAll("%", "Q"), NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
				if (identifier instanceof SystemOrdinaryIdentifier) {
					return createSystemIdentifier(name.replaceAll("\"", "").toUpperCase(Locale.ENGLISH), NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
				}
				else {
					//identifier must be  (instanceof SystemDelimitedIdentifier)
					return createSystemIdentifier(name, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
				}
			} 
			catch (NameException e) {
				e.setBadName(name);
				throw e;
			}
		}
		
		if (origin.isUserInputSystemIdentifier()) {
			// Handle name fields.
			name = name.trim();
			if (name.startsWith("\"")) {
				// Delimited name
				try {
					// A quoted name that fails is thrown at once, without falling back to the
					// no-quotes form.
					return new SystemDelimitedIdentifier(name, "SYSTEM_DELIMITED_IDENTIFIER");
				} catch (OrdinaryIdentifierException oie) {
					// Delimited identifier was passed, but the name is ordinary.  Return the
					// ordinary name back to the caller.
					return (SystemIdentifier) oie.getNameObject();
				} catch (NameException ne) {
					// The name that was passed in had delimiters, but is invalid.  Just throw
					// the NameException back to the caller.
					throw ne;
				}
			}
			else {
				// Ordinary OR 'delimited but without the quotes'
				try {
					return new SystemOrdinaryIdentifier(name.toUpperCase(Locale.ENGLISH));
				} catch (NameException ne) {
					exceptions.add(ne);
					try {
						// The no-quotes delimited form gets the original-case name, not the
						// upper-cased one tried just above.
						return new SystemDelimitedIdentifier(name, "SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES");
					} catch (NameException ne2) {
						exceptions.add(ne2);
					}
				}
			}

			// Reached only if both attempts failed; the last exception is from the no-quotes
			// delimited form.
			if (exceptions.size() > 0) {
				// Name was not valid; it never matched any category.  Throw the last
				// NameException back to the caller.
				throw exceptions.get(exceptions.size()-1);
			}
		}
		else if (origin.isUserInputSqlScript()) {
			name = name.trim();
			if (name.startsWith("\"")) {
				// This must be a DELIMITED_IDENTIFIER
				try {
					return new SystemDelimitedIdentifier(name, "SYSTEM_DELIMITED_IDENTIFIER");
				} catch (NameException ne) {
					// The name that was passed in had delimiters, but is invalid.  Just throw
					// the NameException back to the caller.
					throw ne;
				}
			}
			else {
				// See if it is a well-formed ordinary identifier.
				try {
					return new SystemOrdinaryIdentifier(name.toUpperCase(Locale.ENGLISH));
				} catch (NameException ne) {
					exceptions.add(ne);
				}
			}

			if (exceptions.size() > 0) {
				// Name was not valid; it never matched any category.  Throw the last
				// NameException back to the caller.
				throw exceptions.get(exceptions.size()-1);
			}
		}
		
		/* Try the name as a SystemOrdinaryIdentifier first.  If the passed in name doesn't
		 * parse as one, try it as a SystemDelimitedIdentifier.
		 */
		if (origin.isSystemOrdinaryIdentifier()) {
			try {
				// The name is not upper-cased here and must already be in stored form.
				return new SystemOrdinaryIdentifier(name);
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}
		// The quoted and no-quotes delimited categories are mutually exclusive; when both are
		// listed, only the quoted form is tried.
		if (origin.isSystemDelimitedIdentifier()) {
			try {
				return new SystemDelimitedIdentifier(name, "SYSTEM_DELIMITED_IDENTIFIER");
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}
		else if (origin.isSystemDelimitedIdentifierWithoutQuotes()) {
			try {
				return new SystemDelimitedIdentifier(name, "SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES");
			} catch (NameException ne) {
				exceptions.add(ne);
			}
		}

		/* If these lines are reached, then we have a name that does not 
		 * appear to be well-formed.  The collected exceptions are logged.
		 */
		dumpExceptions(exceptions, name, categories);
		// For an ordinary-identifier category, a name that failed every parse is not rejected: it
		// is returned unvalidated and tagged "NLS", so callers asking for that category never get
		// an exception from this point.
		if (origin.isSystemOrdinaryIdentifier()) {
			// The name did not validate as an ordinary name; it is logged and returned
			// to the caller as-is, tagged as NLS.
			AcsLogUtil.logFine("Name is NLS unique, so returning the name back to the caller.  [" + name + "]");
			
			return new SystemOrdinaryIdentifier(name, null, "NLS");
		}
		else {
			if (exceptions.size() > 0) {
				throw exceptions.get(exceptions.size()-1);
			}
		}
		// Reached only when no category matched, so no attempt was made and nothing was collected.
		throw new InternalNameException("Invalid name category", name);
	}


	/**
	 * This is a utility method to create a SystemIdentifier for use as a 'system generated name'.
	 * In other words, the name is chosen for you by the system.
	 * @return SystemIdentifier - Returned as a system identifier.
	 */
	public static SystemIdentifier createSystemGeneratedName() {
		return new SystemGeneratedIdentifier();
	}
	

	/**
	 * Creates a SQLIdentifier, or a system generated SQL name if the name is the
	 * SYSTEM_GENERATED MRI string.
	 * @param name - The name.
	 * @param categories - Array of name categories.  The name is validated against this list.
	 * @return SQLIdentifier - This is returned in the correct SQL type.  Or, if the name
	 * matches the AcsMriKeys_db.SYSTEM_GENERATED MRI string, a system generated identifier.
	 * @throws NameException - Thrown if the name cannot be parsed as a valid name according
	 * to the passed in categories.
	 */
	public static SQLIdentifier createSQLIdentifierOrSystemGenerated(String name, String[] categories) throws NameException {
		/* Quick check for the SYSTEM_GENERATED MRI string.  If we see that, skip the parsing 
		 * and return a system-generated name.
		 */
		if (name.trim().equalsIgnoreCase(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED))) {
			return new SQLGeneratedIdentifier();
		}
		
		return NameFactory.createSQLIdentifier(name, categories);
	}

	
	/**
	 * Creates a SystemIdentifier, or a system generated name if the name is the
	 * SYSTEM_GENERATED MRI string.
	 * @param name - The name.
	 * @param categories - Array of name categories.  The name is validated against this list.
	 * @return SystemIdentifier - This is returned in the correct System type.  Or, if the name
	 * matches the AcsMriKeys_db.SYSTEM_GENERATED MRI string, a system generated identifier.
	 * @throws NameException - Thrown if the name cannot be parsed as a valid name according
	 * to the passed in categories.
	 */
	public static SystemIdentifier createSystemIdentifierOrSystemGenerated(String name, String[] categories) throws NameException {
		/* Quick check for the SYSTEM_GENERATED MRI string.  If we see that, skip the parsing 
		 * and return a system-generated name.
		 */
		if (name.trim().equalsIgnoreCase(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED))) {
			return new SystemGeneratedIdentifier();
		}
		
		return NameFactory.createSystemIdentifier(name, categories);
	}

	
	/**
	 * Same as createSQLIdentifer() except that no NameException is thrown; null is returned instead.
	 */
	public static SQLIdentifier createSQLIdentifierQuiet(String name, String[] categories) {
		try {
			return createSQLIdentifier(name, categories);
		} catch (NameException e) {
			/* The error is expected for invalid user input, but it is logged.
			 */
			Utils.logException("NameFactory.createSQLIdentifierQuiet()", e);
			return null;
		}
	}
	
	
	/**
	 * Same as createSQLIdentifierQuiet() except that the exception is not logged at all.
	 */
	public static SQLIdentifier createSQLIdentifierSuperQuiet(String name, String[] categories) {
		try {
			return createSQLIdentifier(name, categories);
		} catch (NameException e) {
			/* The error is expected for invalid user input; nothing is logged.
			 */
			return null;
		}
	}


	/**
	 * Same as createSystemIdentifer() except that no NameException is thrown; null is returned instead.
	 */
	public static SystemIdentifier createSystemIdentifierQuiet(String name, String[] categories) {
		try {
			return createSystemIdentifier(name, categories);
		} catch (NameException e) {
			/* The error is expected for invalid user input, but it is logged.
			 */
			Utils.logException("NameFactory.createSystemIdentifierQuiet()", e);
			return null;
		}
	}
	
	
	/**
	 * Same as createSystemIdentifierQuiet() except that the exception is not logged at all.
	 */
	public static SystemIdentifier createSystemIdentifierSuperQuiet(String name, String[] categories) {
		try {
			return createSystemIdentifier(name, categories);
		} catch (NameException e) {
			/* The error is expected for invalid user input; nothing is logged.
			 */
			return null;
		}
	}
	
	
	/**
	 * Given prefix and postfix strings, creates the resulting name.
	 * 
	 * The returned SQLIdentifier object may be of type SQLOrdinaryIdentifier or
	 * SQLDelimitedIdentifier.
	 * 
	 * @param prefix The prefix, non-identifier text (for example, [ or ")
	 * @param identifier The SQLIdentifier to add
	 * @param postfix The postfix, non-identifier text (for example, .* or ]  or ")
	 * @return SQLIdentifier
	 * @throws NameException
	 */
	public static SQLIdentifier bookendName(String prefix, SQLIdentifier identifier, String postfix) throws NameException
	{
		StringBuffer raw = new StringBuffer(250);
		if (prefix != null) 
		{
			raw.append(prefix);	
		}
		if (identifier != null) 
		{
			// The identifier is written in compressed-delimited or ordinary form so that it can be
			// re-parsed with the prefix and postfix around it.
			raw.append(identifier.toContainer(NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY));
		}
		if (postfix != null)
		{
			raw.append(postfix);
		}

		// The joined text is parsed as user input, so an unquoted result is upper-cased and may
		// come back ordinary or delimited; with all three parts null the empty string is rejected.
		return createSQLIdentifier(raw.toString(), NameOrigin.USER_INPUT.SQL_IDENTIFIER);
	}
	
	
	/**
	 * Utility method to convert a SQL identifier to a System identifier.
	 * @param sqlName 
	 * @return SystemIdentifier
	 * @throws NameException
	 */
	public static SystemIdentifier convertToSystemIdentifier(SQLIdentifier sqlName) throws NameException {
		if (sqlName instanceof SQLOrdinaryIdentifier) {
			// An ordinary SQL name is re-parsed as user system input, which trims it, upper-cases
			// it and falls back to delimited-without-quotes.
			return createSystemIdentifier(sqlName.toContainer(new String[] {"SQL_ORDINARY_IDENTIFIER"}), new String[] {"USER_INPUT_SYSTEM_IDENTIFIER"});
		}
		if (sqlName instanceof SQLDelimitedIdentifier) {
			return createSystemIdentifier(sqlName.toContainer(new String[] {"SQL_COMPRESSED_DELIMITED_IDENTIFIER"}), new String[] {"SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES"});
		}
		// Any other SQLIdentifier subtype, including null, ends here.
		throw new InternalNameException("Unknown name object");
	}
	
	
	/**
	 * This is a convenience utility method to convert a SystemIdentifier to a SQLIdentifier. 
	 * By convention, this method will return null if the name cannot be converted for 
	 * whatever reason.
	 * @param systemName - The name to convert.
	 * @return SQLIdentifier - The converted name or null if the name cannot be converted.
	 */
	public static SQLIdentifier convertToSQLIdentifier(SystemIdentifier systemName) {
		try {
			if (systemName instanceof SystemOrdinaryIdentifier) {
				return createSQLIdentifier(systemName.toContainer(new String[] {"SYSTEM_ORDINARY_IDENTIFIER"}), new String[] {"SQL_ORDINARY_IDENTIFIER"});
			}
			
			if (systemName instanceof SystemDelimitedIdentifier) {
				// The compressed-delimited-or-ordinary categories let a delimited system name come
				// back as ordinary when its text allows.
				return createSQLIdentifier(systemName.toContainer(new String[] {"SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES"}), NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY);
			}
			
			// Any other subtype, or null, gives null without logging.
			return null;
		} catch (NameException ne) {
			Utils.logException("Error converting system name to SQL name", ne);
			return null;
		}
	}
	

	private static void dumpExceptions(ArrayList<NameException> exceptions, String origString, String[] categories) 
	{
		if (exceptions != null && exceptions.size() > 0) {
			// Don't print this information to the trace file if this code was called via a 
			// SuperQuiet method.
			StackTraceElement[] stack = exceptions.get(0).getStackTrace();
			for(StackTraceElement element: stack) {
				// The stack of the first collected exception is scanned for a NameFactory method
				// whose name contains "SuperQuiet"; indexOf must be greater than zero, so a method
				// name starting with "SuperQuiet" would not match, and every SuperQuiet wrapper
				// here has a prefix such as createSQLIdentifier.
				if (element.getMethodName().indexOf("SuperQuiet") > 0) {
					if (element.getClassName().equals(NameFactory.class.getCanonicalName())) {
						return;
					}
				}
			}
			
			StringBuilder sb = new StringBuilder(250);
			if (categories != null) {
				for (int ii=0;ii<categories.length;++ii)
				{
					// The category names are joined as "A, B, C" for the log line.
					sb.append(((ii > 0)?", ":"") + categories[ii]);
				}
			}
			AcsLogUtil.logFine(NameFactory.class.getCanonicalName());
			AcsLogUtil.logFine("Name is invalid: " + origString);
			AcsLogUtil.logFine("Validation list: " + sb.toString());
			for (int ii=0;ii<exceptions.size();++ii) {
				Utils.logException("Exception " + String.valueOf(ii+1) + ":", exceptions.get(ii));
			}
		}
	}
}
