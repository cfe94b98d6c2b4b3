/*
 * Wraps one TCP socket with data streams and has static helpers that manage a fixed array of
 * connection slots, where a free slot holds a placeholder whose port is -1. Slots are matched by
 * identity, since equals is not overridden. putConnect reuses the slot a connection already holds,
 * or else takes the first free one.
 */
package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public class Connection {
	protected int port = -1;
	public Socket fd = null;
	public DataInputStream in = null;
	public DataOutputStream out = null;

	public Connection(int p) {
		this.port = p;
	}

	/**
	 * When sk is given it is used as is and machine is ignored; otherwise a socket is opened to
	 * machine on port. Any failure closes what was opened and ends in RuntimeException.
	 */
	public void initialize(String machine, Socket sk) {
		try {
			if (sk == null) {
				this.fd = new Socket(machine, this.port);
			} else {
				this.fd = sk;
			}
			this.in = new DataInputStream(this.fd.getInputStream());
			this.out = new DataOutputStream(this.fd.getOutputStream());
			
			return;

		} catch (Exception e) {
			this.closeAll();
		}
		throw new RuntimeException("initialize fails, aborted connection");
		
	}

	public synchronized void closeAll() {
		try {
			if (this.fd != null) {
				this.fd.close();
			}
			if (this.in != null) {
				this.in.close();
			}
			if (this.out != null) {
				this.out.close();
			}
		} catch (Exception e) {
		}
	}
	
	private static Connection getNullConnect(){
		Connection nullOb = new Connection(0);
		nullOb.port = -1;
		nullOb.fd = null;
		nullOb.in = null;
		nullOb.out = null;
		
		return nullOb;
	}
	
	/**
	 * Every slot gets the same placeholder object at first.
	 */
	public static Connection [] arryNullConnect(int length){
		Connection nullOb = getNullConnect();
		Connection [] arryOb = new Connection [length];

		for (int i=0; i<arryOb.length; i++){
			arryOb[i] = nullOb; 
		}
		
		return arryOb;
	}
	
	private static int getConnectPos(Connection [] arryConnect, Connection connect){
		int pos = -1;
		
		for (int i=0; i<arryConnect.length; i++) {
			// The first free slot, unless connect itself stands further on.
			if (arryConnect[i].port == -1 && pos == -1) {
				pos = i;
			}	
			
			// Example: slots [A, free] give 1 for connect B and 0 for A; a full array without B
			// gives -1.
			if (arryConnect[i].equals(connect)) { 
				pos = i;
				break;
			}
		}
		
		return pos;
	}
	
	public static void delConnect(Connection [] arryConnect, Connection delConnect){
		Connection nullOb = getNullConnect();
		int delPos = getConnectPos(arryConnect, delConnect);
		
		if (delPos == -1) {
			throw new RuntimeException("Object Connection isn't");
		}
		
		// A fresh placeholder marks the slot free again.
		arryConnect [delPos] = nullOb;
	}
	
	public static void putConnect(Connection [] arryConnect, Connection saveConnect) {
		int savePos = getConnectPos(arryConnect, saveConnect);
		
		if (savePos == -1) {
			throw new RuntimeException("arryOb fully");
		}
		
		arryConnect [savePos] = saveConnect;
	}
	
	// Always reports false.
	public static Boolean emptyArryConnect(Connection [] arryConnect) {
		for (int i=0; i<arryConnect.length && arryConnect[i].port == -1; i++) {
		}
		
		return false;
	}
}
