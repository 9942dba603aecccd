/*
 * Wraps a bounded LinkedBlockingDeque as a producer and consumer stream split into sections.
 * Producers put elements and close a section or the whole stream with private marker objects. The
 * consumer reads through one shared iterator that blocks until something arrives. hasNext returns
 * false at a section marker without consuming it, and nextSection discards that marker so reading
 * can continue. Reads go through a local pre-read list that take and blockingPeek fill from the
 * master queue, so a peeked element keeps its place.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsLinkedBlockingDeque<T> implements Iterable<T>
{

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class EOS {}
	
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class EOF {}
	
	// End-of-section and end-of-data markers
	private final Object m_eos = new EOS();
	/**
	 * The markers are compared by reference, so no element a producer puts can be mistaken for
	 * one.
	 */
	private final Object m_eof = new EOF();
	
	/**
	 * Elements already moved off m_q but not yet consumed, kept in arrival order ahead of anything
	 * still on m_q.
	 */
	private final Deque<Object> m_prereadQ = new LinkedList<Object>();
	/**
	 * Markers count toward the capacity too, so donePutting and donePuttingSection can block on a
	 * full queue just as put does.
	 */
	private final LinkedBlockingDeque<Object> m_q;
	
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class QueueIterator implements Iterator<T>
	{
		/**
		 * Removes whatever is at the head, normally the section marker; an interrupt clears the
		 * flag and logs it, and then the section is not skipped.
		 */
		public void nextSection()
    	{
    		try
    		{
				take();
    		}
    		catch (InterruptedException e)
    		{
				Thread.interrupted();
				AcsLogUtil.logSevere(e);
			}
    	}
    	
    	public synchronized boolean hasNext()
    	{
			// After the end marker has been seen, no later call blocks; removeAll is what resets
			// this.
			if (m_hasEofBeenReached)
			{
				return false;
			}
	
			// The loop retries after an interrupt and clears the flag, so waiting in hasNext can't
			// be cut short by interrupting the thread.
			while(true)
			{
				try
				{
					Object o = blockingPeek();
					if (o == m_eos)
					{
						// The marker is left in place, so every later call also returns false
						// until nextSection removes it.
						return false;
					}
					
					if (o == m_eof)
					{
						m_hasEofBeenReached = true;
					}
					else
					{
						m_hasEofBeenReached = false;
					}
					
					return !m_hasEofBeenReached;
				}
				catch (InterruptedException e)
				{
					Thread.interrupted();  // reset flag
				}
			}
    	}
    	
		@SuppressWarnings("unchecked")
		public synchronized T next() throws NoSuchElementException
    	{
			// Both markers raise NoSuchElementException without removing anything; a data element
			// is removed by take, which returns the same head that was just peeked.
			if (m_hasEofBeenReached)
			{
				throw new NoSuchElementException();
			}

			while(true)
			{
				try
				{
					Object o = blockingPeek();
					if (m_eof == o)
					{
						m_hasEofBeenReached = true;
						throw new NoSuchElementException();
					}

					if (m_eos == o)
					{
						throw new NoSuchElementException();
					}
					
					take();
					return (T) o;
				}
				catch (InterruptedException e)
				{
					Thread.interrupted();  // reset flag
				}
			}
    	}
    	public void remove()
    	{
    		throw new UnsupportedOperationException();
    	}
    }
    
    private final QueueIterator m_iter = new QueueIterator();
	/**
	 * Set and cleared from the iterator and from removeAll; volatile so each thread sees the
	 * latest value.
	 */
	private volatile boolean m_hasEofBeenReached = false;
	
	public AcsLinkedBlockingDeque(int capacity)
	{
		m_q = new LinkedBlockingDeque<Object>(capacity);
	}
	
	/**
	 * For example, with a, b and c waiting on m_q: a is taken, the pre-read list becomes [a], then
	 * b and c are drained in after it, and a is returned while staying at the head for the next
	 * take.
	 */
	private synchronized Object blockingPeek() throws InterruptedException
	{
        if (!m_prereadQ.isEmpty())
        {
            return m_prereadQ.peek();
        }
        
        Object ret = m_q.take();
        m_prereadQ.add(ret);
        m_q.drainTo(m_prereadQ);
        return ret;
	}

	public AcsLinkedBlockingDeque<T> donePutting() throws InterruptedException
	{
		m_q.put(m_eof);
		return this;
	}
	
	public AcsLinkedBlockingDeque<T> donePuttingSection() throws InterruptedException
	{
		m_q.put(m_eos);
		return this;
	}
	
	public void nextSection() throws InterruptedException
	{
		m_iter.nextSection();
	}
	
	/**
	 * Always the same iterator instance, so each new for-each loop carries on where the previous
	 * one stopped.
	 */
	public Iterator<T> iterator()
	{
		return m_iter;
	}
    
	public AcsLinkedBlockingDeque<T> put(T t) throws InterruptedException
	{
		m_q.putLast(t);
		return this;
	}
	    
    private synchronized Object take() throws InterruptedException
    {
        // Elements already drained into the pre-read queue come before anything still on the master queue
        if (!m_prereadQ.isEmpty())
        {
            return m_prereadQ.remove();
        }
        
        Object ret = m_q.take();
        // Whatever else is already waiting is drained into the pre-read list, so later reads take
        // it from there in order.
        m_q.drainTo(m_prereadQ);
        return ret;	
    }

    /**
     * Empties the pre-read list and then m_q, markers included, and then clears the end flag so
     * the iterator can be used again.
     */
    public void removeAll()
    {
        if (!m_prereadQ.isEmpty())
        {
        	while (true)
            {
                try
                {
                    m_prereadQ.remove();
                }
                catch (NoSuchElementException done)
                {
                    break;
                }
            }
        }
        
        while (true)
        {
            try
            {
                m_q.remove();
            }
            catch (NoSuchElementException done)
            {
                break;
            }
        }
        m_hasEofBeenReached = false;
    }
}
