/*
 * Carries a list of AcsIfsFile objects through a drag and drop in a single flavor. The drop side
 * asks isDataFlavorSupported and then getTransferData, which hands back the list captured at
 * construction.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

/**
 * The files dragged from the file table, handed to the drop target (IFSTransferHandler) as a list
 * of AcsIfsFile in this program's own flavor.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsListTransferable implements Transferable
{
   /**
    * DataFlavor equality compares MIME type and representation class, so only a flavor built for
    * List matches.
    */
   public static final DataFlavor listFlavor = new DataFlavor(List.class, "IFS file list"); //$NON-NLS-1$

   private final List<AcsIfsFile> m_files;

   public AcsIfsListTransferable(List<AcsIfsFile> files)
   {
      // Copied, so changes the caller makes to its list after the drag starts do not change what
      // is dropped.
      m_files = new ArrayList<AcsIfsFile>(files);
   }

   public DataFlavor[] getTransferDataFlavors()
   {
      return new DataFlavor[] { listFlavor };
   }

   public boolean isDataFlavorSupported(DataFlavor flavor)
   {
      return listFlavor.equals(flavor);
   }

   public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
   {
      if (!isDataFlavorSupported(flavor))
         throw new UnsupportedFlavorException(flavor);
      return m_files;
   }
}
