/*
 * Declares what a profile context provides: looking up the user and descriptions, reading and
 * writing settings vectors, and switching id, plus shared constants for keyword paths.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

public interface ProfileContextIntf
{
  byte sourceLoc = 1;
  byte targetLoc = 1;
  String matchName = "*";
  String ugStr = "%usergroup%";
  String ugStrKeyHdr = "hdr";
  String ugStrKeyBase = "base";
  String ugStrKeyOrig = "orig";
  String ugStrKeyLast = "last";
  String ugStrKeyName = "name";
  String ugStrKeyDel = "deleted";
  String ugStrValDel = "yes";
  /**
   * Evaluates to "%usergroup%|base#1=", a pipe-separated keyword path where "#1" sets data type 1
   * and the value follows "=", the form decompressKeyword parses.
   */
  String ugStrBase = ugStr + "|" + ugStrKeyBase + "#1=";
  public User getUser();
  public String getDescription();
  public String getNameAndDescription();
  public String[] getInList();
  public Vector read();
  public Vector readDefaults();
  public boolean okToSave();
  public boolean setIdAndType(String readUID, String idtype);
  public int setIdAndPassword(String oldPass);
  public int getProfile(String readUID);
  public int getProfile();
  public int write(Vector kw);
}
