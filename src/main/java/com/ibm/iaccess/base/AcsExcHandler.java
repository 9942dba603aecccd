/*
 * Installs one handler for uncaught exceptions, as the JVM default and on existing threads that
 * had no handler or had the previous default. On an uncaught exception it prints and logs the
 * error, asks for a limited number of dumps, and then passes the error to the previous default
 * handler or prints it to standard error. A 1 MB reserve array is dropped on OutOfMemoryError to
 * free heap for a heap dump before the process exits.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.management.ManagementFactory;
import java.util.concurrent.atomic.AtomicInteger;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
enum AcsExcHandler implements UncaughtExceptionHandler
{
	INSTANCE;

	static int init() { return INSTANCE.ordinal()%41; }

	private final UncaughtExceptionHandler m_oldDefault;
	private volatile byte[] m_byteHolder = new byte[1024*1024];
	private final AtomicInteger m_numUncaughtDumpsRequested = new AtomicInteger();

	AcsExcHandler()
	{
		m_oldDefault = Thread.getDefaultUncaughtExceptionHandler();
		// we add ourselves to every thread
		Thread[] threads = new Thread[ManagementFactory.getThreadMXBean().getAllThreadIds().length];
		// Threads may end before enumerate fills the array, so trailing slots can stay null.
		Thread.enumerate(threads);
		for (Thread t : threads)
		{
			if (null == t) continue;
			UncaughtExceptionHandler exH = t.getUncaughtExceptionHandler();
			if (null == exH)
			{
				t.setUncaughtExceptionHandler(this);
				continue;
			}
			// Threads with their own handler keep it; only those using the previous default are
			// taken over.
			if (!exH.equals(m_oldDefault)) continue;
			t.setUncaughtExceptionHandler(this);
		}
		m_byteHolder[0] = -125;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread t, Throwable e)
	{
		e.printStackTrace();

		// ThreadDeath is only printed, with no logging, dump or chaining.
		if (e instanceof ThreadDeath) return;
		// free up some heap so that the code below can succeed
		if (e instanceof OutOfMemoryError)
		{
			// after the next line m_byteHolder[0] will throw a NPE
			m_byteHolder = null;
			// Dropping the reserve array gives the heap dump and the logging below room to
			// allocate.
			System.gc();
			AcsDumpManager.createJvmHeapDump();
		}

		String msg = "An uncaught exception has been surfaced from thread '" + t + "': " +
		             e;
		AcsLogUtil.logSevere(msg);

		AcsLogUtil.logUncaughtException(e);

		try
		{
			// The check passes while the count is 0 through 8, so up to nine dumps are requested.
			if (m_numUncaughtDumpsRequested.get() <= 8)
			{
				m_numUncaughtDumpsRequested.incrementAndGet();
				AcsDumpManager.dumpImmed("uncaught", msg, false);
			}
			else
			{
				AcsLogUtil.logSevere(msg);
				AcsLogUtil.logSevere("Not requesting dump. Maximum amount already requested");
			}
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		// The process ends here, so the previous handler never sees an OutOfMemoryError.
		if (e instanceof OutOfMemoryError) System.exit(-76);

		if (null != m_oldDefault)
		{
			m_oldDefault.uncaughtException(t, e);
		}
		else
		{
			System.err.println("Exception in thread '" + t.getName() + "'");
			e.printStackTrace(System.err);
		}
	}
}
