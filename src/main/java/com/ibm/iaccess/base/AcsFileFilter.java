/*
 * A Swing file-chooser filter that always accepts directories and accepts files whose path ends in
 * any given extension, ignoring case. The description is the chooser's label.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;

import javax.swing.filechooser.FileFilter;

@Copyright(value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsFileFilter extends FileFilter implements AcsConstants
{
	private final String[] m_extensions;
	private final String m_description;

	public AcsFileFilter(String description, String... extensions)
	{
		m_extensions = extensions;
		m_description = description;
	}

	@Override
	public boolean accept(File f)
	{
		if (f.isDirectory())
		{
			return true;
		}
		for (String extension : m_extensions)
		{
			// Dots are removed, so "txt", ".txt" and "t.xt" all become ".TXT" after uppercasing,
			// and "a.Txt" is accepted.
			String ext = extension.replaceAll("\\.", "");
			if (f.getPath().toUpperCase(LOC_US).endsWith(("." + ext).toUpperCase(LOC_US)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription()
	{
		return m_description;
	}
}
