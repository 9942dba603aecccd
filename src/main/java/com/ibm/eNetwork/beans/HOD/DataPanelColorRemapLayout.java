package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.beans.HOD.colormap.DataColorBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This is the layout manager used for the Color Remap panel.  It adds another row of components to the normal DataPanel
 * limits.
 *
 */
class DataPanelColorRemapLayout extends DataPanelLayout 
{
	/** This is the approx max size of a String used for labels.  This is used to set the label column size.  If any label is
	    larger than this value, then this size will be the size of the label's components. */
	private int maxLabelWidth = 200;
	/**
	 * These are minimums: preferredLayoutSize only grows them, so a narrower field still gets 225
	 * pixels.
	 */
	private int maxDataWidth = 225;
	private int maxHeight = 0;
	private int maxColorWidth = 0;
	private int SPACER = 5;
	private int padding = 4;
	/**
	 * Static and shared by all instances; -1 means not computed yet, so getPadSizing runs once per
	 * class load.
	 */
	private static int pad = -1; 
	private static Font fontForSpacing = null;
	private boolean evenlySpaced = true;
	private DataPanel dataPanel;

	public DataPanelColorRemapLayout(DataPanel dp) 
	{
		super(dp); 
		dataPanel = dp;
	}

	public DataPanelColorRemapLayout(DataPanel dp, boolean evenlySpaced)
	{
		super(dp,evenlySpaced);
		dataPanel = dp;
		this.evenlySpaced = evenlySpaced;
	}
	
	public DataPanelColorRemapLayout(DataPanel dp, int local_spacer, int local_padding)
	{
		super(dp, local_spacer, local_padding);
		dataPanel = dp;

		SPACER = local_spacer;
		padding = local_padding;
	}
    
	/**
	 * Lays out rows of label, data field and optional third component, inserting group borders at
	 * each group's start and end.
	 */
	public void layoutContainer(Container parent)
	{
		// This will call 'preferredLayoutSize()' which will set max sizes for all components
		if(maxHeight == 0)
		   preferredLayoutSize(parent);

		// Must follow preferredLayoutSize, which uses pad when widening maxLabelWidth.
		if(pad == -1)
		   getPadSizing();

		int currentY = SPACER;
		int currentX;
		int numComps = 1;

		Vector v = dataPanel.getDataObjects();
		int numItems = v.size();

		Insets gi = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");

		//description: these arrays represent each row
		//each row can have 3 things: text (the group name, or a blank),
		//                            offset (how much space to insert, due to a group starting/ending)
		//                            data object (an actual object to be set on the row, could be null)
		String[] names = new String[numItems];
		DataGroup[] gp = new DataGroup[numItems];
		// Has one extra slot because a group ending on the last item marks the index just past the
		// end.
		int[] offset = new int[numItems + 1];	
		DataGroup tmpg;
		int ix;
		
		Vector tmpv = dataPanel.getGroups();
		
		//++add group offset
		
		currentX = SPACER;
		for(int i = 0; i < tmpv.size(); i++) 
		{
			tmpg = (DataGroup)tmpv.elementAt(i);
			
			// A group whose start key matches no data object gives -1 here and throws an
			// ArrayIndexOutOfBoundsException.
			ix = v.indexOf(dataPanel.getDataObject(tmpg.start));
			gp[ix] = tmpg;
			names[ix] = tmpg.name;
			// Per row, +1 marks a group start and +2 marks the row after a group end. For example,
			// if a group starts at 0 with amount 2, then offset[0]=1 and offset[2]=2, and a value
			// of 3 means an end and a start on the same row.
			++offset[ix];
			offset[ix+tmpg.amount] += 2;

			currentX = SPACER+gi.left;
		}
		
		for(int i = 0; i < numItems; i++) 
		{
			// Handles a group end before any group start, so a closing border comes before the
			// next group's top inset.
			if(offset[i] > 1) 
			{
				currentY += gi.bottom;	//add group offset, blank line at end of group only
				offset[i] -= 2;
			}
			//down the list, place the elements
			if(names[i] != null)
			{
				//yes, then set the bounds of the group
				Rectangle r = new Rectangle(0, currentY,
											dataPanel.getSize().width,
											gi.top+(gp[i].amount)*(maxHeight+padding));
				// Group height assumes fixed rows of maxHeight+padding, which matches the
				// placement only when the rows are evenly spaced.
				gp[i].bounds = r;

			}

			if(offset[i] > 0) 
			{
				currentY += gi.top;		//blank line at start of group only
				offset[i] -= 1;
			}
			// Set the location of the field objects now
			Data dc = (Data)v.elementAt(i);
			int h;

			// The Label
			HLabel l = dc.getLabelField();
			if(evenlySpaced)
				h = maxHeight;
			else
			   if((h = l.getPreferredSize().height) == 0)
				  h = maxHeight;
			l.setBounds(currentX, currentY, maxLabelWidth, h);
	
			// The Main Data-side of the component
			Component c = dc.getDataField();
			if(evenlySpaced)
				h = maxHeight;
			else
				if((h = c.getPreferredSize().height) == 0)
					h = maxHeight;
			if(dc instanceof DataColorBar)
			   c.setBounds(currentX+maxLabelWidth, currentY+4, maxDataWidth, h-4); //Hard-coded dimensions for 'colorbar'   
			else 
		   	   c.setBounds(currentX+maxLabelWidth, currentY, maxDataWidth, h);
	
			// The Side-by-Side column (Color Picker) used only by the Color Remapping property.
			int extra = 0;
			Component third = dc.getThirdComponent();
			if(third != null)
		    { 
				if(evenlySpaced)
					h = maxHeight;
				else
					if((h = third.getPreferredSize().height) == 0)
						h = maxHeight;

				int tempWidth = third.getPreferredSize().width;
				// Centers a narrower third component in the color column. For example, if the
				// column is 40 wide and the component is 30, it shifts right by 5.
				extra = (maxColorWidth - tempWidth)/2;
				
				third.setBounds(currentX+maxLabelWidth+maxDataWidth+SPACER+extra, currentY, 
						maxColorWidth, h);
			}

			if(evenlySpaced)
				h = maxHeight;
			else
			   if((h = l.getPreferredSize().height) < c.getPreferredSize().height)
				   h = c.getPreferredSize().height;

			// Increment Y position
			currentY += h+padding;

		}
	}

	/**
	 * Sets the max sizes as a side effect, and layoutContainer depends on them. Only visible rows
	 * count toward the height, while every third component counts toward the column width.
	 */
	public synchronized Dimension preferredLayoutSize(Container parent)
	{
 		Vector v = dataPanel.getDataObjects();
		int numItems = v.size();
		Component c;
		HFrame f = null;
		HLabel dummyLabel;
		Dimension zero = new Dimension(0,0);
		Dimension tmp;
		int numVisible = 0;

		for(int i=0; i<numItems; i++) 
		{
			Data dpc = (Data)v.elementAt(i);
			// If the component is not visible, no reason to size it.
			if(dpc.isVisible())
			{
				numVisible++;

				//With lightweight component, the preferredSize of some component
				//such as HTextArea, is 0x0 before the containing HApplet/HFrame
				//is visible.	
				//We check if the preferredSize is 0x0, if so we create a HFrame
				//& add the component so its preferredSize is computed
				tmp = dpc.getLabelField().getPreferredSize();
				if(tmp.equals(zero))
				{
					f = new HFrame();
					dummyLabel = new HLabel(dpc.getLabelField().getText());
					f.add("Center", dummyLabel);
					f.pack();
					tmp = dummyLabel.getSize();
					dummyLabel = null;
				}

				if(maxLabelWidth < tmp.width)
				{
					// Adds pad only when the label width is raised, so a label that fits within
					// 200 is not padded.
					maxLabelWidth = tmp.width + pad;
				}
				if(maxHeight < tmp.height)
					maxHeight = tmp.height;

				tmp = dpc.getDataField().getPreferredSize();
				if(tmp.equals(zero))
				{
					f = new HFrame();
					c = dpc.getDataField();

					f.add("Center", dpc.getDataField());
					f.pack();
					tmp = c.getSize();
					c = null;

					// put the data field back into the panel after sizing it in the frame
					dataPanel.add(dpc.getDataField(), i*3+1);
				}

				if(maxDataWidth < tmp.width)
				{
					maxDataWidth = tmp.width;
				}
				if(maxHeight < tmp.height)
					maxHeight = tmp.height;
			}

			if(dpc.getThirdComponent() != null)
		   	{
				tmp = dpc.getThirdComponent().getPreferredSize();
				if(maxColorWidth < tmp.width)
				{
					maxColorWidth = tmp.width;
				}
			}
 		}
 		
		// Set the size of the applet and components
		Dimension d = new Dimension(SPACER+maxLabelWidth+maxDataWidth+maxColorWidth+(SPACER*2), SPACER+((maxHeight+padding)*numVisible-padding)+SPACER);
		int groups = dataPanel.getGroups().size();
		
		Insets gi = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
		int w = (gi.left+gi.right);
		int h = ((gi.top+gi.bottom)*groups);
		
		// Group insets are added once in width and once per group in height.
		if(groups > 0) 
		{
			d.width += w;
			d.height += h;
		}

		return d;
	}  

}
