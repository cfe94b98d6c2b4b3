package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

// Cliente: Sirve peticiones de cliente
public class DictCli {
	// Socket a traves del cual se conecta al puerto del servidor
	Socket fd = null;
	
	// Flujos de datos para lectura y escritura.
	DataOutputStream dataOS = null;
	DataInputStream dataIS = null;
	
	// Contador para asignar el identificador de cada cliente
	private static int contador;
	
	// Identificador del cliente
	int id;
	
	// Puerto al que debe conectarse
	int port;
	
	// Incrementamos su contador
	protected static synchronized int newId(){
		contador++;
		return contador; 
	}
	
	// El constructor se encarga de invocar al metodo service para que el socket
	// pueda leer o escribir y asi se pueda comenzar con la comunucacion
	public DictCli(int puerto){
		// The id comes from this class's own counter, which is separate from the Msg tag counter.
		// It numbers clients 1, 2, ... in creation order and only appears in printed text.
		id = newId();
		port = puerto;
		service();
	}
	
	// Realiza la conexion con el servidor creando el socket, y se crean los flujos de datos
	public void service(){
		try {
			// The socket is opened during construction, so the server must already be listening on
			// this port on the same host. Otherwise the constructor throws RuntimeException.
			fd = new Socket("localhost",port);
			dataIS = new DataInputStream(fd.getInputStream());
			dataOS = new DataOutputStream(fd.getOutputStream());
		} catch (Exception e) {
			throw new RuntimeException(this+": "+e);
		}
	}
	
	// Cierra los flujos de datos, el socket etc.
	public void close(){
		try {
			if (dataIS != null) dataIS.close();
			if (dataOS != null) dataOS.close();
			if (fd != null) fd.close();
		} catch (Exception e) {
			System.out.println("Error .close()");
		}
	}
	
	// En caso de imprimir por pantalla el identificador de la conexion muestra su id
	public String toString(){
		return "CLIENTE "+id+": Cliente escuchando en el puerto: "+port;
	}
	
	// Func para mandar un TGetK y recibir un RGetK.
	public String[] nombres(){
		String keys[] = null;
		try {
			// TGetK uses the base writeTo, which does not flush, so this method flushes itself.
			// The other request types flush inside their own writeTo.
			Msg request = new Msg.TGetK();
			
			// Mandamos el mensaje al servidor
			request.writeTo(dataOS);
			// Realizamos un flush para limpiar el buffer
			dataOS.flush();
						
			// El servidor le responde con un Msg en el que el tipo es 
			// RGetK si ha ido todo bien
			Msg reply = Msg.readFrom(dataIS);
			
			// Comprobamos que los tag son iguales, si no lo son, saltara una excepcion
			if(request.tag != reply.tag) throw new RuntimeException("los tags de los mensajes no coinciden");
			
			// Segun el tipo de la etiqueta que le envia el servidor, realizamos una acción u otra
			switch(reply.type){
			// Si es un RGetK correcto recibira en el cuerpo del mensaje el numero de keys
			// y cada key como <tamano><cadena>
			case Msg.RGETK:
				// Cogemos el numero de key que hay guardadas en el Hash
				int numKeys = dataIS.readInt();
				// Asignamos el tamano de numKeys (int) al array de keys(string)
				keys = new String[numKeys];
				// Cogemos los Strings que corresponden a las keys
				for(int i=0; i<numKeys; i++)
					keys[i] = Msg.readString(dataIS);
				break;
				// Si recibe un RError con el mensaje de error en el cuerpo
			case Msg.RERROR:
				// Obtiene el error y lo imprime por pantalla
				String msg = Msg.readString(dataIS);
				System.out.println(msg);
				keys = null;
				break;
			default:
				System.out.println("El servidor mando un mensaje de un tipo equivocado");
				keys = null;
				break;
			}
			// null means the server answered with an error or with an unexpected type. An empty
			// array means the table holds no keys.
			return keys;
			
		} catch (Exception e) {
			// This includes the tag check above and a connection the server has closed.
			throw new RuntimeException(this+": "+e);
		}
	}
	
	// Func para enviar un TGetV y recibir un RGetV
	public String buscar(String key){
		// The reply text is returned whether it is the value or the server's error text. A caller
		// cannot tell "key inexistente" apart from a stored value with that same text.
		String msg ="";
		try {
			Msg request = new Msg.TGetV(key);
			
			// Mandamos el mensaje al servidor
			request.writeTo(dataOS);
			
			// El servidor le responde con un Msg en el que el tipo es 
			// RGetV si ha ido todo bien
			Msg reply = Msg.readFrom(dataIS);
			
			// Comprobamos que los tag son iguales, si no lo son, saltara una excepcion
			if(request.tag != reply.tag) throw new RuntimeException("los tags de los mensajes no coinciden");

			// Segun el tipo de la etiqueta que le envia el servidor, realizamos una acción u otra
			switch(reply.type){
			// Si es un RGetV correcto recibira en el cuerpo del mensaje el String (value)
			case Msg.RGETV:
				msg= Msg.readString(dataIS);
				break;
				// Si recibe un RError con el mensaje de error en el cuerpo
			case Msg.RERROR:
				// Obtiene el error y lo devuelve
				msg = Msg.readString(dataIS);
				break;
			default:
				msg = "El servidor mando un mensaje de un tipo equivocado";
				break;
			}
			return msg;
		} catch (Exception e) {
			throw new RuntimeException(this+": "+e);
		}
	}
	
	// Func para mandar al servidor un TPut y recibir un RError
	public void definir(String key, String value){
		// Success is an RError with an empty text. Any nonempty text is printed and nothing is
		// thrown.
		try {
			Msg request = new Msg.TPut(key,value);
			
			// Mandamos el mensaje al servidor
			request.writeTo(dataOS);
			
			// El servidor le responde con un Msg en el que el tipo es
			// RError si ha ido todo bien
			Msg reply = Msg.readFrom(dataIS);
			
			// Comprobamos que los tag son iguales, si no lo son, saltara una excepcion
			if(request.tag != reply.tag) throw new RuntimeException("los tags de los mensajes no coinciden");

			// Segun el tipo de la etiqueta que le envia el servidor, realizamos una acción u otra
			switch(reply.type){
			// Si recibe un RError con el mensaje de error en el cuerpo
			// Comprobamos el tamaño del Msg que corresponde al String, si es 0 esta vacio
			// si no, imprimimos el mensaje de error
			case Msg.RERROR:
				// Obtiene el error y lo imprime por pantalla
				String msg = Msg.readString(dataIS);
				if(msg.length() != 0)
					System.out.println("CLIENTE "+id+": "+msg);
				break;
			default:
				System.out.println("El servidor mando un mensaje de un tipo equivocado");
				break;
			}
		} catch (Exception e ) {
			throw new RuntimeException(this+": "+e);
		}
	}
	
	// Func para mandar al servidor un TDel y recibir un RError
	public void borrar(String key){
		// A missing key is reported like any other error: the server sends "key inexistente" and
		// this method prints it.
		try {
			Msg request = new Msg.TDel(key);
			
			// Mandamos el mensaje al servidor
			request.writeTo(dataOS);
			
			// El servidor le responde con un Msg en el que el tipo es
			// RError si ha ido todo bien
			Msg reply = Msg.readFrom(dataIS);
			
			// Comprobamos que los tag son iguales, si no lo son, saltara una excepcion
			if(request.tag != reply.tag) throw new RuntimeException("los tags de los mensajes no coinciden");

			// Segun el tipo de la etiqueta que le envia el servidor, realizamos una acción u otra
			switch(reply.type){
			// Si recibe un RError con el mensaje de error en el cuerpo
			// Comprobamos el tamaño del Msg que corresponde al String, si es 0 esta vacio
			// si no, imprimimos el mensaje de error
			case Msg.RERROR:
				// Obtiene el error y lo imprime por pantalla
				String msg = Msg.readString(dataIS);
				if(msg.length() != 0)
					System.out.println("CLIENTE "+id+": "+msg);
				break;
			default:
				System.out.println("El servidor mando un mensaje de un tipo equivocado");
				break;
			}
		} catch (Exception e ) {
			throw new RuntimeException(this+": "+e);
		}
	}
}
