/*
 * Runs as a thread that sleeps for the interval, 1000 milliseconds by default, and then calls
 * timerExpired on the one registered listener, over and over. While held it polls every 100
 * milliseconds instead, and an interrupt ends the loop and the thread.
 */
package com.ibm.extend.util;

public class Timer extends Thread {
	private long timerExpired;
	private TimerListener listener = null;
	private boolean held = false;
	private static String license = "\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM.\r\n" + 
		"(C) Copyright IBM Corporation 1997, 1998.\r\n" + 
		"All Rights Reserved US Government Users Restricted Rights -\r\n" + 
		"Use, duplication or disclosure\r\n" + 
		"restricted by GSA ADP Schedule Contract\r\n" + 
		"with IBM Corp.\r\n" + 
		"\r\n";

public Timer() {
	timerExpired = 1000;
}

public Timer(long interval) {
	timerExpired = interval;
}

public void run() {
	try {
		for (;;) {
			if (!held) {
				// A changed interval takes effect from the next sleep.
				sleep(timerExpired);
				if (listener != null)
					listener.timerExpired();
			}
			else
				while (held)
					sleep(100);
		}
	}
	catch (InterruptedException e) {
	}
}

public long getInterval() {
	return timerExpired;
}

public void setInterval(long newInterval) {
	timerExpired = newInterval;
}

public void hold() {
	held = true;
}

public void release() {
	held = false;
}

public void addTimerListener(TimerListener listener) {
	this.listener = listener;
}
}
