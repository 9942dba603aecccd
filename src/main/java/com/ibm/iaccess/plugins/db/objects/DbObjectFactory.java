/*
 * Builds in-memory model objects for database catalog entries such as tables, views, indexes,
 * aliases, constraints, routines, user types, sequences, packages, journals, schemas and the
 * database itself. Callers either hand a type code string to one of the dispatching methods, which
 * picks a kind by exact, case-sensitive string comparison, or call the factory for a kind
 * directly. Within each kind, the shorter overloads fill the identifiers they were not given with
 * null and forward to one full-argument method that calls the constructor, so every call yields a
 * fresh object. The class holds no fields, so calls share no state and may come in any order, and
 * an unrecognized code is logged at fine level and yields null.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * This helper class looks after the instantiation of elements of this
 * project.
 */
public abstract class DbObjectFactory
{
    // ================================================================================
    //    FACTORY METHODS WE'RE WILLING TO LET CLIENTS CALL DIRECTLY
    // ================================================================================

    public static DbObject create(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        // Handles objects known only by SQL schema and SQL name. Both system identifiers go down
        // as null, and the full dispatcher below picks the kind from type.
        return create(sqlSchema, sqlName, null, null, type);
    }

    /**
     * The two-identifier create overloads differ only in the static types of their arguments. A
     * caller passing literal nulls, as in create(null, null, "TB"), must cast one of them, or the
     * call is ambiguous and does not compile.
     */
    public static DbObject create(SystemIdentifier systemSchema, SystemIdentifier systemName, String type)
    {
        // Only the system pair is supplied, so sqlSchema and sqlName reach the dispatcher as null.
        return create(null, null, systemSchema, systemName, type);
    }

    /**
     * Mixed form with an SQL schema but a system object name, the same pairing the constraint and
     * trigger factories accept.
     */
    public static DbObject create(SQLIdentifier sqlSchema, SystemIdentifier systemName, String type)
    {
        // The system schema and SQL name slots are filled with null before dispatching.
        return create(sqlSchema, null, null, systemName, type);
    }

    /**
     * Reverse mix: a system schema with an SQL object name.
     */
    public static DbObject create(SystemIdentifier systemSchema, SQLIdentifier sqlName, String type)
    {
        // Here sqlSchema and systemName are the slots passed as null.
        return create(null, sqlName, systemSchema, null, type);
    }

    /**
     * Central dispatcher from a type code to a specific factory. The code must not be null, since
     * the first test calls type.equals and would throw NullPointerException before any branch
     * runs. Matching is exact and case-sensitive, so "tb" or "TABLE" lands in the unhandled
     * branch. Not every branch forwards all four identifiers: constraints and triggers drop
     * systemSchema, routines drop both system identifiers, and journals and receivers drop
     * sqlSchema. A value in a dropped slot is discarded without notice.
     */
    public static DbObject create(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                  SystemIdentifier systemSchema, SystemIdentifier systemName,
                                  String type)
    {
             // The table and alias branches pass the code itself on, so a "PF" request builds a
             // Table recording "PF" rather than "TB". "VW" and "LF" share one View, which is
             // flagged as a logical file only for "LF" before it is returned. For "FU" and "PR",
             // the null specific name is cast to SQLIdentifier because createRoutine has two
             // four-argument overloads that differ only in that third parameter. createRoutine
             // then turns "PR" into a Procedure and "FU" into a Function. The three type codes are
             // checked a second time inside createType.
             if ((type.equals("TB")) || (type.equals("MQ")) || (type.equals("PF")))            return createTable(        sqlSchema, sqlName, systemSchema, systemName, type);
        else if (type.equals("IX"))                                                            return createIndex(        sqlSchema, sqlName, systemSchema, systemName);
        else if ((type.equals("VW")) || (type.equals("LF")))                                   { View view = createView(sqlSchema, sqlName, systemSchema, systemName); if (type.equals("LF")) view.setReallyALogicalFile(true); return view; }
        else if ((type.equals("AL")) || (type.equals("ALIASTB")) || (type.equals("ALIASVW"))) return createAlias(       sqlSchema, sqlName, systemSchema, systemName, type);
        else if (type.equals("PRIMARY KEY"))                                                   return createPrimaryKey(   sqlSchema, sqlName,               systemName);
        else if (type.equals("UNIQUE"))                                                        return createUniqueKey(    sqlSchema, sqlName,               systemName);
        else if (type.equals("CHECK"))                                                         return createCheckConstraint( sqlSchema, sqlName,            systemName);
        else if (type.equals("FOREIGN KEY"))                                                   return createForeignKey(   sqlSchema, sqlName,               systemName);
        else if ((type.equals("FU")) || (type.equals("PR")))                                   return createRoutine(      sqlSchema, sqlName, (SQLIdentifier)null, type);
        else if (type.equals("TRIGGER"))                                                       return createTrigger(      sqlSchema, sqlName,               systemName);
        else if ((type.equals("BUILTINTYPE")) || (type.equals("DISTINCTTYPE")) || (type.equals("ARRAYTYPE"))) return createType(sqlSchema, sqlName, systemSchema, systemName, type);
        else if (type.equals("SEQUENCE"))                                                      return createSequence(     sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("SQL PACKAGE"))                                                   return createSQLPackage(   sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("GLOBALVARIABLE"))                                                return createGlobalVariable(    sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("XSROBJECT"))                                                     return createXSRObject(    sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("OMNIFINDTEXTINDEX"))                                             return createTextIndex(    sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("ROWPERMISSION"))                                                 return createRowPermission(sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("COLUMNMASK"))                                                    return createColumnMask(sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("JOURNAL"))                                                       return createJournal(systemSchema, sqlName, systemName);
        else if (type.equals("JRNRCV"))                                                        return createJournalReceiver(systemSchema, sqlName, systemName);
        else
        {
            // Reached by any code the chain does not list, such as "TABLE". The code is written to
            // the fine log and null is returned, so callers must test the result before using it.
            AcsLogUtil.logFine("Unhandled object type in DbObjectFactory.create ( " + type + " )");
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------



    public static Constraint createConstraint(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        // Constraint built from an SQL name with no system name.
        return createConstraint(sqlSchema, sqlName, null, type);
    }

    public static Constraint createConstraint(SQLIdentifier sqlSchema, SystemIdentifier systemName, String type)
    {
        // Constraint built from a system name; the SQL name slot is null.
        return createConstraint(sqlSchema, null, systemName, type);
    }

    /**
     * Accepts only the four constraint codes, spelled with an embedded space as in "PRIMARY KEY"
     * and "FOREIGN KEY". Any other code, even one the general create handles such as "TB", is
     * logged and gives null. Constraints take no system schema, so none is asked for. As in
     * create, a null type throws at the first equals.
     */
    public static Constraint createConstraint(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                              SystemIdentifier systemName, String type)
    {
             // Each branch returns a specific constraint subtype from the factories below, which
             // the Constraint return type accepts. The four codes and their targets match the
             // constraint branches of the general create.
             if (type.equals("PRIMARY KEY"))   return createPrimaryKey(      sqlSchema,sqlName,systemName);
        else if (type.equals("UNIQUE"))        return createUniqueKey(       sqlSchema,sqlName,systemName);
        else if (type.equals("CHECK"))         return createCheckConstraint( sqlSchema,sqlName,systemName);
        else if (type.equals("FOREIGN KEY"))   return createForeignKey(      sqlSchema,sqlName,systemName);
        else
        {
            // Unhandled constraint code: it is logged at fine level under this method's name, then
            // null is returned.
            AcsLogUtil.logFine("Unhandled object type in DbObjectFactory.createConstraint ( " + type + " )");
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------



    public static Type createType(String type)
    {
        // Only the code is given, so all four identifiers are null and the code alone decides the
        // subclass.
        return createType(null, null, null, null, type);
    }

    public static Type createType(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        // SQL-named type; both system identifiers are null.
        return createType(sqlSchema, sqlName, null, null, type);
    }

    public static Type createType(SystemIdentifier systemSchema, SystemIdentifier systemName, String type)
    {
        // System-named type; both SQL identifiers are null.
        return createType(null, null, systemSchema, systemName, type);
    }

    public static Type createType(SQLIdentifier sqlSchema, SystemIdentifier systemName, String type)
    {
        // Mixed SQL schema and system name; the other two slots are null.
        return createType(sqlSchema, null, null, systemName, type);
    }

    public static Type createType(SystemIdentifier systemSchema, SQLIdentifier sqlName, String type)
    {
        // Mixed system schema and SQL name; the other two slots are null.
        return createType(null, sqlName, systemSchema, null, type);
    }

    /**
     * Type dispatcher, also reached from the general create for the three type codes. A built-in
     * type is constructed right here, since this class has no separate factory for it, while
     * distinct and array types go through their own factories. Any other code, including a case
     * mismatch such as "arraytype", is logged and gives null. A null code throws at the first
     * equals.
     */
    public static Type createType(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                  SystemIdentifier systemSchema, SystemIdentifier systemName,
                                  String type)
    {
             if (type.equals("BUILTINTYPE")) return new   BuiltinType( sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("DISTINCTTYPE"))return createDistinctType(sqlSchema, sqlName, systemSchema, systemName);
        else if (type.equals("ARRAYTYPE"))   return createArrayType(   sqlSchema, sqlName, systemSchema, systemName);
        else
        {
            // Logged under createType's name, so the message shows which dispatcher rejected the
            // code.
            AcsLogUtil.logFine("Unhandled object type in DbObjectFactory.createType ( " + type + " )");
            return null;
        }
    }

    // ================================================================================
    //    FACTORY METHODS FOR THE ABOVE-REFERENCED ELEMENTS OF THIS PROJECT
    // ================================================================================

    public static Alias createAlias(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // With no code given, an alias defaults to "AL". The general create instead forwards
        // "ALIASTB" or "ALIASVW" as received.
        return createAlias(sqlSchema, sqlName, null, null, "AL");
    }

    public static Alias createAlias(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        // The code is forwarded without being checked against the alias codes, so any string, null
        // included, reaches the Alias constructor.
        return createAlias(sqlSchema, sqlName, null, null, type);
    }

    public static Alias createAlias(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named alias with the default "AL" code.
        return createAlias(null, null, systemSchema, systemName, "AL");
    }

    public static Alias createAlias(SystemIdentifier systemSchema, SystemIdentifier systemName, String type)
    {
        // System-named alias with a caller-chosen code, passed through unchecked.
        return createAlias(null, null, systemSchema, systemName, type);
    }

    public static Alias createAlias(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Mixed SQL schema and system name, with the default "AL" code.
        return createAlias(sqlSchema, null, null, systemName, "AL");
    }

    public static Alias createAlias(SQLIdentifier sqlSchema, SystemIdentifier systemName, String type)
    {
        // Mixed SQL schema and system name, with the caller's code forwarded as given.
        return createAlias(sqlSchema, null, null, systemName, type);
    }

    public static Alias createAlias(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        // System schema with an SQL name, with the default "AL" code.
        return createAlias(null, sqlName, systemSchema, null, "AL");
    }

    public static Alias createAlias(SystemIdentifier systemSchema, SQLIdentifier sqlName, String type)
    {
        // System schema with an SQL name, with the caller's code forwarded as given.
        return createAlias(null, sqlName, systemSchema, null, type);
    }

    public static Alias createAlias(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                    SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // All four identifiers are supplied, and the code defaults to "AL".
        return createAlias(sqlSchema, sqlName, systemSchema, systemName, "AL");
    }

    public static Alias createAlias(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                    SystemIdentifier systemSchema, SystemIdentifier systemName,
                                    String type)
    {
        // no caching yet
        return new Alias(sqlSchema, sqlName, systemSchema, systemName, type);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static ArrayType createArrayType()
    {
        // Array type with every identifier null.
        return createArrayType(null, null, null, null);
    }

    public static ArrayType createArrayType(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named array type; both system identifiers are null.
        return createArrayType(sqlSchema, sqlName, null, null);
    }

    public static ArrayType createArrayType(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named array type; both SQL identifiers are null.
        return createArrayType(null, null, systemSchema, systemName);
    }

    public static ArrayType createArrayType(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // SQL schema with a system name; the remaining two slots are null.
        return createArrayType(sqlSchema, null, null, systemName);
    }

    public static ArrayType createArrayType(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createArrayType(null, sqlName, systemSchema, null);
    }

    public static ArrayType createArrayType(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                            SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new ArrayType(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static CheckConstraint createCheckConstraint(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // Check constraints, like the other constraints, take no system schema; here the system
        // name is null as well.
        return createCheckConstraint(sqlSchema, sqlName, null);
    }

    public static CheckConstraint createCheckConstraint(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Only the system name identifies the constraint within its SQL schema; the SQL name is
        // null.
        return createCheckConstraint(sqlSchema, null, systemName);
    }

    public static CheckConstraint createCheckConstraint(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                                        SystemIdentifier systemName)
    {
        // no caching yet
        return new CheckConstraint(sqlSchema, sqlName, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static ColumnMask createColumnMask()
    {
        // Column mask with all four identifiers null.
        return createColumnMask(null, null, null, null);
    }

    public static ColumnMask createColumnMask(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named column mask; the general create reaches the full form below for "COLUMNMASK".
        return createColumnMask(sqlSchema, sqlName, null, null);
    }

    public static ColumnMask createColumnMask(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named column mask; both SQL identifiers are null.
        return createColumnMask(null, null, systemSchema, systemName);
    }

    public static ColumnMask createColumnMask(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createColumnMask(sqlSchema, null, null, systemName);
    }

    public static ColumnMask createColumnMask(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createColumnMask(null, sqlName, systemSchema, null);
    }

    public static ColumnMask createColumnMask(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                              SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new ColumnMask(sqlSchema, sqlName, systemSchema, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static DistinctType createDistinctType()
    {
        // Distinct type with all four identifiers null.
        return createDistinctType(null, null, null, null);
    }

    public static DistinctType createDistinctType(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named distinct type; both system identifiers are null.
        return createDistinctType(sqlSchema, sqlName, null, null);
    }

    public static DistinctType createDistinctType(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named distinct type; both SQL identifiers are null.
        return createDistinctType(null, null, systemSchema, systemName);
    }

    public static DistinctType createDistinctType(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createDistinctType(sqlSchema, null, null, systemName);
    }

    public static DistinctType createDistinctType(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createDistinctType(null, sqlName, systemSchema, null);
    }

    public static DistinctType createDistinctType(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                                  SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new DistinctType(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static ForeignKey createForeignKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // Foreign key with no system name.
        return createForeignKey(sqlSchema, sqlName, null);
    }

    public static ForeignKey createForeignKey(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Foreign key identified by its system name; the SQL name is null.
        return createForeignKey(sqlSchema, null, systemName);
    }

    public static ForeignKey createForeignKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                              SystemIdentifier systemName)
    {
        // no caching yet
        return new ForeignKey(sqlSchema, sqlName, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static GlobalVariable createGlobalVariable()
    {
        // Global variable with all four identifiers null.
        return createGlobalVariable(null, null, null, null);
    }

    public static GlobalVariable createGlobalVariable(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named global variable; the general create reaches the full form for
        // "GLOBALVARIABLE".
        return createGlobalVariable(sqlSchema, sqlName, null, null);
    }

    public static GlobalVariable createGlobalVariable(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        return createGlobalVariable(null, null, systemSchema, systemName);
    }

    public static GlobalVariable createGlobalVariable(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createGlobalVariable(sqlSchema, null, null, systemName);
    }

    public static GlobalVariable createGlobalVariable(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createGlobalVariable(null, sqlName, systemSchema, null);
    }

    public static GlobalVariable createGlobalVariable(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                             SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new GlobalVariable(sqlSchema, sqlName, systemSchema, systemName);
    }
        
    // ---------------------------------------------------------------------------------------------------



    public static Index createIndex()
    {
        // Index with every identifier null; the general create uses the full form for "IX".
        return createIndex(null, null, null, null);
    }

    public static Index createIndex(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named index; both system identifiers are null.
        return createIndex(sqlSchema, sqlName, null, null);
    }

    public static Index createIndex(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named index; both SQL identifiers are null.
        return createIndex(null, null, systemSchema, systemName);
    }

    public static Index createIndex(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createIndex(sqlSchema, null, null, systemName);
    }

    public static Index createIndex(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createIndex(null, sqlName, systemSchema, null);
    }

    public static Index createIndex(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                    SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new Index(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static PrimaryKey createPrimaryKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // Primary key without a system name.
        return createPrimaryKey(sqlSchema, sqlName, null);
    }

    public static PrimaryKey createPrimaryKey(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Primary key named by its system name alone within its SQL schema.
        return createPrimaryKey(sqlSchema, null, systemName);
    }

    public static PrimaryKey createPrimaryKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                              SystemIdentifier systemName)
    {
        // no caching yet
        return new PrimaryKey(sqlSchema, sqlName, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Routine createRoutine(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        return createRoutine(null, sqlName, sqlSchema, null, type);
    }

    public static Routine createRoutine(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                        SystemIdentifier systemName, String type)
    {
        // Passes null as the specific name and forwards to the five-argument form, which chooses
        // procedure or function from the code.
        return createRoutine(sqlSchema, sqlName, null, systemName, type);
    }

    public static Routine createRoutine(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                        SQLIdentifier sqlSpecific, String type)
    {
        // No system name is known, so that slot is null.
        return createRoutine(sqlSchema, sqlName, sqlSpecific, null, type);
    }

    public static Routine createRoutine(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SQLIdentifier sqlSpecific, 
                                        SystemIdentifier systemName, String type)
    {
        // Only the exact code "PR" gives a Procedure. "FU", any other string and null all give a
        // Function, so, unlike the dispatchers above, this never returns null or logs. The null
        // test comes first because it guards the equals call. Example: "pr" in lower case yields a
        // Function.
        return (((type != null) && (type.equals("PR")))
                ? (Routine)createProcedure(sqlSchema,sqlName,sqlSpecific,systemName)
                : (Routine)createFunction( sqlSchema,sqlName,sqlSpecific,systemName));
    }

    // ---------------------------------------------------------------------------------------------------



    public static Function createFunction()
    {
        // Function with all four identifiers null.
        return createFunction(null, null, null, null);
    }

    public static Function createFunction(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        return createFunction(null, sqlName, sqlSchema, null);
    }

    public static Function createFunction(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                          SystemIdentifier systemName)
    {
        // The specific name is null and the system name is supplied.
        return createFunction(sqlSchema, sqlName, null, systemName);
    }

    public static Function createFunction(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SQLIdentifier sqlSpecific)
    {
        // The system name is null and the specific name is supplied.
        return createFunction(sqlSchema, sqlName, sqlSpecific, null);
    }

    public static Function createFunction(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                          SQLIdentifier sqlSpecific,
                                          SystemIdentifier systemName)
    {
        // no caching yet
        return new Function(sqlSchema, sqlName, sqlSpecific, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Procedure createProcedure()
    {
        // Procedure with all four identifiers null.
        return createProcedure(null, null, null, null);
    }

    public static Procedure createProcedure(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        return createProcedure(null, sqlName, sqlSchema, null);
    }

    public static Procedure createProcedure(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SystemIdentifier systemName)
    {
        // The specific name is null and the system name is supplied.
        return createProcedure(sqlSchema, sqlName, null, systemName);
    }

    public static Procedure createProcedure(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SQLIdentifier sqlSpecific)
    {
        // The system name is null and the specific name is supplied.
        return createProcedure(sqlSchema, sqlName, sqlSpecific, null);
    }

    public static Procedure createProcedure(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                            SQLIdentifier sqlSpecific, 
                                            SystemIdentifier systemName)
    {
        // no caching yet
        return new Procedure(sqlSchema, sqlName, sqlSpecific, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static RowPermission createRowPermission()
    {
        // Row permission with all four identifiers null.
        return createRowPermission(null, null, null, null);
    }

    public static RowPermission createRowPermission(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named row permission; the general create reaches the full form for "ROWPERMISSION".
        return createRowPermission(sqlSchema, sqlName, null, null);
    }

    public static RowPermission createRowPermission(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        return createRowPermission(null, null, systemSchema, systemName);
    }

    public static RowPermission createRowPermission(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createRowPermission(sqlSchema, null, null, systemName);
    }

    public static RowPermission createRowPermission(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createRowPermission(null, sqlName, systemSchema, null);
    }

    public static RowPermission createRowPermission(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                                    SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new RowPermission(sqlSchema, sqlName, systemSchema, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Sequence createSequence()
    {
        // Sequence with all four identifiers null.
        return createSequence(null, null, null, null);
    }

    public static Sequence createSequence(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named sequence; both system identifiers are null.
        return createSequence(sqlSchema, sqlName, null, null);
    }

    public static Sequence createSequence(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        return createSequence(null, null, systemSchema, systemName);
    }

    public static Sequence createSequence(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createSequence(sqlSchema, null, null, systemName);
    }

    public static Sequence createSequence(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createSequence(null, sqlName, systemSchema, null);
    }

    public static Sequence createSequence(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                          SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new Sequence(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static SQLPackage createSQLPackage()
    {
        // SQL package with all four identifiers null.
        return createSQLPackage(null, null, null, null);
    }

    public static SQLPackage createSQLPackage(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named package; the general create reaches the full form for "SQL PACKAGE", spelled
        // with a space.
        return createSQLPackage(sqlSchema, sqlName, null, null);
    }

    public static SQLPackage createSQLPackage(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        return createSQLPackage(null, null, systemSchema, systemName);
    }

    public static SQLPackage createSQLPackage(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createSQLPackage(sqlSchema, null, null, systemName);
    }

    public static SQLPackage createSQLPackage(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createSQLPackage(null, sqlName, systemSchema, null);
    }

    public static SQLPackage createSQLPackage(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                              SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new SQLPackage(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static Table createTable()
    {
        // With no code given, the table defaults to "TB". Every table overload without a type
        // parameter applies the same default.
        return createTable(null, null, null, null, "TB");
    }

    public static Table createTable(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named table with the default code.
        return createTable(sqlSchema, sqlName, null, null, "TB");
    }

    public static Table createTable(SQLIdentifier sqlSchema, SQLIdentifier sqlName, String type)
    {
        // The caller's code is forwarded unchecked, so any string reaches the Table constructor.
        return createTable(sqlSchema, sqlName, null, null, type);
    }

    public static Table createTable(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named table with the default code.
        return createTable(null, null, systemSchema, systemName, "TB");
    }

    public static Table createTable(SystemIdentifier systemSchema, SystemIdentifier systemName, String type)
    {
        // System-named table with the caller's code, for example "PF" as the general create would
        // pass.
        return createTable(null, null, systemSchema, systemName, type);
    }

    public static Table createTable(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // SQL schema with a system name, default code.
        return createTable(sqlSchema, null, null, systemName, "TB");
    }

    public static Table createTable(SQLIdentifier sqlSchema, SystemIdentifier systemName, String type)
    {
        return createTable(sqlSchema, null, null, systemName, type);
    }

    public static Table createTable(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        // System schema with an SQL name, default code.
        return createTable(null, sqlName, systemSchema, null, "TB");
    }

    public static Table createTable(SystemIdentifier systemSchema, SQLIdentifier sqlName, String type)
    {
        return createTable(null, sqlName, systemSchema, null, type);
    }

    public static Table createTable(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // All four identifiers supplied, with the code defaulted to "TB".
        return createTable(sqlSchema, sqlName, systemSchema, systemName, "TB");
    }

    public static Table createTable(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SystemIdentifier systemSchema, SystemIdentifier systemName, String type)
    {
        // no caching yet
        return new Table(sqlSchema, sqlName, systemSchema, systemName, type);
    }

    // ---------------------------------------------------------------------------------------------------

    public static TablePartition createTablePartition()
    {
        // Partition with the system name and both texts null.
        return createTablePartition(null, null, null);
    }

    public static TablePartition createTablePartition(SystemIdentifier systemName, String secondText)
    {
        // The single text argument becomes the second text and the first is null. For example,
        // createTablePartition(name, "X") builds TablePartition(name, null, "X").
        return createTablePartition(systemName,null,secondText);
    }

    /**
     * Partitions are identified by a system name and two texts rather than by the SQL and system
     * identifier pairs the other kinds use, and the general create has no code for them.
     */
    public static TablePartition createTablePartition(SystemIdentifier systemName, String firstText, String secondText)
    {
        // no caching yet
        return new TablePartition(systemName, firstText, secondText);
    }

    // ---------------------------------------------------------------------------------------------------



    public static OmniFindTextIndex createTextIndex(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // SQL-named text index; the general create reaches the full form for "OMNIFINDTEXTINDEX".
        return createTextIndex(sqlSchema, sqlName, null, null);
    }

    public static OmniFindTextIndex createTextIndex(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // System-named text index; both SQL identifiers are null.
        return createTextIndex(null, null, systemSchema, systemName);
    }

    public static OmniFindTextIndex createTextIndex(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createTextIndex(sqlSchema, null, null, systemName);
    }

    public static OmniFindTextIndex createTextIndex(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createTextIndex(null, sqlName, systemSchema, null);
    }

    public static OmniFindTextIndex createTextIndex(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                                    SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new OmniFindTextIndex(sqlSchema, sqlName, systemSchema, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static Trigger createTrigger()
    {
        // Trigger with all three identifiers null.
        return createTrigger(null, null, null);
    }

    public static Trigger createTrigger(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // Trigger without a system name.
        return createTrigger(sqlSchema, sqlName, null);
    }

    public static Trigger createTrigger(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Trigger identified by its system name; the SQL name is null.
        return createTrigger(sqlSchema, null, systemName);
    }

    public static Trigger createTrigger(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                        SystemIdentifier systemName)
    {
        // no caching yet
        return new Trigger(sqlSchema, sqlName, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static UniqueKey createUniqueKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // Unique key without a system name.
        return createUniqueKey(sqlSchema, sqlName, null);
    }

    public static UniqueKey createUniqueKey(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        // Unique key identified by its system name; the SQL name is null.
        return createUniqueKey(sqlSchema, null, systemName);
    }

    public static UniqueKey createUniqueKey(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                            SystemIdentifier systemName)
    {
        // no caching yet
        return new UniqueKey(sqlSchema, sqlName, systemName);
    }
    
    // ---------------------------------------------------------------------------------------------------



    public static View createView(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        // View named by SQL identifiers only.
        return createView(sqlSchema, sqlName, null, null);
    }

    public static View createView(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // View named by system identifiers only.
        return createView(null, null, systemSchema, systemName);
    }

    public static View createView(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createView(sqlSchema, null, null, systemName);
    }

    public static View createView(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createView(null, sqlName, systemSchema, null);
    }

    /**
     * This factory never sets the logical-file flag. Only the general create sets it, and only for
     * the code "LF".
     */
    public static View createView(SQLIdentifier sqlSchema, SQLIdentifier sqlName, SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new View(sqlSchema, sqlName, systemSchema, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static XsrObject createXSRObject()
    {
        // XSR object with all four identifiers null.
        return createXSRObject(null, null, null, null);
    }

    public static XsrObject createXSRObject(SQLIdentifier sqlSchema, SQLIdentifier sqlName)
    {
        return createXSRObject(sqlSchema, sqlName, null, null);
    }

    public static XsrObject createXSRObject(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        return createXSRObject(null, null, systemSchema, systemName);
    }

    public static XsrObject createXSRObject(SQLIdentifier sqlSchema, SystemIdentifier systemName)
    {
        return createXSRObject(sqlSchema, null, null, systemName);
    }

    public static XsrObject createXSRObject(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        return createXSRObject(null, sqlName, systemSchema, null);
    }
    
    /**
     * The general create reaches this full form for "XSROBJECT"; each call constructs a new
     * instance.
     */
    public static XsrObject createXSRObject(SQLIdentifier sqlSchema, SQLIdentifier sqlName,
                                            SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // no caching yet
        return new XsrObject(sqlSchema, sqlName, systemSchema, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Database createDatabase(SQLIdentifier sqlName)
    {
        // A database is named by a single SQL identifier, with no system counterpart and no other
        // overloads.
        return new Database(sqlName);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Schema createSchema(SQLIdentifier sqlSchema)
    {
        // Schema from its SQL name; the system schema is null.
        return createSchema(sqlSchema, null);
    }

    public static Schema createSchema(SystemIdentifier systemSchema)
    {
        // Schema from its system name; the SQL schema is null.
        return createSchema(null, systemSchema);
    }

    public static Schema createSchema(SQLIdentifier sqlSchema, SystemIdentifier systemSchema)
    {
        // Schema comes from the parent package's import and is built from the schema identifier
        // pair alone.
        return new Schema(sqlSchema, systemSchema);
    }

    // ---------------------------------------------------------------------------------------------------



    public static Journal createJournal(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // Journals are addressed by system schema and have no SQL schema slot, which is why the
        // general create drops sqlSchema for "JOURNAL". Here the SQL name is null.
        return createJournal(systemSchema, null, systemName);
    }

    public static Journal createJournal(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        // Journal known by its SQL name; the system name is null.
        return createJournal(systemSchema, sqlName, null);
    }

    public static Journal createJournal(SystemIdentifier systemSchema, SQLIdentifier sqlName, SystemIdentifier systemName)
    {
        // no caching yet
        return new Journal(systemSchema, sqlName, systemName);
    }
    
    /**
     * Journal receivers share the journal identifier shape of system schema, SQL name and system
     * name. The general create uses the full form for "JRNRCV".
     */
    public static JournalReceiver createJournalReceiver(SystemIdentifier systemSchema, SystemIdentifier systemName)
    {
        // The SQL name is null and only the system pair identifies the receiver.
        return createJournalReceiver(systemSchema, null, systemName);
    }

    public static JournalReceiver createJournalReceiver(SystemIdentifier systemSchema, SQLIdentifier sqlName)
    {
        // The system name is null and the SQL name identifies the receiver.
        return createJournalReceiver(systemSchema, sqlName, null);
    }

    /**
     * An sqlSchema handed to the general create for "JRNRCV" never reaches this method, since no
     * parameter takes it.
     */
    public static JournalReceiver createJournalReceiver(SystemIdentifier systemSchema, SQLIdentifier sqlName, SystemIdentifier systemName)
    {
        // no caching yet
        return new JournalReceiver(systemSchema, sqlName, systemName);
    }

    // ---------------------------------------------------------------------------------------------------



}
