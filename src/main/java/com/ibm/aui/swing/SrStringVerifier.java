/*
 * Checks the value of one string data element as its Swing component loses focus, and holds the
 * static helpers that report a failed check and move focus back to the field. verify skips
 * components that are hidden, disabled, detached or in a table that is cancelling an edit, reads
 * the value through the renderer's data definition, and applies the mandatory, valid-value and
 * length rules, handing numbers and date-times to their own verifiers. A passing value goes to the
 * renderer's change listeners. putUpError queues PutUpErrorDialog, which first refocuses the field
 * (selecting enclosing tabs through InvokeSwitch) and then queues InvokeError to show the message.
 * A static flag makes InvokeError skip a message while it is showing another.
 */
package com.ibm.aui.swing;

import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnumerationElement;
import com.ibm.aui.shared.CmNumberElement;
import com.ibm.aui.shared.CmRowElement;
import com.ibm.aui.shared.CmRowStructureElement;
import com.ibm.aui.shared.CmStringElement;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmValidValueElement;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class SrStringVerifier extends SrCommonVerifier
{



//-------------------------------------------------------------------
      public SrStringVerifier(CmDataElement wde,Renderer renderer)
      {
         m_wde=wde;
         m_renderer=renderer;
      }

      /**
       * Returns true when c is null or hidden. Otherwise it walks up the ancestors, and at each
       * level where the container uses a CardLayout or the current child is a JPanel, a hidden
       * child makes the result true. It returns false only after reaching the top with no such
       * hidden child.
       */
      public static boolean anyParentNotVisible(JComponent c)
      {
         if((c!=null)&&(c.isVisible()))
         {
            Component child=(Component)c;
            for(Container con=c.getParent(); con!=null; con=con.getParent())
            {
               LayoutManager l=con.getLayout();
               if((l instanceof CardLayout) || (child instanceof JPanel))
               {
                  if(!child.isVisible())
                  {
                     // A JTabbedPane hides the pages of tabs that are not selected, so a hidden
                     // child that is one of its tabs (index 0 or more) is not treated as invisible
                     // here.
                     if(con instanceof JTabbedPane)
                     {
                        JTabbedPane prent=(JTabbedPane) con;
                        int idx=prent.indexOfComponent(child);
                        if(idx>=0)
                        {
                        }
                        else
                        {
                           return(true);
                        }
                     }
                     else
                     {
                        return(true);
                     }
                  }
               }
               // Step up one level so the next pass tests this container against its own parent.
               child=con;
            }
            return(false);
         }
         else
         {
            return(true);
         }
      }
      /**
       * Returns true to accept the current state, or false after an error message has been put up.
       * The early returns accept without checking in these cases: a hidden or disabled component,
       * a pending table cancel, an open combo popup, or a component outside any root pane.
       */
      public boolean verify(JComponent component)
      {
         /**
         *  if anything in the parent hierarchy is not visible, don't validate
         */
         if(anyParentNotVisible(component))
            return(true);

         if (!component.isEnabled())

            return(true);

         // When the editor sits in an SrJTable that has an escape or a window focus loss pending,
         // validation is skipped so that cancelling the edit or leaving the window is not blocked.
         if(component.getParent() instanceof SrJTable)
         {
            if(    (((SrJTable)component.getParent()).m_escapePending) ||
                   (((SrJTable)component.getParent()).m_windowFocusLostPending) )
            return(true);
         }

         if(isComboPopUp(component)) return true;

         SrComponentDescriptor cd=(SrComponentDescriptor) m_wde.getUserObject();
          SrSwingRenderer swingRenderer = (SrSwingRenderer)m_renderer;
         // Clear the container's error mark before checking. PutUpErrorDialog sets it again if
         // this check fails.
         if(cd.m_componentContainer!=null && cd.m_componentContainer instanceof ISrStatus)
         {
            ((ISrStatus)cd.m_componentContainer).setError(false);
         }
         /**
         *  If this component is not in a root pane, don't validate
         */
         if(    (component!=null) &&
                (component.getRootPane()==null) )
         {
            // A component with no root pane has been taken off screen. The only one still checked
            // is a combo box whose descriptor component is a JTable.
            if(!(component instanceof JComboBox))
            {
               return(true);
            }
            else if(cd.m_component instanceof JTable)
            {
               // combo box editors of a table are still validated
            }
            else
            {
               return(true);
            }
         }
         String oldValue=null;
         // 200: data item element type
         if(m_wde.isOfType(200))
         {
            oldValue=((CmDataItemElement) m_wde).getValue();
         }
         String value=null;
         try
         {
            // If the data definition throws DataException, value stays null. Later steps treat
            // null as blank for mandatory fields and skip the length checks.
            value=m_renderer.getDataDefinition().getValue(m_wde);
         }
         catch(DataException e)
         {
         }
         // When not forced and the element's notify-complete flag is false, every rule below is
         // skipped. The value is accepted under m_storeForce or passed to the change listeners,
         // whose result is returned.
         if(    (!m_force) &&
                (m_wde instanceof CmDataItemElement) &&
                (((CmDataItemElement) m_wde).isNotifyComplete()==false) )
         {
            if(m_storeForce)
               return(true);
            return(((SrSwingRenderer) m_renderer).callRendererChangeListeners((CmDataItemElement) m_wde,value,oldValue));
         }
         if(m_wde.isOfType(200))
         {
            // Blank means null or whitespace only, so a mandatory field holding "   " fails here
            // just like an empty one.
            if(      (((CmDataItemElement) m_wde).isMandatory()) &&
                     ((value==null) || (value.trim().equals(""))))
            {

               // For a combo box check that is not forced, blank is allowed when the enumeration
               // offers a valid value with empty text. The element must then be a
               // CmEnumerationElement.
               if( (component instanceof JComboBox) && (!m_force) )
               {
                  CmEnumerationElement mune=(CmEnumerationElement) m_wde;
                  CmValidValueElement[] vals=mune.getValidValues();
                  for(int i=0; i<vals.length; i++)
                  {
                     String cval=vals[i].getText();
                     if(cval.length()==0)
                        return(true);
                  }
               }

               // A whitespace-only entry such as "  " is cleared to "" so that the field shows it
               // as empty.
               if(    (value!=null) &&
                      (value.length()>0) &&
                      (component instanceof JTextComponent) )
               {
                  ((JTextComponent) component).setText("");
               }
               // A null caption switches the title type to TITLE_INPUT_VALUE. In that case the
               // title passed on stays null.
               String title=m_wde.getCaptionText();
               int titleInputType=TITLE_INPUT_CAPTION;
               if(title==null)
               {
                  titleInputType=TITLE_INPUT_VALUE;
               }
               putUpErrorMsg(title,SrSystemResourceFinder.format("nonblankrequired"),component,cd,(SrSwingRenderer) m_renderer,titleInputType);
               return(false);
            }
            else if(m_wde instanceof CmStringElement)
            {
               // A value equal to one of the listed valid values is accepted at once, with no
               // length check.
               CmValidValueElement vals[]=((CmStringElement) m_wde).getValidValues();
               if(vals!=null)
               {
                  for(int i=0; i<vals.length; i++)
                  {
                     if(vals[i].getValue().equals(value))
                     {
                        if(m_storeForce)
                           return(true);
                        return(((SrSwingRenderer) m_renderer).callRendererChangeListeners((CmDataItemElement) m_wde,value,oldValue));
                     }
                  }
               }
               // -1 means no limit. A limit set on the element itself wins, and the table column's
               // limit is used only where the element has -1.
               int min=-1;
               int max=-1;
               min=((CmStringElement) m_wde).getMinLength();
               max=((CmStringElement) m_wde).getMaxLength();
               CmStringElement columnElement=findColumnForCell(m_wde);
               if(columnElement!=null)
               {
                  if(min==-1)
                  {
                     min=columnElement.getMinLength();
                  }
                  if(max==-1)
                  {
                     max=columnElement.getMaxLength();
                  }
               }
               // A null value cannot be measured, so it skips the length rules and goes straight
               // to the listeners.
               if(value==null)
               {
                  if(m_storeForce)
                     return(true);
                  return(((SrSwingRenderer) m_renderer).callRendererChangeListeners((CmDataItemElement) m_wde,value,oldValue));
               }
               // A min of -1 never fails, because lengths are 0 or more. The max applies only when
               // it is 0 or more. For example, with min 2 and max 5, "abcdef" (length 6) fails and
               // "abc" passes.
               if((value.length()<min)||((value.length()>max) && (max>=0)))
               {
                  String title=m_wde.getCaptionText();
                  int titleInputType=TITLE_INPUT_CAPTION;
                  if(title==null)
                  {
                     titleInputType=TITLE_INPUT_VALUE;
                     // With no caption, the value itself becomes the title. It is masked first if
                     // the element is obscured.
                     title=translateValue(value);
                  }
                  // An empty value that fails the minimum gets the non-blank message instead of a
                  // length message.
                  if(value.length()==0)
                  {
                     String msg=SrSystemResourceFinder.format("nonblankrequired");
                     putUpErrorMsg(title,msg,component,cd,(SrSwingRenderer) m_renderer,titleInputType);
                     return(false);
                  }
                  else if((min>=0) && (max>=0))
                  {
                     String msgvals[]=new String[3];
                     msgvals[0]=translateValue(value);
                     msgvals[1]=String.valueOf(min);
                     msgvals[2]=String.valueOf(max);
                     String msg=SrSystemResourceFinder.format("badstringlengthboth",msgvals);
                     putUpErrorMsg(title,msg,component,cd,(SrSwingRenderer) m_renderer,titleInputType);
                     return(false);
                  }
                  else if(min>=0)
                  {
                     String msgvals[]=new String[2];
                     msgvals[0]=translateValue(value);
                     msgvals[1]=String.valueOf(min);
                     String msg=SrSystemResourceFinder.format("badstringlengthmin",msgvals);
                     putUpErrorMsg(title,msg,component,cd,(SrSwingRenderer) m_renderer,titleInputType);
                     return(false);
                  }
                  else
                  {
                     String msgvals[]=new String[2];
                     msgvals[0]=translateValue(value);
                     msgvals[1]=String.valueOf(max);
                     String msg=SrSystemResourceFinder.format("badstringlengthmax",msgvals);
                     putUpErrorMsg(title,msg,component,cd,(SrSwingRenderer) m_renderer,titleInputType);
                     return(false);
                  }
               }
            }
            else if(m_wde instanceof CmNumberElement)
            {
               // Numbers and date-times are checked by their own verifiers, whose result is
               // returned in place of the listener call below.
               return((new SrNumberVerifier(m_wde,m_renderer)).verify(component));
            }
            else if(m_wde instanceof CmDateTimeElement)
            {
               return((new SrDateTimeVerifier(m_wde,m_renderer)).verify(component));
            }
         }
         // Reached when all the rules pass or the element is not a data item. Under m_storeForce
         // the listeners are not called.
         if(m_storeForce)
         {
            return(true);
         }
         return(((SrSwingRenderer) m_renderer).callRendererChangeListeners((CmDataItemElement) m_wde,value,oldValue));
      }
      /**
       * Masks the value for error text when the element's OBSCURED attribute equals "true" in any
       * case, so that "abc" becomes "***". Null and empty values come back unchanged.
       */
      private String translateValue(String val)
      {
         if( (val==null) || (val.length()==0))
         {
            return(val);
         }

         /*****
         *  see if the string element says it is obscured
         *  else return the string
         ****/

         String obscure=((CmDataItemElement) m_wde).getAttribute("OBSCURED");
         if(obscure==null)
         {
            return(val);
         }

         if(obscure.equalsIgnoreCase("true"))
         {
            StringBuffer buf = new StringBuffer(val.length());
            for(int i=0; i<val.length(); i++)
            {
               buf.append('*');
            }
            return(buf.toString());
         }
         else
         {
            return(val);
         }

      }
      /***
      *  This method looks to see if the CmDataElement passed into it
      *  is part of a table.  If it is, and the matching column of the
      *  row structure is a string element, that column element is returned
      *
      *  Otherwise null is returned
      ****/

      private CmStringElement findColumnForCell(CmDataElement cell)
      {
         // A cell's parent must be a CmRowElement, and the row's parent a CmTableElement, or there
         // is no column to use.
         CmElement row=(CmElement) cell.getParentElement();
         if(!(row instanceof CmRowElement))
         {
            return(null);
         }

         Vector children = row.getChildren();
         int col=-1;

         // The cell is found by identity, and its position among all of the row's children is the
         // column index. That index matches the row structure only when both list their children
         // in the same order.
         for(int i=0; i<children.size(); i++)
         {
            if(children.elementAt(i)==cell)
            {
               col=i;
               break;
            }
         }
         if(col==-1)
         {
            return(null);
         }

         CmElement table=(CmElement) row.getParentElement();
         if(!(table instanceof CmTableElement))
         {
            return(null);
         }

         children = table.getChildren();

         CmRowStructureElement rowStruct=null;

         for(int i=0; i<children.size(); i++)
         {
            // The first CmRowStructureElement child of the table describes the columns, and any
            // later ones are ignored.
            if(children.elementAt(i) instanceof CmRowStructureElement)
            {
               rowStruct=(CmRowStructureElement) children.elementAt(i);
               break;
            }
         }
         if(rowStruct==null)
         {
            return(null);
         }

         children = rowStruct.getChildren();

         // The column is used only if it is a string element, since only string limits apply to
         // this verifier.
         CmElement colElem=(CmElement) children.elementAt(col);
         if(!(colElem instanceof CmStringElement))
         {
            return(null);
         }
         return((CmStringElement) colElem);
      }
      /**
       * Shared by every InvokeError. It is false while one of them is building and showing its
       * dialog.
       */
      private static boolean notDisplayingOtherDialogs=true;
      /**
       * Reports whether an error dialog from InvokeError is currently in progress.
       */
      static boolean isDisplayingDialog()
      {
         return(notDisplayingOtherDialogs==false);
      }
      /**
       * A read-only message area that is left out of focus traversal. It is included only when
       * both the Java 1.4 check and the SVDK check hold.
       */
      static class SrJTextAreaNotTraversable extends SrJTextArea
      {
         public SrJTextAreaNotTraversable(String s)
         {
            super(s);
         }
         public boolean isFocusTraversable()
         {
            if(    SrUtility.isJava14JVM() &&
                   SrUtility.isSVDKRunning() )
            {
               return(true);
            }
            return(false);
         }
      }
     /**
      * Builds and shows the error dialog on the event thread. A PutUpErrorDialog queues it after
      * focus has been moved.
      */
     static class InvokeError implements Runnable
     {
        String m_msg;
        String m_title;
        JComponent m_comp;
        Renderer m_renderer;
        public InvokeError(String msg,String title,JComponent comp,Renderer renderer)
        {
           m_msg=msg;
           m_title=title;
           m_comp=comp;
           m_renderer=renderer;
        }
        public void run()
        {
           // If another error dialog is in progress, this run does nothing and its message is
           // dropped.
           if(notDisplayingOtherDialogs)
           {
              //-----------------------------------------------
              //Put up a JOptionPane error message
              //-----------------------------------------------
              Window owner=null;
              ComponentOrientation bidi=m_comp.getComponentOrientation();
              notDisplayingOtherDialogs=false;
              // The area is 25 columns wide by default. It widens to 40 when the message is over
              // 120 characters or the title is over 40.
              int colcnt=25;
              if((m_msg!=null) && ((m_msg.length()>120)||(m_title.length()>40)))
              {
                  colcnt=40;
              }
              JScrollPane mypane=null;
              SrJTextAreaNotTraversable myTextarea = null;

              // A message that starts with "<html>" after trimming, in any case, goes into a label
              // so that Swing renders it as HTML. The length test makes substring(0,6) valid.
              if(    (m_msg!=null) &&
                     (m_msg.trim().length()>5) &&
                     (m_msg.trim().substring(0,6).equalsIgnoreCase("<html>")))
              {
                 JLabel textLabel = SrUtility.createLabel(m_msg);
                if(    SrUtility.isJava14JVM() &&
                       SrUtility.isSVDKRunning() )
                 {
                    textLabel.setFocusable(true);
                 }
                 textLabel.setComponentOrientation(bidi);
                 mypane = new SrJScrollPane(textLabel);
              }
              else
              {
                 {

                 myTextarea = new SrJTextAreaNotTraversable("");
                 myTextarea.setComponentOrientation(bidi);
                 myTextarea.setText(m_msg);
                 myTextarea.setVerifyInputWhenFocusTarget(false);
                 myTextarea.setLineWrap(true);
                 myTextarea.setWrapStyleWord(true);
                 myTextarea.setColumns(colcnt);
                 myTextarea.setEditable(false);
                 myTextarea.setMargin(new java.awt.Insets(7,7,5,0));
                 java.awt.Font defaultFont = null;
                 // The loop below sets this to true when any character's high byte is zero, that
                 // is when its code is below 256.
                 char[] c = myTextarea.getText().toCharArray();
                 boolean isNotAsianCharacter = false;
                 class UnicodeFormatter
                 {
                       /**
                        * Returns the byte as two lowercase hex digits, high nibble first.
                        */
                       String byteToHex(byte b)
                       {
                        // Returns hex String representation of byte b
                        char hexDigit[] =
                        {
                            '0','1','2','3','4','5','6','7',
                            '8','9','a','b','c','d','e','f'
                        };
                        char array[] = { hexDigit[(b >> 4) & 0x0f],
                                         hexDigit[b & 0x0f] };
                        return new String(array);
                       }
                    /**
                     * Returns the char as four hex digits, high byte first. For example, 'A'
                     * (0x41) gives "0041", which starts with "00".
                     */
                    String charToHex(char c)
                    {
                     // Returns hex String representation of char c
                     byte hi = (byte) (c >>> 8);
                     byte lo = (byte) (c & 0xff);
                     return byteToHex(hi) + byteToHex(lo);
                    }
                }
                 UnicodeFormatter uf = new UnicodeFormatter();
                for(int i = 0; i < c.length;i++)
                {
                    if((uf.charToHex(c[i])).startsWith("00"))
                    {
                        isNotAsianCharacter = true;
                        break;
                    }
                }
                // When such a character is present, the area takes JLabel's default font.
                // Otherwise it keeps its own.
                if(isNotAsianCharacter)
                {
                       JLabel jlTemp = new JLabel();
                     defaultFont = jlTemp.getFont();
                     java.awt.Font font = new java.awt.Font(defaultFont.getName(),defaultFont.getStyle(),defaultFont.getSize());
                     myTextarea.setFont(font);
                }
                else
                    defaultFont = myTextarea.getFont();
                 Font guiFont = myTextarea.getFont();

                 FontMetrics fmPane = myTextarea.getFontMetrics(guiFont);
                if(m_msg != null)
                {
                    // Estimate the wrapped lines from the pixel width. For example, a 1200-pixel
                    // message with an 'm' 10 pixels wide and 25 columns gives 1200/250 = 4, so
                    // rows = 4 + 1 + the explicit line count.
                    int nWidth = fmPane.stringWidth(m_msg);

                    //number of char with existing font object
                    int nColms = (nWidth / (fmPane.charWidth('m')*colcnt));
                    myTextarea.setRows(nColms + 1 + myTextarea.getLineCount());
                }

                 mypane = new SrJScrollPane(myTextarea);
                // One extra row is added only while the preferred size is taken for the scroll
                // pane, then removed. The pane is therefore sized a row taller than the text area.
                myTextarea.setRows(myTextarea.getRows()+1);
                 Dimension d = new Dimension(myTextarea.getPreferredSize());
                 mypane.setPreferredSize(d);
                 myTextarea.setRows(myTextarea.getRows()-1);
              }
           }

              mypane.setBorder(null);
              mypane.setComponentOrientation(bidi);

              // The message content goes in an error-style option pane. Its dialog takes the
              // failing component's root pane as parent and the given title.
              JOptionPane pane=new JOptionPane(mypane,JOptionPane.ERROR_MESSAGE);
              pane.setComponentOrientation(bidi);
              JDialog dialog=pane.createDialog(m_comp.getRootPane(),m_title);
              dialog.setComponentOrientation(bidi);
              dialog.setResizable(true);
              if(myTextarea != null)
              {
              // The text area takes the pane's background so the message does not look like an
              // input field.
              myTextarea.setBackground(pane.getBackground());
            }
              dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
              // The dialog is not modal. Instead the owner window is disabled below, and the
              // windowClosed listener calls stopModalWindow on that owner.
              dialog.setModal(false);
              owner=SrUtility.getParentWindow(m_comp,null);
              final Window finalOwner=owner;
              {
                 dialog.addWindowListener(new WindowAdapter()
                 {
                    public void windowClosed(WindowEvent e)
                    {
                       ((SrSwingRenderer) m_renderer).stopModalWindow(finalOwner);
                    }
                 });
              }
              //-----------------------------------------------------
              //Give the continue button its mnemonic and let it, or
              //the Escape key on it, close the dialog window.
              //-----------------------------------------------------
              if(SrUtility.isJava14JVM())
              {
                 // The first button with text inside the option pane is its continue button. Its
                 // action and its Escape key dispose the dialog window, which fires windowClosed.
                 JButton button=SrStringVerifier.findJButton(pane);
                 if(button!=null)
                 {
                    button.setMnemonic(((SrSwingRenderer) m_renderer).getMnemonic("v5r1ab"));
                    button.addActionListener(new java.awt.event.ActionListener()
                    {
                       public void actionPerformed(java.awt.event.ActionEvent e)
                       {
                          JButton button=(JButton) e.getSource();
                          Window w=SrUtility.getParentWindow(button,null);
                          w.dispose();
                       }
                    });
                    button.addKeyListener(new java.awt.event.KeyAdapter()
                    {
                       public void keyPressed(java.awt.event.KeyEvent e)
                       {
                          if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE)
                          {
                             JComponent comp=(JButton) e.getSource();
                             Window w=SrUtility.getParentWindow(comp,null);
                             w.dispose();
                          }
                       }
                    });
                 }
              }
              // The normal path disables the owner and lets the renderer show the dialog. If that
              // throws, the dialog becomes modal and show() blocks until it closes, after which
              // the owner is raised and enabled again.
              try
              {
                 owner.setEnabled(false);
                 ((SrSwingRenderer) m_renderer).showWindow(dialog,owner);
              }
              catch(Exception e)
              {
                 SwingLogger.getLogger().info("Using old jvm modality.");
                 SwingLogger.getLogger().info(e.getMessage());
                 dialog.setModal(true);
                 dialog.show();
                 owner.toFront();
                 owner.setEnabled(true);
              }
              // Allow the next error dialog once this one has been shown, or has closed on the
              // fallback path.
              notDisplayingOtherDialogs=true;
           }
        }
     }
  /**
   * Searches the tree depth first and returns the first JButton whose text is not empty, or null
   * if there is none.
   */
  public static JButton findJButton(Component c)
     {
        if((c instanceof JButton) && (((JButton) c).getText()!=null) && (((JButton) c).getText().length()>0))
        {
           return((JButton) c);
        }
        else if(c instanceof Container)
        {
           Component[] children=((Container) c).getComponents();
           for(int i=0; i<children.length; i++)
           {
              JButton cc=findJButton(children[i]);
              if(cc!=null)
                 return(cc);
           }
        }
        return(null);
     }


    /**
     * Like the search above, but the button's text must equal buttontype exactly, case included.
     */
    public static JButton findJButton(Component c, String buttontype)
     {
        if((c instanceof JButton) && (((JButton) c).getText()!=null) && (((JButton) c).getText().length()>0) && (((JButton) c).getText().equals(buttontype)))
        {
           return((JButton) c);
        }
        else if(c instanceof Container)
        {
           Component[] children=((Container) c).getComponents();
           for(int i=0; i<children.length; i++)
           {
              JButton cc=findJButton(children[i],buttontype);
              if(cc!=null)
                 return(cc);
           }
        }
        return(null);
     }

    /**
     * Brings the field's page into view by selecting the enclosing tabs, then gives the item
     * focus. moveFocus calls run directly rather than queueing it.
     */
    static class InvokeSwitch implements Runnable
     {
        Container m_pane;
        Container m_comp;
        JComponent m_item;
        Renderer  m_renderer;
        public InvokeSwitch(Container pane,Container comp,JComponent item, Renderer ren)
        {
           m_pane=pane;
           m_comp=comp;
	   m_item=item;
           m_renderer= ren;
        }
        public void run()
        {
           findTabbedPane(m_pane,m_comp);
           handleGrabFocus(m_item);
        }
     }

      /**
       * When pane is a JTabbedPane, comp is selected in it while all listeners except the
       * look-and-feel's own are detached (on the Java 1.4 path), so they are not told of this
       * switch. The method then selects the matching tab in every enclosing tabbed pane. For a
       * CardLayout parent no card is switched here.
       */
      private static void findTabbedPane(Container pane, Container comp)
      {
          if (pane instanceof JTabbedPane)
          {
             // remove all the current ChangeListeners except the UI's own
             // while selecting the tab, and add each back when done.
             javax.swing.event.ChangeListener[] listeners = null;
	     // Listeners whose class name starts with the BasicTabbedPaneUI prefix belong to the UI
	     // and are left attached so the tab still repaints.
	     if(SrUtility.isJava14JVM())
	     {
	     listeners = ((JTabbedPane)pane).getChangeListeners();
	     for(int i = 0; i < listeners.length; i++)
             {
                String className
		=
                      listeners[i].getClass().getName();
                 if(!
		       className.startsWith(
			       "javax.swing.plaf.basic.BasicTabbedPaneUI"))
                 {
                     ((JTabbedPane)pane).
		      removeChangeListener(listeners[i]);
                 }
             }
	     }

             ((JTabbedPane)pane).setSelectedComponent(comp);
             if(SrUtility.isJava14JVM())
	     {
	     for(int i = 0; i < listeners.length; i++)
             {
                 String className
		 =
                 listeners[i].getClass().getName();
                 if(
		!className.startsWith(
			 ("javax.swing.plaf.basic.BasicTabbedPaneUI")))
                 {
                     ((JTabbedPane)pane).
		   addChangeListener(listeners[i]);
                 }
             }
	     }
          }
          Container parent = pane;
          Container last = comp;
          // parent and last move up together, so last always stays the direct child of parent.
          // When parent reaches a JTabbedPane, last is the tab to select.
          while(!(parent instanceof JTabbedPane) && (parent != null))
          {
              parent = parent.getParent();
              last = last.getParent();
          }
          if(parent instanceof JTabbedPane)
              ((JTabbedPane)parent).setSelectedComponent(last);

          if(parent==null || last==null)
          {
          }
          else
          {
             //Walk up the hierarchy and select the matching tab
             //in each enclosing tabbedPane
              Container next;
              Container previous;
              next= parent.getParent();
              previous= last.getParent();
              // The same lockstep climb continues outward, selecting the right tab in each further
              // JTabbedPane until either chain runs out.
              while(next!=null && previous!=null)
              {
                  while(!(next instanceof JTabbedPane) && next != null && previous != null)
                  {
                      next= next.getParent();
                      previous= previous.getParent();
                  }
                  if(next instanceof JTabbedPane)
                  {
                      ((JTabbedPane)next).setSelectedComponent(previous);
                  }
                  if(next==null || previous==null)
                  {
                  }
                  else
                  {
                      next= next.getParent();
                      previous= previous.getParent();
                   }
              }
          }

      }

     /**
      * On the event thread the dialog work is queued with invokeLater, so the current focus change
      * finishes first. From other threads it runs through invokeAndWait, and any exception is only
      * logged.
      */
     public static void putUpError(String name,String m_msg,JComponent comp,SrComponentDescriptor m_cd,Renderer m_renderer,int titleInputType)
     {
        if(SwingUtilities.isEventDispatchThread())
        {
           PutUpErrorDialog dialog=new PutUpErrorDialog(name,m_msg,comp,m_cd,m_renderer,titleInputType,true);
           SwingUtilities.invokeLater(dialog);
           return;
        }
        else
        {
           try
           {
              SwingUtilities.invokeAndWait(new PutUpErrorDialog(name,m_msg,comp,m_cd,m_renderer,titleInputType,true));
           }
           catch(Exception e)
           {
              SwingLogger.getLogger().info(e.getMessage());
           }

        }
     }
     /**
      * Queues the focus move and the error mark without showing a message, since showMessage is
      * false.
      */
     public static void setFocusOnFailingComponent(JComponent comp,SrComponentDescriptor descriptor,Renderer ren)
     {
        SwingUtilities.invokeLater(new PutUpErrorDialog(null,null,comp,descriptor,ren,TITLE_INPUT_CAPTION,false));
     }
     /**
      * Climbs from comp to the ancestor whose parent is a JTabbedPane, uses a CardLayout, or is
      * null. A JPanel, Box or JScrollPane at that point has its page switched by InvokeSwitch
      * before focus moves. Otherwise focus goes straight to the component, or to the editor of an
      * editable combo box.
      */
     public static void moveFocus(final JComponent comp,final SrComponentDescriptor m_cd,final Renderer m_renderer)
     {
        Container c=comp;
         //-----------------------------------------------------------
         //While the ancestor is not a tabbed pane and
         //     the ancestor is not null and
         //     the ancestor is not a panel with a card layout
         //-----------------------------------------------------------

             while((!(c.getParent() instanceof JTabbedPane)) && (c.getParent() != null) && (!(c.getParent().getLayout() instanceof CardLayout)))
             {
                  c = c.getParent();
             }
             if(c instanceof JPanel || c instanceof Box || c instanceof JScrollPane)
             {

                 if(c.getParent().getLayout() instanceof CardLayout)
                 {
                     Container p = c.getParent();
                     InvokeSwitch iSwitch = new InvokeSwitch(p,c,comp,m_renderer);
                     iSwitch.run();
                 }
                 else if(c.getParent() instanceof JTabbedPane)
                 {
                     JTabbedPane pane = (JTabbedPane)c.getParent();
                     InvokeSwitch iSwitch = new InvokeSwitch(pane,c,comp,m_renderer);
                     iSwitch.run();
                 }
                 else
                 {
                     comp.grabFocus();
                 }
             }
             else
             {
                 // For a combo box, the editor component is cast to JTextField and focused.
                 if(comp instanceof JComboBox)
                 {
                   ((JTextField)((JComboBox)comp).getEditor().getEditorComponent()).grabFocus();
                 }
                 else
                 {
                   handleGrabFocus(comp);
                 }
             }
      }
      /**
       * Applies only when the descriptor's component type is 116 (table). The target cell is the
       * one being edited, or else the one located through the table cell item's name, with x as
       * the row and y as the column.
       */
      public static void moveFocusToTableCell(final JComponent comp,final SrComponentDescriptor m_cd,final Renderer m_renderer)
     {
        // 116: table component type
        if((m_cd.m_component!=null) && (m_cd.m_componentType==116))
        {
           final SrJTable jt=(SrJTable) m_cd.m_component;
           int row=-1,col=-1;
           if(jt.isEditing())
           {
              row=jt.getEditingRow();
              col=jt.getEditingColumn();
           }
           else
           {
              Point cellPos=null;

              if(m_cd.m_tableCellItemDescriptor!=null)
              {
                 cellPos=SrUtility.getDataElementPositionInTableModel(m_cd.m_tableCellItemDescriptor.getName(),jt);
              }
              if(cellPos!=null)
              {
                 row=cellPos.x;
                 col=cellPos.y;
              }
           }
           final int editingRow=row;
           final int editingCol=col;
           // If no cell was found (row or column -1), nothing happens. Otherwise editing restarts
           // on that cell later on the event thread, its editor gets focus, and the row becomes
           // the only selection.
           if((editingRow>=0) && (editingCol>=0))
           {
              SwingUtilities.invokeLater(new Runnable()
              {
                 public void run()
                 {
                    jt.editCellAt(editingRow,editingCol);
                    JComponent editor=(JComponent) jt.getEditorComponent();
                    if(editor instanceof JComboBox)
                    {
                       ((JTextField)((JComboBox) editor).getEditor().getEditorComponent()).requestFocus();
                    }
                    else if(editor!=null)
                    {
                       editor.requestFocus();
                    }

                    jt.clearSelection();
                    jt.addRowSelectionInterval(editingRow,editingRow);
                    //large tables are not scrolled to the edited row
                    if(!jt.isLargeTable())
                    {
                      jt.ensureIndexIsVisible(jt.getOriginalRowIndex(editingRow));
                  }
                 }
              });
           }
        }
     }
     /**
      * Runs on the event thread to focus the failing field and, when showMessage is set, to show
      * the message. The order is: move focus, queue InvokeError, then queue the focus move to a
      * table cell. Last, the container is marked as in error.
      */
     static class PutUpErrorDialog implements Runnable
     {
        String name,m_msg;
        JComponent comp;
        SrComponentDescriptor m_cd;
        Renderer m_renderer;
        int titleInputType;
        boolean showMessage;
        public PutUpErrorDialog(String name,String m_msg,JComponent comp,SrComponentDescriptor m_cd,Renderer m_renderer,int titleInputType,boolean showMessage)
        {
           this.name=name;
           this.m_msg=m_msg;
           this.comp=comp;
           this.m_cd=m_cd;
           this.m_renderer=m_renderer;
           this.titleInputType=titleInputType;
           this.showMessage=showMessage;
        }
        public void run()
        {
           String title;
           JRootPane root=comp.getRootPane();
           if(root==null)
           {
              root=((JComponent) m_cd.m_component).getRootPane();
           }
           SrStringVerifier.moveFocus(comp,m_cd,m_renderer);
           if(showMessage)
           {
              // A null name becomes "" so that the title templates always get an argument.
              String vals[]=new String[1];
              vals[0]=name;
              if(vals[0]==null)
              {
                 vals[0]="";
              }
              title="";
              // CAPTION and VALUE put the name into their title templates. MSGID uses the name as
              // the resource key itself, and TEXT uses it unchanged. Any other type leaves the
              // title empty.
              if(titleInputType==TITLE_INPUT_CAPTION)
              {
                 title=SrSystemResourceFinder.format("baddatatitle2",vals);
              }
              else if(titleInputType==TITLE_INPUT_VALUE)
              {
                 title=SrSystemResourceFinder.format("baddatatitle3",vals);
              }
              else if(titleInputType==TITLE_INPUT_MSGID)
              {
                 title=SrSystemResourceFinder.format(name);
              }
              else if(titleInputType==TITLE_INPUT_TEXT)
              {
                 //When titleInputType is TITLE_INPUT_TEXT, name has
                 //      a non-localized value
                 title=name;
              }
              InvokeError iError=new InvokeError(m_msg,title,comp,m_renderer);
              SwingUtilities.invokeLater(iError);
              SrStringVerifier.moveFocusToTableCell(comp,m_cd,m_renderer);
           }
           if(m_cd.m_componentContainer!=null && m_cd.m_componentContainer instanceof ISrStatus)
           {
              ((ISrStatus)m_cd.m_componentContainer).setError(true);
           }
        }
     }
     /**
      * Tell PutUpErrorDialog how to turn the name it receives into a dialog title.
      */
     public final static int TITLE_INPUT_CAPTION=0;
     public final static int TITLE_INPUT_VALUE=1;
     public final static int TITLE_INPUT_MSGID=2;
     //TITLE_INPUT_TEXT is used to pass the actual string, not the message Id.
     public final static int TITLE_INPUT_TEXT=3;

    /**
     * Does nothing unless the item's verify-input-when-focus-target flag is set. The flag is
     * switched off while focus is grabbed, so that the current focus owner's verifier is not run
     * by the move, and then switched back on.
     */
    private static void handleGrabFocus(JComponent m_item)
      {
         if(m_item.getVerifyInputWhenFocusTarget())
         {
           JComponent theItem = m_item;
           // For a spinner, the number or date editor's text field is the component that takes
           // focus.
           if(m_item instanceof JSpinner)
           {
              javax.swing.JComponent editor = ((JSpinner)m_item).getEditor();
              if(editor instanceof javax.swing.JSpinner.NumberEditor)
              {
                 theItem = ((JSpinner.NumberEditor)editor).getTextField();
              }
              if(editor instanceof javax.swing.JSpinner.DateEditor)
              {
                  theItem = ((JSpinner.DateEditor)editor).getTextField();
              }
           }
          theItem.setVerifyInputWhenFocusTarget(false);
          theItem.grabFocus();
	  // An editable combo box also passes focus to its editor component, with that component's
	  // flag handled the same way.
	  if(m_item instanceof JComboBox)
	  {
              if(((JComboBox)m_item).isEditable())
              {
		  JComponent cTemp =
( JComponent )((JComboBox)m_item).getEditor().getEditorComponent();
                  cTemp.setVerifyInputWhenFocusTarget(false);
                  cTemp.grabFocus();
                  cTemp.setVerifyInputWhenFocusTarget(true);
              }
	  }
          theItem.setVerifyInputWhenFocusTarget(true);
          
         }
      }

   private static String getCopyright()
    {
       return ("(C)Copyright Sample Corp. 2000-2009");
    }
}
