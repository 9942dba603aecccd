/*
 * Wraps a Swing applet so that AWT-style add, setLayout and removeAll calls land on the content
 * pane. It also marks the program as running as an applet through Environment.setHOD and trims a
 * remote code base down to its directory. The initialized flag separates calls made while the
 * JApplet constructor is still running, which go to the applet itself, from later calls, which are
 * redirected.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.LayoutManager;
import java.net.URL;

import javax.swing.JApplet;

public class HApplet extends JApplet {

	/**
	 * Stays false until super() returns, so constrained add and setLayout calls made from the
	 * JApplet constructor fall through to the superclass instead of the content pane.
	 */
	boolean initialized = false;

	public HApplet() {
	   super();
	   initialized = true; // won't be true until constructor exits
	   Environment.setHOD(true);
	}

	public Component add(Component comp) {
 	    return super.getContentPane().add(comp);
	}

	public Component add(Component comp, int index) {
	    return super.getContentPane().add(comp, index);
	}

	/**
	 * Only this overload and the indexed one below check initialized; the other add overloads
	 * always go to the content pane.
	 */
	public void add(Component comp, Object constraints) {
	    if (initialized) super.getContentPane().add(comp, constraints);
	    else super.add(comp, constraints);
    }

	public void add(Component comp, Object constraints, int index) {
	    if (initialized) super.getContentPane().add(comp, constraints, index);
	    else super.add(comp, constraints, index);
    }
	
	public Component add(String name, Component comp) {
	    return super.getContentPane().add(name, comp);
	}

	public Component add(Component comp, String name) {
	    return super.getContentPane().add(name, comp);
	}

	public void setLayout(LayoutManager mgr) {
	    if (initialized) super.getContentPane().setLayout(mgr);
		else super.setLayout(mgr);
	}
	
	public void removeAll() {
	   super.getContentPane().removeAll();
    }

	public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
    }

	/**
	 * Computed on the first getCodeBase call and then returned unchanged on every later call.
	 */
	private URL goodURL = null;
	public URL getCodeBase() {
	   // a remote code base should always be a directory, not a file
	   if (goodURL == null) {
	      URL url = super.getCodeBase();
	      String s = url.toString();
	      if (Environment.isURLLocal(url)) goodURL = url;
	      else {
	         if (s.endsWith("/")) goodURL = url;
	         else {
	            try {
			       goodURL = new URL(s.substring(0, s.lastIndexOf("/")+1));
	            } catch (Exception e) { goodURL = url; }
	         }
	      }
	   }
	   return goodURL;
	}

}
