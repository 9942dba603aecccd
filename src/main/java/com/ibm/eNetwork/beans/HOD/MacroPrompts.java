package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;

import java.util.Vector;

/**
 * MacroPrompts is a vector of MacroActionPrompt objects
 */

public class MacroPrompts implements ECLConstants {
   private Vector prompts;
   private Macro myMacro;

   /**
    * Constructor for MacroPrompts.
    * 
    * @param theMacro The MacroPrompts object's owning Macro 
    * (if any).
    */
   public MacroPrompts(Macro theMacro) {
      myMacro = theMacro;
      prompts = new Vector(0);
   }

   /**
    * get prompt at index
    * @param index index of prompt to get
    * @return prompt at index
    */
   public MacroActionPrompt get(int index) {
      return (MacroActionPrompt)prompts.elementAt(index);
   }

   /**
    * set prompt at index
    * @param prompt the prompt
    * @param index index of prompt to set
    */
   public void set(MacroActionPrompt prompt,int index) {
      prompts.setElementAt(prompt,index);
   }

   /**
    * Adds the specified MacroActionPrompt to this MacroActionPrompts object.
    * Use the name attribute to perform lookup.  If one with the same
    * name exists, replace it.
    * @param ap The MacroActionPrompt to be added.
    */
    public void add(MacroActionPrompt ap) {
      // A null prompt name throws NullPointerException once the list is not empty. A prompt with
      // the same name is removed and the new one is appended at the end, so it does not keep the
      // old position.
      String apName = ap.getName();
      for (int i=0;i<size();i++) {
         MacroActionPrompt tmpAP = (MacroActionPrompt)prompts.elementAt(i);
         if (apName.equals(tmpAP.getName())) {
            remove(tmpAP);
            break;
         }
      }
      prompts.addElement(ap);
   }

   /**
    * Inserts the specified MacroActionPrompt to this MacroActionPrompts object at the specified position.
    * Use the name attribute to perform lookup.  If one with the same
    * name exists, replace it.
    * @param index position to insert prompt at
    * @param ap The MacroActionPrompt to be added.
    */
    public void add(int index, MacroActionPrompt ap) {
      String apName = ap.getName();
      for (int i=0;i<size();i++) {
         MacroActionPrompt tmpAP = (MacroActionPrompt)prompts.elementAt(i);
         if (apName.equals(tmpAP.getName())) {
            remove(tmpAP);
            break;
         }
      }
      // The index applies to the list after any same-named prompt has been removed. An index equal
      // to the old size is then out of range.
      prompts.insertElementAt(ap, index);
    }

   /**
    * @param ap The MacroActionPrompt which a user wants to see if contained in the MacroActionPrompts object.
    * @return true if a MacroActionPrompt  is contained in the MacroActionPrompts object.
    */
   public boolean contains(MacroActionPrompt ap) {
      boolean ans = false;
      int ndx = prompts.indexOf(ap);
      if (ndx != -1) {
         ans = true;
      }
      return ans;
   }

   /**
    * @return true if MacroActionPrompts object contains no elements.
    */
   public boolean isEmpty() {
      return prompts.isEmpty();
   }  

   /**
    * @return the number of elements in the MacroActionPrompts object.
    */
   public int size() {
      return prompts.size();
   }

   /**
    * Removes all of the elements from the MacroActionPrompts object. 
    */   
   public void clear() {
      prompts.removeAllElements();
      // Releases capacity after each removal. remove() does the same.
      prompts.trimToSize();
   } 

   /**
    * Removes specified element from the MacroActionPrompts object. 
    */  
   public void remove(MacroActionPrompt ap) {
      prompts.removeElement(ap);
      prompts.trimToSize();
   }

   /**
    * Removes specified element from the MacroActionPrompts object. 
    */  
   public void remove(int index) {
      MacroActionPrompt ap = (MacroActionPrompt)prompts.elementAt(index);
      // Removes the first element equal to the one at index, which is that element unless an
      // earlier equal prompt exists.
      prompts.removeElement(ap);
      prompts.trimToSize();
   }

   /**
    * @parm the MacroActionPrompt who's index should be returned
    * @return the index of the MacroActionPrompt
    */
   public int indexOf(MacroActionPrompt ap) {
      return prompts.indexOf(ap);
   }


   /**
    * <code>getPromptName()</code> returns the name of a variable at a specific
    *  index.
    *
    *   @param promptIndex - index corresponding to a position in the MacroPrompts
    *          vector for the desired prompt name.
    *
    *   @return the prompt name, or null if the index is past the end
    */

   public String getPromptName( int promptIndex) {

      String promptName = null;

      // Only an index past the end returns null. A negative index throws
      // ArrayIndexOutOfBoundsException.
      if(promptIndex < size()){
         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(promptIndex);
         promptName = prompt.getName();
      }

      return promptName;
   }

   public String getPromptDefault( String promptName)  {

      String defaultValue = null;

      for(int currentIndex = 0; currentIndex < size(); currentIndex++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);

         // The first prompt with this name wins. A null name throws NullPointerException when the
         // list is not empty, as in the lookups below.
         if(promptName.equals(prompt.getName())) {

            defaultValue = prompt.getDefault();
            break;
         }
       }

      return defaultValue;
   }

   public String getPromptValue(String promptName) {

      String value = null;

      for(int currentIndex = 0; currentIndex < size(); currentIndex ++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);
         if(promptName.equals(prompt.getName())) {
            value = prompt.getValue();
            break;
         }
       }

      return value;
   }

   public void setPromptValue(String promptName, String value)  {

      for(int currentIndex = 0; currentIndex < prompts.size(); currentIndex++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);

         if(promptName.equals(prompt.getName())) {

            prompt.setValue(value);
            break;
         }
      }
   }

    public int getPromptLength( String promptName) {

      // -1 means no prompt has this name.
      int promptLength = -1;

      for(int currentIndex = 0; currentIndex < size(); currentIndex++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);

         if(promptName.equals(prompt.getName())) {

            promptLength = prompt.getLength();
            break;
         }
       }

      return promptLength;
   }

   public boolean isPromptPassword( String promptName) {

      boolean passwordPrompt = false;

      for(int currentIndex = 0; currentIndex < prompts.size(); currentIndex++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);

         // Looks past a non-encrypted prompt to any later prompt of the same name that is
         // encrypted.
         if(promptName.equals(prompt.getName()) && prompt.isEncrypted()) {
            passwordPrompt = true;
            break;
         }
       }       
      return passwordPrompt;

   }

   public void clearPromptValues(){

      for(int currentIndex = 0; currentIndex < prompts.size(); currentIndex++) {

         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);
         // Values are reset to null, not to the prompt defaults.
         prompt.setValue(null);
      }
   }

   public boolean isRequired(int index) {
      boolean req = false;
      // An out-of-range index returns false instead of throwing.
      if ( index >= 0 && index < size() ) {
         MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(index);
         req = prompt.isRequired();
      }
      return req;
   }

   public void setRequired(String promptName,boolean promptRequired) {
      // A null or blank name is ignored. There is no break in the loop, so every prompt with this
      // name is updated.
      if ( promptName != null && !promptName.trim().equals("") ) {
         for(int currentIndex = 0; currentIndex < prompts.size(); currentIndex++) {
            MacroActionPrompt prompt = (MacroActionPrompt)prompts.elementAt(currentIndex);
            if(promptName.equals(prompt.getName())) {
               prompt.setRequired(promptRequired);
            }
         }
      }
   }
   

   public int getNumPrompts() {

      return prompts.size();
   }
}
