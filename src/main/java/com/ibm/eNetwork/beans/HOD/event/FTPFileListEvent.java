/*
 * Carries a directory listing as viewer entries, the directory path, whether the directory is
 * local, and an optional raw listing of any type. The array is kept as passed, so listeners share
 * it with the sender.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.ViewerEntry;

/**
 * New listing of a local (local = true) or remote directory.
 */
public class FTPFileListEvent extends HODEvent
{
   private boolean local;
   private ViewerEntry[] entries;
   private String directory;
   private Object rawList;

   public FTPFileListEvent(Object source, boolean local, ViewerEntry[] entries, String directory)
   {
      // Without a raw listing, getRawList returns null.
      this(source, local, entries, directory, null);
   }

   public FTPFileListEvent(Object source, boolean local, ViewerEntry[] entries, String directory, Object rawList)
   {
      super(source);
      this.local = local;
      this.entries = entries;
      this.directory = directory;
      this.rawList = rawList;
   }

   public boolean isLocal() { return local; }
   public ViewerEntry[] getEntries() { return entries; }
   public String getDirectory() { return directory; }
   /**
    * Untyped, so a listener must know what the sender put here before casting it.
    */
   public Object getRawList() { return rawList; }
}
