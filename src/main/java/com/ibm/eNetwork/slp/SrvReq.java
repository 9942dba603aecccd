/*
 * Groups header, prevRespList and predInfo, each created empty with the object.
 */
package com.ibm.eNetwork.slp;

public class SrvReq
{
  SL_Opaque header = new SL_Opaque();
  SL_Opaque prevRespList = new SL_Opaque();
  PredInfo predInfo = new PredInfo();
}
