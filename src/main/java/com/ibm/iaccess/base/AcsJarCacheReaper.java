/*
 * Removes stale jar caches from the temp directory after a startup delay. The scan runs on a
 * worker thread, and this daemon thread waits for it to finish. Each entry whose name starts with
 * "acs.jar_cache" is either a cache directory or a file naming one, and old entries of either kind
 * are deleted.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;

import java.io.IOException;

/**
 * Look for old jar caches and delete them.
 *
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsJarCacheReaper extends AcsDaemonThread
{
    public AcsJarCacheReaper()
    {
        super("Jar Cache Reaper-");
        
    }

    @Override
    public void run()
    {
      // Waits 307200 ms, just over five minutes, before looking for caches.
      tryToSleep(307200L);
      
      // The list is taken once, before the worker starts, and is final so the anonymous Runnable
      // can read it.
      final AcsFile[] caches = new AcsFile(AcsFileUtils.getTempDirectoryName()).listFilesStartingWithLiteral("acs.jar_cache", true);
      
      AcsThread worker = new AcsThread(new Runnable()
      {
          public void run()
          {
              AcsLogUtil.logFine("Worker running");
              
              // Keep caches accessed within 25 days; if the access time is unavailable, keep those modified within 180 days
              for (AcsFile cache : caches)
              {
                  AcsTimeElapsedCalculator.TimeElapsed te;
                  try
                  {
                      te = cache.getTimeSinceLastAccessed();
                      
                      if (te.getTotalDays() < 25L)
                      {
                          AcsLogUtil.logFine("Cache accessed: " + te + " " + cache);
                          continue;
                      }
                  }
                  catch (AcsException e)
                  {
                      te = cache.getTimeSinceLastModified();
                      
                      if (te.getTotalDays() < 180L)
                      {
                          AcsLogUtil.logFine("Cache modified: " + te + " " + cache);
                          continue;
                      }
                  }
                  
                  // At this point te holds the access age if it is 25 days or more, or the
                  // modification age if the access time could not be read.
                  AcsLogUtil.logFine("Cleaning up cache " + te + " " + cache);
                  
                  try
                  {
                      if (cache.isDirectory())
                      {
                          AcsFileUtils.recursiveDelete(cache);
                      }
                      else 
                      {
                          // A plain file holds the path of a cache directory as text; trimming
                          // strips surrounding whitespace such as a trailing newline so the path
                          // resolves.
                          String jarDirPath = AcsFileUtils.fileToString(cache);    
                          jarDirPath = jarDirPath.trim();
                          AcsLogUtil.logFine("Cleaning up cache: " + jarDirPath);
                          
                          // The pointer file is removed before the directory it names.
                          cache.delete();
                          
                          AcsFile dir = new AcsFile(jarDirPath);
                          AcsFileUtils.recursiveDelete(dir);
                      }
                  }
                  catch (IOException e)
                  {
                      AcsLogUtil.logWarning(e);
                      // Returning ends the whole loop, so one failed deletion leaves any later
                      // caches for a future run.
                      return;
                  }
              }
          }
      }, 
      "Jar Cache Reaper Worker-"
      );
      
      worker.start();
      
      try
      {
          // Joining keeps run from returning until the worker ends; an interrupt is only logged
          // and does not stop the worker.
          worker.join();
      }
      catch (InterruptedException e)
      {
          AcsLogUtil.logSevere(e);
      }
    }

}  //end class AcsJarCacheReaper
