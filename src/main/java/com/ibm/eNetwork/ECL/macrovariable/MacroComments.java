package com.ibm.eNetwork.ECL.macrovariable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

/**
 * This class contains the comments that are associated with a macro statement.
 */
public class MacroComments implements Serializable {
    protected Vector comments;

    /**
     * Add a comment to the list of comments associated with this statement.
     */
    public void addComment(String comment) { 
        if (comments == null) { 
            comments = new Vector();
        }
        
        comments.addElement(comment);
    }

    /**
     * Add a comments object to the list of comments associated with this statement.
     */
    public void addComments(MacroComments commentsIn) {
        if (this.comments == null) {
            this.comments = commentsIn.comments;
        } 
        else if (commentsIn.comments != null) {
            for (int i = 0; i < commentsIn.comments.size(); i++) {
                this.comments.insertElementAt(commentsIn.comments.elementAt(i), i);
            }    
        }        
    }

    /**
     * Return true if comments have been associated with this statement.
     */
    public boolean hasComments() {
        return comments != null;
    }

    /**
     * Format the comments for output in a macro containing ECL Macro markup.
     */
    public String format(int tab, String s) {
        StringWriter stringWriter;

        if (comments==null) {
          return null;} 		

        stringWriter = new StringWriter();

        PrintWriter printWriter = new PrintWriter(stringWriter);

        for (int i = 0; i < comments.size(); i++) { 
	         printWriter.print(s + "<!--" + (String) comments.elementAt(i) + "-->");

            if (i < (comments.size() - 1)) 
                printWriter.println();
        }

        printWriter.close();

        String result = stringWriter.toString();

        return result;
    }
    
    /**
     * Return a clone of this object.
     */
    public Object clone() {
        // The copy gets its own Vector, and it stays null when there are no comments.
        MacroComments returnValue = new MacroComments();

        if (this.comments != null) { 
            for (int i = 0; i < this.comments.size(); i++) { 
                returnValue.addComment((String) this.comments.elementAt(i));
            }
        }

        return returnValue;
    }

}
