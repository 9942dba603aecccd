// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;

/** A row of values, numbered from 1. */
interface JDRow
{
  SQLData getSQLData(int index) throws SQLException;
}
