// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** The socket options of a connection to the host. */
public class SocketProperties
{
  private boolean m_keepAlive = false;
  private int m_receiveBufferSize = 0;
  private int m_sendBufferSize = 0;
  private int m_soLinger = -1;
  private int m_soTimeout = 0;
  private boolean m_tcpNoDelay = false;

  public void setKeepAlive(boolean keepAlive) { m_keepAlive = keepAlive; }
  public void setReceiveBufferSize(int size) { m_receiveBufferSize = size; }
  public void setSendBufferSize(int size) { m_sendBufferSize = size; }
  public void setSoLinger(int linger) { m_soLinger = linger; }
  public void setSoTimeout(int timeout) { m_soTimeout = timeout; }
  public void setTcpNoDelay(boolean noDelay) { m_tcpNoDelay = noDelay; }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof SocketProperties))
      return false;
    final SocketProperties s = (SocketProperties) o;
    return s.m_keepAlive == m_keepAlive && s.m_receiveBufferSize == m_receiveBufferSize
        && s.m_sendBufferSize == m_sendBufferSize && s.m_soLinger == m_soLinger && s.m_soTimeout == m_soTimeout && s.m_tcpNoDelay == m_tcpNoDelay;
  }

  @Override
  public int hashCode()
  {
    return (m_keepAlive ? 1 : 0) + 31 * (m_receiveBufferSize + 31 * (m_sendBufferSize + 31 * (m_soLinger + 31 * m_soTimeout)));
  }
}
