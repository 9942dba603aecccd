/*
 * Holds shared naming constants: display-mode codes for toDisplay(int), well-known system
 * identifiers built once at class initialization through NameFactory, name length limits, string
 * tags for identifier forms, and arrays that group those tags. The public CATALOG_* arrays refer
 * to the protected HOLDS_* arrays rather than holding their own entries.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NameConstants implements Constants
{
  /**
   * These mode codes are passed to toDisplay(int); DISPLAY_DEFAULT is the mode that the
   * one-argument toItemDescriptor and toValueDescriptor supply.
   */
  public static final int DISPLAY_DEFAULT = 0; 
  public static final int DISPLAY_UPPER_FIRST_CHAR_ONLY = 1;
  public static final int DISPLAY_WITH_WILDCARD = 2; // that is to say, "real" display, but allow wildcard characters through

  /**
   * The quote characters are kept as one-character Strings so they can be concatenated directly.
   */
  protected static final String  DOUBLE_QUOTE = "\"";
  protected static final String  SINGLE_QUOTE = "'";
  /**
   * Each identifier is created once, during class initialization, and is shared by every user of
   * the constant.
   */
  public static final SystemIdentifier QGPL = 
    NameFactory.createSystemIdentifierQuiet("QGPL", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QIWS = 
    NameFactory.createSystemIdentifierQuiet("QIWS", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QRECOVERY = 
    NameFactory.createSystemIdentifierQuiet("QRECOVERY", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QSYS = 
    NameFactory.createSystemIdentifierQuiet("QSYS", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QSYS2 = 
    NameFactory.createSystemIdentifierQuiet("QSYS2", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QTEMP = 
    NameFactory.createSystemIdentifierQuiet("QTEMP", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QUSRSYS = 
    NameFactory.createSystemIdentifierQuiet("QUSRSYS", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);

  /**
   * These use the same construction and the same SYSTEM_ORDINARY origin as the library names
   * above.
   */
  public static final SystemIdentifier QAUGDBPMD2 = 
    NameFactory.createSystemIdentifierQuiet("QAUGDBPMD2", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QAUGDBVW = 
    NameFactory.createSystemIdentifierQuiet("QAUGDBVW", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QAQQINI = 
    NameFactory.createSystemIdentifierQuiet("QAQQINI", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QZDGDBGS = 
    NameFactory.createSystemIdentifierQuiet("QZDGDBGS", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
  public static final SystemIdentifier QAUDJRN = 
    NameFactory.createSystemIdentifierQuiet("QAUDJRN", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);

  /**
   * Special library identifiers
   */
  public static final SystemIdentifier STARLIBL = 
    NameFactory.createSystemIdentifierSuperQuiet("*LIBL", NameOrigin.HARD_CODED.SYSTEM_ORDINARY);  

  /**
   * These length bounds are visible to this package and to subclasses; nothing in this class
   * enforces them.
   */
  protected static final int MAX_COMPRESSED_NAME_LENGTH = 128;
  protected static final int MAX_EXPANDED_NAME_LENGTH_WITH_SURROUNDING_DELIMITERS = 258;
  
  protected static final String  NLS_UNIQUE_NAME_FROM_CATALOG  = "NLS";
  

	/**
	 * Each tag's value is the same text as its constant name, so the tags print readably and
	 * compare with equals.
	 */
	protected static final String SQL_ORDINARY_IDENTIFIER = "SQL_ORDINARY_IDENTIFIER";
	protected static final String SQL_ORDINARY_IDENTIFIER_QUOTED = "SQL_ORDINARY_IDENTIFIER_QUOTED";

	protected static final String SQL_EXPANDED_DELIMITED_IDENTIFIER = "SQL_EXPANDED_DELIMITED_IDENTIFIER";
	protected static final String SQL_COMPRESSED_DELIMITED_IDENTIFIER = "SQL_COMPRESSED_DELIMITED_IDENTIFIER";

	protected static final String SYSTEM_DELIMITED_IDENTIFIER = "SYSTEM_DELIMITED_IDENTIFIER";
	protected static final String SYSTEM_ORDINARY_IDENTIFIER = "SYSTEM_ORDINARY_IDENTIFIER";
	protected static final String SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES = "SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES";

	protected static final String USER_INPUT_SQL_IDENTIFIER = "USER_INPUT_SQL_IDENTIFIER";
	protected static final String USER_INPUT_SYSTEM_IDENTIFIER = "USER_INPUT_SYSTEM_IDENTIFIER";
	protected static final String USER_INPUT_SQL_SCRIPT = "USER_INPUT_SQL_SCRIPT";
	protected static final String USER_INPUT_SQL_IDENTIFIER_WITH_WILDCARD = "USER_INPUT_SQL_IDENTIFIER_WITH_WILDCARD";
	protected static final String USER_INPUT_SYSTEM_IDENTIFIER_WITH_WILDCARD = "USER_INPUT_SYSTEM_IDENTIFIER_WITH_WILDCARD";

	/**
	 * Each array lists the forms a value may take; where a delimited tag is present, it comes
	 * before the ordinary one.
	 */
	protected static final String[] HOLDS_SYSTEM_DELIMITED_NO_QUOTES_OR_ORDINARY = 
	new String[] {SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES, SYSTEM_ORDINARY_IDENTIFIER};
	protected static final String[] HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY = 
	new String[] {SQL_COMPRESSED_DELIMITED_IDENTIFIER, SQL_ORDINARY_IDENTIFIER};
	protected static final String[] HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY = 
	new String[] {SQL_EXPANDED_DELIMITED_IDENTIFIER, SQL_ORDINARY_IDENTIFIER};
	protected static final String[] HOLDS_SYSTEM_DELIMITED_OR_ORDINARY = 
	new String[] {SYSTEM_DELIMITED_IDENTIFIER, SYSTEM_ORDINARY_IDENTIFIER};
	/**
	 * This array has a single entry, so a value mapped to it, such as CATALOG_USER_PROFILE, lists
	 * only the ordinary system form.
	 */
	protected static final String[] HOLDS_SYSTEM_ORDINARY_ONLY = 
	new String[] {SYSTEM_ORDINARY_IDENTIFIER};

	/**
	 * These aliases share the HOLDS_* array objects, so an element written through one name is
	 * seen through the other.
	 */
	public static final String[] CATALOG_SQL_NAME = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
	public static final String[] CATALOG_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
	public static final String[] CATALOG_SYSTEM_NAME_NO_QUOTES = NameConstants.HOLDS_SYSTEM_DELIMITED_NO_QUOTES_OR_ORDINARY;
	public static final String[] CATALOG_USER_PROFILE = NameConstants.HOLDS_SYSTEM_ORDINARY_ONLY;
	}
