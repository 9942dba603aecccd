/*
 * Opens one file through RandomAccessFile and its FileChannel, creating the file first if it is
 * missing. It then serves reads, writes, seeks, length changes, file locks and a buffered
 * OutputStream adapter. Most methods are synchronized on the instance, so those calls are
 * serialized. seek and setLength act on the RandomAccessFile while reads and writes go through the
 * channel, and the two share one file position. Byte counters and the size at open are kept for
 * reporting, for example in the close log line.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@Copyright(value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsFileChannel implements ReadableByteChannel, WritableByteChannel
{
	private final FileChannel m_channel;
	private final RandomAccessFile m_file;
	private final AcsFile m_javaIoFile;
	/**
	 * Taken after any creation, so a file created by the constructor records 0.
	 */
	private final long m_origFileSize;
	private final String m_toString;
	/**
	 * Updated only in read(ByteBuffer) and write(ByteBuffer).
	 */
	private final AtomicLong m_totalBytesRead = new AtomicLong(0);
	private final AtomicLong m_totalBytesWritten = new AtomicLong(0);

	public AcsFileChannel(AcsFile javaIoFile) throws IOException
	{
		// In "rwd" mode every update to the file's content is written to the storage device
		// synchronously.
		this(javaIoFile, "rwd");
	}

	/**
	 * @param mode access mode passed to RandomAccessFile
	 */
	public AcsFileChannel(AcsFile javaIoFile, String mode) throws IOException
	{
		m_javaIoFile = javaIoFile;
		// Creating the file first means even mode "r" opens an empty file instead of throwing
		// FileNotFoundException.
		if (!m_javaIoFile.exists())
		{
			m_javaIoFile.createNewFile();
		}
		m_file = new RandomAccessFile(m_javaIoFile, mode);
		m_channel = m_file.getChannel();
		m_origFileSize = m_javaIoFile.length();
		// Cached with the absolute path and used as the prefix of every log line.
		m_toString = getClass().getName() + ":" + m_javaIoFile.getAbsolutePath();
	}

	public AcsFileChannel(String filenameWithAbsolutePath) throws IOException
	{
		this(new AcsFile(filenameWithAbsolutePath));
	}

	/**
	 * @param mode access mode passed to RandomAccessFile
	 */
	public AcsFileChannel(String filenameWithAbsolutePath, String mode) throws IOException
	{
		this(new AcsFile(filenameWithAbsolutePath), mode);
	}

	public synchronized void close() throws IOException
	{
		AcsLogUtil.logFine(toString() + ": closing." +
			" (total bytes read = " + getTotalBytesRead() +
			", total bytes written=" + getTotalBytesWritten() + ")");
		m_channel.close();
	}

	public synchronized void closeAndDeleteFile() throws IOException
	{
		AcsLogUtil.logFine(toString() + ": closing and deleting");
		// The file is closed before deletion because some platforms refuse to delete an open file.
		// The delete result is not checked.
		close();
		m_javaIoFile.delete();
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Closing an already closed channel has no effect, so this is harmless after close().
		m_channel.close();
		super.finalize();
	}

	public long getCurrentFileSize() throws IOException
	{
		return m_channel.size();
	}

	public long getOriginalFileSize()
	{
		return m_origFileSize;
	}

	public OutputStream getOutputStream()
	{
		return getOutputStream(1024);
	}

	public OutputStream getOutputStream(int bufferSizeInBytes)
	{
		// Bytes collect in the BufferedOutputStream until bufferSizeInBytes is reached or the
		// stream is flushed. Closing the returned stream flushes it and then closes this whole
		// channel.
		return new BufferedOutputStream(new OutputStream()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
			public void write(byte[] b) throws IOException
			{
				AcsFileChannel.this.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				AcsFileChannel.this.write(b, off, len);
			}

			@Override
			public void write(int b) throws IOException
			{
				// Only the low 8 bits of the int are written, as a one-byte array.
				AcsFileChannel.this.write(new byte[] { (byte)b });
			}

			@Override
			public void close() throws IOException
			{
				AcsFileChannel.this.close();
			}
		}, bufferSizeInBytes);
	}

	public long getTotalBytesRead()
	{
		return m_totalBytesRead.longValue();
	}

	public long getTotalBytesWritten()
	{
		return m_totalBytesWritten.longValue();
	}

	public synchronized boolean isOpen()
	{
		return m_channel.isOpen();
	}

	public synchronized FileLock lock() throws IOException
	{
		AcsLogUtil.logFine(toString() + ": lock()");
		return m_channel.lock();
	}

	public synchronized AcsFileChannel makeZeroBytes() throws IOException
	{
		return setLength(0L);
	}

	public synchronized int read(ByteBuffer dst) throws IOException
	{
		int ret = m_channel.read(dst);
		m_totalBytesRead.addAndGet(ret);
		return ret;
	}

	public synchronized AcsFileChannel seek(long pos) throws IOException
	{
		AcsLogUtil.logFine(toString() + ": seek(" + pos + ")");
		// The RandomAccessFile and its channel share one position, so this moves where the next
		// read or write starts.
		m_file.seek(pos);
		return this;
	}

	public synchronized AcsFileChannel setLength(long newLength) throws IOException
	{
		AcsLogUtil.logFine(toString() + ": setLength(" + newLength + ")");
		// If the current position is beyond newLength, RandomAccessFile moves it to newLength.
		m_file.setLength(newLength);
		return this;
	}

	@Override
	public String toString()
	{
		return m_toString;
	}

	public synchronized FileLock tryLock() throws IOException
	{
		AcsLogUtil.logFine(toString() + ": tryLock()");
		return m_channel.tryLock();
	}

	public synchronized FileLock tryLock(long timeoutMillis) throws IOException
	{
		AcsLogUtil.logFine(toString() + ": tryLock(" + timeoutMillis + ")");
		// A non-positive timeout waits without limit through lock().
		if (0 >= timeoutMillis)
		{
			return lock();
		}
		AcsTimeElapsedCalculator elapsedTimeCalculator = new AcsTimeElapsedCalculator();
		// Polls about every 20 ms, so a 100 ms timeout makes roughly six tries here. An
		// interrupted sleep is logged and polling continues.
		while (elapsedTimeCalculator.timeSince().getTotalMillis() <= timeoutMillis)
		{
			FileLock lock = m_channel.tryLock();
			if (null != lock)
			{
				return lock;
			}
			try
			{
				TimeUnit.MILLISECONDS.sleep(20);
			}
			catch (InterruptedException e)
			{
				AcsLogUtil.logWarning(e);
			}
		}
		// One final try after the deadline; it gives null if the lock is still held elsewhere.
		return m_channel.tryLock();
	}

	public synchronized int write(AcsByteBufferDynamic buffer) throws IOException
	{
		return m_channel.write(ByteBuffer.wrap(buffer.getByteArray()));
	}

	public synchronized int write(byte[] buffer) throws IOException
	{
		return m_channel.write(ByteBuffer.wrap(buffer));
	}

	protected void write(byte[] b, int off, int len) throws IOException
	{
		// Copies just the requested range, then the synchronized write(byte[]) does the channel
		// write.
		byte[] toWrite = new byte[len];
		System.arraycopy(b, off, toWrite, 0, toWrite.length);
		write(toWrite);
	}

	@Override
	public synchronized int write(ByteBuffer src) throws IOException
	{
		int ret = m_channel.write(src);
		m_totalBytesWritten.addAndGet(ret);
		return ret;
	}
}
