package es.lorvania.ist.main;

import es.lorvania.ist.dict.DictCli;
import es.lorvania.ist.dict.DictSrv;

public class Main {
	 
	public static void main(String[] args) {
		
		final int intCli = 10;
		// create server, do not need so much connection objects
		final DictSrv s = new DictSrv(9998,intCli);
		
		(new Thread() {
				
			@Override
			public void run() {
					
				try {
					
					// start server
					s.thrStart();
					
				} catch (Exception e) {
					
					System.out.println("strat() fail");
					e.printStackTrace();
				}	
			}
		}).start();
		
		// we need diferent dict in order to stress the application
		final DictCli[] arryCli = new DictCli[intCli];
		// creat 10 dictcli
		for(int i =0;i<intCli;i++){
			final int a = i;
			// obj dictcli
			(new Thread(){

				@Override
				public void run() {
					
					DictCli c = new DictCli("localhost", 9998);
					arryCli[a] = c;
					// write something
					c.definir(Integer.toString(a), Integer.toString(a));
				}
			}).start();
		}
		
		// hold the thread
		try{
			
			Thread.sleep(10000);
			
		}catch (InterruptedException e) {
			
			throw new RuntimeException("do some weird");
		}
		
		// stop server
		s.close();
		// set dict to remote master
		s.SetDictProxy();
		
	}
}
