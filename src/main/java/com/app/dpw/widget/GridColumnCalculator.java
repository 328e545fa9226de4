package com.app.dpw.widget;

/**
 * The likes grid's columns: how many cells of the given size, with the spacing between them, fit
 * in the width, less one cell for the grid's leading icon.
 */
public class GridColumnCalculator {
	public final int columns;

	private GridColumnCalculator(int columns) {
		this.columns = columns;
	}

	public static GridColumnCalculator calculate(int width, int cellSize, int spacing) {
		return new GridColumnCalculator(Math.max(1, (width - cellSize + spacing) / (cellSize + spacing)));
	}
}
