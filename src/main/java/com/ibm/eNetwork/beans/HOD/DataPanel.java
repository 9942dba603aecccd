/*
 * Lays out a vertical form of Data objects, each contributing a label and a data field (plus an
 * admin component when the static admin flag is set), and moves values between them and a bean.
 * setObject records the bean and loads its Properties into every Data object. setData pushes each
 * object's value into the bean through BeanUtil setters, and propertyChange does the same per
 * change when auto update is on. The panel also forwards Enter from its fields, hands initial
 * focus to a chosen field, paints group labels, and emits debug trace events to one listener
 * shared by all panels.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DataPanel extends HPanel implements KeyListener, PropertyChangeListener, FocusListener, TraceProducer
{
  /**
   * Shared by all panels. It is read when components are added, so changing it does not update
   * components already added.
   */
  private static boolean isAdmin;
  private Vector dataObjects;
  private Vector groups;
  /**
   * Setter lookup for the bean's class, built on first use by setData or propertyChange and kept
   * afterwards.
   */
  private Hashtable setMethods;
  /**
   * Field that receives focus the first time the panel itself gains focus; it is cleared once
   * used.
   */
  private Data firstFocus;

  protected Environment env;
  protected Properties properties;
  protected DataPanelConnection dpconn;
  protected Object bean;
  protected int traceLevel;
  private static TraceListener traceListener = null;

  Data dataHeading; 

  static
  {
    isAdmin = false;
  }

  public DataPanel(Environment env, boolean addHeader)
  {
    this.env = env;
    dataObjects = new Vector();
    groups = new Vector();

    setLayout(new DataPanelLayout(this));
    // The heading is added only when admin mode is on at construction time.
    if (isAdmin && addHeader)
      addData(dataHeading = new DataPanelHeading(env), " ");
  }

  public DataPanel(Environment env)
  {
    this(env, true);
  }

  /**
   * Implemented to allow focus to be given to the "first" component on the
   * DataPanel.
   **/
  public boolean isFocusTraversable()
  {
    // The panel takes focus only while a first-focus field is pending, so that focusGained can
    // pass the focus on to it.
    if (firstFocus != null)
      return true;

    return false;
  }

  public void addGroup(DataGroup dg)
  {
    groups.addElement(dg);
  }

  public Vector getGroups()
  {
    return groups;
  }

  public void setFirstFocus(Data dataObj)
  {
    firstFocus = dataObj;

    addFocusListener(this);
  }

  public void addData(Data dataObj, String accessDesc)
  {
    // When auto update is on, this panel hears each change from the object; propertyChange then
    // writes it to the bean immediately.
    if (isAutoUpdate())
      dataObj.addPropertyChangeListener(this);

    dataObj.addKeyListener(this);

    dataObjects.addElement(dataObj);
    // Components are added as the label, then the data field, after any already present.
    add(dataObj.getLabelField());
    add(dataObj.getDataField());
    dataObj.getLabelField().createAssociation(dataObj.getDataField());

    dataObj.getLabelField().setAccessDesc(env.getMessage("hod", "KEY_LABEL_ARGS", dataObj.getLabelField().getText()));
    if (accessDesc != null)
    {
      dataObj.setAccessDesc(accessDesc);
    }

    if (isAdmin)
    {
      if (dataObj.getPropertyName() != "")
      {
        add(dataObj.getAdminFieldComponent());
      }
    }
  }

  public void addData(Data dataObj)
  {
    addData(dataObj, null);
  }

  /**
   * Used for components such as DataList that hide their own label: only the data field is added,
   * with no label association or label description.
   */
  public void addDataList(Data dataObj)
  {
    if (isAutoUpdate())
      dataObj.addPropertyChangeListener(this);

    dataObj.addKeyListener(this);

    dataObjects.addElement(dataObj);
    add(dataObj.getDataField());
    if (isAdmin)
    {
      // No label for this case
      if (dataObj.getPropertyName() != "")
      {
        add(dataObj.getAdminFieldComponent());
      }
    }
  }

  public void insertDataFirst(Data dataObj)
  {
    insertDataFirst(dataObj, null);
  }

  public void insertDataFirst(Data dataObj, String accessDesc)
  {
    if (isAutoUpdate())
      dataObj.addPropertyChangeListener(this);

    dataObj.addKeyListener(this);

    // Each add at index 0 pushes earlier ones back, so the component order becomes admin component
    // (in admin mode), data field, label, followed by the existing components.
    dataObjects.insertElementAt(dataObj, 0);
    add(dataObj.getLabelField(), 0);
    add(dataObj.getDataField(), 0);
    dataObj.getLabelField().createAssociation(dataObj.getDataField());
    dataObj.getLabelField().setAccessDesc( dataObj.getLabelField().getText() + " " +  env.getMessage("hod", "KEY_LABEL"));
    if (accessDesc != null)
    {
      dataObj.setAccessDesc(accessDesc);
    }
    if (isAdmin)
    {
      add(dataObj.getAdminFieldComponent(), 0);
    }
  }

  public void removeData(Data dataObj)
  {
    if (isAutoUpdate())
      dataObj.removePropertyChangeListener(this);

    dataObj.removeKeyListener(this);

    dataObjects.removeElement(dataObj);
    remove(dataObj.getLabelField());
    remove(dataObj.getDataField());
    if (isAdmin)
    {
      remove(dataObj.getAdminField());
    }
  }

  public Vector getDataObjects()
  {
    // Returns a shallow copy, so callers can change the vector without changing the panel's list;
    // the Data objects themselves are shared.
    return (Vector) dataObjects.clone();
  }

  /**
   * This method scans the Vector of Data objects which are contained in this
   * panel, and returns the object which contains the supplied property name.
   **/
  public Data getDataObject(String property)
  {
    Data dObj;
    int size;

    size = dataObjects.size();
    // The first object whose property name matches wins; null means no object has that name.
    for (int i = 0; i < size; i++)
    {
      dObj = (Data) dataObjects.elementAt(i);
      if (dObj.getPropertyName().equals(property))
        return dObj;
    }

    return null;
  }

  /**
   * Returns the object registered under the given name. This panel has none,
   * so it returns null; derived classes may return their own objects.
   **/
  public Object getNamedObject(String name)
  {
    return null;
  }

  public static void setAutoUpdate(boolean autoUpdate)
  {
    Environment.setDataPanelAutoUpdate(autoUpdate);
  }

  public static boolean isAutoUpdate()
  {
    return Environment.isDataPanelAutoUpdate();
  }

  public static void setAdmin(boolean admin)
  {
    isAdmin = admin;
  }

  public static boolean isAdmin()
  {
    return isAdmin;
  }

  /**
   * This method sets a bean onto this dataPanel and loads its properties.
   **/
  public void setObject(Object bean)
  {
    this.bean = bean;
    // Any bean that is not a HODBean is cast to HODPanelBean, so other types throw
    // ClassCastException.
    if (this.bean instanceof HODBean)
      setProperties(((HODBean) bean).getProperties());
    else
      setProperties(((HODPanelBean) bean).getProperties());
  }

  /**
   * Set all data values to the bean.
   **/
  public void setData() throws PropertyVetoException
  {
    if (setMethods == null)
    {
      setMethods = BeanUtil.getAllSetMethods(bean.getClass());
    }
    // Setters run in the order the objects were added. A property with no setter is skipped, and
    // an exception thrown by a setter is rethrown as PropertyVetoException, which ends the loop.
    for (int i = 0; i < dataObjects.size(); i++)
    {
      Data dObj = (Data) dataObjects.elementAt(i);

      try
      {
        BeanUtil.invokeSetMethod(dObj.getPropertyName(), dObj.getValue(), dObj.getPreviousValue(), bean, setMethods);
      }
      catch (NoSuchMethodException nsme)
      {
      }
      catch (InvocationTargetException ite)
      {
        throw (PropertyVetoException) ite.getTargetException();
      }
    }
  }

  /**
   * Set all properties contained in the supplied properties object in the
   * dataObjects.
   **/
  public void setProperties(Properties properties)
  {
    Data dObj;

    this.properties = properties;

    // Every object loads its properties before any initSlave runs, so each initSlave sees values
    // already loaded by all the other objects.
    for (int i = 0; i < dataObjects.size(); i++)
    {
      dObj = (Data) dataObjects.elementAt(i);
      dObj.setProperties(properties);
    }
    for (int i = 0; i < dataObjects.size(); i++)
    {
      dObj = (Data) dataObjects.elementAt(i);
      dObj.initSlave();
    }
  }

  /**
   * Lets every data object store its value into the properties and returns
   * the properties of this dataPanel.
   **/
  public Properties getProperties()
  {
    Data dObj;

    // Each object writes its value back through its own getProperties; the results are discarded,
    // and the panel returns the object last given to setProperties, which is null before any call.
    for (int i = 0; i < dataObjects.size(); i++)
    {
      dObj = (Data) dataObjects.elementAt(i);
      dObj.getProperties();
    }
    return properties;
  }

  protected void myPaint(Graphics g)
  {
    for (int i = 0; i < groups.size(); i++)
    {
      DataGroup dg = (DataGroup) groups.elementAt(i);
      // Each group's label is drawn at the bounds stored in the group.
      LabelPanel.drawGroupLabel(g, dg.bounds, dg.name, 0, true, dg.isEnabled());
    }
  }

  /**
   * Returns a default font when no font is set, so callers using the panel
   * font don't get null.
   **/
  public Font getFont()
  {
    Font actual = super.getFont();

    if (actual == null)
    {
      actual = new Font("dialog", Font.PLAIN, 10);
    }
    return actual;
  }

  protected void init_ras()
  {
    // Trace events are produced only in debug builds and only after addTraceListener has set the
    // static listener.
    if (DebugFlag.DEBUG)
    {
      if (traceListener != null)
        traceListener.traceEvent(new TraceEvent(this, this, 0, "hpcfg"));
    }
  }

  protected void unregister_ras()
  {
    if (DebugFlag.DEBUG)
    {
      if (traceListener != null)
        traceListener.traceEvent(new TraceEvent(this, this, 1, "hpcfg"));
    }
  }

  protected void traceMessage(String event)
  {
    if (DebugFlag.DEBUG)
    {
      if (traceListener != null)
        traceListener.traceEvent(new TraceEvent(this, this, 4, "hpcfg", event));
    }
  }

  /**
   * Implement TraceProducer interface
   */
  public void setTraceLevel(int level) throws PropertyVetoException
  {
    if (DebugFlag.DEBUG)
      this.traceLevel = level;
  }

  /**
   * Implement TraceProducer interface
   */
  public int getTraceLevel()
  {
    if (DebugFlag.DEBUG)
      return traceLevel;
    else
      return 0;
  }

  /**
   * Implement TraceProducer interface
   */
  public String getComponent()
  {
    return "Config";
  }

  /**
   * Implement TraceProducer interface
   */
  public String getFunction()
  {
    return "Host On-Demand";
  }

  /**
   * Replaces any listener already set. removeTraceListener clears it whatever listener is passed.
   */
  public static void addTraceListener(TraceListener tl)
  {
    traceListener = tl;
  }

  public static void removeTraceListener(TraceListener tl)
  {
    traceListener = null;
  }

  public int getHelpContext()
  {
    return 0;
  }
  
  public void keyTyped(KeyEvent evt) {}

  public void keyPressed(KeyEvent evt)
  {
    // Enter from any registered data field is re-issued as a KEY_PRESSED event from the panel, so
    // the panel's own key listeners see it. When an HChoice has its popup open, Enter is not
    // forwarded.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if ((evt.getSource() instanceof HChoice) && ((HChoice) evt.getSource()).isPopupVisible())
      {
        return;
      }
      
      KeyEvent enterEvt = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER);
      processEvent(enterEvt);
    }
  }

  public void keyReleased(KeyEvent evt)
  {

  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    if (bean == null)
      return;

    // Unlike setData, a missing setter or a setter exception is silently ignored here. Old and new
    // values are cast to String.
    if (isAutoUpdate())
    {
      if (setMethods == null)
      {
        setMethods = BeanUtil.getAllSetMethods(bean.getClass());
      }
      try
      {
        BeanUtil.invokeSetMethod(evt.getPropertyName(), (String) evt.getNewValue(), (String) evt.getOldValue(), bean, setMethods);
      }
      catch (NoSuchMethodException e)
      {
      }
      catch (InvocationTargetException e)
      {
      }
    }
  }

  public void focusGained(FocusEvent e)
  {
    // Passes the focus on once; clearing firstFocus and removing the listener stops later focus
    // gains from being redirected and makes isFocusTraversable return false.
    firstFocus.getDataField().requestFocus();
    firstFocus = null;
    removeFocusListener(this);
  }

  public void focusLost(FocusEvent e)
  {
  }

  public Data getDataheading()
  {
    return dataHeading;
  }
}
