/*
 * Tree node for one constraint type. Selecting it offers a New button, and also a New Set button
 * when the type is Location. Its tooltip and popup menu come from the dialog.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import javax.swing.JPopupMenu;

public class TSEConstraintTypeTreeNode extends TSETreeNode{
    
    public TSEConstraintTypeTreeNode(String constraintType, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraintType, dialog);
        
        tooltip = createTooltip();
    }
    
    
    public static final String NEW = "New";
    public static final String NEW_SET = "New Set";
    
    public void onSelect(){
        dialog.resetToolBar();
        dialog.addToToolbar(dialog.getNewButton());
        
        // The user object is the type string passed to the constructor, so this only matches when
        // that string equals the translated form of Location.
        if(getUserObject().equals(dialog.translateText("Location")))
            dialog.addToToolbar(dialog.getNewSetButton());
        
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
    }
    
    public JPopupMenu getPopupMenu(){
        return dialog.getConstraintTypeMenu();
    }

    protected String createTooltip(){
        return dialog.getDescriptionForType(this.toString());
    }
}
