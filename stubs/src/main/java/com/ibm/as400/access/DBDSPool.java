// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** Hands out request objects; the stand-in makes a new one each time. */
final class DBDSPool
{
  private DBDSPool() { }

  /**
   * Only the request id is kept; the library's pool also sets the other three.
   */
  static DBReturnObjectInformationRequestDS getDBReturnObjectInformationRequestDS(int requestId, int rpbId, int operationResultBitmap, int parameterMarkerDescriptorHandle)
  {
    return new DBReturnObjectInformationRequestDS(requestId);
  }

  static DBNativeDatabaseRequestDS getDBNativeDatabaseRequestDS(int requestId, int rpbId, int operationResultBitmap, int parameterMarkerDescriptorHandle)
  {
    return new DBNativeDatabaseRequestDS(requestId);
  }
}
