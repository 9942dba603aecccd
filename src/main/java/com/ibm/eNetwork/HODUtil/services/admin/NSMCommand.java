/*
 * Plain holder exchanged with NSMRequestor: the caller sets command and service, and sendAndWait
 * fills in returnCode and response.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

/**
 * A command for the server's command service (e.g. READLOG for the NSM service) and, once
 * answered, its return code (0 = done) and response text.
 */
public class NSMCommand
{
  public String command;
  public String service;
  public int returnCode = -1;
  public String response = null;

  public NSMCommand(String command, String service)
  {
    this.command = command;
    this.service = service;
  }
}
