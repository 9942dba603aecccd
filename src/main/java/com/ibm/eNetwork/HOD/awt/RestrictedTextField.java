package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.AWTEvent;
import java.awt.event.TextEvent;

import javax.swing.SwingUtilities;

/** A special type of TextField which restricts its input characters.    */
public class RestrictedTextField extends HTextField
{
   private boolean allowMode;
   private char[] allowed;
   private int maxLength;
   private String maxValue = null;

   /**
    * Creates a new RestrictedTextField.
    */
   public RestrictedTextField()
   {
     this(10);
   } // end public RestrictedTextField()

   /**
    * Creates a new RestrictedTextField.
    *
    * @param c the number of displayable columns
    */
   public RestrictedTextField(int c)
   {
      super(c);

      // Empty list plus the default disallow mode means every character is accepted until allow or
      // disallow is called.
      allowed = new char[0];
      // A negative maxLength means no length limit.
      maxLength = -1;

      /* We need text events to handle disallowed characters */
      enableEvents(AWTEvent.TEXT_EVENT_MASK);
   } // end public RestrictedTextField(int c)

   /**
    * Sets the maximum length of the input.
    */
   public void setMaxLength(int v)
   {
      maxLength = v;
   } // end public void setMaxLength(int v)
   
   /**
    * Sets the maximum numeric value of the input, given as a String.
    */
   public void setMaxWaitTime(String v)
   {
     maxValue = v;
   } // end public void setMaxWaitTime(String v)

   /**
    * Allows only the given characters to be entered into the input.
    *
    * @param chars the characters which will be allowed as input characters
    */
   public void allow(char[] chars)
   {
      allowMode = true;
      allowed = chars;
   } // end public void allow(char[] chars)

   /**
    * Disallows the given characters from being entered into the input.
    *
    * @param chars the characters which will not be allowed as input characters
    */
   public void disallow(char[] chars)
   {
      allowMode = false;
      allowed = chars;
   } // end public void disallow(char[] chars)

   private boolean isInList(char c)
   {
      for (int i=0; i<allowed.length; i++)
      {
         if (allowed[i] == c)
            return true;
      } // end for

      return false;
   } // end private boolean isInList(char c)

   protected void processTextEvent(TextEvent e)
   {
      // The event comes from inside the change of the text, where the text cannot be set, so the
      // input is filtered once that change is over.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            filterInput();
         }
      });
      super.processTextEvent(e);
   } // end protected void processTextEvent(TextEvent e)

   private void filterInput()
   {
      char[] oldInput = getText().toCharArray();
      String newInput;
      // With no limit, the minimum is negative and falls back to the whole input length.
      int max = Math.min(maxLength, oldInput.length);
      if (max < 0)
        max = oldInput.length;
      newInput = "";

      // Stops once max accepted characters are kept, so extra characters at the end are dropped.
      for (int i=0; newInput.length()<max && i<oldInput.length; i++)
      {
         boolean found = isInList(oldInput[i]);

         // In allow mode keep only listed characters; in disallow mode keep only unlisted ones.
         if ((allowMode && found) || ((!allowMode) && (!found)))
            newInput += oldInput[i];
      } // end for

      if (maxValue!=null)
      {
     	 try{
 			// Input above maxValue becomes maxValue; empty or non-numeric input, or a non-numeric
 			// maxValue, is left unchanged.
 			if (Integer.parseInt(newInput)>Integer.parseInt(maxValue))
 			{
             	newInput=maxValue;
 			} // end if
     	 }catch (NumberFormatException nfe){}
      } // end if
      // Text is reset only when filtering changed it, since setText raises another text event and
      // would otherwise loop.
      if (!newInput.equals(getText()))
      {
         int inputPos = getCaretPosition();

         /* We want to reposition the new input to reflect the location of the
            original input */

         int newPos = inputPos - (oldInput.length-newInput.length());

         setText(newInput);
         if (newPos < 0)
            newPos = 0;
           setCaretPosition(newPos);
      } // end if
   } // end private void filterInput()
} // end public class RestrictedTextField extends HTextField
