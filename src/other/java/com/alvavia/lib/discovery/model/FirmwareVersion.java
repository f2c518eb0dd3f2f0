/*
 * Splits a dot-separated firmware string into product, architecture, version, revision, date and
 * time, and rebuilds it either in full or in a shorter form. Objects come only from the static
 * parse factory, because the constructor is private. Each field starts as an empty string.
 */
package com.alvavia.lib.discovery.model;

import java.util.StringTokenizer;

public class FirmwareVersion
{
    private static final String SEPARATOR = ".";
    private String time = "";
    private String date = "";
    private String revision  = "";
    private String version = "";
    private String arch = ""; 
    private String product = "";

    
    public static FirmwareVersion parse(String version)
    {
        FirmwareVersion ret = new FirmwareVersion();

        StringTokenizer st = new StringTokenizer(version, SEPARATOR);
        int count = st.countTokens();     
        // With fewer than six tokens, product, arch and version become "Unknown" while revision,
        // date and time stay empty.
        if (count < 6)
        {
            ret.product = "Unknown";
            ret.arch = "Unknown";
            ret.version = "Unknown";
        }
        else
        {
            ret.product = st.nextToken();
            ret.arch = st.nextToken();
            // Two leading tokens and three trailing tokens are fixed, so the middle tokens form
            // the version. For example, "A.B.1.2.3.R.D.T" has 8 tokens, count becomes 3 and
            // version becomes "1.2.3". StringTokenizer skips empty tokens, so ".." counts as a
            // single separator.
            count = count - 2 - 3;

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++)
            {
                sb.append(st.nextToken());
                // A separator goes only between parts, never after the last one.
                if ((i + 1) != count)
                {
                    sb.append(SEPARATOR);
                }
            }
            ret.version = sb.toString();
            ret.revision = st.nextToken();
            ret.date = st.nextToken();
            ret.time = st.nextToken();
        }       
        
        return ret;
    }
    
    private  FirmwareVersion()
    {
        
    }
    
    public String getProduct()
    {
        return product;
    }
    
    public String getArch()
    {
        return arch;
    }
    
    public String getVersion()
    {
        return version;
    }
    
    public String getRevision()
    {
        return revision;
    }

    public String getDate()
    {
        return date;
    }
    
    public String getTime()
    {
        return time;
    }
    
    public String toSimpleVersion()
    {
        StringBuffer buf = new StringBuffer(version);

        // The other parts are appended only when a hyphen appears after the first character. So
        // "1.2-beta" gives "1.2-beta.R.D.T", while "1.2" and "-x" stay as they are.
        if (version.indexOf('-', 0) > 0)
        {
            buf.append('.');
            buf.append(revision);
            buf.append('.');
            buf.append(date);
            buf.append('.');       
            buf.append(time);
        }
        return buf.toString();
    }
    
    public String getBuildNumber()
    {
        StringBuffer buf = new StringBuffer(revision);        
        return buf.toString();
    }
  
    /**
     * Rejoins all six fields with dots. An unparsed string therefore gives
     * "Unknown.Unknown.Unknown..." because its last three fields are empty.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(product);
        buf.append('.');
        buf.append(arch);
        buf.append('.');
        buf.append(version);
        buf.append('.');
        buf.append(revision);
        buf.append('.');
        buf.append(date);
        buf.append('.');       
        buf.append(time);
        return buf.toString();
    }
    
}
