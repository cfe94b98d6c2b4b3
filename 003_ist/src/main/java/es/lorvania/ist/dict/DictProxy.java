/*
 * Keeps a single string map reachable over RMI on the loopback interface. main exports one
 * instance on an anonymous port, creates a registry on port 9999 with the same loopback socket
 * factory, and binds the stub as MasterDict. MapGet and Set both lock the object while touching
 * the shared map field.
 */
package es.lorvania.ist.dict;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

// Class Serving as master
public class DictProxy implements DictInterface{

	private Map<String,String> dict;

	// constructor
	public DictProxy()throws RemoteException{

		dict = new HashMap<String,String>();

	}

	// Get dict
	public synchronized Map<String,String> MapGet()throws RemoteException{
		
		return dict;
	}

	// Set dict
	public synchronized void Set(Map<String, String> m) throws RemoteException{
		
		// Replaces the whole map; entries missing from m are dropped, not merged.
		dict = m;

	}
	
	
	public static void main(String[] args){
		
		try{
			
			// Listen on the loopback interface only
			RMIServerSocketFactory ssf =
					port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
			// Creat new proxy
			DictInterface d = new DictProxy();
			// Creat stub
			DictInterface stub = (DictInterface) UnicastRemoteObject.exportObject(d, 0, null, ssf);
			// Create registry
		    Registry registry = LocateRegistry.createRegistry(9999, null, ssf);
		    // bind ojbect
		    registry.rebind("MasterDict", stub);
		    
		    System.out.println("Dict bound");
		    	
		}catch(Exception e){
			
			System.err.println("Dict Exception");
		    e.printStackTrace();
			
		}
		
	}

}
