/*
 * Keeps recent strings in a fixed-size byte array, each stored as its UTF-8 bytes plus a zero
 * byte. Writes wrap to index 0 and overwrite the oldest bytes. add splits each write at the array
 * end through addHelper, which moves the shared write cursor and sets the full and written flags.
 * Iterators read that state live: they start at the write cursor once the buffer has wrapped, else
 * at 0, and return one string per zero byte until they reach the write cursor.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A circular byte buffer for storing Strings.<br><br>
 * Example use:
 * <pre>
 * AcsCircularByteStringBuffer myCircular = new AcsCircularByteStringBuffer(100);
 * myCircular.add("hello");
 * myCircular.add("hola");
 * Iterator<String> it = myCircular.iterator();
 * assertEquals("hello", it.next());
 * assertEquals("hola", it.next());
 * </pre>
 */
@Copyright(source = Copyright.Source.OCO_SOURCE_MATERIALS, coyear = 2012)
public class AcsCircularByteStringBuffer implements Iterable<String>, AcsConstants
{
  @SuppressWarnings("synthetic-access")
  private class Iter implements Iterator<String>
  {
    /**
     * Stays false until next reads a byte; before that, hasNext relies on whether anything was
     * written, because the read cursor equals the write cursor both when the buffer is empty and
     * when it is full.
     */
    private boolean m_hasReadCursorBeenMoved;
    /**
     * The count of returned strings is capped at the array length, which bounds iteration even if
     * the cursors never meet.
     */
    private final AtomicInteger m_readCursor,
                                m_numStringsReturned;

    /**
     * With size 8, add("hello") then add("hola") leaves l,a,0,l,o,0,h,o and write cursor 3, so
     * iteration returns "lo" (the tail of the overwritten "hello") and then "hola", which is read
     * across the wrap.
     */
    Iter()
    {
      m_readCursor = new AtomicInteger(
          m_isBufferFull
            ?
              m_writeCursor
            :
              0);
      m_numStringsReturned = new AtomicInteger();
    }

    public synchronized boolean hasNext()
    {
      return m_numStringsReturned.intValue() < m_backingStore.length &&
             (
               m_hasReadCursorBeenMoved
                 ?
                   m_readCursor.intValue() != m_writeCursor
                 :
                   m_hasAnythingBeenWritten
             )
      ;
    }

    /**
     * Returns null rather than throwing once hasNext is false.
     */
    public synchronized String next()
    {
      if (
          hasNext() &&
          m_numStringsReturned.intValue() < m_backingStore.length
         )
      {
        final AcsByteBufferDynamic retval = new AcsByteBufferDynamic();

        // A zero byte ends the string and leaves the read cursor just past it.
        while (m_readCursor.intValue() < m_backingStore.length)
        {
          final byte b = m_backingStore[m_readCursor.intValue()];

          m_readCursor.incrementAndGet();
          m_hasReadCursorBeenMoved = true;
          if (b == 0)
          {
            try
            {
              m_numStringsReturned.incrementAndGet();
              return new String(retval.getByteArray(), M_ENC);
            }
            catch (final UnsupportedEncodingException e)
            {
              throw new RuntimeException(e);
            }
          }
          else
          {
            retval.put(b);
          }
        }

        // No terminator was found before the array end, so the string continues from index 0,
        // reading up to the write cursor at most.
        m_readCursor.set(0);
        while (m_readCursor.intValue() < m_writeCursor)
        {
          final byte b = m_backingStore[m_readCursor.intValue()];

          m_readCursor.incrementAndGet();
          if (b == 0)
          {
            try
            {
              m_numStringsReturned.incrementAndGet();
              return new String(retval.getByteArray(), M_ENC);
            }
            catch (final UnsupportedEncodingException e)
            {
              throw new RuntimeException(e);
            }
          }
          else
          {
            retval.put(b);
          }
        }

        // Reaching the write cursor without a zero byte returns the bytes collected so far as one
        // string.
        try
        {
          m_numStringsReturned.incrementAndGet();
          return new String(retval.getByteArray(), M_ENC);
        }
        catch (final UnsupportedEncodingException e)
        {
          throw new RuntimeException(e);
        }
      } else
      {
        return null;
      }
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }

  private static final String M_ENC = "UTF-8";
  private final byte[] m_backingStore;
  private volatile int m_writeCursor = 0,
                       m_wrapCount = 0;
  private volatile boolean m_isBufferFull = false,
                           m_hasAnythingBeenWritten = false;

  /**
   * Constructor.
   *
   * @param size the size in bytes that your circular buffer should have.
   */
  public AcsCircularByteStringBuffer(final int size)
  {
    m_backingStore = new byte[size];
  }

  /**
   * Each addHelper call copies only up to the array end; with size 8 and cursor 6, adding four
   * bytes copies two, wraps, then copies two more.
   */
  private synchronized void add(final byte [] b)
  {
    int i = 0,
        offset = 0;

    offset += addHelper(b, offset);
    i = b.length;
    while (i > offset)
    {
      offset += addHelper(b, offset);
    }
  }

  /**
   * Add a string to the circular array.
   */
  public synchronized void add(final String x)
  {
    try
    {
      add(x.getBytes(M_ENC));
    }
    catch (final UnsupportedEncodingException e)
    {
      throw new RuntimeException(e);
    }
    add(new byte[1]); // add the null string terminator. this byte is needed to
                      // differentiate between the single string "1" and
                      // the multiple strings "" "" and ""
  }


  /**
   * Returns how many bytes of b from offset were copied; a cursor at the array end first moves to
   * 0, counts a wrap and marks the buffer full, then retries.
   */
  private synchronized int addHelper(final byte [] b, final int offset)
  {
    final int maxCopy = getSize() - m_writeCursor,
              remainingCopy = b.length - offset;

    if (remainingCopy > 0) m_hasAnythingBeenWritten = true;

    if (maxCopy == 0)
    {
      m_writeCursor = 0;
      ++m_wrapCount;
      m_isBufferFull = true;
      return addHelper(b, offset);
    } else if (maxCopy < remainingCopy)
    {
      System.arraycopy(b, offset, m_backingStore, m_writeCursor, maxCopy);
      m_writeCursor += maxCopy;
      return maxCopy;
    } else
    {
      System.arraycopy(b, offset, m_backingStore, m_writeCursor, remainingCopy);
      m_writeCursor += remainingCopy;
      return remainingCopy;
    }
  }

  /**
   * @return the size of the circular array.
   */
  private int getSize()
  {
    return m_backingStore.length;
  }

  /**
   * @return the number of times that the write cursor has hit the end of the
   * array and gone back to the beginning.
   */
  public int wrapCount()
  {
    return m_wrapCount;
  }

  /**
   * @return an Iterator over the strings in the array.  **!!**  The Iterator is
   * not fail-fast, and may behave inconsistently if the contents of the array
   * change.  **!!**
   */
public Iterator<String> iterator()
  {
    return new Iter();
  }
  /**
   * Decodes the whole array in storage order, not read order, including the terminators and any
   * never-written zero bytes.
   */
  @Override
  public String toString()
  {
    try
    {
      return new String(m_backingStore, M_ENC);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e);
    }
  }
}
