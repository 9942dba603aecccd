/*
 * Carries a request for a local screen action, named by a bracketed mnemonic string such as the
 * constants here, with an optional text parameter and a boolean option. The type is fixed at
 * construction. The two-argument constructor leaves the parameter null and the option false.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * Request for a screen action that the host does not do (copy, cut, paste, marking ...): its
 * type is the action's key mnemonic, for example "[copy]", with an optional parameter.
 */
public class GUIEvent extends HODEvent
{
   /**
    * The type is a plain string, so it matches one of these constants only by equals, and case
    * matters.
    */
   public static final String COPY = "[copy]";
   public static final String CUT = "[cut]";
   public static final String PASTE = "[paste]";
   public static final String PASTENEXT = "[pastenext]";
   public static final String COPYAPPEND = "[copyappend]";
   public static final String CLEARRECT = "[clearrect]";
   public static final String COPY_TABLE = "[copytable]";
   public static final String PASTEFROMEXCEL = "[pastefromexcel]";
   public static final String CUT_PASTE_UNDO = "[undo]";
   public static final String COPY_FIELDS_AS_TABLE = "[copyfieldsastable]";
   public static final String COPY_VT_HISTORY = "[copyvthistory]";
   public static final String START_VT_HISTORY_LOG = "[startvthistorylog]";
   public static final String STOP_VT_HISTORY_LOG = "[stopvthistorylog]";

   private final String type;
   private String param;
   private boolean option;

   public GUIEvent(Object source, String type)
   {
      super(source);
      this.type = type;
   }

   /**
    * Sets the type through the other constructor, then sets the parameter and the option.
    */
   public GUIEvent(Object source, String type, String param, boolean option)
   {
      this(source, type);
      this.param = param;
      this.option = option;
   }

   /** The action's mnemonic. */
   public String getType() { return type; }
   public String getParam() { return param; }
   public boolean getOption() { return option; }
}
