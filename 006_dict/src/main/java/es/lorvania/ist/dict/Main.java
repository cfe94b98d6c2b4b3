package es.lorvania.ist.dict;

public class Main {

	/**
	 * One server thread and two clients in sequence. client2 is only accepted after client1
	 * closes, because the server serves one connection at a time. client2 sees key "5" added and
	 * key "4" removed by client1, so its list holds 0, 1, 2, 3, 5 and 10 in HashMap order.
	 */
	public static void main(String[] args) {			
		// Creamos el servidor, sin especificar puerto se le pondra por defecto 9999
		final DictSrv server = new DictSrv();
		
		// Añadimos entradas a la tabla hash del servidor
		server.tablaHash.put("1", "hola");		
		server.tablaHash.put("2", "holaa");		
		server.tablaHash.put("3", "holaaa");		
		server.tablaHash.put("4","holaaaa");
		server.tablaHash.put("0","hol");
		
		// Creamos y arrancamos el hilo con el servidor
		Thread su = new Thread(){
			public void run(){
				server.init();			
			}
		};
		// The entries above are put before start, which makes them visible to the server thread.
		su.start();
		
		//Creamos un DictCli y le pasamos el puerto correspondiente al servidor
		// The server thread binds its port in init: the client connects once it listens.
		DictCli client1 = null;
		while(client1 == null) {
			try { client1 = new DictCli(server.port); } catch (RuntimeException e) { Thread.yield(); }
		}
			
		//Añadimos una nueva entrada al servidor, le pasamos a traves de TPut la clave y el valor que queremos crear
		client1.definir("5","holaaaa");
		
		//Buscamos una entrada en el servidor pasandole con TGetV la clave que queremos que busque
		String value = client1.buscar("4");
		System.out.println(value);
		
		//Borramos una entrada enviandole por TDel la clave que queremos borrar
		client1.borrar("4");
		//Buscamos una entrada que ha sido borrada enviandole con TGetV la clave que se ha borrado
		value = client1.buscar("4");
		

		//Pedimos todas las entradas que hay en el servidor, se lo enviamos con TGetK y nos devolvera
		//un RGetK con lo siguiente: <nºkeys><tamano string><string>...
		String[] keys = client1.nombres();
		//Imprimimos por pantalla cada una de las key encontradas en el servidor
		for(int i=0; i<keys.length;i++)
			System.out.println(keys[i]);
		
		//Cerramos la conexion con el cliente
		client1.close();
		
		//Creamos un nuevo cliente, son su respectivo Socket
		DictCli client2 = new DictCli(server.port);
				
		//Añadimos una entrada nueva al servidor enviamos un TPut
		client2.definir("10", "nuevoooo");
		
		//Pedimos los nombre de las key que hay en el servidor y recibimos un RGetK con
		//<nºkeys><tamano string><string>...
		keys = client2.nombres();
		
		//Imprimimos las keys
		for(int i=0; i<keys.length;i++)
			System.out.println(keys[i]);
		
		//Cerramos el cliente
		client2.close();
		
	}

}
