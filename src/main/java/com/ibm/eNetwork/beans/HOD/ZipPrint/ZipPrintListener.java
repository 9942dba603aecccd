package com.ibm.eNetwork.beans.HOD.ZipPrint;

import java.util.EventListener;

/**
 * ZipPrintListener interface
 */
public interface ZipPrintListener extends EventListener {

  /**
   * ZipPrintNotification
   *
   * @param evt  receive zip print event
   */
  public boolean ZipPrintNotification(ZipPrintEvent evt);
}
