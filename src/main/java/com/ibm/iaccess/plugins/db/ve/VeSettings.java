package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

/**
 * Manage the user preferences for the Visual Explain plugin.
 **/
@Copyright(Copyright.COPYRIGHT)
public class VeSettings extends AcsAbstractSavable
{
  /**
   * The name for the orientation of the graph.
   **/
  public static final String ORIENTATION = "orientation";

  public static final String ORIENTATION_LEFT = "final-result-left";

  public static final String ORIENTATION_RIGHT = "final-result-right";

  public static final String ORIENTATION_TOP = "final-result-top";

  public static final String ORIENTATION_BOTTOM = "final-result-bottom";

  public static final String ARROW_LABELS = "arrow-labels";

  /**
   * Configuration option for the arrow labels
   **/
  public static final String ARROW_LABELS_BY_TIME = "by-time";

  public static final String ARROW_LABELS_BY_EST_ROWS = "by-estimated-rows";

  public static final String ARROW_LABELS_BY_ACT_ROWS = "by-actual-rows";

  public static final String ARROW_LABELS_BY_SMP_DEGREE = "by-smp-degree";

  public static final String ARROW_LABELS_BY_NONE = "by-none";

  /**
   * The flag to show or hide the icon type in the graph.
   **/
  public static final String SHOW_ICON_TYPE = "show-icon-type";

  /**
   * The flag to show or hide the object name in icons.
   **/
  public static final String SHOW_ICON_OBJECT_NAME = "show-icon-object-name";

  /**
   * The boolean flag to highlight icons that have the longest processing time.
   **/
  public static final String HIGHLIGHT_ICONS_PROCESSING_TIME = "highlight-icons-processing-time";

  /**
   * The boolean flag to highlight icons that have the maximum estimated rows
   * processed.
   **/
  public static final String HIGHLIGHT_ICONS_EST_ROWS = "highlight-icons-est-rows";

  /**
   * The boolean flag to highlight icons that have the maximum actual rows
   * processed.
   **/
  public static final String HIGHLIGHT_ICONS_ACT_ROWS = "highlight-icons-act-rows";

  /**
   * The boolean flag to highlight any base table icons in the graph for which
   * the optimizer has advised of an index that could improve the queries.
   **/
  public static final String HIGHLIGHT_INDEX_ADVISED = "highlight-index-advised";


  /**
   * The boolean flag to highlight any icons that have a Local Processing
   * Group (LPG) associated with them.
   **/
  public static final String HIGHLIGHT_LPG = "highlight-lpg";

  /**
   * The boolean flag to highlight any icons that have a Materialized Query
   * Table (MQT) associated with them.
   **/
  public static final String HIGHLIGHT_MQT = "highlight-mqt";

  /**
   * The name for the flag that indicates whether or not the legend will be
   * shown in the root pane. Name is "show-diagram-legend".
   **/
  public static final String SHOW_DIAGRAM_LEGEND = "show-diagram-legend";

  /**
   * The name for the flag that indicates whether or not optimizer messages
   * are shown.
   **/
  public static final String SHOW_OPTIMIZER_MESSAGES = "show-optimizer-messages";


  /**
   * The name for the detail level of the graph rnedering. Name is
   * "graph-detail".
   **/
  public static final String GRAPH_DETAIL = "graph-detail";

  /**
   * Constant describing the detail level value of basic.
   **/
  public static final String GRAPH_DETAIL_BASIC = "graph-detail-basic";

  /**
   * Constant describing the detail level value of full.
   **/
  public static final String GRAPH_DETAIL_FULL = "graph-detail-full";

  /**
   * The name for the detail level attribute descriptions..
   **/
  public static final String ATTRIBUTES_DETAIL = "attribute-detail";

  /**
   * Constant describing the default attribute detail level value of basic.
   **/
  public static final String ATTRIBUTES_DETAIL_BASIC = "attribute-detail-basic";

  /**
   * Constant describing the detail level attribute descriptions value of full.
   **/
  public static final String ATTRIBUTES_DETAIL_FULL = "attribute-detail-full";

  /**
   * Constant identifying the location of the last directory a file was read
   * from or written to.<br>
   * This is used as the default directory for a file browsing dialog.
   **/
  public static final String LAST_DIRECTORY = "last-directory";


  /**
   * A reference to this singleton object.
   **/
  private static VeSettings instance = null;

  /**
   * Constructor.
   **/
  public VeSettings()
  {
  }

  /**
   * To access this savable, use this method
   * 
   * <pre>
   *  VeSettings bS = VeSettings.getInstance()
   * </pre>
   * 
   * @return the singleton instance of the settings.
   */
  public static synchronized VeSettings getInstance()
  {
      // The first successful call caches the instance, so later calls never reload from the
      // settings manager; the method is synchronized so two threads cannot both create it.
      if (instance != null)
    {
      return instance;
    }

    try
    {
      // The global savable is looked up by class, so all callers share one stored copy of these
      // preferences.
      instance = (VeSettings)AcsEnvironment.getEnvironment().getSettingsManager()
          .getGlobalSavable(VeSettings.class);
    }
    catch (Exception e)
    {
      // if error occurred reading from disk, create default settings
      AcsLogUtil.logConfig(e);
      // Any failure to load, including a bad cast, falls back to a fresh object in which every
      // getter returns its default.
      AcsLogUtil.logFine("Using default VE settings");
      instance = new VeSettings();
    }

    return instance;
  }

  // ---------------------------------------------------------------------
  // OVERRIDDEN METHODS FROM AcsAbstractSavable
  // ---------------------------------------------------------------------

  /**
   * Saves the settings, logging any failure instead of throwing it.
   */
  @Override
  public void save()
  {
    try
    {
      // Failures are logged rather than thrown, so a caller cannot tell whether the save
      // succeeded.
      super.save();
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
      AcsLogUtil.logConfig("Failed to save Visual Explain settings");
    }
  }

  /**
   * Returns a unique key that can be associated with instances of this class.
   * This is not applicable to the settings class. Return null.
   * 
   * @return String always returns null.
   */
  public String getUniqueKey()
  {
    // Returning null means this class supplies no per-instance key; only the single global copy is
    // stored.
    return null;
  }

  /**
   * Prepares this object to be saved.
   */
  public void prepareForSave()
  {
    // no need for this uility class
  }

  /**
   * Prepares transient data from the database if supported.
   */
  public void restoreBegin()
  {
    // no need for this uility class
  }

  /**
   * Processes transient data if supported.
   */
  public void restoreDone(String fileName) throws AcsCorruptedSavableException
  {
    // no need for this uility class
  }

  // ---------------------------------------------------------------------
  // SETTERS AND GETTERS
  // ---------------------------------------------------------------------

  /**
   * Sets the text for the direction Visual Explain will be drawn on the page.
   * 
   * @param text
   *          The direcection text. \li final-result-left = final result is on
   *          the left \li final-result-right = final result is on the right \li
   *          final-result-top = final result is at the top \li
   *          final-result-bottom = final result is on the the bottom
   * @see #getOrientation
   */
  public void setOrientation(String text)
  {
    setStringValue(ORIENTATION, text);
  }

  /**
   * Gets the text for the direction Visual Explain will be drawn on the page.
   * 
   * @return The direcection text. \li final-result-left = final result is on
   *         the left \li final-result-right = final result is on the right \li
   *         final-result-top = final result is at the top \li
   *         final-result-bottom = final result is on the the bottom
   * @see #setOrientation
   */
  public String getOrientation()
  {
    // When nothing is stored, the graph is drawn with the final result on the left.
    return getStringValue(ORIENTATION, ORIENTATION_LEFT);
  }

  /**
   * Compares ignoring case, so "FINAL-RESULT-TOP" matches a stored "final-result-top"; text must
   * not be null or this throws.
   */
  public boolean isOrientation(String text)
  {
    String orientation = getOrientation();
    // The null branch is reached only if getStringValue can return null despite the non-null
    // default; it then falls back to the left orientation with a case-sensitive check.
    if (orientation == null)
      return text.equals(ORIENTATION_LEFT);
    return text.equalsIgnoreCase(orientation);
  }

  public void setArrowLabels(String text)
  {
    setStringValue(ARROW_LABELS, text);
  }

  public String getArrowLabels()
  {
    // When nothing is stored, arrows are labelled by estimated rows.
    return getStringValue(ARROW_LABELS, ARROW_LABELS_BY_EST_ROWS);
  }

  /**
   * Matches ignoring case; text must not be null.
   */
  public boolean isArrowLabels(String text)
  {
    String orientation = getArrowLabels();
    // On a null stored value this falls back to by-time, which differs from the by-estimated-rows
    // default returned by getArrowLabels.
    if (orientation == null)
      return text.equals(ARROW_LABELS_BY_TIME);
    return text.equalsIgnoreCase(orientation);
  }

  /**
   * Set the preference for showing icon types on icons.
   */
  public void setShowIconType(boolean boolVal)
  {
    setBooleanValue(SHOW_ICON_TYPE, boolVal);
  }


  /**
   * Get the preference for showing icon types on icons.
   */
  public boolean isShowIconType()
  {
    // Icon types are shown by default, while object names and all highlight flags default to off.
    return getBooleanValue(SHOW_ICON_TYPE, true);
  }

  /**
   * Set the preference for showing object or table names on the icons.
   */
  public void setShowIconObjectName(boolean boolVal)
  {
    setBooleanValue(SHOW_ICON_OBJECT_NAME, boolVal);
  }


  /**
   * Get the preference for showing object or table names on the icons.
   */
  public boolean isShowIconObjectName()
  {
    return getBooleanValue(SHOW_ICON_OBJECT_NAME, false);
  }

  /**
   * Set the preference for highlighting the icons that have the longest
   * processing time.
   */
  public void setHighlightIconsProcessingTime(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_ICONS_PROCESSING_TIME, boolVal);
  }


  /**
   * Get the preference for highlighting the icons that have the longest
   * processing time.
   */
  public boolean isHighlightIconsProcessingTime()
  {
    return getBooleanValue(HIGHLIGHT_ICONS_PROCESSING_TIME, false);
  }

  /**
   * Set the preference for highlighting the icons that have the maximum
   * estimated rows processed.
   */
  public void setHighlightIconsEstRows(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_ICONS_EST_ROWS, boolVal);
  }


  /**
   * Get the preference for highlighting the icons that have the maximum
   * estimated rows processed.
   */
  public boolean isHighlightIconsEstRows()
  {
    return getBooleanValue(HIGHLIGHT_ICONS_EST_ROWS, false);
  }

  /**
   * Set the preference for highlighting the icons that have the maximum
   * actual rows processed.
   */
  public void setHighlightIconsActRows(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_ICONS_ACT_ROWS, boolVal);
  }


  /**
   * Get the preference for highlighting the icons that have the maximum
   * actual rows processed.
   */
  public boolean isHighlightIconsActRows()
  {
    return getBooleanValue(HIGHLIGHT_ICONS_ACT_ROWS, false);
  }

  /**
   * Set the preference for highlighting base icons when the optimizer has
   * advised if creating an index.
   */
  public void setHighlightIndexAdvised(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_INDEX_ADVISED, boolVal);
  }


  /**
   * Get the preference for highlighting base icons when the optimizer has
   * advised if creating an index.
   */
  public boolean isHighlightIndexAdvised()
  {
    return getBooleanValue(HIGHLIGHT_INDEX_ADVISED, false);
  }

  /**
   * Set the preference for highlighting icons that have Local Processing
   * Groups associated with them.
   */
  public void setHighlightLPG(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_LPG, boolVal);
  }


  /**
   * Get the preference for highlighting icons that have Local Processing
   * Groups associated with them.
   */
  public boolean isHighlightLPG()
  {
    return getBooleanValue(HIGHLIGHT_LPG, false);
  }

  /**
   * Set the preference for highlighting icons that have Materialized Query
   * Tables associated with them.
   */
  public void setHighlightMQT(boolean boolVal)
  {
    setBooleanValue(HIGHLIGHT_MQT, boolVal);
  }


  /**
   * Get the preference for highlighting icons that have Materialized Query
   * Tables associated with them.
   */
  public boolean isHighlightMQT()
  {
    return getBooleanValue(HIGHLIGHT_MQT, false);
  }

  /**
   * Set the preference for showing the legend on the page.
   * 
   * @param boolVal boolean indicating whether or not to show the legend.
   *                True - show the legend, false - do not show the legend.
   * @see #isShowDiagramLegend
   */
  public void setShowDiagramLegend(boolean boolVal)
  {
    setBooleanValue(SHOW_DIAGRAM_LEGEND, boolVal);
  }


  /**
   * Get the preference for showing the legend on the page.
   * 
   * @return boolVal boolean indicating whether or not to show the legend.
   *         True - show the legend, false - do not show the legend.
   * @see #setShowDiagramLegend
   */
  public boolean isShowDiagramLegend()
  {
    // The legend is shown by default.
    return getBooleanValue(SHOW_DIAGRAM_LEGEND, true);
  }

  /**
   * Set root detail level preference for the graph layout. The root level
   * renderer still must support multiple graph detail levels, and if so which
   * ones.
   * 
   * @param text
   *          The May be one of the following:
   *          <ul>
   *          <li> graph-detail-basic = simplest graph layout
   *          <li> graph-detail-full = extended graph layout
   *          </ul>
   * @see #getGraphDetail
   */
  public void setGraphDetail(String text)
  {
    setStringValue(GRAPH_DETAIL, text);
  }

  /**
   * Gets the detail level preference for the graph layout.
   * 
   * @return The detail level text. \li graph-detail-basic = simplest graph layout
   *         \li graph-detail-full = extended graph layout
   * @see #setGraphDetail
   */
  public String getGraphDetail()
  {
    // When nothing is stored, the basic graph layout is used.
    return getStringValue(GRAPH_DETAIL, GRAPH_DETAIL_BASIC);
  }

  /**
   * Matches ignoring case against the stored detail level; a null stored value is treated as
   * basic.
   */
  public boolean isGraphDetail(String text)
  {
    String graphDetail = getGraphDetail();
    if (graphDetail == null)
      return text.equals(GRAPH_DETAIL_BASIC);
    return text.equalsIgnoreCase(graphDetail);
  }

  /**   Set the detail level preference for the attribute descriptions.
   * @see #getAttributesDetail
   */
  public void setAttributesDetail(String text)
  {
    setStringValue(ATTRIBUTES_DETAIL, text);
  }

  /**
   * Gets the detail level preference for the attribute descriptions.
   * 
   * @return The attribute detail level text.
   * @see #setAttributesDetail
   */
  public String getAttributesDetail()
  {
    return getStringValue(ATTRIBUTES_DETAIL, ATTRIBUTES_DETAIL_BASIC);
  }

  /**
   * Matches ignoring case against the stored attribute detail level; a null stored value is
   * treated as basic.
   */
  public boolean isAttributesDetail(String text)
  {
    String attributesDetail = getAttributesDetail();
    if (attributesDetail == null)
      return text.equals(ATTRIBUTES_DETAIL_BASIC);
    return text.equalsIgnoreCase(attributesDetail);
  }

  /**
   * Sets the flag indicating whether or not to display optimizer messages.
   * 
   * @param boolVal True to show the messages, false to not show them.
   */
  public void setShowOptimizerMessage(boolean boolVal)
  {
    setBooleanValue(SHOW_OPTIMIZER_MESSAGES, boolVal);
  }

  /**
   * Gets the flag indicating whether or not to display optimizer messages.
   * 
   * @return The boolean indicating whether to show the messages.
   * @see #setShowOptimizerMessage
   */
  public boolean isShowOptimizerMessage()
  {
    return getBooleanValue(SHOW_OPTIMIZER_MESSAGES, false);
  }

  /**
   * Used to get the path of the last directory a file was written to or
   * opened from.
   * 
   * @return Text
   * @see #setLastDirectory
   **/
  public String getLastDirectory()
  {
    // An empty string means no directory has been recorded yet.
    return getStringValue(LAST_DIRECTORY, "");
  }

  /**
   * Used to set the path of the last directory a file was written to or opened
   * from.
   * 
   * @param text
   * @see #getLastDirectory
   */
  public void setLastDirectory(String text)
  {
    setStringValue(LAST_DIRECTORY, text);
  }
}
