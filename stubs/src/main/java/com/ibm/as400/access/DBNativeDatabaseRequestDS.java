// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** A native database (NDB) request: create a file, add, clear or remove a member, add or remove an override. */
class DBNativeDatabaseRequestDS extends DBBaseRequestDS
{
  DBNativeDatabaseRequestDS(int requestId) { super(requestId); }
}
