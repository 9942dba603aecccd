/*
 * Collects shapes on one axis into a group, and each member points back to the group through
 * setGroup. Adding needs a shape that is in no group, absorb moves all shapes of another group
 * into this one, and clear detaches every member. Only these methods keep the list and the
 * back-references in step, because getShapes hands out the live list. Each group takes its id from
 * a shared static counter.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapeGroup {
   private List shapes;
   private int groupId;
   /**
    * The counter is incremented before it is read, so the first group built gets id 2.
    */
   private static int nextId = 1;

   public ShapeGroup() {
      nextId++;
      groupId = nextId;
      shapes = new ArrayList( 4 );
   }

   public final DiagramShape getFirst() {
      DiagramShape member = null;
      if ( shapes.size() > 0 ) {
         member = (DiagramShape)shapes.get( 0 );
      }
      return member;
   }

   public int size() {
      return shapes.size();
   }

   public final List getShapes() {
      return shapes;
   }

   /**
    * Each shape's group is reset first so that add's null-group assertion holds. The other group
    * ends up empty but can still be used.
    */
   public final void absorb( ShapeGroup other ) {
      for ( Iterator it = other.getShapes().iterator(); it.hasNext(); ) {
         DiagramShape sh = (DiagramShape)it.next();
         sh.setGroup( null );
         add( sh );
      }
      other.getShapes().clear();
   }

   /**
    * Shapes already in this group are skipped; a shape that is still in another group fails add's
    * assertion.
    */
   public final void addAll( List toAdd ) {
      for ( Iterator it = toAdd.iterator(); it.hasNext(); ) {
         DiagramShape sh = (DiagramShape)it.next();
         if ( sh.getGroup() != this ) {
            add( sh );
         }
      }
   }

   public final void add(DiagramShape shape) {
      // The first member fixes the axis, and every later shape must match its horizontal flag.
      TSSystem.tsAssert( getFirst() == null || getFirst().isHorizontal() == shape.isHorizontal() );
      shapes.add( shape );
      TSSystem.tsAssert( shape.getGroup() == null );
      shape.setGroup(this);
   }

   public final void clear() {
      for (Iterator it = shapes.iterator(); it.hasNext(); ) {
         DiagramShape sh = (DiagramShape)it.next();
         sh.setGroup( null );
      }
      shapes.clear();
   }

   /**
    * Prints the group id and its shapes for debugging.
    *
    * @param newline  whether the output is ended with a line break.
    */
   public void printGroup( boolean newline, int level ) {
      TSSystem.print( " " + "group::", level );
      TSSystem.print( " " + "id " + getGroupId(), level );
      if (shapes != null && shapes.size() > 0) {
        TSSystem.print( " ...\n", level );
        Iterator shapeIt = shapes.iterator();
        while (shapeIt.hasNext()) {
          TSSystem.print( "\t", level );
          ( (DiagramShape) shapeIt.next()).print(true,level);
        }
      }
      if ( newline ) {
         TSSystem.println( "", level );
      }
   }

   public void printGroupMembers( boolean alignment, boolean newline, int level ) {
      TSSystem.print( " " + "group::", level );
      TSSystem.print( " " + "id " + getGroupId(), level );
      if (shapes != null && shapes.size() > 0) {
        TSSystem.print( " ...\n", level );
        Iterator shapeIt = shapes.iterator();
        while (shapeIt.hasNext()) {
           DiagramNode sh = (DiagramShape) shapeIt.next();
           // Only members whose horizontal flag equals alignment are printed.
           if ( sh.isHorizontal() == alignment ) {
              TSSystem.print( "\t", level );
              sh.print(true,level);
           }
        }
      }
      if ( newline ) {
         TSSystem.println( "", level );
      }
   }

   /**
    * True as soon as any listed shape still points back to this group; an empty group gives false.
    */
   public boolean hasMemberInGroup() {
      boolean result = false;
      Iterator it = getShapes().iterator();
      while ( it.hasNext() && !result ) {
         DiagramNode node = (DiagramNode)it.next();
         result = ( node.getGroup() == this );
      }
      return result;
   }
   
   /**
    * Compares by identity and stops at the first match.
    */
   public boolean contains( DiagramNode dn ) {
      boolean result = false;
      Iterator it = getShapes().iterator();
      while ( it.hasNext() && !result ) {
         DiagramNode node = (DiagramNode)it.next();
         result = ( node == dn );
      }
      return result;
   }


   public int getGroupId() {
      return groupId;
   }


};
