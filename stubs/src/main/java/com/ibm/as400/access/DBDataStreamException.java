// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** A request to the database server could not be built or sent. */
class DBDataStreamException extends Exception
{
  private static final long serialVersionUID = 1L;

  DBDataStreamException(String text) { super(text); }
}
