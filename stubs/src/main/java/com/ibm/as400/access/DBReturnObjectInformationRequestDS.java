// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** A return-object-information (ROI) request: a list of libraries, files, members, fields or formats. */
class DBReturnObjectInformationRequestDS extends DBBaseRequestDS
{
  DBReturnObjectInformationRequestDS(int requestId) { super(requestId); }
}
