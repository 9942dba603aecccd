package com.ibm.eNetwork.pdf;

/*
<code>
%  PDF Differences
20 0 obj
[36 /Euro 129 /bullet]
endobj
</code>
 *
 */

abstract class PDFDifferences extends PDFArray {

}
