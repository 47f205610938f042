package com.welnomex.pollingagent;

import com.welnomex.kernel.common.WelnomexServiceIntf;
import com.welnomex.kernel.common.WebServerInfo;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * The PollingAgentService interface is the interface of a polling agent service.  This interface
 * defines methods that can be invoked on a polling agent to execute specific actions and to 
 * query for the current status of its execution.
 *
 */
public interface PollingAgentService extends Remote, WelnomexServiceIntf, Serializable
{
    /**
     * Because this extends Remote, every method must declare RemoteException; a method added
     * without it makes the interface unusable for RMI.
     */
    public String ping() throws RemoteException ;
    /**
     * Over RMI the list is passed by serialization, so every element must be Serializable or the
     * call fails.
     */
    public void manage( ArrayList list ) throws RemoteException ;
    public void unmanage( ArrayList list ) throws RemoteException ;
    public boolean isWebServerManaged( WebServerInfo wsInfo ) throws RemoteException ;
    public void addWebServer( String hostname, int port, int interval ) throws RemoteException ;
    public void addWebServer( String hostname, int port ) throws RemoteException ;
    public void removeWebServer( int listIndex ) throws RemoteException ;
    public void removeWebServer( String hostname, int port ) throws RemoteException ;
    public ArrayList getManagedWebServers() throws RemoteException ;
    /**
     * The returned object must also be serializable to reach a remote caller.
     */
    public Object dumpState() throws RemoteException ;
    public WebServerInfo getWebServerStats( int listIndex ) throws RemoteException ;
    public WebServerInfo getWebServerStats( String hostname, int port ) throws RemoteException ;
    public WebServerInfo getWebServerStats( String hostname, int port, long startTime )
           throws RemoteException ;
    public void startService() throws RemoteException ;
    public void stopService() throws RemoteException ;
}
