/*
 * Category node in the constraints tree that has no actions of its own, so selecting it empties
 * the toolbar and redraws it.
 */
package com.ralrotro.application.swing.service.layout.constraint;

public class TSECategoryTreeNode extends TSETreeNode{
    public TSECategoryTreeNode(String label, TSEBaseLayoutConstraintsDialog dialog) {
        super(label, dialog);
    }
    
    public void onSelect(){
        dialog.resetToolBar();
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
    }
}
