/*
 * Keeps a thread-safe list of web servers and polls them over HTTP at their intervals, storing
 * each poll's time and status code. main exports one shared instance through an RMI registry on
 * the default port. Remote callers add or remove servers and read stats, while startService runs a
 * one-second scheduler that drives polling.
 */
package com.welnomex.pollingagent;

import com.welnomex.kernel.common.WebServerInfo;

import java.net.*;
import java.rmi.registry.*;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.concurrent.*;

public class PollingAgent implements PollingAgentService
{
    /**
     * main exports this single instance, so every remote call works on its server list.
     */
    static PollingAgent agent = new PollingAgent() ;
    CopyOnWriteArrayList<WebServerInfo> servers = new CopyOnWriteArrayList<>() ;
    ScheduledExecutorService executor ;
    long ticks ;

    public static void main( String[] args ) throws Exception
    {
        LocateRegistry.createRegistry( Registry.REGISTRY_PORT ).rebind( "PollingAgent", UnicastRemoteObject.exportObject( agent, 0 ) ) ;
    }

    public String ping() { return executor == null || executor.isShutdown() ? "stopped" : "running" ; }
    public void manage( ArrayList list ) { servers.addAllAbsent( list ) ; }
    public void unmanage( ArrayList list ) { servers.removeAll( list ) ; }
    public boolean isWebServerManaged( WebServerInfo wsInfo ) { return servers.contains( wsInfo ) ; }
    public void addWebServer( String hostname, int port, int interval ) { servers.addIfAbsent( new WebServerInfo( hostname, port, interval ) ) ; }
    public void addWebServer( String hostname, int port ) { addWebServer( hostname, port, 60 ) ; }
    public void removeWebServer( int listIndex ) { servers.remove( listIndex ) ; }
    /**
     * The interval 0 is only a placeholder, because equality ignores it.
     */
    public void removeWebServer( String hostname, int port ) { servers.remove( new WebServerInfo( hostname, port, 0 ) ) ; }
    public ArrayList getManagedWebServers() { return new ArrayList<>( servers ) ; }
    public Object dumpState() { return getManagedWebServers() ; }
    public WebServerInfo getWebServerStats( int listIndex ) { return servers.get( listIndex ) ; }
    public WebServerInfo getWebServerStats( String hostname, int port ) { return getWebServerStats( hostname, port, 0 ) ; }

    public WebServerInfo getWebServerStats( String hostname, int port, long startTime )
    {
        // An unmanaged host and port makes indexOf return -1, so get throws.
        WebServerInfo server = servers.get( servers.indexOf( new WebServerInfo( hostname, port, 0 ) ) ) ;
        WebServerInfo stats = new WebServerInfo( hostname, port, server.interval ) ;
        // Polls are filtered by their millisecond timestamp; with startTime 0 all are kept.
        for ( long[] poll : server.polls ) if ( poll[0] >= startTime ) stats.polls.add( poll ) ;
        return stats ;
    }

    public void startService()
    {
        executor = Executors.newSingleThreadScheduledExecutor() ;
        // ticks counts seconds since start, so an interval of 60 polls at ticks 60, 120 and
        // onward, and the first poll comes one full interval after start.
        executor.scheduleAtFixedRate( () -> { ticks++ ; for ( WebServerInfo server : servers ) if ( ticks % server.interval == 0 ) poll( server ) ; }, 1, 1, TimeUnit.SECONDS ) ;
    }

    public void stopService() { executor.shutdown() ; }

    void poll( WebServerInfo server )
    {
        long code ;
        try { code = ( (HttpURLConnection) new URL( "http", server.hostname, server.port, "/" ).openConnection() ).getResponseCode() ; }
        catch ( Exception e ) { code = -1 ; }
        // Each entry is {timestamp in millis, response code}.
        server.polls.add( new long[] { System.currentTimeMillis(), code } ) ;
    }
}
