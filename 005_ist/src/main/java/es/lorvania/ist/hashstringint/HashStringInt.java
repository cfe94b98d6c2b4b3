/*
 * Saves a hash table from strings to integers to a binary file and rebuilds it from one. Each
 * entry becomes a record of the key's byte count, the key bytes and the value, written in
 * iteration order. Reading repeats records until the stream ends, putting each pair into a new
 * table.
 */
package es.lorvania.ist.hashstringint;

import es.lorvania.ist.hash.Hash;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class HashStringInt extends Hash<String,Integer> {
	
	public void WriteTo(String file){
		try
		{
			FileOutputStream sfileOutput = new FileOutputStream(file);
			BufferedOutputStream sbufferedOutput = new BufferedOutputStream(sfileOutput);
			DataOutputStream sdataOutput = new DataOutputStream(sbufferedOutput);
			
	  
			Iterator<Pair> iterador = iterator();

			while(iterador.hasNext()){
				Pair par = iterador.next();
				
				// getBytes here and new String in ReadFrom both use the platform default charset,
				// so the length written counts bytes, not characters.
				byte[] buf = par.key.getBytes();
				sdataOutput.writeInt(buf.length);
				sdataOutput.write(buf,0,buf.length);
				sdataOutput.writeInt(par.value);

			}
					
			// Closing flushes the buffered stream; without it the last records could stay
			// unwritten.
			sdataOutput.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
	   	}	
		
	}
	
	public static HashStringInt ReadFrom(String file){
		
		try
		{
			FileInputStream fileInput = new FileInputStream(file);

			// Here BufferedInputStream is added for fast reading.
			BufferedInputStream bufferedInput = new BufferedInputStream(fileInput);

		
			// dataInput stream is used to read data from the file.
			DataInputStream dataInput = new DataInputStream(bufferedInput);
			
			HashStringInt tableHash = new HashStringInt();
			
			
			try{
				
				// The loop ends only by an IOException; end of file throws EOFException, a
				// subclass, so an empty file yields an empty table.
				while(true){
					
					/** Se lee el primer entero con el tamaño de la cadena **/
					int long_str = dataInput.readInt();
				
				
					byte[] buffer = new byte[long_str];
					dataInput.readFully(buffer);

					String key = new String(buffer);
					int value = dataInput.readInt();
				
					tableHash.put(key,value);
				}
			}
			catch (IOException e) {
				dataInput.close();
			}
				
			return tableHash;
					
			
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
	   	}	
		
		// Reached only when opening or closing the file fails, so callers get null.
		return null;
	}
}
