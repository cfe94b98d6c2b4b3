package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Serves one connection at a time on the thread that calls init. tablaHash outlives each
 * connection, so later clients see earlier changes. fd and both streams are replaced on every
 * accept.
 */
public class DictSrv {
	// Tabla Hash con las claves y sus valores (cadenas de texto)
	public HashMap<String,String> tablaHash = new HashMap<String,String>();
	
	// Puerto del servidor principal
	protected final int port;
	
	// Socket principal por el que froma la conexion con los clientes
	private ServerSocket sk;
	
	// Socket secundario ya con el cliente correspondiente
	Socket fd = null;
	
	// Flujos de datos para lecturae y escritura
	DataInputStream dataIS = null;
	DataOutputStream dataOS = null;
	
	// Constructor al que se le pasa el puerto del servidor
	public DictSrv(int puerto){
		port = puerto;
	}
	
	// En caso de que no se pase puerto al contructor, se coge por defecto el 9999
	public DictSrv(){
		// Main relies on this default and reads it back through port to connect its clients.
		this(9999);
	}
	
	// Se acepta la conexion de un cliente y se inicia la comunicacion
	public void service(){
		try {
			// accept espera a que le llegue una conexion y devuelve el socket con el cliente
			fd = sk.accept();
			// se crean los flujos de datos
			dataIS = new DataInputStream(fd.getInputStream());
			dataOS = new DataOutputStream(fd.getOutputStream());
		} catch (Exception e) {
			throw new RuntimeException(this+": "+e);
		}
	}
	
	// En caso de imprimir por pantalla el servidor muestra su puerto
	public String toString(){
		return "SERVIDOR: Socket principal escuchando en: "+port;
	}
	
	//Metodo que se queda esperando a realizar una peticion
	public void receive(){
		
		try {
			// Serves one client until a read fails. readFrom wraps end of stream in a
			// RuntimeException, so a client closing its socket ends this loop through the general
			// catch and returns to init.
			while(true){
				Msg request = Msg.readFrom(dataIS);
				
				// readFrom consumes only the 5-byte header. Each handler must read exactly the
				// body its type carries, or the next header is taken from the wrong bytes.
				switch(request.type){
				case Msg.TGETK:		nombres(request.tag);		break;
				case Msg.TGETV:		buscar(request.tag);		break;
				case Msg.TPUT:		definir(request.tag);		break;
				case Msg.TDEL:		borrar(request.tag);		break;
				default:
					// Unknown types get a TNONE reply with the same tag and no body. Base writeTo
					// does not flush, hence the explicit flush.
					Msg reply = new Msg(request.tag, Msg.TNONE);
					reply.writeTo(dataOS);
					dataOS.flush();
					break;
				}
			}
		// En caso de recibir un error a la hora de leer, se imprime "EOF"
		// final del fichero
		}catch(EOFException e){
			System.out.println("EOF");
		} catch (Exception e) {
			
		}
	}
	
	// Se cierran los flujos de datos y el socket
	public void close(){
		try {
			if (dataIS != null) dataIS.close();
			if (dataOS != null) dataOS.close();
			if (fd != null) fd.close();
		} catch (Exception e) {
			System.out.println("Error en close de socket secundario");
		}
	}
	
	// Metodo para responder a un TGetK, enviando un Msg con la etiqueta leida y como tipo RGETK
	// y en el cuerpo del mensaje lo siguiente <nºkeys><tamano string><string>...
	public void nombres(int oldTag){
		try {
			// Cogemos el conjunto de todas las key
			Set<String> setAux = tablaHash.keySet();
			// The count goes out first and the client reads exactly that many strings. The table
			// must not change between size() and the end of the iteration.
			int size = tablaHash.size();
			Iterator<String> iterAux = setAux.iterator();
			
			// Creamos nuevo msg RGetK con la etiqueta recibida, el size y le mandamos las key
			Msg reply = new Msg.RGetK(oldTag, size);
			reply.writeTo(dataOS);
			
			// Recorremos el Iterator que contiene todas las keys de la tabla Hash
			// y se las mandamos
			while(iterAux.hasNext()){
				// Keys are written after RGetK's synchronized block, each as <length><UTF-8
				// bytes>, in HashMap iteration order.
				Msg.strToBytes(dataOS, iterAux.next());
			}
			
		} catch (Exception e) {
				String except = "ocurrió un error al servir la tabla de keys";
			
				// Enviamos un nuevo mensaje al cliente con el tipo de error
				Msg reply = new Msg.RError(oldTag, except);
				reply.writeTo(dataOS);
		}
		
	}
	
	// Metodo para responder a un TGetV, enviando un Msg con la etiqueta leida y como tipo RGETV
	// y en el cuerpo del mensaje el valor como <tamano del string><string>
	public void buscar(int oldTag){
		String key = "";
		
		try {
			// Leemos la key que se quiere buscar
			key = Msg.readString(dataIS);
			} catch (Exception e) {
				// A failure reading the key aborts the request without any reply. The exception
				// leaves receive through its general catch, ending this connection.
				throw new RuntimeException(this+": "+e);
			}
		
		try {
			// En caso de que key no exista en la tabla hash, se envia un mensaje con tipo RError
			// y mensaje de error
			if (!tablaHash.containsKey(key)){
				String except = "key inexistente"; 
				
				// Enviamos un nuevo mensaje al cliente con el tipo de error
				Msg reply = new Msg.RError(oldTag, except);
				reply.writeTo(dataOS);
				
			} else{
				// Se coge el valor de valor de la key introducida, y se envia un mensaje al cliente
				// con tipo RGetV
				String value = tablaHash.get(key);
				
				// Creamos un nuevo mensaje que dependera de lo recibido
				Msg reply = new Msg.RGetV(oldTag, value);
				reply.writeTo(dataOS);
			}
		} catch (Exception e) {
			String except = "ocurrió un error al añadir nueva clave/valor";
		
			// Enviamos un nuevo mensaje al cliente con el tipo de error
			Msg reply = new Msg.RError(oldTag, except);
			reply.writeTo(dataOS);
		}
		
	}
	
	// Metodo para responder a un TPut añadiendo un a la tabla Hash un nueva key y valor, enviando
	// un Msg con la etiqueta leida y como tipo RERROR
	// Si todo ha ido correctamente enviara el mensaje vacio, si no enviara el mensaje con el error
	public void definir(int oldTag){
		String key;
		String value;
		Msg reply;
		try {
			// Leemos Strings de la entrada, especificamente de la clave que queremos crear
			key = Msg.readString(dataIS);
			value = Msg.readString(dataIS);
			// En caso de que el valor este vacio creamos un String vacio
			if (value == null) value = new String();
		} catch (Exception e) {
			throw new RuntimeException(this+": "+e);
		}
		try {
			// Lo almacenamos en el mapa
			tablaHash.put(key, value);
			
			// Enviamos un mensaje al cliente con el String vacio
			String except = "";
			// An empty text is the success signal that DictCli.definir and borrar check for.
			reply = new Msg.RError(oldTag, except);
			reply.writeTo(dataOS);
		} catch (Exception e) {
			// En caso de error a la hora de crear el nuevo campo <key, valor>
			// se le envia el Msg con el error al cliente
			String except = "ocurrió un error al añadir nueva clave/valor";
		
			// Enviamos un nuevo mensaje al cliente con el tipo de error
			reply = new Msg.RError(oldTag, except);
			reply.writeTo(dataOS);
		}
		
	}
	
	// Metodo para responder a un TDel borrando de la tabla Hash un key y valor, enviando
	// un Msg con la etiqueta leida y como tipo RERROR
	// Si todo ha ido correctamente enviara el mensaje vacio, si no enviara el mensaje con el error
	public void borrar(int oldTag){
		String key = "";
		
		try {
			// Leemos la key que se quiere borrar
			key = Msg.readString(dataIS);
			} catch (Exception e) {
				throw new RuntimeException(this+": "+e);
			}
		
		try {
			
			// En caso de que key no exista en la tabla hash, se envia un mensaje con tipo RError
			// y mensaje de error
			if (!tablaHash.containsKey(key)){
				String except = "key inexistente"; 
				
				// Enviamos un nuevo mensaje al cliente con el tipo de error
				Msg reply = new Msg.RError(oldTag, except);
				reply.writeTo(dataOS);
				
			} else{
				// En caso de que la key si exista, eliminamos la entrada de la tabla hash, 
				// y enviamos un mensaje con un String vacio
				
				// Borramos la entrada de la tabla hash
				tablaHash.remove(key);
			
				// Constructor de Rerror en el que se guarda un tipo y el mensaje con el mensaje de error String
				String except = "";
				// Creamos un nuevo mensaje que dependera de lo recibido
				Msg reply = new Msg.RError(oldTag, except);
				// Same empty-text success reply as definir. A missing key gets "key inexistente"
				// instead.
				reply.writeTo(dataOS);
				
				
			}
		} catch (Exception e) {
			String except = "ocurrió un error al eliminar clave/valor";
		
			// Enviamos un nuevo mensaje al cliente con el tipo de error
			Msg reply = new Msg.RError(oldTag, except);
			reply.writeTo(dataOS);
		}
		
	}

	// Metodo que inicializa el socket en un bucle y se queda preparado para la comunicacion con al cliente
	public void init(){
		// se crea el socket en la variable sk
		try {
			// The port is bound once. If it is already in use, this fails and ends the server
			// thread before any client is served.
			sk = new ServerSocket(port);
		} catch (Exception e) {
			throw new RuntimeException(this+": "+e);
		}
		// Bucle infinito
		while(true){
			// Each pass accepts one client and serves it until its connection ends, and finally
			// closes it before the next accept. An exception from service is rethrown and stops
			// the loop.
			try{
				service();
				receive();
			}catch(Exception e){
				System.err.println(e);
				throw new RuntimeException(this+": "+e);
			}finally{
				close();
			}
		}
	}
	
}
