/*
 * Combo box that always uses a BasicComboBoxEditor, whose editor component is cast to JTextField
 * for listeners and text access, and that wraps its cell renderer to apply the component
 * orientation when right-to-left is active. The nested AcsMruBox is an editable box fed from an
 * AcsMruList. Its model is rebuilt on every list update; pressing Enter in the open popup adds the
 * selected entry to the list, and Delete removes it.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsMruList;
import com.ibm.iaccess.base.AcsStringUtil;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsJComboBox extends JComboBox implements AcsConstants
{
    private static final long serialVersionUID = 1L;
  protected BasicComboBoxEditor m_cbe;
  
  public AcsJComboBox()
  {
    super();
    commonInit();
  }
  
  public AcsJComboBox(ComboBoxModel model)
  {
    super(model);
    commonInit();
  }
  
  public AcsJComboBox(Object[] items)
  {
    super(items);
    commonInit();
  }
  
  /**
   * setRenderer(getRenderer()) sends the current renderer back through the overridden setRenderer,
   * so it gets wrapped when right-to-left applies; the instanceof check there keeps an already
   * wrapped renderer from being wrapped twice.
   */
  private final void commonInit()
  {
    m_cbe = new BasicComboBoxEditor();
    setEditor(m_cbe);
    // re-apply the renderer so the right-to-left wrapper gets installed
    setRenderer(getRenderer());
  }
  
  /**
   * Prefers the editor's text, then the selected item, and otherwise returns the editor item as it
   * is, which may be empty or null.
   */
  public String getText()
  {
    String rval = (String) getEditor().getItem();
    if (AcsStringUtil.isValidNonEmptyString(rval))
      return rval;
    rval = (String) getSelectedItem();
    if (AcsStringUtil.isValidNonEmptyString(rval))
      return rval;
    return (String) getEditor().getItem();
  }

  /**
   * addItem needs a mutable model and appends str even if it is already listed.
   */
  public AcsJComboBox setText(String str)
  {
    addItem(str);
    setSelectedItem(str);
    return this;
  }

  // The following all allow for RightToLeft widgets
  public final void setRenderer(ListCellRenderer renderer)
  { if (AcsGuiUtils.isRightToLeft())
      super.setRenderer( (renderer instanceof RendererWrapper) ? renderer : new RendererWrapper(renderer) );
    else
      super.setRenderer(renderer);
  }

  /**
   * Delegates to the wrapped renderer and sets the current orientation on each cell component it
   * returns.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private static class RendererWrapper implements ListCellRenderer
  {
    private final ListCellRenderer m_wrp;
    public RendererWrapper( ListCellRenderer wrp )
    { m_wrp = wrp;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    { 
      Component rval = m_wrp.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      rval.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
      return rval;
    }
  }

  /**
   * Attaches to the document of the editor's text field, so the listener sees typed changes rather
   * than selection changes.
   */
  public void addDocumentListener(DocumentListener listener)
  { ((JTextField)m_cbe.getEditorComponent()).getDocument().addDocumentListener(listener);
  }
  
  /**
   * m_cbe stays null until commonInit runs after the superclass constructor, so listeners added
   * before that are registered only on the combo box itself.
   */
  public void addKeyListener(KeyListener kl)
  { if (null != m_cbe && null != m_cbe.getEditorComponent())
      ((JTextField)m_cbe.getEditorComponent()).addKeyListener(kl);
    
    super.addKeyListener(kl);
  }

  /**
   * Reads the text field directly, so it reflects typing that has not yet been committed as the
   * selected item.
   */
  public String getCurrentText()
  { return ((JTextField)m_cbe.getEditorComponent()).getText();
  }

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static class AcsMruBox
  extends AcsJComboBox implements AcsMruList.AcsMruUpdateListener, KeyListener
  { private static final long serialVersionUID = 1L;
    private final AcsMruList.AcsMruListInterface m_mruList;
    /**
     * The editor field gets this box as its key listener, so Delete and Enter reach keyPressed
     * while the user types with the popup open.
     */
    public AcsMruBox( AcsMruList.AcsMruListInterface mru )
    { super( mru.getValues() );
      m_mruList = mru;
      setEditable(true);
      m_mruList.addUpdateListener( this );
      ((JTextField)m_cbe.getEditorComponent()).addKeyListener( this );
    }

    /**
     * Off the event dispatch thread the change is queued, and this returns before it takes effect.
     */
    public AcsMruBox setText( final String str )
    { if (SwingUtilities.isEventDispatchThread())
      { setText_private(str);
        return this;
      }
      AcsGuiUtils.runLaterOnEDT( new Runnable()
      {
        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void run()
        { setText_private(str); 
        }
      });
      return this;
    }
    
    /**
     * Adds str to the MRU list first, then selects it.
     */
    private void setText_private( String str )
    { m_mruList.addToList(str);
      setSelectedItem(str); 
    }
    
    /**
     * Rebuilds the model from the list values; when the current text differs from the first value,
     * it is put in front, e.g. text c with values a, b gives c, a, b. The tree is revalidated
     * under the tree lock only on the event dispatch thread.
     */
    public void updated(final AcsMruList.AcsMruListInterface mru)
    { 
      final String curText = getText();
      final String[] values = mru.getValues();
      final String[] adjustedValues;
      if ("" == curText)
        adjustedValues = values;
      else if ( curText.equals(values[0]) )
        adjustedValues = values;
      else 
      { adjustedValues = new String[values.length+1];
        adjustedValues[0] = curText; 
        System.arraycopy( values, 0, adjustedValues, 1, values.length );
      }
      setModel( new DefaultComboBoxModel<String>( adjustedValues ) ); 
      if ( SwingUtilities.isEventDispatchThread() )
      { final Object lock = getTreeLock();
        synchronized( lock )
        { validateTree();
        }
      }
      else
        System.out.println("oops off EDT");
    }

    /**
     * Acts only while the popup is open and consumes the handled keys so the text field does not
     * also process them. Enter goes through setText, which adds the entry to the MRU list and
     * selects it.
     */
    public void keyPressed(KeyEvent kevt)
    { if ( isPopupVisible() )
      { final String sel = (String) getSelectedItem();
        if ( KeyEvent.VK_DELETE == kevt.getKeyCode() )
        { m_mruList.removeFromList(sel);
          kevt.consume();
        }
        else if ( KeyEvent.VK_ENTER == kevt.getKeyCode() )
        { setText(sel);
          kevt.consume();
        }
      }
    }
    /**
     * Required by KeyListener; no action is taken.
     */
    public void keyReleased(KeyEvent kevt) {}
    public void keyTyped(KeyEvent kevt) {}
  }

}
