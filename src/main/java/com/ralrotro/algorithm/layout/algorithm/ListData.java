package com.ralrotro.algorithm.layout.algorithm;

import java.util.List;

/**
 * A list of items for an algorithm to work on.
 **/
public class ListData extends LayoutData
{
    //~ Private data members ..................................................

    private List m_list = null;


    /**
     * Null until setList() is called. The list is kept by reference, not copied.
     */
    public List getList() {
        return m_list;
    }

    public void setList(List m_list) {
        this.m_list = m_list;
    }
}
