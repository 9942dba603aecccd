package com.ibm.iaccess.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds a string GZIP-compressed in memory, keeping the original string's hash code for quick comparisons.
 *
 * For extremely small strings (e.g. 2 characters), the compressed size may, in fact, be larger than the uncompressed
 * size, due to compression overhead.
 */
@AcsDeadCode
public class AcsCompressedString implements AcsConstants
{
  private final int m_strHash;
  private final byte[] m_bytes;

  public AcsCompressedString(String s)
  {
    super();

    try
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      GZIPOutputStream go = new GZIPOutputStream(baos);
      go.write(s.getBytes("UTF-8"));
      go.close();

      // The hash is of the original string, so hashCode matches String.hashCode and equals can
      // compare against a plain String.
      m_strHash = s.hashCode();
      m_bytes = baos.toByteArray();
    }
    catch (IOException e)
    {
      AcsLogUtil.logSevere(e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public String toString()
  {
    try
    {
      ByteArrayInputStream bais = new ByteArrayInputStream(m_bytes);
      GZIPInputStream gzipIs = new GZIPInputStream(bais);

      return AcsFileUtils.inputStreamToString(gzipIs, "UTF-8");
    }
    catch (IOException e)
    {
      AcsLogUtil.logSevere(e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public int hashCode()
  {
    return m_strHash;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof AcsCompressedString)
    {
      // different hashes mean different strings, which saves decompressing both

      if (((AcsCompressedString) obj).m_strHash != m_strHash)
      {
        return false;
      }
      return obj.toString().equals(toString());
    }

    else if (obj instanceof String)
    {
      if (obj.hashCode() != m_strHash)
      {
        return false;
      }
      // Equal to a String with the same content, but String.equals never returns true the other
      // way round, so the relation is not symmetric.
      return obj.equals(toString());
    }

    else
    {
      return false;
    }
  }
}
