/*
 * getCells hands out the live list, so changing it changes the layout; id has a setter but no
 * getter.
 */
package com.Solrodor.Camera.Image.Editor.model;

import java.util.ArrayList;

/**
 * A collage layout: its cells in the order they were added.
 */
public class Layout
{
	int id;
	ArrayList cells = new ArrayList();

	public void setId(int id){
		this.id = id;
	}

	public void addCell(Cell cell){
		cells.add(cell);
	}

	public ArrayList getCells(){
		return cells;
	}
}
