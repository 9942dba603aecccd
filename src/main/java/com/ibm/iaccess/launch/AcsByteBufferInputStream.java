/*
 * Exposes a ByteBuffer as an InputStream by reading through a duplicate, which shares the bytes
 * but has its own position.
 */
package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the remaining bytes of a ByteBuffer, from its position to its limit.
 */
@Copyright(Copyright.COPYRIGHT)
public class AcsByteBufferInputStream extends InputStream
{
  private final ByteBuffer m_buf;

  public AcsByteBufferInputStream(ByteBuffer buf)
  {
    // The caller's buffer position never moves as this stream is read.
    m_buf = buf.duplicate();
  }

  @Override
  public int read()
  {
    // Masking keeps bytes in 0 to 255, so -1 only means the end.
    return m_buf.hasRemaining() ? (m_buf.get() & 0xFF) : -1;
  }

  @Override
  public int read(byte[] b, int off, int len)
  {
    if (0 == len) {
      return 0;
    }
    if (!m_buf.hasRemaining()) {
      return -1;
    }
    final int n = Math.min(len, m_buf.remaining());
    m_buf.get(b, off, n);
    return n;
  }

  @Override
  public int available()
  {
    return m_buf.remaining();
  }
}
