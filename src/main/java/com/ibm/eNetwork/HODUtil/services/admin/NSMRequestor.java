/*
 * Opens a new socket for every command, writes the command in UTF-8, reads the reply and closes
 * the connection. The try-with-resources block closes the socket even when reading fails.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * Sends commands to the server's command service: one line "SERVICE COMMAND", answered by a line
 * with the return code and then the response text up to the end of the connection.
 */
public class NSMRequestor
{
  private final String host;
  private final int port;

  public NSMRequestor(String host, int port)
  {
    // Checked up front, so a bad address fails at construction rather than at the first send.
    if (host == null || port <= 0)
      throw new IllegalArgumentException("command server " + host + ":" + port);
    this.host = host;
    this.port = port;
  }

  /**
   * Sends the command and fills in its return code and response.
   */
  public void sendAndWait(NSMCommand cmd) throws IOException
  {
    // One command per connection, because the server closing its end of the stream marks the end
    // of the response.
    try (Socket s = new Socket(host, port)) {
      Writer out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
      out.write(cmd.service + " " + cmd.command + "\n");
      out.flush();
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
      String rc = in.readLine();
      if (rc == null)
        throw new IOException("no reply from " + host + ":" + port);
      // If the first line is not a number, the error becomes an IOException below and returnCode
      // keeps its old value.
      cmd.returnCode = Integer.parseInt(rc.trim());
      StringBuilder b = new StringBuilder();
      String line;
      // Each line is kept with a trailing newline, so an empty response is "" and a one-line
      // response ends in a newline.
      while ((line = in.readLine()) != null)
        b.append(line).append('\n');
      cmd.response = b.toString();
    } catch (NumberFormatException e) {
      throw new IOException("bad reply from " + host + ":" + port);
    }
  }
}
