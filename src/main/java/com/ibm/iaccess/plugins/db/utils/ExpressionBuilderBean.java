package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;

/**
 * Takes care of loading the data for the Expression Builder widget.
**/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ExpressionBuilderBean extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener,
                                                                   TaskSelectionListener
{
  /**
   * This sentinel means no context is set, and every operator and function category is offered.
   * Contexts 0 to 3 each remove some entries.
   */
  private static final int NO_CONTEXT_RESTRICTION = -1;

  public final static String BUILDER_GROUP = "BUILDER_GROUP";
  
  public final static String COLUMN_CONTROLS   = "COLUMN_CONTROLS";
  public final static String COLUMN_LIST       = COLUMN_CONTROLS + ".COLUMN_GRID";
  public final static String DOJO_COLUMN_LIST  = COLUMN_CONTROLS + ".dojo_columns_custom_control";
  public final static String COLUMN_ADD_BTN    = COLUMN_CONTROLS + ".ADD_BTN";
  
  public final static String OPERATOR_CONTROLS   = "OPERATOR_CONTROLS";
  public final static String OPERATOR_LIST       = OPERATOR_CONTROLS + ".OPERATORS";
  public final static String DOJO_OPERATOR_LIST  = OPERATOR_CONTROLS + ".dojo_operators_custom_control";
  public final static String OPERATOR_ADD_BTN    = OPERATOR_CONTROLS + ".ADD_BTN";

  public final static String FUNCTION_CONTROLS   = "FUNCTION_CONTROLS";
  public final static String FUNCTION_CATEGORIES = FUNCTION_CONTROLS + ".FUNCTION_CATEGORIES";
  public final static String FUNCTION_LIST       = FUNCTION_CONTROLS + ".FUNCTIONS";
  public final static String DOJO_FUNCTION_LIST  = FUNCTION_CONTROLS + ".dojo_functions_custom_control";
  public final static String FUNCTION_ADD_BTN    = FUNCTION_CONTROLS + ".ADD_BTN";

  public final static String ADD_BTN             = "ADD_BTN";
  public final static String EXPRESSION          = "EXPRESSION";
  
  /** Extender for the Text Area owned by the customControl */
  public final static String TEXT_CONTROL_EXTENDER = "TextAreaCustomControl";  

  private ColumnDescriptor[]        m_cdOperatorsStructure     = null;
  private ItemDescriptor[][]        m_idOperators              = null;
  private int[]                     m_iOperatorsSelection      = new int[0];

  private String                    m_sFunctionCategories       = null;
  private ValueDescriptor[]         m_vdFunctionCategories      = null;
  private ColumnDescriptor[]        m_cdFunctionsStructure      = null;
  private ItemDescriptor[][]        m_idFunctions               = null;
  private int[]                     m_iFunctionsSelection       = new int[0];
  
  private String m_containerName  = null;
  private String m_sExpression    = null;
  private int m_expressionContext = NO_CONTEXT_RESTRICTION;
  
  /** the {@link ColumnGridBean} that provides the data for the data grid */
  private ColumnGridBean m_cgb    = null;
  
  /**
   * Constructor
   * 
   * @param env
   *          the DB environment
   * @param cgb
   *          {@link ColumnGridBean} - provides the data for the column grid
   * @param expression
   *          the initial string for the expression pane
   * @param containerName
   *          the name of the container
   */
  public ExpressionBuilderBean(DBEnvironment env, ColumnGridBean cgb, String expression, String containerName)
  {
    super();
    m_env = env;
    m_cgb = cgb;
    setExpression(expression);
    // A null containerName gives an empty prefix. Otherwise the prefix ends with '.', so every
    // element name becomes "container.NAME".
    m_containerName = (containerName == null ? "" : containerName + '.');
  }

  /**
   * Set up listeners and initial settings.
   */
  public void initializeControls()
  {
    // A reference to m_utm must be set before this method is called.
    if (m_utm == null)
    {
      // If m_utm is null, no listeners are registered and the builder stays inert.
      return;
    }

    // The value "ZERO-OR-ONE" limits each list to at most one selected row. The add methods rely
    // on this and use only index 0.
    m_utm.setAttribute(m_containerName + OPERATOR_LIST, 16, "ZERO-OR-ONE");
    m_utm.setAttribute(m_containerName + FUNCTION_LIST, 16, "ZERO-OR-ONE");
    m_utm.setAttribute(m_containerName + COLUMN_LIST,   16, "ZERO-OR-ONE");
    
    // The shared Add button starts disabled. selectionChanged enables it only when a list has a
    // selection.
    m_utm.setEnabled(m_containerName + ADD_BTN, false);
    
    m_utm.addTaskSelectionListener(this, m_containerName + COLUMN_LIST);
    m_utm.addTaskSelectionListener(this, m_containerName + OPERATOR_LIST);
    m_utm.addTaskSelectionListener(this, m_containerName + FUNCTION_LIST);
    
    // Hide the per-list add buttons
    m_utm.setShown(m_containerName + COLUMN_ADD_BTN,   false);
    m_utm.setShown(m_containerName + OPERATOR_ADD_BTN, false);
    m_utm.setShown(m_containerName + FUNCTION_ADD_BTN, false);
    
    // These must be set for the events to trigger
    m_utm.setNotifyComplete(m_containerName + FUNCTION_CATEGORIES, true);
    
    // taskCompleted only reacts to FUNCTION_CATEGORIES; other element names are only logged.
    m_utm.addTaskNotifyCompleteListener(this, m_containerName + FUNCTION_CATEGORIES);
    
    m_utm.addTaskActionListener(this);
  }

  /**
   * Replaces the text that the button displays with a custom text
   * @param caption Text that will be used to override the caption
   */
  public void overrideAddButtonCaption(String caption)
  {
    m_utm.setCaptionText(m_containerName + ADD_BTN, caption);
  }
  
  /**
   * Replaces the text that the edit area has as a label with the check condition label
   * @param caption not used
   */
  public void overrideExpressionCaption(String caption)
  {
    // The caption parameter is ignored, and the label always comes from CHECK_CONDITION_LABEL.
    m_utm.setCaptionText(m_containerName + EXPRESSION, Utils.mri("CHECK_CONDITION_LABEL"));
  }

  /**
   * Sets the context for the expression. This is used to set the list of available operators, functions, etc.
   * 
   * @param context
   *          the context of the expression
   */
  public void setExpressionContext(int context)
  {
    m_expressionContext = context;
  }

  /**
   * Gets the expression context. This is used to determine the list of available operators, functions, etc.
   * 
   * @return the expression context
   */
  public int getExpressionContext()
  {
    return m_expressionContext;
  }

  /**
   * Clears out any expression context that had been set. This will set it to a value that indicates that no
   * restrictions need to be applied. This is the default.
   */
  public void clearExpressionContext()
  {
    m_expressionContext = NO_CONTEXT_RESTRICTION;
  }

  /*
   * Everything here is delegated to the m_cgb ColumnGridBean for simplicity
   */
  
  // Column
  public void setColumnListSelection(int[] indices) throws IllegalUserDataException { m_cgb.setColumnListSelection(indices); }
  public int[] getColumnListSelection() { return m_cgb.getColumnListSelection(); }
  public void setColumnListRowAt(int index, ItemDescriptor[] row) throws IllegalUserDataException { m_cgb.setColumnListRowAt(index, row); }
  public ItemDescriptor[] getColumnListRowAt(int index) { return m_cgb.getColumnListRowAt(index); }
  public int getColumnListRowCount() { return m_cgb.getColumnListRowCount(); }
  public int getColumnListRowStatus() { return m_cgb.getColumnListRowStatus(); }
  public ColumnDescriptor[] getColumnListRowStructure() { return m_cgb.getColumnListRowStructure(); }
  
  // Operators
  public void setOperatorsRowAt(int index, ItemDescriptor[] row) throws IllegalUserDataException { m_idOperators[index] = row; }
  public ItemDescriptor[] getOperatorsRowAt(int index) { return m_idOperators[index]; }
  public int getOperatorsRowCount() { return (m_idOperators == null) ? 0 : m_idOperators.length; }
  /**
   * The operator rows are built in memory, so the same fixed status is always returned.
   */
  public int getOperatorsRowStatus() { return 3; }
  public ColumnDescriptor[] getOperatorsRowStructure() { return m_cdOperatorsStructure; }
  public void setOperatorsSelection(int[] indices) throws IllegalUserDataException { m_iOperatorsSelection = indices; }
  public int[] getOperatorsSelection() { return m_iOperatorsSelection; }

  // Functions
  public String getFunctionCategories() { return m_sFunctionCategories; }
  public void setFunctionCategories(String category) throws IllegalUserDataException { m_sFunctionCategories = category; }
  public ValueDescriptor[] getFunctionCategoriesList() { return  m_vdFunctionCategories; }

  public int[] getFunctionsSelection() { return m_iFunctionsSelection; }
  /**
   * Before load, m_idFunctions is null, and indexing it throws a NullPointerException.
   */
  public void setFunctionsRowAt(int index, ItemDescriptor[] row) throws IllegalUserDataException { m_idFunctions[index] = row; }
  public ItemDescriptor[] getFunctionsRowAt(int index) { return m_idFunctions[index]; }
  public int getFunctionsRowCount() { return (m_idFunctions == null) ? 0 : m_idFunctions.length; }
  public int getFunctionsRowStatus() { return 3; }
  public ColumnDescriptor[] getFunctionsRowStructure() { return m_cdFunctionsStructure; }
  public void setFunctionsSelection(int[] indices) throws IllegalUserDataException { m_iFunctionsSelection = indices; }
  
  // Expression Text
  public String getExpression() { return m_sExpression; }
  public void setExpression(String expression) throws IllegalUserDataException { m_sExpression = expression; }
  
  public void actionPerformed(TaskActionEvent ev)
  {
    // Pulls the current UI values into the bean first, so the selections and any text typed in the
    // expression area are current before anything is appended.
    m_utm.storeAllElements();
    
    String action = ev.getActionCommand();
    // Get the action that is being performed
    if (action.equals(m_containerName + ADD_BTN))
      addSelectedItemToExpression();
    else if (action.equals(m_containerName + COLUMN_ADD_BTN))
      addColumnToExpression();
    else if (action.equals(m_containerName + OPERATOR_ADD_BTN))
      addOperatorToExpression();
    else if (action.equals(m_containerName + FUNCTION_ADD_BTN))
      addFunctionToExpression();
    
    // At this point we've got the expression string built, it needs to be sent back
    m_utm.refreshElement(m_containerName + EXPRESSION);
    
    // Turn off the Add button
    m_utm.setEnabled(m_containerName + ADD_BTN, false);
  }
  
  public void taskCompleted(TaskNotifyCompleteEvent event)
  {
    if (event.getElementName().equals(m_containerName + FUNCTION_CATEGORIES))
    {
      // The newly chosen category must be stored before it is read into m_sFunctionCategories
      // below.
      m_utm.storeElement(m_containerName + FUNCTION_CATEGORIES);
      
      // fill in the appropriate functions list based on the currently selected category
      m_iFunctionsSelection = new int[0];
      m_utm.setEnabled(m_containerName + ADD_BTN, false);
      fillFunctionsList(m_sFunctionCategories);
      
      m_utm.refreshElement(m_containerName + FUNCTION_LIST);
    }
    else
    {
      AcsLogUtil.logFine("A listener was added to " + event.getElementName() + " but isn't handled in taskCompleted().");
    }
  }

  /**
   * TaskSelectionListener.  Change the enablement of the universal button based on the selected fields of the lists.
   * When action occurs in any lists the remains of the others must be cleaned to ensure a proper expression is built 
   */
  public void selectionChanged(TaskSelectionEvent event)
  {
    boolean anyListOneSelected = false;
    
    // Selection arrays are only current after storing the elements, and the length checks below
    // depend on them.
    m_utm.storeAllElements();
    
    // Deselect the others when a list triggers this event
    if (event.getElementName().equals(m_containerName + COLUMN_LIST))
    {
      // Clearing the other lists happens only when this list now has a selection. A deselect
      // leaves the other lists alone and disables the button.
      if (m_cgb.getColumnListSelection().length > 0)
      {
        m_iOperatorsSelection = new int[0];
        m_iFunctionsSelection = new int[0];
        m_utm.refreshElement(m_containerName + OPERATOR_LIST);
        m_utm.refreshElement(m_containerName + FUNCTION_LIST);
        anyListOneSelected = true;
      }
    }
    else if (event.getElementName().equals(m_containerName + OPERATOR_LIST))
    {
      if (m_iOperatorsSelection.length > 0)
      {
        m_cgb.setColumnListSelection(new int[0]);
        m_iFunctionsSelection = new int[0];
        m_utm.refreshElement(m_containerName + COLUMN_LIST);
        m_utm.refreshElement(m_containerName + FUNCTION_LIST);
        anyListOneSelected = true;
      }
    }
    else if (event.getElementName().equals(m_containerName + FUNCTION_LIST))
    {
      if (m_iFunctionsSelection.length > 0)
      {
        m_cgb.setColumnListSelection(new int[0]);
        m_iOperatorsSelection = new int[0];
        m_utm.refreshElement(m_containerName + COLUMN_LIST);
        m_utm.refreshElement(m_containerName + OPERATOR_LIST);
        anyListOneSelected = true;
      }
    }
    else
    {
      AcsLogUtil.logFine("A listener was added to " + event.getElementName() + " but isn't handled in selectionChanged().");
    }
    
    // Modify the enabled state on the local button
    m_utm.setEnabled(m_containerName + ADD_BTN, anyListOneSelected);
  }
  
  /**
   * Add selected item into the Expression pane.
   * NOTE: This method will try to add a 'column' into the expression if the builder is enabled to include columns and one
   *   has been selected. If no column has been added to the expression than the check for a selected operator will happen.
   *   If an operator is selected then that text is concatenated to the expression string. And, if no operator was selected,
   *   then the check for a selected function will happen and if a function is selected, then that text is concatenated to
   *   the expression string.
   */
  public void addSelectedItemToExpression()
  {
    // try to add a column to the expression first, and if one wasn't added then try for an operator, and then for a function.
    boolean addedOperator = addColumnToExpression();
    
    if (addedOperator == false)
      addedOperator = addOperatorToExpression();
    
    if (addedOperator == false)
      addFunctionToExpression();
  }

  /**
   * This method will add a selected column into the Expression pane. If there are no selected columns, then this is a no-op.
   * @return boolean returns whether a column was added to the expression
   */
  private boolean addColumnToExpression()
  {
    int[] columnSelections = m_cgb.getColumnListSelection();
    // A column is taken only when the column controls are shown. A hidden list with a stale
    // selection is skipped and the check falls through to operators.
    if ((m_utm.isShown(m_containerName + COLUMN_CONTROLS)) && (columnSelections.length > 0))
    {
      // grab the first selected column for the expression
      addTextToExpression(" " + m_cgb.getColumnForRowAt(columnSelections[0]).getDisplayName() + " ");
    
      // unselect everything in the list
      m_cgb.setColumnListSelection(new int[0]);
      m_utm.refreshElement(m_containerName + COLUMN_LIST);
      
      return true;
    } 
      
    return false;
  }
  
  /**
   * This method will add a selected operator into the Expression pane. If there are no selected operators, then this is a no-op.
   * @return boolean returns whether a operator was added to the expression
   */
  private boolean addOperatorToExpression()
  {
    if ((m_utm.isShown(m_containerName + OPERATOR_CONTROLS)) && (m_iOperatorsSelection.length > 0))
    {
      // grab the first selected operator for the expression
      addTextToExpression(m_idOperators[m_iOperatorsSelection[0]][0].getTitle());
    
      // unselect everything in the list
      m_iOperatorsSelection = new int[0];
      m_utm.refreshElement(m_containerName + OPERATOR_LIST);
      
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * This method will add a selected function into the Expression pane. If there are no selected functions, then this is a no-op.
   * @return boolean returns whether a function was added to the expression
   */
  private boolean addFunctionToExpression()
  {
    if ((m_utm.isShown(m_containerName + FUNCTION_CONTROLS)) && (m_iFunctionsSelection.length > 0))
    {
      // grab the first selected function for the expression
      addTextToExpression(" " + m_idFunctions[m_iFunctionsSelection[0]][0].getTitle() + "( ) ");
    
      // unselect everything in the list
      m_iFunctionsSelection = new int[0];
      m_utm.refreshElement(m_containerName + FUNCTION_LIST);
      
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * This method will add the input text to the expression string.
   */
  private void addTextToExpression(String text)
  {
    // Null or empty text leaves the expression unchanged.
    if (AcsStringUtil.isNullOrEmptyString(text))
    {
      return;
    }
    // If m_sExpression is null, as when the constructor got a null expression, the result starts
    // with the text "null".
    m_sExpression = m_sExpression + text;
  }
  
  /**
   * This method fills in the operators list.
   */
  private void fillOperatorsList()
  {
    ArrayList list = new ArrayList();
    
    // these are always available.
    list.add(new ItemDescriptor("PLUS_OPERATOR", " + "));
    list.add(new ItemDescriptor("MINUS_OPERATOR", " - "));
    list.add(new ItemDescriptor("TIMES_OPERATOR", " * "));
    list.add(new ItemDescriptor("DIVIDE_OPERATOR", " / "));
    list.add(new ItemDescriptor("EXPONENTIATION_OPERATOR", " ** "));
    list.add(new ItemDescriptor("CONCATENATION_OPERATOR", " || "));
    list.add(new ItemDescriptor("CONCAT_OPERATOR", " CONCAT "));
    
    // available without restriction and in contexts 0 and 2
    if ((m_expressionContext == NO_CONTEXT_RESTRICTION) || (m_expressionContext == 0) || (m_expressionContext == 2))
    {
      list.add(new ItemDescriptor("LESSTHAN_OPERATOR", " < "));
      list.add(new ItemDescriptor("LESSTHANOREQUAL_OPERATOR", " <= "));
      list.add(new ItemDescriptor("EQUAL_OPERATOR", " = "));
      list.add(new ItemDescriptor("GREATERTHANOREQUAL_OPERATOR", " >= "));
      list.add(new ItemDescriptor("GREATERTHAN_OPERATOR", " > "));
      list.add(new ItemDescriptor("NOTEQUAL_OPERATOR", " <> "));
      list.add(new ItemDescriptor("BETWEEN_OPERATOR", " BETWEEN "));
      list.add(new ItemDescriptor("DISTINCT_OPERATOR", " DISTINCT "));
    }
   
    // available without restriction and in contexts 0, 1 and 2
    if ((m_expressionContext == NO_CONTEXT_RESTRICTION) || (m_expressionContext == 0) || (m_expressionContext == 1) || (m_expressionContext == 2))
    {
      list.add(new ItemDescriptor("IN_OPERATOR", " IN "));
      list.add(new ItemDescriptor("LIKE_OPERATOR", " LIKE "));
      list.add(new ItemDescriptor("NULL_OPERATOR", " NULL "));
    }

    // only allowed in the NO_CONTEXT_RESTRICTION context
    if (m_expressionContext == NO_CONTEXT_RESTRICTION)
    {
      list.add(new ItemDescriptor("SOME_OPERATOR", " SOME "));
      list.add(new ItemDescriptor("ANY_OPERATOR", " ANY "));
      list.add(new ItemDescriptor("ALL_OPERATOR", " ALL "));
      list.add(new ItemDescriptor("EXISTS_OPERATOR", " EXISTS "));
    }
    
    // available without restriction and in contexts 0 and 2
    if ((m_expressionContext == NO_CONTEXT_RESTRICTION) || (m_expressionContext == 0) || (m_expressionContext == 2))
    {
      list.add(new ItemDescriptor("NOT_OPERATOR", " NOT "));
      list.add(new ItemDescriptor("AND_OPERATOR", " AND "));
      list.add(new ItemDescriptor("OR_OPERATOR", " OR "));
    }
    
    // only allowed in the NO_CONTEXT_RESTRICTION context
    if (m_expressionContext == NO_CONTEXT_RESTRICTION)
    {
      list.add(new ItemDescriptor("UNION_OPERATOR", " UNION "));
      list.add(new ItemDescriptor("EXCEPT_OPERATOR", " EXCEPT "));
      list.add(new ItemDescriptor("INTERSECT_OPERATOR", " INTERSECT "));
    }
     
    // Each operator is a one-column row, which matches the single column in
    // m_cdOperatorsStructure. addOperatorToExpression reads that column as [i][0].
    m_idOperators = new ItemDescriptor[list.size()][1];
    
    for (int i = 0; i < list.size(); i++)
    {
      m_idOperators[i] = new ItemDescriptor[] { (ItemDescriptor) list.get(i) };
    }
  }
  
  /**
   * This method fills in the function categories list.
   */
  private void fillFunctionCategoriesList()
  {
    ArrayList list = new ArrayList();

    list.add(new ValueDescriptor("AllFunctions", Utils.mri("ALL_FUNCTIONS")));
    list.add(new ValueDescriptor("CastFunctions", Utils.mri("CAST_FUNCTIONS")));
    
    // The column functions category is offered only when no context is set.
    if (m_expressionContext == NO_CONTEXT_RESTRICTION)
    {
      list.add(new ValueDescriptor("ColumnFunctions", Utils.mri("COLUMN_FUNCTIONS")));
    }

    list.add(new ValueDescriptor("DatalinkFunctions", Utils.mri("DATALINK_FUNCTIONS")));
    list.add(new ValueDescriptor("DatetimeFunctions", Utils.mri("DATETIME_FUNCTIONS")));
    list.add(new ValueDescriptor("MiscellaneousFunctions", Utils.mri("MISCELLANEOUS_FUNCTIONS")));
    list.add(new ValueDescriptor("NumericFunctions", Utils.mri("NUMERIC_FUNCTIONS")));
    list.add(new ValueDescriptor("PartitioningFunctions", Utils.mri("PARTITIONING_FUNCTIONS")));
    list.add(new ValueDescriptor("StringFunctions", Utils.mri("STRING_FUNCTIONS")));
    
    // XML functions are unavailable only in context 3
    if (m_expressionContext != 3)
    {
      list.add(new ValueDescriptor("XMLFunctions", Utils.mri("XML_FUNCTIONS")));
    }
        
    m_vdFunctionCategories  = (ValueDescriptor[]) list.toArray(new ValueDescriptor[list.size()]);
    
    // make the "All Functions" category the selected one to start with
    m_sFunctionCategories = m_vdFunctionCategories[0].getTitle();
  }
  
  /**
   * This method fills in the functions list based on the input category.
   */
  private void fillFunctionsList(String category)
  {
    // the functions categories
    final int allFunctions        = 0;
    final int castFunctions       = 1;
    final int columnFunctions     = 2;
    final int datalinkFunctions   = 3;
    final int datetimeFunctions   = 4;
    final int miscFunctions       = 5;
    final int numericFunctions    = 6;
    final int partitionFunctions  = 7;
    final int stringFunctions     = 8;
    final int xmlFunctions        = 9;

    // Any title that matches none of the branches below, including the "All Functions" title,
    // falls through to allFunctions. These numbers are handed to Utils.getListofBuiltInFunctions
    // and must keep the same meaning there.
    int requestedCategory = allFunctions;
    
    // the selected category is only known by its localized title
    if (category.equals(Utils.mri("CAST_FUNCTIONS")))
      requestedCategory = castFunctions;
    else if (category.equals(Utils.mri("COLUMN_FUNCTIONS")))
      requestedCategory = columnFunctions;
    else if (category.equals(Utils.mri("DATALINK_FUNCTIONS")))
      requestedCategory = datalinkFunctions;
    else if (category.equals(Utils.mri("DATETIME_FUNCTIONS")))
      requestedCategory = datetimeFunctions;
    else if (category.equals(Utils.mri("MISCELLANEOUS_FUNCTIONS")))
      requestedCategory = miscFunctions;
    else if (category.equals(Utils.mri("NUMERIC_FUNCTIONS")))
      requestedCategory = numericFunctions;
    else if (category.equals(Utils.mri("PARTITIONING_FUNCTIONS")))
      requestedCategory = partitionFunctions;
    else if (category.equals(Utils.mri("STRING_FUNCTIONS")))
      requestedCategory = stringFunctions;
    else if (category.equals(Utils.mri("XML_FUNCTIONS")))
      requestedCategory = xmlFunctions;

    // build the item list
    ArrayList listofBuiltInFunctions = Utils.getListofBuiltInFunctions(requestedCategory, m_expressionContext);

    // size the functions array from the built-in functions list
    m_idFunctions = new ItemDescriptor[listofBuiltInFunctions.size()][1];

    // Fill out the functions item list
    for (int j = 0; j < listofBuiltInFunctions.size(); ++j)
    {
      // The inserted text is the row's title, so the function name from Utils is stored as the
      // title, under a generated descriptor name.
      m_idFunctions[j] = new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), (String) listofBuiltInFunctions.get(j)) };
    }
  }
  
  /**
   * Load the operators and categories lists.
   */
  @Override
  public void load()
  {
    m_cdOperatorsStructure = new ColumnDescriptor[] { new ColumnDescriptor(newDescriptorName(), "") };
    m_cdFunctionsStructure = new ColumnDescriptor[] { new ColumnDescriptor(newDescriptorName(), "") };
    
    // The operator list and the category list depend on m_expressionContext, so
    // setExpressionContext must be called before load for a restriction to take effect.
    fillOperatorsList();
    fillFunctionCategoriesList();
    // Must run after fillFunctionCategoriesList, which sets m_sFunctionCategories. A null category
    // would throw a NullPointerException on category.equals.
    fillFunctionsList(m_sFunctionCategories);
  }

}
