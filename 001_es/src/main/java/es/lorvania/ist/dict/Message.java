/*
 * Defines the wire format shared by client and server: each frame starts with an int tag and a
 * type byte, and strings travel as an int byte count followed by the bytes. An instance holds one
 * client's tag counter; getTag advances it before a request, and checkHead checks the reply
 * against it. Type names and bytes are mapped both ways, and unknown ones throw.
 */
package es.lorvania.ist.dict;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class Message {
	private static final byte  				TKHASH    =    0x3d; //Command: return hash keys.
	private static final byte  				TGET    = 		 0x3e; //Command: return hash values.
	private static final byte  				TPUT    = 		 0x3f; //Command: producce hash entry.
	private static final byte  				TDEL    = 		 0x40;//Command: delete hash entry.

	private static final byte  			RKHASH    =    0x41; //Response: return hash keys.
	private static final byte  			RGET      =    0x42; //Response: return hash keys values.
	private static final byte  			RPUT      =    0X43; //Response: producce hash entry.
	private static final byte  			RDEL      =    0X44; //Response: delete hash entry.
	
	private static final byte  			RERROR    =    0X63; //Response: error message.

	/**
	 * Starts at 0, so the first request carries tag 1.
	 */
	private int Tag = 0;

	public int getTag() {
		Tag++;
		return Tag;
	}

	/**
	 * True when tg is the value the next getTag call will return.
	 */
	public Boolean tagNext(int tg) {
		if (tg == Tag + 1)
			return true;

		return false;
	}

	public static byte getByteType(String typ) {
		byte ByteMessageType = 0;
		
		switch (typ) {
		case "TKHASH":
			ByteMessageType = TKHASH;
			break;
		case "TGET":
			ByteMessageType = TGET;
			break;
		case "TPUT":
			ByteMessageType = TPUT;
			break;
		case "TDEL":
			ByteMessageType = TDEL;
			break;
		case "RKHASH":
			ByteMessageType = RKHASH;
			break;
		case "RGET":
			ByteMessageType = RGET;
			break;
		case "RPUT":
			ByteMessageType = RPUT;
			break;
		case "RDEL":
			ByteMessageType = RDEL;
			break;
		case "RERROR":
			ByteMessageType = RERROR;
			break;
		default:
			throw new RuntimeException("typname: bad message type");
		}
		return ByteMessageType;
	}
	
	public static String getType(byte typ) {
		String messageType;

		switch (typ) {
		case TKHASH:
			messageType = "TKHASH";
			break;
		case TGET:
			messageType = "TGET";
			break;
		case TPUT:
			messageType = "TPUT";
			break;
		case TDEL:
			messageType = "TDEL";
			break;
		case RKHASH:
			messageType = "RKHASH";
			break;
		case RGET:
			messageType = "RGET";
			break;
		case RPUT:
			messageType = "RPUT";
			break;
		case RDEL:
			messageType = "RDEL";
			break;
		case RERROR:
			messageType = "RERROR";
			break;
		default:
			throw new RuntimeException("typname: bad message type");
		}

		return messageType;
	}
	
	public void checkHead(DataInputStream in, String sendTyp) throws IOException {
		int tg = in.readInt();
		byte typ = in.readByte();
		
		// Only the latest tag is accepted, so one client can have only one request outstanding.
		if (tg != Tag) {
			throw new RuntimeException("aren't concurrent conecctions");
		}
		
		// RERROR passes without an exception, leaving the caller to read whatever payload it
		// expects next.
		if (getType(typ) == "RERROR") {
			System.out.println("Prohibited operation");
		} else if (getType(typ) != sendTyp) {
			throw new RuntimeException("Server is bad programmed");
		} else {
			System.out.println("OK");
		}
		
	}
	
	public static void writeHead(DataOutputStream out, String typ, int tg) throws IOException {
		
		byte btyp = getByteType(typ);
		
		out.writeInt(tg);
		out.writeByte(btyp);
		
	}
	
	public static void writeString(DataOutputStream out, String text) throws IOException{
		// getBytes here and new String in readString both use the platform's default charset, and
		// the length counts bytes; "ADA" goes out as int 3, then three bytes.
		byte[] buf = text.getBytes();
		
		out.writeInt(buf.length);
		out.write(buf, 0, buf.length);
	}	

	public static String readString(DataInputStream in) throws IOException{

		int longStr = in.readInt();
		
		if (longStr < 0) {
			throw new IOException("bad string length");
		}
		
		// The buffer is capped at 8192 bytes and the output grows only with bytes received, so a
		// large announced length is not allocated up front; a length of 0 skips the loop and
		// yields an empty string.
		byte [] chunk = new byte[Math.min(longStr, 8192)];
		ByteArrayOutputStream bufferStr = new ByteArrayOutputStream(chunk.length);
		int remaining = longStr;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop repeats until the count is met,
			// and end of stream first raises EOFException; length 20000 takes at least three
			// reads, such as 8192, 8192 and 3616.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			bufferStr.write(chunk, 0, n);
			remaining -= n;
		}
		
		return new String(bufferStr.toByteArray());
	}	
}
