package es.lorvania.ist.dict;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.Map;

public class Set {

	private static String readString(DataInputStream dis)throws IOException{
		
		int lengthByte = dis.readInt();
		byte[] keyByte = new byte[lengthByte];
		dis.readFully(keyByte);
		 
		return new String(keyByte);
	}
	
	private static Map<String,String> readFrom(String file)throws Exception{
		
		// set value
		Map<String,String> dict = new HashMap<String,String>();
		
		//configure the IO
		FileInputStream fileInput = new FileInputStream(file);
		DataInputStream dataInput = new DataInputStream(fileInput);
		
		// specifying number of lines, one key and one value per entry
		int fileLines = dataInput.readInt();
		
		for(int i=0;i<fileLines / 2;i++){
			
			// obtain key and value
			String key = readString(dataInput);
			String value = readString(dataInput);
						
			// write dict
			dict.put(key, value);
		} 
		dataInput.close();

		return dict;
		
	}
	
	
	public static void main(String args[]) {
					
		if(args.length != 1)
			throw new RuntimeException("Command line wrong");
		
		try{
			
			// obtain master proxy
			Registry registry = LocateRegistry.getRegistry("localhost", 9999);
			DictInterface dictInter = (DictInterface) registry.lookup("MasterDict");

			// File gestion
			Map<String,String> dict = readFrom(args[0]);
			
			// tell master dict
			dictInter.Set(dict);
			
		}catch(Exception e){
			
			throw new RuntimeException("Abort Set");
		}
	}

}
