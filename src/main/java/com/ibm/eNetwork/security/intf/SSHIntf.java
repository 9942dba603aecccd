package com.ibm.eNetwork.security.intf;

/**
 * A connection that runs over SSH (for example the SFTP connection of a file transfer session).
 */
public interface SSHIntf
{
}
