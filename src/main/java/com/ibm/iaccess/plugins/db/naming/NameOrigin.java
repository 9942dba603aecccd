/*
 * Classifies name containers. A name container is a String array of category tokens. Building a
 * NameOrigin from one turns each token into a boolean flag, then throws InternalNameException for
 * any mix the code forbids. The nested holder classes assign a container to each named field. Most
 * take a shared array from NameConstants, while USER_INPUT and HARD_CODED build one-token arrays
 * inline. A caller passes one of these arrays to the protected constructor. The constructor sets
 * flags through the public setters, then runs the combination checks and the user-input count.
 * Afterwards the is-methods report the flags.
 */
package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;

/**
 * The nested holders are static, so a container is reached as NameOrigin.HOLDER.FIELD without any
 * NameOrigin instance. The constructor is protected, so only this package or a subclass can turn a
 * container into flags. An instance holds nothing but those flags and the array it was built from.
 */
@Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
public class NameOrigin
{

  /**
   * This holder has only static final array fields and the implicit public constructor, so it
   * works purely as a namespace. Each field is assigned the array reference itself, not a copy.
   * TABLE_NAME, TABLE_SCHEMA and the four BASE_TABLE_ name fields other than the member all refer
   * to the same object as NameConstants.CATALOG_SQL_NAME, so a change to an element through any
   * one of them is seen through all of them.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSTABLES
  {
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    /**
     * Owner fields in the holders below are set to CATALOG_USER_PROFILE rather than to an SQL or
     * system name container, so an owner never classifies the same way as the object it owns.
     */
    public static final String[] TABLE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    /**
     * Fields with the SYSTEM_ prefix here take CATALOG_SYSTEM_NAME, while their unprefixed
     * partners take CATALOG_SQL_NAME. A caller holding both forms of a name must pick the
     * container that matches the field the value came from.
     */
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] BASE_TABLE_CATALOG = NameConstants.CATALOG_SQL_NAME;
    public static final String[] BASE_TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] BASE_TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    /**
     * BASE_TABLE_MEMBER is the only field in this holder set to CATALOG_SYSTEM_NAME_NO_QUOTES. If
     * that array carries the SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES token, construction sets the
     * without-quotes flag. The constructor refuses that flag together with
     * SYSTEM_DELIMITED_IDENTIFIER.
     */
    public static final String[] BASE_TABLE_MEMBER = NameConstants.CATALOG_SYSTEM_NAME_NO_QUOTES;
  }

  /**
   * This view holder follows the table holder's pattern on a smaller scale. VIEW_OWNER is a user
   * profile, the two SYSTEM_VIEW_ fields are system names, and TABLE_NAME and TABLE_SCHEMA share
   * CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSVIEWS
  {
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VIEW_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_VIEW_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_VIEW_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has three name groups, VIEW_, OBJECT_ and TABLE_. Each group is split the same
   * way: SQL names go to CATALOG_SQL_NAME, SYSTEM_ names to CATALOG_SYSTEM_NAME, and owners to
   * CATALOG_USER_PROFILE. The OBJECT_ group has neither a SYSTEM_ field nor an owner field in this
   * holder.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSVIEWDEP
  {
    public static final String[] VIEW_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VIEW_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] OBJECT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OBJECT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VIEW_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_VIEW_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_VIEW_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * Besides the table and column names, this holder sets the two USER_DEFINED_TYPE_ fields to
   * CATALOG_SQL_NAME. All five unprefixed name fields here therefore refer to one array and
   * classify identically. TABLE_OWNER is the only user profile.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSCOLUMNS
  {
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] USER_DEFINED_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * This holder repeats the column holder's fields without an owner. It adds FIELD_PROC, which
   * alone takes HOLDS_SYSTEM_DELIMITED_OR_ORDINARY instead of one of the CATALOG_ arrays, so that
   * field's classification depends on a different NameConstants entry.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSFIELDS
  {
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] USER_DEFINED_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] FIELD_PROC = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * The history and base table fields form four SQL and SYSTEM_ pairs: schema and name for each
   * table. PERIOD_NAME has no SYSTEM_ partner in this holder, so it is only available in the
   * SQL-name container.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSHISTORYTABLES
  {
    public static final String[] HISTORY_TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] HISTORY_TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PERIOD_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_HISTORY_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_HISTORY_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has thirteen fields: six SQL and SYSTEM_ pairs covering the table, the history
   * table, and the begin and end columns, plus PERIOD_NAME on CATALOG_SQL_NAME. Adding a column to
   * the pairs means adding both the SQL field and its SYSTEM_ field.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPERIODS
  {
    public static final String[] PERIOD_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] BEGIN_COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] END_COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] HISTORY_TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] HISTORY_TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_HISTORY_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_HISTORY_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_BEGIN_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_END_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;

  }

  /**
   * This holder has three user-profile fields, INDEX_OWNER, TABLE_OWNER and INDEX_DEFINER, all
   * referring to CATALOG_USER_PROFILE. The index and table name and schema fields follow the SQL
   * versus SYSTEM_ split.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSINDEXES
  {
    public static final String[] INDEX_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_INDEX_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] INDEX_DEFINER = NameConstants.CATALOG_USER_PROFILE;
  }

  /**
   * This statistics holder sets partition and sort-sequence fields field by field. INDEX_PARTITION
   * and both SORT_SEQUENCE_ fields take CATALOG_SYSTEM_NAME although they lack the SYSTEM_ prefix.
   * TABLE_PARTITION and OWNING_INDEX_PARTITION take CATALOG_SQL_NAME. Read the container from the
   * field's own assignment rather than inferring it from the prefix.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSINDEXSTAT
  {
    public static final String[] INDEX_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_PARTITION = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] INDEX_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SORT_SEQUENCE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SORT_SEQUENCE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] OWNING_INDEX_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OWNING_INDEX_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OWNING_INDEX_OWNER = NameConstants.CATALOG_USER_PROFILE;
    /**
     * The OWNING_ group repeats the index fields for a second index: SQL name, schema and owner,
     * plus OWNING_SYSTEM_ schema and name on CATALOG_SYSTEM_NAME.
     */
    public static final String[] OWNING_SYSTEM_INDEX_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;  
    public static final String[] OWNING_SYSTEM_INDEX_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] OWNING_INDEX_PARTITION = NameConstants.CATALOG_SQL_NAME;  
    public static final String[] SYSTEM_INDEX_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    /**
     * SYSTEM_TABLE_MEMBER takes plain CATALOG_SYSTEM_NAME here. By contrast, BASE_TABLE_MEMBER in
     * QSYS2_SYSTABLES takes the no-quotes array, and the partition holders below use plain
     * CATALOG_SYSTEM_NAME for their member fields.
     */
    public static final String[] SYSTEM_TABLE_MEMBER = NameConstants.CATALOG_SYSTEM_NAME;
  }
  
  /**
   * This holder has index name, schema and owner fields and a column name. Each SQL field except
   * INDEX_OWNER has a SYSTEM_ partner on CATALOG_SYSTEM_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSKEYS
  {
    public static final String[] INDEX_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * In this constraint holder only CONSTRAINT_SCHEMA has a SYSTEM_ partner; CONSTRAINT_NAME exists
   * only as an SQL name. The table fields have the usual SQL and SYSTEM_ pairs.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSCST
  {
    public static final String[] CONSTRAINT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] CONSTRAINT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_CONSTRAINT_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * The two constraint fields take CATALOG_SQL_NAME. ON_VIOLATION_COLUMN_NAME takes
   * HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY, so it classifies through a different array than the
   * column names of the other holders.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSCHKCST
  {
    public static final String[] CONSTRAINT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] CONSTRAINT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ON_VIOLATION_COLUMN_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has nine fields. Five constraint, table and column SQL names share
   * CATALOG_SQL_NAME, TABLE_OWNER takes CATALOG_USER_PROFILE, and three SYSTEM_ fields take
   * CATALOG_SYSTEM_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSKEYCST
  {

    public static final String[] CONSTRAINT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] CONSTRAINT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * Both the CONSTRAINT_ pair and the UNIQUE_CONSTRAINT_ pair are SQL names.
   * SYSTEM_CONSTRAINT_SCHEMA is the only system name in this holder.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSREFCST
  {
    public static final String[] CONSTRAINT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] CONSTRAINT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] UNIQUE_CONSTRAINT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] UNIQUE_CONSTRAINT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_CONSTRAINT_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has catalog, schema and name fields for both the package and the program, plus a
   * default schema, all on CATALOG_SQL_NAME. PACKAGE_OWNER and PACKAGE_CREATOR are user profiles.
   * Six SYSTEM_ fields, including SYSTEM_VERSIONED_PACKAGE_NAME, are system names.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPACKAGE
  {
    public static final String[] PACKAGE_CATALOG = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PACKAGE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PACKAGE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PACKAGE_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] PACKAGE_CREATOR = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] DEFAULT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PROGRAM_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PROGRAM_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PROGRAM_CATALOG = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_PACKAGE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_PACKAGE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_DEFAULT_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_PROGRAM_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_PROGRAM_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_VERSIONED_PACKAGE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * The three EXTERNAL_ fields take CATALOG_SYSTEM_NAME without a SYSTEM_ prefix. The SPECIFIC_,
   * ROUTINE_ and SOURCE_SPECIFIC_ fields are SQL names, and ROUTINE_DEFINER is the only user
   * profile.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSROUTINES
  {
    public static final String[] SPECIFIC_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SPECIFIC_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ROUTINE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ROUTINE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ROUTINE_DEFINER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SOURCE_SPECIFIC_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SOURCE_SPECIFIC_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] EXTERNAL_SCHEMA_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] EXTERNAL_PROGRAM_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] EXTERNAL_PROGRAM_MEMBER = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * OBJECT_SCHEMA and OBJECT_NAME each come in two forms: the plain field on CATALOG_SQL_NAME and
   * a _PRE_72 field on HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY. Nothing here chooses between the
   * two; the caller picks the field, and with it the container.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSROUTINEDEP
  {
    public static final String[] SPECIFIC_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SPECIFIC_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OBJECT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OBJECT_SCHEMA_PRE_72 = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] OBJECT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] OBJECT_NAME_PRE_72 = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * All five fields refer to CATALOG_SQL_NAME, so whichever field a caller uses, construction
   * yields the same flags.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPARMS
  {
    public static final String[] SPECIFIC_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SPECIFIC_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PARAMETER_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] DATA_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] DATA_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * As in the index statistics holder, the two SORT_SEQUENCE_ fields take CATALOG_SYSTEM_NAME
   * without the prefix. DEFAULT_SCHEMA, PROGRAM_SCHEMA and PROGRAM_NAME are SQL names, and the
   * SYSTEM_PROGRAM_ pair are system names.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPROGRAMSTAT
  {
    public static final String[] PROGRAM_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] PROGRAM_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_PROGRAM_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_PROGRAM_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] DEFAULT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SORT_SEQUENCE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SORT_SEQUENCE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * TRIGGER_PROGRAM_LIBRARY is the one unprefixed field here on CATALOG_SYSTEM_NAME, beside
   * SYSTEM_TRIGGER_SCHEMA. The trigger, event-object, trigger-program-name and four
   * ACTION_REFERENCE_ fields all share CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSTRIGGERS
  {
    public static final String[] TRIGGER_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TRIGGER_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TRIGGER_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] EVENT_OBJECT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] EVENT_OBJECT_TABLE = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TRIGGER_PROGRAM_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TRIGGER_PROGRAM_LIBRARY = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] ACTION_REFERENCE_OLD_ROW = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ACTION_REFERENCE_NEW_ROW = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ACTION_REFERENCE_OLD_TABLE = NameConstants.CATALOG_SQL_NAME;
    public static final String[] ACTION_REFERENCE_NEW_TABLE = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * In this holder TRIGGER_SCHEMA and EVENT_OBJECT_SCHEMA take CATALOG_SYSTEM_NAME, whereas the
   * fields of the same name in QSYS2_SYSTRIGGERS take CATALOG_SQL_NAME. The trigger name, event
   * table and TRIGGERED_UPDATE_COLUMNS stay on CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSTRIGUPD
  {
    public static final String[] TRIGGER_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TRIGGER_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] EVENT_OBJECT_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] EVENT_OBJECT_TABLE = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TRIGGERED_UPDATE_COLUMNS = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * SYSTEM_SEQ_SCHEMA and SYSTEM_SEQ_NAME are the system fields and SEQUENCE_DEFINER the single
   * user profile. The sequence pair and the user-defined type pair are all SQL names.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSSEQUENCES
  {
    public static final String[] SEQUENCE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SEQUENCE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SEQUENCE_DEFINER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SYSTEM_SEQ_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_SEQ_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * SOURCE_SCHEMA and SOURCE_TYPE are SQL names alongside the type's own USER_DEFINED_TYPE_ pair.
   * USER_DEFINED_TYPE_DEFINER is the user profile, and the SYSTEM_TYPE_ pair are system names.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSTYPES
  {
    public static final String[] USER_DEFINED_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_DEFINER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SOURCE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SOURCE_TYPE = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TYPE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TYPE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder is shaped like the sequence holder: a SYSTEM_VAR_ pair on CATALOG_SYSTEM_NAME,
   * VARIABLE_DEFINER as the user profile, and the variable and user-defined type pairs on
   * CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSVARIABLES
  {
    public static final String[] VARIABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VARIABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VARIABLE_DEFINER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SYSTEM_VAR_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_VAR_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] USER_DEFINED_TYPE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] USER_DEFINED_TYPE_NAME = NameConstants.CATALOG_SQL_NAME;

  }

  /**
   * This holder has a single field. CATALOG_NAME refers to the same array as the other catalog
   * fields, such as PACKAGE_CATALOG and BASE_TABLE_CATALOG.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSCATALOGS
  {
    public static final String[] CATALOG_NAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * SYSTEM_SCHEMA_NAME takes HOLDS_SYSTEM_DELIMITED_OR_ORDINARY rather than CATALOG_SYSTEM_NAME,
   * unlike the SYSTEM_ fields of the holders above. QSYS2_SYSLIMITS uses the same array for its
   * field of the same name.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSSCHEMAS
  {
	public static final String[] SCHEMA_NAME = NameConstants.CATALOG_SQL_NAME;
	public static final String[] SYSTEM_SCHEMA_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * TABLE_SCHEMA is an SQL name but TABLE_SCHEMA_PRE_V7R1 is a system name, so the two schema
   * fields classify differently. PARTITION_NAME and the NLSS_ pair are system names.
   * KEY_NAME_IN_LIST uses HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY, as PROCESS_DETAILED_MONITOR's
   * field of that name does.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSIXADV
  {
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA_PRE_V7R1 = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] PARTITION_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] NLSS_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] NLSS_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] KEY_NAME_IN_LIST = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * COLUMN_NAMES is the one field here on a HOLDS_ array. INDEX_PARTITION and TABLE_PARTITION are
   * SQL names in this holder, while the SYSTEM_ and SORT_SEQUENCE_ fields take
   * CATALOG_SYSTEM_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPARTITIONINDEXES
  {
    public static final String[] COLUMN_NAMES = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] INDEX_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] INDEX_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_INDEX_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_MEMBER = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SORT_SEQUENCE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SORT_SEQUENCE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has three SQL fields for schema, name and partition, and three SYSTEM_ fields for
   * schema, member and name.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPARTITIONSTAT
  {
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_MEMBER = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has eleven fields. Six SQL names cover partition, name and schema for both the
   * MQT_ and TABLE_ groups. Five CATALOG_SYSTEM_NAME fields cover the SYSTEM_MQT_ pair and the
   * SYSTEM_TABLE_ schema, member and name.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSPARTITIONMQTS
  {
    public static final String[] MQT_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] MQT_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] MQT_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_MEMBER = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_MQT_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_MQT_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_PARTITION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
  }

	/**
	 * The field names in this holder carry no underscores, but all nine fields, including the
	 * staging, event and OFINDEXTABLENAME fields, refer to CATALOG_SQL_NAME.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
	public static final class QSYS2_SYSTEXTINDEXES
	{
		public static final String[] INDEXSCHEMA = NameConstants.CATALOG_SQL_NAME;
		public static final String[] INDEXNAME = NameConstants.CATALOG_SQL_NAME;
		public static final String[] TABLESCHEMA = NameConstants.CATALOG_SQL_NAME;
		public static final String[] TABLENAME = NameConstants.CATALOG_SQL_NAME;
		public static final String[] ALIASSCHEMA = NameConstants.CATALOG_SQL_NAME;
		public static final String[] ALIASNAME = NameConstants.CATALOG_SQL_NAME;
		public static final String[] STAGINGTABLENAME = NameConstants.CATALOG_SQL_NAME;
		public static final String[] EVENTTABLENAME = NameConstants.CATALOG_SQL_NAME;
		public static final String[] OFINDEXTABLENAME = NameConstants.CATALOG_SQL_NAME;
	}
	  
  /**
   * All five fields, the function schema and name included, share CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSTEXTCOLUMNS
  {
    public static final String[] COLUMNNAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLESCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLENAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] FUNCTIONSCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] FUNCTIONNAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * XSROBJECTSCHEMA and XSROBJECTNAME are SQL names, XSR_SCHEMA_DEFINER is a user profile, and the
   * SYSTEM_XSR_ pair are system names.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_XSROBJECTS
  {
    public static final String[] XSROBJECTSCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] XSROBJECTNAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] XSR_SCHEMA_DEFINER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] SYSTEM_XSR_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_XSR_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * This holder has three SQL-name fields for schema, table and column, with no system or owner
   * fields.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_XSRANNOTATIONINFO
  {
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * The RCAC_ group has two SQL names and an owner on CATALOG_USER_PROFILE. TBCORRELATION is also
   * an SQL name. The table and column fields each have SYSTEM_ partners on CATALOG_SYSTEM_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSCONTROLS
  {
    public static final String[] RCAC_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] RCAC_OWNER = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] RCAC_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TBCORRELATION = NameConstants.CATALOG_SQL_NAME;
    public static final String[] COLUMN_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_COLUMN_NAME = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * The single field uses the same HOLDS_ system array as QSYS2_SYSSCHEMAS.SYSTEM_SCHEMA_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_SYSLIMITS
  {
	public static final String[] SYSTEM_SCHEMA_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }	
  
  /**
   * This holder's ten fields use five different arrays. DBXFIL and DBXLIB take
   * HOLDS_SYSTEM_DELIMITED_OR_ORDINARY, DBXOWN takes CATALOG_USER_PROFILE, and five fields take
   * HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY. DBXAMB and DBXDEFINER each have an array of their
   * own.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS_QADBXFIL
  {
    public static final String[] DBXFIL = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBXLIB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBXOWN = NameConstants.CATALOG_USER_PROFILE;
    public static final String[] DBXLFI = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBXLB2 = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBXADB = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBXALB = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBXAFL = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    /**
     * DBXAMB is on HOLDS_SYSTEM_DELIMITED_NO_QUOTES_OR_ORDINARY, the same array
     * QIWS_QQQDBVE.SYSTEM_SCHEMA uses.
     */
    public static final String[] DBXAMB = NameConstants.HOLDS_SYSTEM_DELIMITED_NO_QUOTES_OR_ORDINARY;
    /**
     * DBXDEFINER is the only field in the whole file set to HOLDS_SYSTEM_ORDINARY_ONLY.
     */
    public static final String[] DBXDEFINER = NameConstants.HOLDS_SYSTEM_ORDINARY_ONLY;
  }

  /**
   * Four fields take the HOLDS_ system array and DBFLB2 takes the compressed SQL array. No field
   * in this holder uses a CATALOG_ array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS_QADBLDEP
  {
    public static final String[] DBFFIL = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBFLIB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBFFDP = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBFLDP = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBFLB2 = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
  }

  /**
   * The ten fields split between two arrays. DBCCFL, DBCCFF, DBCCNL, DBCPFL, DBCPFF and DBCULB
   * take HOLDS_SYSTEM_DELIMITED_OR_ORDINARY. DBCCN2, DBCCNM, DBCUNM and DBCUL2 take
   * HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS_QADBRKCL
  {
    public static final String[] DBCCFL = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCCN2 = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBCCFF = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCCNL = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCCNM = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBCPFL = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCPFF = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCUNM = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] DBCULB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBCUL2 = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has a single field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QUSRSYS_QAUGDBLL
  {
    public static final String[] SCHEMA_COLUMN = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * SCHEMA, TABLE and DATA_FILES take the HOLDS_ system array. CREATED_BY is a user profile on
   * CATALOG_USER_PROFILE.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QUSRSYS_QAUGDBPMD2
  {
    public static final String[] SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DATA_FILES = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] CREATED_BY = NameConstants.CATALOG_USER_PROFILE;
  }

  /**
   * DIAGRAMNAME takes the expanded SQL array, while DIAGRAMLIBRARY and DIAGRAMSHORTNAME take the
   * system array, so the library and short name classify apart from the name.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QUSRSYS_QAUGDBNAV
  {
    public static final String[] DIAGRAMNAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] DIAGRAMLIBRARY = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DIAGRAMSHORTNAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * TABLE_CATALOG, TABLE_SCHEMA and TABLE_NAME all share CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class SYSIBM_VIEWS
  {
    public static final String[] TABLE_CATALOG = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
  }

  /**
   * SCHEMA_FILTER shares CATALOG_SYSTEM_NAME with the two SYSTEM_ fields, so a filter value
   * classifies as a system name, not as an SQL schema.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class HEALTH_CENTER
  {
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] SCHEMA_FILTER = NameConstants.CATALOG_SYSTEM_NAME;
  }

  /**
   * HISTORY_SCHEMA takes the HOLDS_ system array and HISTORY_NAME the expanded SQL array, so the
   * schema and the name of one object classify differently.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_HEALTH_XXXX
  {
    public static final String[] HISTORY_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] HISTORY_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * These two fields refer to the same CATALOG_SQL_NAME array as
   * QSYS2_SYSVARIABLES.VARIABLE_SCHEMA and VARIABLE_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_RETURN_VARIABLE_VALUES
  {

    public static final String[] VARIABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] VARIABLE_NAME = NameConstants.CATALOG_SQL_NAME;

  }

  /**
   * DBXRDBN takes CATALOG_SQL_NAME, while DBRPNM and DBRPLB take the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS_QADBXRMTNM
  {
    public static final String[] DBXRDBN = NameConstants.CATALOG_SQL_NAME;
    public static final String[] DBRPNM = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] DBRPLB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;

  }

  /**
   * Unlike the other holders, these arrays are built here, each holding one token that the
   * constructor recognises as user input. A subclass passing SQL_IDENTIFIER to the constructor
   * sets m_bUserInputSqlIdentifier, and the continue skips bSomeKindOfName. The count then reaches
   * 1 with no name flag, so m_bSomeKindOfUserInput becomes true and isAnyTypeOfUserInput returns
   * true.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class USER_INPUT
  {
    public static final String[] SYSTEM_IDENTIFIER = { "USER_INPUT_SYSTEM_IDENTIFIER" };
    public static final String[] SQL_IDENTIFIER = { "USER_INPUT_SQL_IDENTIFIER" };
    public static final String[] SQL_SCRIPT = { "USER_INPUT_SQL_SCRIPT" };
    /**
     * Each array here is a separate object with a single token. A caller that merges two of them
     * into one array, for example {USER_INPUT_SQL_IDENTIFIER, USER_INPUT_SQL_SCRIPT}, gets a count
     * of 2 and an InternalNameException.
     */
    public static final String[] SQL_IDENTIFIER_WITH_WILDCARD = { "USER_INPUT_SQL_IDENTIFIER_WITH_WILDCARD" };
    public static final String[] SYSTEM_IDENTIFIER_WITH_WILDCARD = { "USER_INPUT_SYSTEM_IDENTIFIER_WITH_WILDCARD" };
  }

  /**
   * Both fields use HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class REGISTRY_PREFERENCES
  {
    public static final String[] SCHEMA_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the expanded SQL array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class AS400_JDBC_DATASOURCE
  {
    public static final String[] SCHEMA = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the expanded SQL array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class AS400_JDBC_CONNECTION_PROPERTIES
  {
    public static final String[] JDBCDATABASE = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder is declared without final, so it can be subclassed. SQL_IDENTIFIER and SCHEMA take
   * the expanded SQL array and SYSTEM_IDENTIFIER the system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class OBJECT_MANAGEMENT_LIST
  {
    public static final String[] SQL_IDENTIFIER = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] SYSTEM_IDENTIFIER = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] SCHEMA = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QGYOLOBJ
  {
    public static final String[] RECEIVER_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * SCHEMA_OR_SYSTEM_NAME appears with the same array in QIWS_QZDGRLCK and QDBRTVFD.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QUSRJOBI
  {
    public static final String[] SCHEMA_OR_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * The name and partition both take the expanded SQL array, unlike the catalog partition fields,
   * which use CATALOG_SQL_NAME or CATALOG_SYSTEM_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_GET_INDEXES
  {
    public static final String[] INDEX_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] INDEX_PARTITION = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * Same shape as QIWS_GET_INDEXES: name and partition on the expanded SQL array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_GET_MQTS
  {
    public static final String[] MQT_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] MQT_PARTITION = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * File, schema and member all take the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_QZDGDBGS
  {
    public static final String[] OUTPUT_FILE = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] OUTPUT_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] OUTPUT_MEMBER = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * The journal name and schema pair both take the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_QZDGDSPF
  {
    public static final String[] JOURNAL_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_QZDGDBPM
  {
    public static final String[] GENERATED_FILE_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has the same four journal fields, names and array as
   * QSYS2_DISPLAY_JOURNAL_ENTRY_INFO.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_QZDGJRNI_OUTPUT
  {
    public static final String[] JOURNAL_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QIWS_QZDGRLCK
  {
    /**
     * This holder has one field on the HOLDS_ system array, matching QUSRJOBI.
     */
    public static final String[] SCHEMA_OR_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * All eight fields share HOLDS_SYSTEM_DELIMITED_OR_ORDINARY. That includes PROGRAM_NAME, whereas
   * the PROGRAM_NAME fields of QSYS2_SYSPACKAGE and QSYS2_SYSPROGRAMSTAT take CATALOG_SQL_NAME.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_DISPLAY_JOURNAL
  {
    public static final String[] JOURNAL_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] OBJECT_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] OBJECT_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] OBJECT_MEMBER = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] PROGRAM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * These are the first four fields of QSYS2_DISPLAY_JOURNAL, with the same array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QSYS2_DISPLAY_JOURNAL_ENTRY_INFO
  {
    public static final String[] JOURNAL_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] JOURNAL_RECEIVER_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder mixes CATALOG_ and HOLDS_ arrays. The status-table and table fields use
   * CATALOG_SQL_NAME or CATALOG_SYSTEM_NAME, with the system forms spelled TABLE_SYSTEM_ rather
   * than SYSTEM_TABLE_. The INDEX_BUILD_ and TABLE_ALTER_TRIGGER fields use HOLDS_ arrays.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS2_DATABASE_STATUS
  {
    public static final String[] STATUS_TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] STATUS_TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] STATUS_TABLE_SYSTEM_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_SCHEMA = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] TABLE_SYSTEM_NAME = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] INDEX_BUILD_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] INDEX_BUILD_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    /**
     * INDEX_BUILD_CONSTRAINT and TABLE_ALTER_TRIGGER take the expanded SQL array, while the other
     * INDEX_BUILD_ fields take the system array.
     */
    public static final String[] INDEX_BUILD_CONSTRAINT = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] INDEX_BUILD_PARTITION = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_ALTER_TRIGGER = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * FILE_CST_LIB and FILE_CST_LIB_EXPANDED differ only by the _EXPANDED suffix, and they take
   * different arrays: system and expanded SQL. FILE_CST is expanded SQL, while FILE_MBR and
   * SYSTEM_NAME are system.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QRECOVERY_QADBERAP
  {
    public static final String[] FILE_CST = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] FILE_CST_LIB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] FILE_CST_LIB_EXPANDED = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] FILE_MBR = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field, identical in name and array to the one in QSYS_QDBSTUSS and
   * QSYS_QDBSTLDSS.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTDSS
  {
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has the same single TABLE_SYSTEM_SCHEMA field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTUSS
  {
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has the same single TABLE_SYSTEM_SCHEMA field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTLDSS
  {
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * STATISTICSNAME and COLUMN_NAME take the expanded SQL array and TABLE_SYSTEM_SCHEMA the system
   * array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTRSS
  {
    public static final String[] STATISTICSNAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] COLUMN_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder uses both SQL delimited forms, each in its own array. TABLE_NAME takes the
   * compressed one, while STATISTICSNAME and COLUMN_NAME take the expanded one. Keeping them apart
   * matters because the constructor rejects a single container holding both tokens.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTLRSS
  {
    public static final String[] STATISTICSNAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_NAME = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_PARTITION_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] COLUMN_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] COLUMN_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder matches QSYS_QDBSTLRSS without TABLE_PARTITION_NAME. TABLE_NAME takes the
   * compressed SQL array, STATISTICSNAME and COLUMN_NAME the expanded one, and the system fields
   * the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS_QDBSTLSS
  {
    public static final String[] STATISTICSNAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_NAME = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] TABLE_SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] COLUMN_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] COLUMN_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QSYS2_OBJECT_STATISTICS
  {
    public static final String[] IN_PARM_SYSTEM_PROGRAM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class QDBRTVFD
  {
    /**
     * This holder has one field, the same name and array as QUSRJOBI.SCHEMA_OR_SYSTEM_NAME.
     */
    public static final String[] SCHEMA_OR_SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * PHCSTN_COMPRESSED and PHCSTN_EXPANDED put the two SQL delimited forms in separate arrays. A
   * single container holding both SQL_COMPRESSED_DELIMITED_IDENTIFIER and
   * SQL_EXPANDED_DELIMITED_IDENTIFIER would make the constructor throw. MLNAME and MBBOM take the
   * system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class DSPFD
  {
    public static final String[] PHCSTN_COMPRESSED = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] PHCSTN_EXPANDED = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
    public static final String[] MLNAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] MBBOM = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * All four fields take the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class DSPOBJD
  {
    public static final String[] ODOBNM = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] ODLBNM = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] ODJRNM = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] ODJRLB = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * TABLE_NAME and SYSTEM_TABLE_SCHEMA use CATALOG_ arrays, while COLUMN_NAME uses the expanded
   * SQL HOLDS_ array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class VE_STATS_ADVISOR
  {
    public static final String[] TABLE_NAME = NameConstants.CATALOG_SQL_NAME;
    public static final String[] SYSTEM_TABLE_SCHEMA = NameConstants.CATALOG_SYSTEM_NAME;
    public static final String[] COLUMN_NAME = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * This holder has one field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class IFS_PATH
  {
    public static final String[] SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }

  /**
   * These are inline one-token arrays like USER_INPUT, but with name-category tokens. Trace for
   * SQL_ORDINARY: the loop sets m_bSqlOrdinaryIdentifier and then bSomeKindOfName. No combination
   * check fires because no system flag is set, and the user-input count is 0. Construction
   * succeeds, and isAnyTypeOfUserInput returns false.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static class HARD_CODED
  {
    public static final String[] SQL_EXPANDED_DELIMITED = { "SQL_EXPANDED_DELIMITED_IDENTIFIER" };
    public static final String[] SYSTEM_DELIMITED = { "SYSTEM_DELIMITED_IDENTIFIER" };
    /**
     * Putting SQL_ORDINARY and SYSTEM_ORDINARY tokens in one array would trip the SQL-with-system
     * check, so these stay as separate one-token arrays.
     */
    public static final String[] SQL_ORDINARY = { "SQL_ORDINARY_IDENTIFIER" };
    public static final String[] SYSTEM_ORDINARY = { "SYSTEM_ORDINARY_IDENTIFIER" };
  }

  /**
   * This holder has one field on the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class DISPLAY
  {
    public static final String[] SYSTEM_NAME_FROM_IFS = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }
  
  /**
   * This holder has one field, sharing the array of QSYS2_SYSIXADV.KEY_NAME_IN_LIST.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class PROCESS_DETAILED_MONITOR
  {
    public static final String[] KEY_NAME_IN_LIST = NameConstants.HOLDS_SQL_EXPANDED_DELIMITED_OR_ORDINARY;
  }

  /**
   * NAME and SCHEMA take the compressed SQL array and SYSTEM_SCHEMA the no-quotes system array,
   * the same two arrays QSYS_QADBXFIL uses for its DBXLFI and DBXAMB fields.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class QIWS_QQQDBVE
  {
    public static final String[] NAME = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] SCHEMA = NameConstants.HOLDS_SQL_COMPRESSED_DELIMITED_OR_ORDINARY;
    public static final String[] SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_NO_QUOTES_OR_ORDINARY;
  }
  
  /**
   * Name, schema and partition all take the HOLDS_ system array.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Inc.\n5733-XJ1\n(C) Copyright Example Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n")
  public static final class STATUS_FILE
  {
    public static final String[] SYSTEM_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] SYSTEM_SCHEMA = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
    public static final String[] SYSTEM_PARTITION_NAME = NameConstants.HOLDS_SYSTEM_DELIMITED_OR_ORDINARY;
  }
  
  /**
   * There is one flag per token the constructor recognises: eleven in all, six name categories and
   * five user-input kinds. Every flag starts false, and the constructor sets only those whose
   * token appears in the container.
   */
  private boolean m_bSystemDelimitedIdentifier = false;
  private boolean m_bSystemOrdinaryIdentifier = false;
  private boolean m_bSystemDelimitedIdentifierWithoutQuotes = false;
  private boolean m_bSqlCompressedDelimitedIdentifier = false;
  private boolean m_bSqlExpandedDelimitedIdentifier = false;
  private boolean m_bSqlOrdinaryIdentifier = false;
  private boolean m_bUserInputSystemIdentifier = false;
  private boolean m_bUserInputSqlIdentifier = false;
  private boolean m_bUserInputSqlScript = false;
  private boolean m_bUserInputSQLIdentifierWithWildCard = false;
  private boolean m_bUserInputSystemIdentifierWithWildCard = false;

  /**
   * This flag is true only when the container held exactly one user-input kind and no name
   * category. It is set once at the end of the constructor, and no setter recomputes it.
   */
  private boolean m_bSomeKindOfUserInput = false;

  /**
   * This is the array given to the constructor, kept by reference. The final modifier stops the
   * field being reassigned but not the array's elements changing.
   */
  private final String[] m_nameContainer;

  /**
   * Classifies nameIdentifiersContainer in two passes: a loop mapping each token to a flag, then
   * checks over the resulting flags. A null container or null element throws NullPointerException,
   * since the loop iterates the array and calls equals on each element. An empty container sets
   * nothing, passes every check, and leaves all is-methods false.
   */
  protected NameOrigin(String[] nameIdentifiersContainer) throws InternalNameException
  {
    // The field is assigned before the loop, so the loop reads exactly the reference the instance
    // keeps.
    m_nameContainer = nameIdentifiersContainer;
    boolean bSomeKindOfName = false;
    // Tokens are compared with equals, so matching is exact and case sensitive. A repeated token
    // sets an already-true flag again, so duplicates change nothing.
    for (String nameIdOrigin : m_nameContainer)
    {
      // The chain tests each token against eleven distinct strings, so at most one branch matches
      // any token.
      if (nameIdOrigin.equals("SYSTEM_DELIMITED_IDENTIFIER"))
      {
        // Flags are set through the public setters rather than the fields. The setters are not
        // final, so a subclass overriding one has its override run here, during construction.
        setSystemDelimitedIdentifier(true);
      }
      else if (nameIdOrigin.equals("SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES"))
      {
        setSystemDelimitedIdentifierWithoutQuotes(true);
      }
      else if (nameIdOrigin.equals("SYSTEM_ORDINARY_IDENTIFIER"))
      {
        setSystemOrdinaryIdentifier(true);
      }
      else if (nameIdOrigin.equals("SQL_EXPANDED_DELIMITED_IDENTIFIER"))
      {
        setSqlExpandedDelimitedIdentifier(true);
      }
      else if (nameIdOrigin.equals("SQL_COMPRESSED_DELIMITED_IDENTIFIER"))
      {
        setSqlCompressedDelimitedIdentifier(true);
      }
      else if (nameIdOrigin.equals("SQL_ORDINARY_IDENTIFIER"))
      {
        setSqlOrdinaryIdentifier(true);
      }
      else if (nameIdOrigin.equals("USER_INPUT_SYSTEM_IDENTIFIER"))
      {
        // Each user-input branch ends with continue and skips the bSomeKindOfName assignment
        // below. User input alone therefore never counts as a name category.
        setUserInputSystemIdentifier(true);
        continue;
      }
      else if (nameIdOrigin.equals("USER_INPUT_SQL_IDENTIFIER"))
      {
        setUserInputSqlIdentifier(true);
        continue;
      }
      else if (nameIdOrigin.equals("USER_INPUT_SQL_SCRIPT"))
      {
        setUserInputSqlScript(true);
        continue;
      }
      else if (nameIdOrigin.equals("USER_INPUT_SQL_IDENTIFIER_WITH_WILDCARD"))
      {
        setUserInputSQLIdentifierWithWildCard(true);
        continue;
      }
      else if (nameIdOrigin.equals("USER_INPUT_SYSTEM_IDENTIFIER_WITH_WILDCARD"))
      {
        setUserInputSystemIdentifierWithWildCard(true);
        continue;
      }
      else
      {
        // Any other string ends construction at once, with the offending token passed to the
        // exception. For example, {SQL_ORDINARY_IDENTIFIER, X} throws on X even though the first
        // token was valid.
        throw new InternalNameException("Invalid name container", nameIdOrigin);
      }
      // This line is reached only from the six name-category branches, since the user-input
      // branches continue and the final else throws.
      bSomeKindOfName = true;
    }
    
    // Check for invalid combinations
    if (isSqlCompressedDelimitedIdentifier() && isSqlExpandedDelimitedIdentifier())
    {
      // The three checks form one else-if chain, so only the first broken rule is reported. For
      // example, {SQL_COMPRESSED_DELIMITED_IDENTIFIER, SQL_EXPANDED_DELIMITED_IDENTIFIER,
      // SYSTEM_ORDINARY_IDENTIFIER} breaks the first and third rules but throws with this message.
      throw new InternalNameException("Container cannot have a compressed and expanded SQL identifier");
    }
    else if (isSystemDelimitedIdentifier() && isSystemDelimitedIdentifierWithoutQuotes())
    {
      // SYSTEM_DELIMITED_IDENTIFIER and SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES may each appear
      // alone or beside SYSTEM_ORDINARY_IDENTIFIER, but not together.
      throw new InternalNameException("Container cannot have a system delimited identifier anda system delimited identifier without quotes");
    }
    
    else if ((isSqlCompressedDelimitedIdentifier() || isSqlExpandedDelimitedIdentifier() || isSqlOrdinaryIdentifier())
        && (isSystemDelimitedIdentifier() || isSystemOrdinaryIdentifier()))
    {
      // This check pairs any of the three SQL flags with the system delimited or system ordinary
      // flag; the without-quotes flag is not part of it. For example, {SQL_ORDINARY_IDENTIFIER,
      // SYSTEM_ORDINARY_IDENTIFIER} throws here.
      throw new InternalNameException("Container cannot have a system and sql identifier");
    }

    // Check for just one type of user input
    int iUserInputCount = 0;
    // Each set user-input flag adds one. Because each flag is a boolean, a token repeated in the
    // container still adds only one, so two copies of USER_INPUT_SQL_IDENTIFIER give a count of 1
    // and pass.
    if (isUserInputSqlIdentifier())
    {
      iUserInputCount++;
    }
    if (isUserInputSystemIdentifier())
    {
      iUserInputCount++;
    }
    if (isUserInputSqlScript())
    {
      iUserInputCount++;
    }
    if (isUserInputSQLIdentifierWithWildCard())
    {
      iUserInputCount++;
    }
    if (isUserInputSystemIdentifierWithWildCard())
    {
      iUserInputCount++;
    }
    if (iUserInputCount > 1)
    {
      // Two different user-input kinds, for example {USER_INPUT_SQL_IDENTIFIER,
      // USER_INPUT_SQL_SCRIPT}, give a count of 2 and throw here.
      throw new InternalNameException("Name container cannot have more then one kind of user input");
    }
    else if ((bSomeKindOfName) && (iUserInputCount > 0))
    {
      // User input beside a name-category token, for example {USER_INPUT_SQL_IDENTIFIER,
      // SQL_ORDINARY_IDENTIFIER}, gives bSomeKindOfName true and a count of 1, so it throws here.
      // The count test runs first, so a container breaking both rules reports the count.
      throw new InternalNameException("Name container cannot user input with some other name category");
    }
    else
    {
      if (iUserInputCount == 1)
      {
        // A count of exactly 1 with no name token is the only path that sets this flag. A count of
        // 0 leaves it false, which covers pure name containers and the empty container.
        m_bSomeKindOfUserInput = true;
      }
    }
  }

  /**
   * Each getter returns its flag as last written, whether by the constructor or by a later setter
   * call.
   */
  public boolean isUserInputSqlIdentifier()
  {
    return m_bUserInputSqlIdentifier;
  }

  /**
   * Each setter writes only its own flag. It runs none of the constructor's checks and does not
   * update m_bSomeKindOfUserInput, so a call after construction can leave combinations the
   * constructor would have rejected.
   */
  public void setUserInputSqlIdentifier(boolean bUserInputSqlIdentifier)
  {
    m_bUserInputSqlIdentifier = bUserInputSqlIdentifier;
  }

  public boolean isUserInputSqlScript()
  {
    return m_bUserInputSqlScript;
  }

  public void setUserInputSqlScript(boolean bUserInputSqlScript)
  {
    m_bUserInputSqlScript = bUserInputSqlScript;
  }

  public boolean isUserInputSystemIdentifier()
  {
    return m_bUserInputSystemIdentifier;
  }

  public void setUserInputSystemIdentifier(boolean bUserInputSystemIdentifier)
  {
    m_bUserInputSystemIdentifier = bUserInputSystemIdentifier;
  }

  /**
   * On an instance whose setters have not been called since construction, this and
   * isSqlExpandedDelimitedIdentifier are never both true, because the constructor throws for that
   * pair.
   */
  public boolean isSqlCompressedDelimitedIdentifier()
  {
    return m_bSqlCompressedDelimitedIdentifier;
  }

  public void setSqlCompressedDelimitedIdentifier(boolean bSqlCompressedDelimitedIdentifier)
  {
    m_bSqlCompressedDelimitedIdentifier = bSqlCompressedDelimitedIdentifier;
  }

  public boolean isSqlExpandedDelimitedIdentifier()
  {
    return m_bSqlExpandedDelimitedIdentifier;
  }

  public void setSqlExpandedDelimitedIdentifier(boolean bSqlExpandedDelimitedIdentifier)
  {
    m_bSqlExpandedDelimitedIdentifier = bSqlExpandedDelimitedIdentifier;
  }

  /**
   * After construction without later setter calls, a true result here means neither the system
   * delimited nor the system ordinary flag is set.
   */
  public boolean isSqlOrdinaryIdentifier()
  {
    return m_bSqlOrdinaryIdentifier;
  }

  public void setSqlOrdinaryIdentifier(boolean bSqlOrdinaryIdentifier)
  {
    m_bSqlOrdinaryIdentifier = bSqlOrdinaryIdentifier;
  }

  /**
   * After construction without later setter calls, this is never true together with
   * isSystemDelimitedIdentifierWithoutQuotes.
   */
  public boolean isSystemDelimitedIdentifier()
  {
    return m_bSystemDelimitedIdentifier;
  }

  public void setSystemDelimitedIdentifier(boolean bSystemDelimitedIdentifier)
  {
    m_bSystemDelimitedIdentifier = bSystemDelimitedIdentifier;
  }

  /**
   * This reports the SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES token. The constructor's
   * SQL-with-system check does not consult this flag.
   */
  public boolean isSystemDelimitedIdentifierWithoutQuotes()
  {
    return m_bSystemDelimitedIdentifierWithoutQuotes;
  }

  public void setSystemDelimitedIdentifierWithoutQuotes(boolean bSystemDelimitedIdentifierWithoutQuotes)
  {
    m_bSystemDelimitedIdentifierWithoutQuotes = bSystemDelimitedIdentifierWithoutQuotes;
  }
  
  public boolean isSystemOrdinaryIdentifier()
  {
    return m_bSystemOrdinaryIdentifier;
  }

  public void setSystemOrdinaryIdentifier(boolean bSystemOrdinaryIdentifier)
  {
    m_bSystemOrdinaryIdentifier = bSystemOrdinaryIdentifier;
  }

  /**
   * The two wildcard kinds count as user input like the other three, and the constructor accepts
   * at most one of the five in a container.
   */
  public boolean isUserInputSQLIdentifierWithWildCard()
  {
    return m_bUserInputSQLIdentifierWithWildCard;
  }

  /**
   * The parameter has the same name as the field, so the this. prefix is what makes the assignment
   * reach the field rather than the parameter.
   */
  public void setUserInputSQLIdentifierWithWildCard(boolean m_bUserInputSQLIdentifierWithWildCard)
  {
    this.m_bUserInputSQLIdentifierWithWildCard = m_bUserInputSQLIdentifierWithWildCard;
  }

  public boolean isUserInputSystemIdentifierWithWildCard()
  {
    return m_bUserInputSystemIdentifierWithWildCard;
  }

  /**
   * As in the setter above, this. is needed because the parameter shadows the field of the same
   * name.
   */
  public void setUserInputSystemIdentifierWithWildCard(boolean m_bUserInputSystemIdentifierWithWildCard)
  {
    this.m_bUserInputSystemIdentifierWithWildCard = m_bUserInputSystemIdentifierWithWildCard;
  }

  /**
   * Returns the value fixed by the constructor, not an OR of the five user-input getters. The two
   * agree until a user-input setter is called after construction.
   */
  public boolean isAnyTypeOfUserInput()
  {
    return m_bSomeKindOfUserInput;
  }
}
