// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** A variable length character value. */
class SQLVarchar extends SQLData
{
  private final int m_maxLength;

  SQLVarchar(int maxLength, SQLConversionSettings settings)
  {
    // The settings argument is dropped in this stub, while the host library keeps it for its
    // conversions.
    m_maxLength = maxLength;
  }

  int getMaximumLength() { return m_maxLength; }
}
