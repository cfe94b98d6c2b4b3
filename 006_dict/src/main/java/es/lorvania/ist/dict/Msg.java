package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Msg {
	/* Tipos de mensajes */
	public static final byte  TNONE = 0;
	/**
	 * Codes are letters: 02 + 'A' - 1 = 66, which is 'B', up to RERROR = 8 + 'A' - 1 = 'H', while
	 * TNONE is 0. The leading zero makes 02..07 octal literals, equal to decimal below 8. 8 is
	 * written without the zero because 08 does not compile.
	 */
	public static final byte  TGETK = 02 + 'A'-1;
	public static final byte  RGETK = 03 + 'A'-1;
	public static final byte  TGETV = 04 + 'A'-1;
	public static final byte  RGETV = 05 + 'A'-1;
	public static final byte  TPUT  = 06 + 'A'-1;
	public static final byte  TDEL  = 07 + 'A'-1;
	public static final byte  RERROR= 8 + 'A'-1;
	
	// Etiqueta
	int tag;
	// Tipo de la etiqueta
	public final byte type;
	
	// Incrementador para saber que etiqueta deberia tener a continuacion
	public static int contador;
	
	/**
	 * A single counter for every request in the JVM, shared by all DictCli instances. Replies copy
	 * the request tag instead of drawing a new one. After Integer.MAX_VALUE it wraps to negative,
	 * which the equality check still accepts.
	 */
	protected static synchronized int newTag(){
		contador++;
		return contador; 
	}
	
	protected Msg (int tag, byte type){
		this.tag = tag;
		this.type = type;
	}

	public static String typName(byte typ) {
		switch(typ){
		case TNONE: return "none";
		case TGETK: return "TGetK";
		case RGETK: return "RGetK";
		case TGETV: return "TGetV";
		case RGETV: return "RGetV";
		case TPUT:  return "TPut";
		case TDEL:  return "TDel";
		case RERROR:return "RError";
		default:
			throw new RuntimeException("typname: bad msg type");
		}
	}

	// Func que devuelve el tipo de un mensaje
	// namType <-> typName
	public static Byte namType(String str) {
		switch(str){
		case "none":return TNONE;
		case "TGetK": return TGETK;
		case "RGetK": return RGETK;
		case "TGetV": return TGETV;
		case "RGetV": return RGETV;
		case "TPut":  return TPUT;
		case "TDel":  return TDEL;
		case "RError":return RERROR;
		default:
			throw new RuntimeException("namtype: bad msg name");
		}
	}
	
	// Escribe en un formato binario la etiqueta y el tipo al flujo de datos asociado
	public void writeTo(DataOutputStream dataOS) {
		try{
			// The header is 5 bytes: a 4-byte big-endian tag, then the type byte. Tag 3 with TGetK
			// gives 00 00 00 03 42. Nothing is flushed here; subclasses flush after writing their
			// body.
			dataOS.writeInt(tag);
			dataOS.writeByte(type);
			
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	// Lee binario la etiqueta y el tipo y crea el mensaje
	public static Msg readFrom(DataInputStream dataIS) {
		try{
			int tagAux = dataIS.readInt();
			byte typeAux = dataIS.readByte();
			// Only the header is read, into a plain Msg whatever its type, and the caller must
			// read the body. Any failure, end of stream included, comes out as RuntimeException.
			return new Msg(tagAux, typeAux);
			
		}catch(Exception e){
			// Saltara un eror a la hora de leer en caso de final del fichero
			throw new RuntimeException(e);
		}
		
	}

	// Dado un Stream lee el tamaño de este y toda la información que contiene
	
	protected static byte[] readBytes(DataInputStream dataIS) {
		try{
			int size = dataIS.readInt();
			// Caps the allocation for a size taken from the peer at 8 MiB. A negative size also
			// fails, at the array allocation. Size 0 gives an empty array, read back as the empty
			// string that RError uses for success.
			if (size > 8*1024*1024)
				  throw new RuntimeException("readbytes: msg is > 8M");
			byte[] bytesStr = new byte[size];
			if (size > 0) dataIS.readFully(bytesStr);
			return bytesStr;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	// Lee un Stream y obtiene String equivalente y lo devuelve
	public static String readString(DataInputStream dataIS) {
		byte [] bytesStr = readBytes (dataIS);
		try {
			return new String(bytesStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UTF-8 not supported");
		}
	}

	// Escribe payload en dataOS prefijado por su tamaño
	protected static void writeBytes(DataOutputStream dataOS, byte[] bytesStr) {
		int sizeStr = bytesStr.length;
		try{
			dataOS.writeInt(sizeStr);
			dataOS.write(bytesStr);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	// Escribe el byte[] correspondiente del String recibido por parametro al Stream
	protected static void strToBytes(DataOutputStream dataOS, String str) {
		// Lengths on the wire count UTF-8 bytes, not chars: "añadir" is 6 chars but 7 bytes.
		byte bytesStr[] = str.getBytes(StandardCharsets.UTF_8);
		writeBytes(dataOS ,bytesStr);
	}
	

	/* TGetk
	 * Pide recibir la lista de keys
	 * En su cuerpo no contiene nada, por eso no necesita sobreescribir ni writeTo ni readFrom
	 */
	public static class TGetK extends Msg {
		/**
		 * The body is empty, so base writeTo is enough. It does not flush, so the sender must.
		 */
		public TGetK() {
			super(newTag(), TGETK);
		}
	}
		
	/* RGetk
	 * Se envían las keys existentes
	 */
	public static class RGetK extends Msg {
		// Numero de keys que se van a enviar
		int numKeys;
		// Constructor
		public RGetK(int oldTag, int nKeys){
		// El RGetK por su parte recibira el tag del mensaje inicial recibido
			super(oldTag, RGETK);
			numKeys = nKeys;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			// Locking dataOS keeps header and body together if another thread writes to the same
			// stream. The keys that follow are written by the caller after this block and are not
			// covered by the lock.
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// escribimos el numero de entradas que tiene la tabla Hash del servidor
				try{
					dataOS.writeInt(numKeys);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
	}
	
	/* TGetV
	 * Se solicita el valor asociado a la clave
	 */
	public static class TGetV extends Msg {
		public String key;
		// Constructor
		public TGetV(String key){
			super(newTag(), TGETV);
			// Se añade la key como atributo la key que quiere buscar
			this.key = key;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// Mandamos la key que se quiere buscar
				try{
					strToBytes(dataOS, key);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
	}	
	
	/* RGetV
	 * Se envía el valor asociado a la clave
	 */
	public static class RGetV extends Msg {
		// Valor buscado
		public String value;
		// Constructor
		public RGetV(int oldTag, String value){
		// El RGetV por su parte recibira el tag del mensaje inicial recibido
			super(oldTag, RGETV);
			// valor buscado
			this.value = value;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// escribimos el valor asociado a la clave
				try{
					strToBytes(dataOS, value);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
	}	
	
		
	/* TPut
	 * Se le envia una nueva clave/valor
	 */
	public static class TPut extends Msg {
		public String key;
		public String value;
		// Constructor
		public TPut(String k, String v){
			super(newTag(), TPUT);
			// Añadimos la nueva clave y valor
			key = k;
			value = v;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// Mandamos al servidor la clave nueva y el valor que corresponde
				try{
					strToBytes(dataOS, key);
					strToBytes(dataOS, value);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
	}
	
	// TDel
	// Se envia una peticion para borrar una entrada
	public static class TDel extends Msg {
		public String key;
		// Constructor
		public TDel(String k){
			super(newTag(), TDEL);
			// Añadimos la clave que se quiere borrar
			key = k;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// Mandamos al servidor la clave que se va a eliminar
				try{
					strToBytes(dataOS, key);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
	}

	// RError
	// Se envia un error producido a la hora de realizar las operaciones 
	// añadir/eliminar o colsultar entradas de la tabla hash
	public static class RError extends Msg {
		public String str;
		
		// Constructor
		public RError(int oldTag, String str){
			// Se recibe la etiqueta del mensaje original y el mensaje de error
			super(oldTag, RERROR);
			// An empty str means success for TPut and TDel. A nonempty str is the error text.
			this.str = str;
		}
		
		// ponemos synchronized para sobrescribir el writeTo de la superclase y asi 
		// evitar que pueda enviarse trozos de mensajes y permitir la comunicacion
		// de varios clientes
		public void writeTo(DataOutputStream dataOS){
			synchronized(dataOS){
				super.writeTo(dataOS);
				
				// Mandamos el mensaje de error
				try{
					strToBytes(dataOS, str);
					// se hace flush para obligar a mandar para no mezclar paquetes
					dataOS.flush();
					
				} catch(Exception e){
					throw new RuntimeException(e);
				}
			}
		}
		
		
	}

}
