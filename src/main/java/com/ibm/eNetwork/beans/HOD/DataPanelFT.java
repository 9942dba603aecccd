/*
 * Builds a file-transfer settings panel with a navigation tree on the left and a right pane that
 * shows one sub-panel at a time. Each tree node is recorded in panelTable with its localized
 * label, and the same label is the key the sub-panel is stored under in rightPane, so selecting a
 * node shows that panel and sets a help index. Session type "2" gets a defaults panel plus an
 * OS/400 options panel; every other type gets the defaults panel plus MVS/TSO, VM/CMS and CICS
 * panels. setObject, setData, setProperties and getProperties pass each call on to the defaults
 * panel and to whichever option panels were created.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Properties;

public class DataPanelFT extends DataPanel implements HTreeListener
{
   private DataPanelFTDefaults dpDefaults;
   private DataPanelFTOptions dpMVS, dpVM, dpCICS, dpOS400 ;
   private String sessionType;

   // Tree components.
   private HODRightPane rightPane = new HODRightPane();
   /**
    * Maps each tree node to its label string; nodeSelected reads it to choose which rightPane
    * entry to show.
    */
   private Hashtable panelTable = new Hashtable();
   private HTreeNode node = null;
   private HTree tree;
   private String label;

   // Default node
   private String showThis = "";

   /**
    * Help index chosen in nodeSelected: 0 for General, 1 for OS/400 or MVS/TSO, 2 for VM/CMS, 3
    * for CICS.
    */
   private int iHelpContext         = 0;

   //
   // FILE TRANSFER PANEL SELECT
   //
   public DataPanelFT ( String session_type,
                        Environment env,
                        boolean mvsDataAvailable,
                        boolean VMDataAvailable ) {

      super ( env ) ;

      sessionType = session_type;

      // Create the layout BorderLayout
      setLayout ( new BorderLayout() ) ;

      // Anonymous subclass that pins the tree's preferred size to 150 by 100 whatever its
      // contents, so the split pane starts the tree at that size.
      tree = new HTree( this , env.getMessage("filex", "KEY_DEFAULTS")) {
         public Dimension getPreferredSize() {
            Dimension superSize = super.getPreferredSize();
            superSize.width = 150;
            superSize.height = 100;
            return superSize;
         }
      };

      dpDefaults = new DataPanelFTDefaults ( session_type,
                                             env,
                                             mvsDataAvailable,
                                             VMDataAvailable ) ;

      // Only type "2" creates dpOS400, while other types create the other three option panels; the
      // fields not set stay null, hence the null checks in every forwarding method.
      if ( session_type.equals ( "2" ) ){

         dpOS400    = new DataPanelFTOptions ( "OS/400",
                                               env ) ;

      }
      else {

      dpMVS      = new DataPanelFTOptions ( "MVS/TSO",
                                            env ) ;
      dpVM       = new DataPanelFTOptions ( "VM/CMS",
                                            env ) ;
      dpCICS     = new DataPanelFTOptions ( "CICS",
                                            env ) ;

      }

      label = env.getMessage ( "filex", "KEY_GENERAL" ) ;
      // The General node is added first with a null parent; its label is used both as the
      // panelTable value and as the rightPane key.
      node = tree.addNode ( null, label ) ;
      panelTable.put ( node, label ) ;
      rightPane.add ( label, dpDefaults ) ;

      if ( session_type.equals ( "2" ) ) {

            // OS/400 node
            label = env.getMessage ( "filex", "KEY_OS400" ) ;
            node = tree.addNode ( null, label ) ;
            panelTable.put ( node, label ) ;
            rightPane.add ( label, dpOS400 ) ;
      }
      else {

            // MVS/TSO node
            label = env.getMessage ( "filex", "KEY_MVS/TSO" ) ;
            node = tree.addNode ( null, label ) ;
            panelTable.put ( node, label ) ;
            rightPane.add ( label, dpMVS ) ;

            // VM/CMS node
            label = env.getMessage ( "filex", "KEY_VM/CMS" ) ;
            node = tree.addNode ( null, label ) ;
            panelTable.put ( node, label ) ;
            rightPane.add ( label, dpVM ) ;

            // CICS node
            label = env.getMessage ( "filex", "KEY_CICS" ) ;
            node = tree.addNode ( null, label ) ;
            panelTable.put ( node, label ) ;
            rightPane.add ( label, dpCICS ) ;

      }

      // The scroll bars appear only when the tree outgrows the 150 by 100 preferred size.
      HScrollPane scrollPane = new HScrollPane( tree, HScrollPane.SCROLLBARS_AS_NEEDED );
      HSplitPane splitPane = new HSplitPane( 1, scrollPane, rightPane );

      add(splitPane, BorderLayout.CENTER ) ;
      // done() selects the default node before rightPane.show displays the default panel.
      done () ;

      // Show the default panel
      rightPane.show(showThis);

   }

   public int getHelpIndex ()
   {
   return iHelpContext ;
   }

   /**
   * Allows to set an object which helps to configure the data panel with
   * the values of the HostDisplay object, before calling the method
   * "setData".
   * @param  HostDisplay object
   * @return void
   */
   public void setObject ( Object HostDisplay ) {

      // dpDefaults is created for every session type, so it needs no null check.
      dpDefaults.setObject ( HostDisplay ) ;

      if ( dpOS400 != null ) {
         dpOS400.setObject ( HostDisplay ) ;
      }

      if ( dpMVS != null ) {
         dpMVS.setObject ( HostDisplay ) ;
      }

      if ( dpVM != null ) {
         dpVM.setObject ( HostDisplay ) ;
      }

      if ( dpCICS != null ) {
         dpCICS.setObject ( HostDisplay ) ;
      }

   }

   /**
    * Updates all the databean objects within this
    * destination panel
    * @exception java.beans.PropertyVetoException
    * @return void
    */
   public void setData() throws PropertyVetoException {

      dpDefaults.setData() ;

      if ( dpOS400 != null ) {
         dpOS400.setData() ;
      }

      if ( dpMVS != null ) {
         dpMVS.setData() ;
      }

      if ( dpVM != null ) {
         dpVM.setData() ;
      }

      if ( dpCICS != null ) {
         dpCICS.setData() ;
      }

   }

   /**
    * Used to initilize ALL the DataObjects to theier properties
    * @param	Properties is the object
    * @return void
    */
   public void setProperties(Properties props)	{

      // Stored in the inherited properties field; getProperties later returns this same reference.
      properties = props;

      dpDefaults.setProperties ( props ) ;

      if ( dpOS400 != null ) {
         dpOS400.setProperties ( props ) ;
      }

      if ( dpMVS != null ) {
         dpMVS.setProperties ( props ) ;
      }

      if ( dpVM != null ) {
         dpVM.setProperties ( props ) ;
      }

      if ( dpCICS != null ) {
         dpCICS.setProperties ( props ) ;
      }

   }

   /**
   * Used to return the properties for all the DataObjects
   * from all the content panels
   * @return Properties is the object
   */
   public Properties getProperties() {

      // The sub-panels' return values are discarded; the result is the properties field, assigned
      // by setProperties in this class.
      dpDefaults.getProperties() ;

      if ( dpOS400 != null ) {
         dpOS400.getProperties() ;
      }

      if ( dpMVS != null ) {
         dpMVS.getProperties() ;
      }

      if ( dpVM != null ) {
         dpVM.getProperties() ;
      }

      if ( dpCICS != null ) {
         dpCICS.getProperties() ;
      }

      // Make sure host type is set properly for OS/400
      if ( sessionType.equals ( "2" ) ) {
         // Applied after the sub-panels have run, so type "2" always reports hostType "OS/400"
         // whatever they wrote.
         properties.put ( "hostType", "OS/400" ) ;
      }

      return properties ;

   }

   public void nodeSelected( HTreeNode node ) {

      if ( node == null ) {
         return;
      }

      // Null for a node that is not registered, in which case nothing changes.
      String selection = (String)panelTable.get( node );

      if ( selection != null ) {

         // Set the help index to be displayed
         if ( selection.equalsIgnoreCase ( env.getMessage ( "filex", "KEY_GENERAL" ) ) ) {

            // Labels are fetched again from the environment and compared case-insensitively; a
            // label that matches none of them keeps the previous help index.
            iHelpContext = 0;

         }
         else if ( selection.equalsIgnoreCase ( env.getMessage ( "filex", "KEY_OS400") ) ) {

            iHelpContext = 1;

         }
         else if ( selection.equalsIgnoreCase ( env.getMessage ( "filex", "KEY_MVS/TSO" ) ) ) {

            iHelpContext = 1;

         }
         else if ( selection.equalsIgnoreCase ( env.getMessage ( "filex", "KEY_VM/CMS" ) ) ) {

            iHelpContext = 2;

         }
         else if ( selection.equalsIgnoreCase ( env.getMessage ( "filex", "KEY_CICS" ) ) ) {

            iHelpContext = 3;

         }

         // The label doubles as the rightPane key under which the panel was added.
         rightPane.show( selection );
      }
   }

   /**
   * Finishes the tree setup and selects the default node
   * @return void
   */
    public void done() {

      tree.done();
      // Passes the node-to-label table and showThis, which is an empty string, to pick the node to
      // select first.
      tree.setDefaultNode( panelTable, showThis);
      tree.setRootVisible( false );
      tree.setShowsRootHandles( true );
      tree.expandAll();
      tree.updateUI();

    }

}
