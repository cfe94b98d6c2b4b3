package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DictSrv {
	
	Connection connect;
	ServerSocket sk;
	private int suportedCli;
	private Connection arryConnect[];
	private Boolean running = true;
	static Map<String,String> hash;
	
	private class Worker implements Runnable{
		
		Socket ssk;
		Connection workerConnect;
		
		public Worker(Socket fd, int port){
			
			ssk = fd;
			workerConnect=new Connection(port);
		}
		
		@Override
		public void run(){
			
			try{
				
				workerConnect.initialize(null, ssk);
				// process message that the main reveived
				 synchronized (DictSrv.this) { Connection.putConnect(arryConnect, workerConnect); }
				 process(workerConnect);
			
			}catch(Exception e){
				
				System.err.println("run exception: ");
				e.printStackTrace();
				workerConnect.closeAll();
				
			}	
		}
		
	}
	
	public DictSrv(int port,int suporCli){
				
		try {
			
			sk = new ServerSocket(port);
			
		} catch (IOException e) {

			e.printStackTrace();
			throw new RuntimeException("Server Socket Exception");

		}
		connect = new Connection(port);
		suportedCli = suporCli;
		arryConnect = Connection.arryNullConnect(suportedCli);
		// initialize hash 
		hash = new HashMap<String,String>();
	}
	
	//return a Set object of keys
	private java.util.Set<String> getKeys(){
		
		return hash.keySet();
	}
	
	// get the corresponding value
	private String getValue(String key){
		
		return hash.get(key);
	}
	
	// put something into hash
	private void put(String key,String value){
		
		hash.put(key, value);		
	}
	
	// delete a key
	private void delete(String key){

		hash.remove(key);
	}
	
	
	//////////////////////CONVERT FUNCIONS////////////////////////
	private synchronized void flattenGetKeys(int tg,DataOutputStream out,DataInputStream in)throws IOException{

		java.util.Set<String> keys = getKeys();
		
		// write in client the answer
		Message.writeHead(out,"RKHASH",tg);
		
		// write number of elements
		int numElem = keys.size();
		out.writeInt(numElem);
		
		// write every keys of dict
		Iterator<String> itera = keys.iterator();
		while(itera.hasNext()){
			String str = itera.next();
			Message.writeString(out, str);
		}
		
		out.flush();
		
	}
	
	private synchronized void flattenGetValue(int tg,DataOutputStream out,DataInputStream in)throws IOException{
		
		// get key string and find value
		String key = Message.readString(in);
		
		// verfy existence of key
		if(hash.containsKey(key)){
			
			// message write and send to client
			Message.writeHead(out, "RGET", tg);
			String value = getValue(key);
			Message.writeString(out, value);
		}
		else{
			
			// write master response message
			Message.writeHead(out, "RERROR", tg);
			// explain wrong message, EX:"key isnt element of dict"
			Message.writeString(out, "isn't element");
		}
		
		out.flush();		
		
	}
	
	private synchronized void flattenRequestPut(int tg,DataOutputStream out,DataInputStream in)throws IOException{

		// message write / read
		String key = Message.readString(in);
		String value = Message.readString(in);
		
		// put element into hash
		put(key, value);
		
		// write master message
		Message.writeHead(out,"RPUT",tg);
		out.flush();
			
	}
	
	private synchronized void flattenRequestDelete(int tg,DataOutputStream out,DataInputStream in) throws Exception{
		
		// message get
		String key = Message.readString(in);
		
		// delete master dict
		if(hash.containsKey(key)){
			
			delete(key);
			// write response message
			Message.writeHead(out, "RDEL", tg);
			
		}else{
			
			Message.writeHead(out, "RERROR", tg);	
		}
		
		out.flush();

	}
	
	// close master
	public void close(){
		
		running = false;
		
		for(int i=0;i<arryConnect.length;i++){
			
			arryConnect[i].closeAll();
			synchronized (this){Connection.delConnect(arryConnect, arryConnect[i]); }
		}
	}
	
	// process message
	public void process(Connection connect){
		
		try {
			
			while(true){
				
				// tag / message type
				int tg = connect.in.readInt();
				byte type = connect.in.readByte();
				String sType = Message.getType(type);
				
				System.out.println("TAG: "+tg+", TYPE: "+type);
				
				// selecting corresponding function
				if(sType=="TKHASH"){
					
					flattenGetKeys(tg, connect.out, connect.in);
					
				}else if(sType=="TGET"){
					
					flattenGetValue(tg, connect.out, connect.in);
				}else if(sType=="TPUT"){
					
					flattenRequestPut(tg, connect.out, connect.in);
				}else if(sType=="TDEL"){
					
					flattenRequestDelete(tg, connect.out, connect.in);
				}else{
					
					throw new RuntimeException("typname: bad message type");
				}	
			}

		} catch (Exception e) {
			
			System.err.println("exception, client's ob will be closed");
			synchronized (this){Connection.delConnect(arryConnect, connect); }
			connect.closeAll();
		}	
	}
	
	// start for connection
	public void thrStart(){
		
		running = true;
		System.out.println("servidor arrancado");
		
		try{
			
			// Every client connection create and anothers threads manager this client
			while(running){
				
				Socket s = sk.accept();
				(new Thread(new Worker(s, connect.port))).start();
			}

		} catch (Exception e) {

			System.err.println("excepcion when server starts");
			e.printStackTrace();
			close();
		}
	}

	public void GetDictProxy(){

		// Get dict from any proxy
		try {
			// Creat registry
			Registry registry = LocateRegistry.getRegistry("localhost", 9999);
			// get masterdict
			DictInterface dictInter = (DictInterface) registry.lookup("MasterDict");
			hash = dictInter.MapGet();

		} catch (Exception e) {

			System.err.println("cannot actualize dict to proxy");
			throw new RuntimeException("cannot actualize dict to proxy");
		}

	}

	public void SetDictProxy(){

		// Set dict to proxy
		try {

			// creat registry
			Registry registry = LocateRegistry.getRegistry("localhost", 9999);
			// get masterdict
			DictInterface dictInter = (DictInterface) registry.lookup("MasterDict");
			// set dict
			dictInter.Set(hash);

		} catch (Exception e) {

			System.err.println("cannot actualize proxy to dict");
			throw new RuntimeException("cannot actualize proxy to dict");
		}

	}

}
