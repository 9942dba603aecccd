/*
 * Runs a task once, after a delay, on a worker thread that later starts can reuse. start() records
 * the delay, sets running and either starts the TimerThread or interrupts it. The thread's loop
 * then waits out the delay and hands the task to HUtilities.invoke. The fields running, startDelay
 * and disposed are shared with the thread and are changed while holding its monitor. An idle
 * thread waits liveTime and then ends, so the next start() builds a fresh one; dispose() makes the
 * loop exit.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HUtilities;

public class Timer
{
    public static final long DEFAULT_LIVE_TIME = 60000;

    private Runnable task;
    private TimerThread thread;

    private String threadName;
    private boolean running;
    private boolean disposed;
    private long startDelay;
    private long liveTime;

    public Timer( Runnable task )
    {
        this( task , DEFAULT_LIVE_TIME );
    }

    public Timer( Runnable task , long liveTime )
    {
        if( task == null ) {
            throw new NullPointerException();
        }
        // A negative live time becomes 0, and wait(0) has no timeout, so an idle thread then waits
        // until it is interrupted.
        if( liveTime < 0 ) {
            liveTime = 0;
        }
        this.task = task;
        this.liveTime = liveTime;
        threadName = "Timer";
    }

    public void setThreadName( String name )
    {
        threadName = name;
        if( thread != null ) {
            thread.setName( name );
        }
    }

    public void start( long delay )
    {
        if( delay < 0 ) {
            delay = 0;
        }
        if( ( thread == null ) || !thread.isAlive() ) {
            thread = new TimerThread( threadName );
        }
        synchronized( thread ) {
            startDelay = delay;
            running = true;
            // A thread that has already broken out of its loop is replaced, since a Thread can be
            // started only once.
            if( thread.ended ) {
                thread = new TimerThread( threadName );
                thread.start();
            } else if( !thread.isAlive() ) {
                thread.start();
            } else {
                // Interrupting a live thread wakes its current wait, so the loop re-reads running
                // and the new startDelay; start(500) during a 2000 ms wait restarts the wait at
                // 500.
                reset();
            }
        }
    }

    public void stop()
    {
        if( thread != null ) {
            synchronized( thread ) {
                // With running cleared, the woken loop goes to the idle wait instead of invoking
                // the task.
                running = false;
                reset();
            }
        }
    }

    public void reset()
    {
        if( ( thread != null ) && thread.isAlive() ) {
            synchronized( thread ) {
                thread.interrupt();
            }
        }
    }

    public boolean isRunning()
    {
        return running;
    }

    public void dispose()
    {
        if( thread != null ) {
            synchronized( thread ) {
                // disposed is set before stop() interrupts, so the woken loop sees it and exits.
                disposed = true;
                stop();
            }
        }
        thread = null;
        task = null;
    }

    class TimerThread extends Thread
    {
        boolean ended;

        TimerThread( String name )
        {
            super( name );        
        }

        public void run( )
        {
            synchronized( this ) {
                while( !disposed ) {
                    try {
                        if( running ) {
                            if( startDelay > 0 ) {
                                wait( startDelay );
                            }
                            // Cleared before the call so the task fires once per start; exceptions
                            // it throws are dropped so the thread keeps looping.
                            running = false;
                            try {
                                HUtilities.invoke( task );
                            } catch( Exception e ) {
                            }
                        } else {
                            // an idle thread ends after the live time; start() creates a new one
                            wait( liveTime );
                            if( !running ) {
                                ended = true;
                                break;
                            }
                        }
                    } catch( InterruptedException e ) {
                    }
                }        
            }
        }
    }
}
