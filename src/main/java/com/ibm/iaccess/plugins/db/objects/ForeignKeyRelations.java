/*
 * Accessors linking a constraint to its parent and base tables.
 */
package com.ibm.iaccess.plugins.db.objects;

public interface ForeignKeyRelations
{
    Table getParentTable();
	    Table getBaseTable();
	    void setParentTable(Table x);
	    void setBaseTable(Table x);
}
