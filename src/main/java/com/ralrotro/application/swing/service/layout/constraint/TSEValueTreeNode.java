/*
 * Leaf node that shows one editable property of a constraint as "label: value". The action string
 * is kept for getAction and, joined with the constraint's class name, keys the tooltip lookup. It
 * has no popup menu and adds no toolbar buttons.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.service.layout.TSLayoutConstraint;

import javax.swing.JPopupMenu;

public class TSEValueTreeNode extends TSELayoutConstraintTreeNode{
    
    public static final String EDIT_PRIORITY = "Edit Priority";
    public static final String EDIT_LEVEL = "Edit Level";
    public static final String EDIT_DISTANCE = "Edit Distance";
    public static final String EDIT_RADIUS = "Edit Radius";
    public static final String FULFILLED = "Fulfilled";
    public static final String EDIT_ORIENTATION = "Edit Orientation";
    public static final String EDIT_DIRECTION = "Edit Direction";
    public static final String EDIT_ALIGNMENT = "Edit Alignment";
    public static final String EDIT_SPACING = "Edit Spacing";
    public static final String EDIT_X = "Edit X";
    public static final String EDIT_Y = "Edit Y";    
    
    protected String label;
    protected String value;
    protected String action;
    
    public TSEValueTreeNode(TSLayoutConstraint constraint, String action, String label, String value, TSEBaseLayoutConstraintsDialog dialog){
        super(constraint, dialog);
        // label must be set before setValue, because reset reads it to build the displayed text.
        this.label = label;
        setValue(value);
        this.action = action;
        tooltip = createTooltip(); 
    }
    
    public void onSelect(){
        dialog.resetToolBar();
        if(dialog.supportMultipleStyles())
            dialog.stylesDialog.setConstraint(getConstraint());
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
    }      
    
    public boolean isLeaf(){
        return true;
    }
    
    public void setValue(String value){
        this.value = value;
        // Rebuilds the displayed text, so label Priority and value 5 give "Priority: 5". The
        // setUserObject override skips renaming because this is a value node.
        reset();
    }
    
    public String getValue(){
        return value;
    }
    
    public void reset(){
        setUserObject( new StringBuffer().append(getLabel()).append(": ").append(getValue()).toString());
    }
    
    public String getAction(){
        return action;
    }
    
    public String getLabel(){
        return label;
    }
    
    public JPopupMenu getPopupMenu(){
        return null;
    }  
    
    protected String createTooltip(){
        // The key is the action, a dollar sign and the constraint's fully qualified class name,
        // for example "Edit Priority$" followed by that class name.
        return dialog.getDescriptionForType(new StringBuffer().append(action).append("$").append(getConstraint().getClass().getName()).toString());
    }    
    
}
