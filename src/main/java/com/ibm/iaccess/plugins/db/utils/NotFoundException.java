/*
 * Reports that a database object was not found, with a message built from either a DbObject's
 * qualified display name in a given environment or a plain name string. The DbObject constructor
 * delegates to the String one, which formats the localized not-found message and wraps it in an
 * error-type AcsMessage of the NODUMP kind.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;

/**
 * Exception issued when a database object is not found.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NotFoundException extends AcsException
{
    private static final long serialVersionUID = 1L;

    public NotFoundException(DbObject obj, DBEnvironment env)
    {
        this(obj.getQualifiedDisplayName(env));
    }

    public NotFoundException(String name)
    {
        super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                Utils.mri(AcsMriKeys_db.MSG_NOT_FOUND, name)));
    }

}
