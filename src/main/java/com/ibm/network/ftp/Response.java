/*
 * Carries one server reply as a numeric code, 0 until set, and its text, empty until set.
 */
package com.ibm.network.ftp;

/**
 * The reply of an FTP server to a command: the three-digit code and the reply text.
 */
public class Response
{
    private int response;
    private String stringResponse = "";

    public Response()
    {
    }

    public int getResponse()
    {
        return response;
    }

    public void setResponse(int response)
    {
        this.response = response;
    }

    public String getStringResponse()
    {
        return stringResponse;
    }

    public void setStringResponse(String text)
    {
        stringResponse = text;
    }
}
