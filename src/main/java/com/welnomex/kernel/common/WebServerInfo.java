/*
 * Describes one web server by host and port, with a polling interval and a growing list of
 * recorded polls.
 */
package com.welnomex.kernel.common;

import java.io.Serializable;
import java.util.Vector;

public class WebServerInfo implements Serializable
{
    public String hostname ;
    public int port, interval ;
    public Vector<long[]> polls = new Vector<>() ;

    public WebServerInfo( String hostname, int port, int interval )
    {
        this.hostname = hostname ;
        this.port = port ;
        this.interval = interval ;
    }

    public boolean equals( Object o )
    {
        // Identity is host and port only, so a lookup object with a placeholder interval matches
        // the stored entry and its polls.
        return o instanceof WebServerInfo other && other.hostname.equals( hostname ) && other.port == port ;
    }
}
