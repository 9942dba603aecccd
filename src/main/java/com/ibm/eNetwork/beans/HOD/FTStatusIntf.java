/*
 * Declares a file transfer that runs with a status window. Callers set the transfer options
 * through the setters, then call sendFile or receiveFile with a local file name, a host file name
 * and an option string, each returning a String, and finally call dispose. The string-valued
 * attribute setters and both transfer methods may throw ECLErr.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;

/** A file transfer run with its status window: the options and the two directions. */
public interface FTStatusIntf
{
   void setTimeout(int value);
   void setPCCodePage(String value);
   void setClear(boolean state);
   void setMTUSize(int value);
   void setHostFileOrientation(String attr) throws ECLErr;
   void setPCFileOrientation(String attr) throws ECLErr;
   void setPCFileType(String attr) throws ECLErr;
   void setLam_AlefExpansion(String attr) throws ECLErr;
   void setLam_AlefCompression(String attr) throws ECLErr;
   void setSym_Swap(String attr) throws ECLErr;
   void setNumerals(String attr) throws ECLErr;
   void setRound_Trip(String attr) throws ECLErr;
   String sendFile(String localFile, String hostFile, String transferOptions) throws ECLErr;
   String receiveFile(String localFile, String hostFile, String transferOptions) throws ECLErr;
   void dispose();
}
