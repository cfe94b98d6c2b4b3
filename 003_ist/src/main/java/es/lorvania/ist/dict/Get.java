package es.lorvania.ist.dict;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Map;

public class Get {
	
	private static void writeString(String str,DataOutputStream dos) throws IOException{
		
		byte[] numByte = str.getBytes();
		dos.writeInt(numByte.length);
		dos.write(numByte);
		
	}
	
	private static void writeTo(Map<String,String> m,String file)throws Exception{
		
		// configure IO
		FileOutputStream fileOutPut = new FileOutputStream(file);
		DataOutputStream dataOutput = new DataOutputStream(fileOutPut);
		
		// get keys and values,this will be writed
		java.util.Set<String> s = m.keySet();
		// Iterator
		Iterator<String> iter = s.iterator();
		
		// specifying file's line number
		int fileLines = m.size() * 2;
		
		// write into file
		dataOutput.writeInt(fileLines);
		
		// using iter
		while(iter.hasNext()){
			
			String key = iter.next();
			// specifying the number of chars int keys
			writeString(key, dataOutput);
			
			String value = m.get(key);
			writeString(value, dataOutput);
		}
		
		dataOutput.close();
		
	}
	
	
	public static void main(String[] args) {
					
		if(args.length != 1)
			throw new RuntimeException("Command line wrong");
		
		try{
			
			System.out.println("1");
			// obtain mastordICT
			Registry registry = LocateRegistry.getRegistry("localhost", 9999);
			DictInterface dictInter = (DictInterface) registry.lookup("MasterDict");
			
			// obtain dict
			Map<String,String> dict = dictInter.MapGet();
			// write data to file
			writeTo(dict, args[0]);
			
		}catch(Exception e){
			
			e.printStackTrace();
			throw new RuntimeException("Abort Get");
			
		}

	}

}
