package com.ibm.webrunner.widget;

import java.util.ListResourceBundle;

/**
 * Read by MultiColumnListboxBeanInfo. A property appears to the builder only if it has at least
 * one "prop.<name>.<attribute>" key here. Entries under "editor.<name>" set the property editor
 * class.
 */
public class MultiColumnListboxBeanInfoResources
    extends ListResourceBundle
{

  /**
   * Property names must match bean accessors on MultiColumnListbox. Adding a .bound, .constrained,
   * .expert or .hidden key turns that flag on whatever its value. "prop.$default" must name a
   * listed property or no default index is set.
   */
  public static final Object[][] CONTENTS = {

      // ......................................................
      // Icon Images
      // ......................................................

      {"icon.mono16x16", "MCLBIconMono16.gif"},
      {"icon.mono32x32", "MCLBIconMono32.gif"},
      {"icon.color16x16", "MCLBIconColor16.gif"},
      {"icon.color32x32", "MCLBIconColor32.gif"},

      // ......................................................
      //  Properties
      // ......................................................

      {"prop.background.display", "Background"}, // meta info for "background"
      {"prop.background.short", "Sets the background color of the list."},

      {"prop.captionBarBackground.display", "CaptionBar Background"}, // meta info for "captionBarBackground"
      {"prop.captionBarBackground.short", "Sets the background color of the caption bar."},

      {"prop.captionBarForeground.display", "CaptionBar Foreground"}, // meta info for "captionBarForeground"
      {"prop.captionBarForeground.short", "Sets the foreground color of the caption bar."},

      {"prop.captionBarHeight.display", "CaptionBar Height"}, // meta info for "captionBarHeight"
      {"prop.captionBarVisible.display", "Show CaptionBar"}, // meta info for "captionBarVisible"

      {"prop.continuousDrag.display", "Continuous Drag"}, // meta info for "continuousDrag"
      {"prop.continuousDrag.short", "True to resize columns as caption is resized, false to resize columns after caption is resized."},

      {"prop.font.display", "Font"}, // meta info for "font"

      {"prop.foreground.display", "Foreground"}, // meta info for "foreground"
      {"prop.foreground.short", "Sets the foreground color of the list."},

      {"prop.horizontalScrollbarVisible.display", "Horizontal Scrollbar"}, // meta info for "horizontalScrollbarVisible"
      {"prop.horizontalSeparatorVisible.display", "Horizontal Separators"}, // meta info for "horizontalSeparatorVisible"

      {"prop.model.display", "Model"}, // meta info for "model"
      {"prop.model.short", "TableModel instance. For example: Table, FileTable, or DatabaseTable."},

      {"prop.multipleSelections.display", "Multiple Selection Mode"}, // meta info for "multipleSelections"
      {"prop.multipleSelections.short", "True to enable multiple selections, false to limit selection to one row at a time."},

      {"prop.name.display", "Bean Name"}, // meta info for "name"

      {"prop.rowHeight.display", "Row Height"}, // meta info for "rowHeight"

      {"prop.selectionBackground.display", "Selected Row Background"}, // meta info for "selectionBackground"
      {"prop.selectionBackground.short", "Sets the background color of selected rows in the list."},

      {"prop.selectionForeground.display", "Selected Row Foreground"}, // meta info for "selectionForeground"
      {"prop.selectionForeground.short", "Sets the foreground color of the selected rows in the list."},

      {"prop.separatorColor.display", "Separator Color"}, // meta info for "separatorColor"
      {"prop.separatorColor.short", "Sets the vertical and horizontal separator color."},

      {"prop.verticalScrollbarVisible.display", "Vertical Scrollbar"}, // meta info for "verticalScrollbarVisible"
      {"prop.verticalSeparatorVisible.display", "Vertical Separators"}, // meta info for "verticalSeparatorVisible"

      // ......................................................
      // Meta properties, not displayed to user
      // ......................................................

      {"prop.$default", "model"},

  };

  /**
   * Returns the shared array itself, so changes to CONTENTS affect the bundle's data.
   */
  public Object[][] getContents()  {
    return CONTENTS;
  }

}
