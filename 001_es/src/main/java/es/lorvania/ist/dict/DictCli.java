/*
 * Implements the client side of the dictionary protocol. Each call takes the next tag, writes one
 * request frame, flushes, and reads a reply whose header must carry that tag. Calls on one client
 * must not overlap, because checkHead compares against the latest tag only. nombres and buscar
 * return what they have on failure, definir and borrar throw, and all four close the socket.
 */
package es.lorvania.ist.dict;

import java.io.IOException;
import java.net.Socket;

public class DictCli {
	Connection ob;
	Message msg = new Message();

	public DictCli(String machine, int p) {
		this.ob = new Connection(p);
		try {
			// The socket is opened here and handed to initialize, so initialize opens no second
			// one.
			Socket fd = new Socket(machine, p);
			this.ob.initialize(machine, fd);
		} catch (IOException e) {
			System.err.println("Connection aborted");
			this.ob.closeAll();
			e.printStackTrace();
			throw new RuntimeException("Connection aborted");
		}
	}

	public String[] nombres() {
		String[] names = null;
		String name;
		int tag = msg.getTag();

		try {
			Message.writeHead(this.ob.out, "TKHASH", tag);
			this.ob.out.flush();

			msg.checkHead(this.ob.in, "RKHASH");
			int numNames = this.ob.in.readInt();

			// A failure after this point returns the partly filled array; a failure before it
			// returns null.
			names = new String[numNames];

			for (int i = 0; i < numNames; i++) {
				name = Message.readString(this.ob.in);
				names[i] = name;
			}

			return names;
		} catch (Exception e) {
			System.err.println("Connection aborted");
			this.ob.closeAll();
		}

		return names;
	}

	public String buscar(String nombre) {
		String reply = null;
		int tag = msg.getTag();

		try {
			Message.writeHead(this.ob.out, "TGET", tag);
			Message.writeString(this.ob.out, nombre);
			this.ob.out.flush();

			msg.checkHead(this.ob.in, "RGET");
			// On RERROR this reads the server's error text, which becomes the return value.
			reply = Message.readString(this.ob.in);

		} catch (Exception e) {
			System.err.println("Connection aborted");
			this.ob.closeAll();

		}

		return reply;
	}

	public void definir(String nombre, String valor) {
		int tag = msg.getTag();

		try {
			Message.writeHead(this.ob.out, "TPUT", tag);
			Message.writeString(this.ob.out, nombre);
			Message.writeString(this.ob.out, valor);
			this.ob.out.flush();
		
			msg.checkHead(this.ob.in, "RPUT");

		} catch (Exception e) {
			System.err.println("Connection aborted");
			this.ob.closeAll();
			throw new RuntimeException("Connection aborted");
		}
	}

	public void borrar(String nombre) {
		int tag = msg.getTag();
		
		try {
			Message.writeHead(this.ob.out, "TDEL", tag); 
			Message.writeString(this.ob.out, nombre);
			this.ob.out.flush();
		
			msg.checkHead(this.ob.in, "RDEL");

		} catch (Exception e) {
			System.err.println("Connection aborted");
			this.ob.closeAll();
			throw new RuntimeException("Connection aborted");
		}

	}

	public void close() {
		this.ob.closeAll();
	}
}
