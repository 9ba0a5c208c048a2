/*
 * Holds two constant tables for implementing classes: six Color values and eight status names.
 */
package com.zalrizo.j2me.securesms;

/**
 * Colors and server response code names, held as interface constants.
 *
 */
public interface ResponseCodes
{

    public final static Color[] colors = new Color[]{
        new Color(132, 132, 132),
        new Color(255, 255, 255),
        new Color(255, 160, 238),
        new Color(1, 14, 118),
        new Color(0, 255, 0),
        new Color(255, 255, 0)};

    /**
     * Index 0 holds "OK"; indexes 1 to 7 hold the error names.
     */
    public final static String[] statusNames = new String[]{
        "OK", "ERR_Generic", "ERR_Authorization", "ERR_ParamsMissing",
        "ERR_MissingFileData", "ERR_EmailNotSent", "ERR_FileUpload",
	 "ERR_FileRead"};
  
}
