/*
 * Holds a mutable pair of public integer coordinates, printed as (x,y).
 */
package es.lorvania.ist.listas;

public class Coor {
	
	public int x;
	public int y;
	
	public Coor() { // constructor por defecto
		this(0, 0);
	}
	
	public Coor(int px, int py) {
		x = px;
		y = py;
	}
	
	public String toString() {
		return "(" + x + "," + y + ")";
	}

}
