/*
 * Accepts TCP clients and serves each on its own Worker thread. The worker registers its
 * Connection in a fixed array of slots; process then reads each request header and hands the
 * request to a handler. The handler reads the rest of the request, reads or updates the map, and
 * writes a reply carrying the request's tag. Handlers and slot changes lock the DictSrv instance,
 * so workers of one server take turns on the map and slots. close marks the server stopped and
 * closes every registered connection.
 */
package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DictSrv {
	Connection connect;
	ServerSocket sk;
	private int suportedCli;
	private Connection [] arryConnect;
	private Boolean running = true;
	/**
	 * Static, so all DictSrv instances share it, and each constructor replaces it with an empty
	 * map.
	 */
	static Map<String, String> hash; 
	
	private class Worker implements Runnable {
		Socket ssk;
		Connection workerConnect;
		
        public Worker(Socket fd, int p) {
        	this.ssk = fd;
        	this.workerConnect = new Connection(p);
        }

        public void run() {
        	try {
				this.workerConnect.initialize(null, this.ssk);
				// putConnect throws when every slot is taken, and the catch below then closes the
				// socket; with two slots, a third client connected at the same time is cut.
				synchronized (DictSrv.this) {
					Connection.putConnect(arryConnect, this.workerConnect);
				}
				process(this.workerConnect);
			} catch (Exception e) {
				System.err.println("run exception: ");
				e.printStackTrace();
				this.workerConnect.closeAll();
			}
        }
    }
	
	public DictSrv(int port, int suporCli){
		try {
			sk = new ServerSocket(port);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Server Socket Exception");
		} 
		this.connect = new Connection(port);	
		this.suportedCli = suporCli;
		this.arryConnect = Connection.arryNullConnect(suportedCli);
		hash = new HashMap<String, String>();
	}
	
	private Set<String> getKeys() {
		return hash.keySet();
	}
	
	private String getValue(String key) {
		return hash.get(key);
	}
	
	private void put(String key, String value){
		hash.put(key, value);
	}
	
	private void delete(String key) {
		hash.remove(key);
	}

	/**
	 * Reply: tag, RKHASH, key count, then each key as a length-prefixed string, in the HashMap's
	 * iteration order.
	 */
	private synchronized void flattenGetKeys(int tg, DataOutputStream out, DataInputStream in) throws IOException {
		Set<String> keys = getKeys();

		Message.writeHead(out, "RKHASH", tg);		
		int numElem = keys.size();
		out.writeInt(numElem);

		Iterator<String> itera = keys.iterator();
		while (itera.hasNext()) {
			String key = itera.next();
			Message.writeString(out, key);
		}

		out.flush();
	}

	private synchronized void flattenGetValue(int tg, DataOutputStream out, DataInputStream in) throws IOException {
		String key = Message.readString(in);
		
		if (hash.containsKey(key)) {
			Message.writeHead(out, "RGET", tg);
			
			String value = getValue(key);
			Message.writeString(out, value);
		} else {
			// This RERROR carries a text payload, which the client's buscar reads as its result.
			Message.writeHead(out, "RERROR", tg);
			Message.writeString(out, "isn't element");
		}

		out.flush();

	}

	private synchronized void flattenRequestPut(int tg, DataOutputStream out, DataInputStream in) throws IOException {
		String key = Message.readString(in);
		String value = Message.readString(in);
		
		put(key, value);
	
		Message.writeHead(out, "RPUT", tg);

		out.flush();
	}

	private synchronized void flattenRequestDelete(int tg, DataOutputStream out, DataInputStream in) throws Exception {
		String key = Message.readString(in);

		if (hash.containsKey(key)) {
			delete(key);

			Message.writeHead(out, "RDEL", tg);
		} else {
			// A missing key gets a bare RERROR with no payload, matching borrar, which reads
			// nothing after the header.
			Message.writeHead(out, "RERROR", tg);
		}
		
		out.flush();
	}
	
	public void close(){
		this.running = false;
		
		// Placeholders have no socket, so closeAll on a free slot does nothing; every slot ends as
		// a fresh placeholder while the ServerSocket stays open.
		for (int i=0; i<this.arryConnect.length ; i++) {
			
			this.arryConnect[i].closeAll();
			synchronized (this) {
				Connection.delConnect(arryConnect, arryConnect[i]);
			}
		}
	}
	
	public void process(Connection connect) {
		while (true) {
			try {
				int tg = connect.in.readInt();
				byte type = connect.in.readByte();

				String sType = Message.getType(type);
				System.out.println("TAG: " + tg + ", TYPE: " + type);

				// == works because getType returns string literals, which are interned like these.
				if (sType == "TKHASH") {
					flattenGetKeys(tg, connect.out, connect.in);
				} else if (sType == "TGET") {
					flattenGetValue(tg, connect.out, connect.in);
				} else if (sType == "TPUT") {
					flattenRequestPut(tg, connect.out, connect.in);
				} else if (sType == "TDEL") {
					flattenRequestDelete(tg, connect.out, connect.in);
				} else {
					// Reached for reply type bytes, which getType knows but no handler serves;
					// unknown bytes already throw inside getType.
					throw new RuntimeException("typname: bad message type");
				}

			} catch (Exception e) {
				System.err.println("exception, client's ob will be closed");
				synchronized (this) {
					Connection.delConnect(arryConnect, connect);
				}
				connect.closeAll();
				break;
			}
		}
	}

	public void thrStart() {
		running = true;
		System.out.println("servidor arrancado");
		try {
			// running is checked only between accepts, so after close the loop exits only once one
			// more client has been accepted.
			while (running) {			
				Socket s = sk.accept();
				
				(new Thread(new Worker(s, this.connect.port))).start();
			}
		} catch (Exception e) {
			System.err.println("excepcion when server starts");
			e.printStackTrace();
			this.close();
		}		
	}
	
}
