/*
 * Remote operations that read or replace a whole string map over RMI.
 */
package es.lorvania.ist.dict;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

//Remote interface
public interface DictInterface extends Remote{
	
	public Map<String,String> MapGet()throws RemoteException;
	
	void Set(Map<String,String> dict)throws RemoteException;

}
