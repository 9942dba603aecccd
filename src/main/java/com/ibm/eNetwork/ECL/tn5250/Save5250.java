/*
 * Takes a snapshot of a PS5250 presentation space and can write it back later. A snapshot holds
 * copies of the text, host, field, extended field, color and color attribute planes, DBCS and NLS
 * planes for DBCS sessions, and the grid plane when one exists. It also holds the cursor, home
 * position, insert mode, keyboard lock, pending AID, pending read and field format table. Planes
 * come back through restoreSavedPlanes, and each scalar comes back through its own getter.
 */
package com.ibm.eNetwork.ECL.tn5250;

public class Save5250
{

   static final  String copyright ="Licensed Materials - Property of Sample Vendor\n"+
      "5648-D70\n" +
      "(C)Copyright Sample Vendor Corp. 1996, 2002.  All Rights Reserved\n"+
      "US Government Users Restricted Rights - Use, duplication\n"+
      "or disclosure restricted by GSA ADP Schedule Contract with\n"+
      "Sample Vendor Corp.\n\n";

   /**
    * Each saved plane array has the length given to the constructor; the DBCS, NLS and grid arrays
    * stay null unless they apply.
    */
   private  char            SaveTextPlane[];
   private  char            SaveHostPlane[];
   private  char            SaveFieldPlane[];
   private  char            SaveExfieldPlane[];
   private  char            SaveColorPlane[];
   private  char            SaveColorAttributesPlane[];
   private  char            SaveDBCSPlane[];
   private  char            SaveNLSPlane[];
   private  char            SaveGridPlane[];
   private  FFT5250         SaveFFT;
   private  int             SaveCursorSBA;
   private  int             SaveHomePos;
   private  boolean         SaveInsertMode;
   private  boolean         SaveKeyboardLocked;
   private  short           SavePendingAID;
   private  short           SavePendingRead;
   private  boolean         dbcs = false;
   private  int             SaveScreenSize;

   /**
    * Saves the whole screen, from address 0 for ps5250.GetSize() cells, then records the state the
    * protected constructor leaves unset.
    */
   public Save5250(PS5250 ps5250, FFT5250 fft,
                   int sba,
                   int pos,
                   boolean imode,
                   boolean kblocked,
                   short   pendingRead,
                   short pendingAID)
   {
      this(ps5250,pos,0,ps5250.GetSize(),pendingRead);

      SaveFFT        = fft;
      SaveCursorSBA  = sba;
      SaveInsertMode = imode;
      SaveKeyboardLocked = kblocked;
      SavePendingAID = pendingAID;
   }

   /**
    * Copies length cells starting at address, so address + length must not exceed the plane
    * lengths or the loop throws ArrayIndexOutOfBoundsException. This path leaves the FFT null, the
    * cursor SBA and pending AID zero, and both flags false.
    */
   protected Save5250(PS5250 ps5250, int pos, int address, int length, short pendingRead)
   {
      SaveTextPlane = new char[length];
      SaveHostPlane = new char[length];
      SaveFieldPlane = new char[length];
      SaveExfieldPlane = new char[length];
      SaveColorPlane = new char[length];
      SaveColorAttributesPlane = new char[length];
      SavePendingRead = pendingRead;

      // The dbcs flag set here also decides later whether restoreSavedPlanes writes the DBCS and
      // NLS planes.
      if ( ps5250.getCodePage().IsDBCSsession() )
      {
         SaveDBCSPlane = new char[length];
         SaveNLSPlane = new char[length];
         dbcs=true;
      }

      if (ps5250.GridPlane != null)
      {
          SaveGridPlane = new char[length];
      }

      for (int i=0; i < length; i++)
      {
          SaveTextPlane[i] = ps5250.TextPlane[i+address];
          SaveHostPlane[i] = ps5250.HostPlane[i+address];
          SaveFieldPlane[i] = ps5250.FieldPlane[i+address];
          SaveExfieldPlane[i] = ps5250.ExfieldPlane[i+address];
          SaveColorPlane[i] = ps5250.ColorPlane[i+address];
          SaveColorAttributesPlane[i] = ps5250.ColorAttributesPlane[i+address];

          if ( dbcs )
          {
              SaveDBCSPlane[i] = ps5250.DBCSPlane[i+address];
              SaveNLSPlane[i] = ps5250.NLSPlane[i+address];
          }

          if (ps5250.GridPlane != null)
          {
              SaveGridPlane[i] = ps5250.GridPlane[i+address];
          }
      }

      SaveHomePos=pos;
      SaveScreenSize=length;
   }

   /**
    * Reads saved index i for each target cell address + i, so length must not exceed the saved
    * length.
    */
   void restoreSavedPlanes( PS5250 ps5250, int address, int length)
   {
      // When a grid was saved but the target has none, setGridLine(0, 0) is called before the
      // loop, which writes into ps5250.GridPlane for every cell.
      if (SaveGridPlane != null && ps5250.GridPlane == null)
      {
          ps5250.setGridLine( (short) 0, 0);
      }

      for (int i=0; i < length; i++)
      {
         ps5250.TextPlane[i+address] = SaveTextPlane[i];
         ps5250.HostPlane[i+address] = SaveHostPlane[i];
         ps5250.FieldPlane[i+address] = SaveFieldPlane[i];
         ps5250.ExfieldPlane[i+address] = SaveExfieldPlane[i];
         ps5250.ColorPlane[i+address] = SaveColorPlane[i];
         ps5250.ColorAttributesPlane[i+address] = SaveColorAttributesPlane [i];
         // Each restored cell is flagged in UpdatePlane.
         ps5250.UpdatePlane[i+address] = 0x01;

         // position lies in an extended field
         if ( (SaveHostPlane[i] & 0xFF00) != 0 )
         {
            ps5250.ExfieldPlane[i+address] = 0x01;
            ps5250.UpdatePlane[i+address] = 0x0201;
         }

         if ( dbcs )
         {
            ps5250.DBCSPlane[i+address] = SaveDBCSPlane[i];
            ps5250.NLSPlane[i+address] = SaveNLSPlane[i];
         }

         if (SaveGridPlane != null)
         {
             ps5250.GridPlane[i+address] = SaveGridPlane[i];
         }
      }
   }

   /**
    * Returns the stored reference, which is null for a snapshot built through the protected
    * constructor alone.
    */
   FFT5250 restoreSavedFFT()
   {
      return SaveFFT;
   }

   int restoreSavedCursorSBA()
   {
      return SaveCursorSBA;
   }

   int restoreSavedHomePos()
   {
      return SaveHomePos;
   }

   boolean restoreSavedInsertMode()
   {
      return SaveInsertMode;
   }

   boolean restoreSavedKeyboardLocked()
   {
      return SaveKeyboardLocked;
   }

   short restoreSavedPendingAID()
   {
      return SavePendingAID;
   }

   short restoreSavedPendingRead()
   {
      return SavePendingRead;
   }

   /**
    * Equals the length given to the protected constructor, which for the public constructor is
    * ps5250.GetSize().
    */
   int getSaveScreenSize()
   {
      return SaveScreenSize;
   }
}
