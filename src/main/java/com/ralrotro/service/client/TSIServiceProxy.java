/*
 * Package-private contract for the transport proxies that TSServiceProxy builds and forwards its
 * description queries and run calls to.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.util.option.OptionRegistry;

interface TSIServiceProxy
{
    public String getTextDescription();

    public OptionRegistry getInputDescription();

    public OptionRegistry getOutputDescription();

    public void run( TSServiceInputData input, TSServiceOutputData output ) throws TSServiceException;
}
