/*
 * Output handler that reads stdout and stderr to their end and throws the characters away,
 * ignoring any arguments.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsDevNullOutputHandler implements AcsProcessOutputHandler {

  private void gobbleStream(InputStream is) {
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    try {
      // Reads one character at a time until end of stream. An IOException just ends the drain, and
      // the stream is left open.
      while (-1 != br.read()) {
        // do nothing
      }
    } catch (IOException e) {
    }
  }

  public void handleStderr(InputStream is) {
    gobbleStream(is);
  }

  public void handleStdout(InputStream is) {
    gobbleStream(is);
  }

  public void setArgs(String[] args) {
  }

}
