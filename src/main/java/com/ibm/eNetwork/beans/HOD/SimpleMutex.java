/*
 * Non-reentrant lock: acquire waits while mLock is set, then sets it; release clears it and wakes
 * one waiter.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * Simple Mutex class.
 */
class SimpleMutex
{
	boolean mLock;

	public synchronized void acquire() throws
		InterruptedException
	{
		while (mLock)
			wait();
		mLock = true;
	}

	public synchronized void release()
	{
		mLock = false;
		notify();
	}
}
