/*
 * Draws the snake's head with its own image instead of the body image, reusing SnakeNode's
 * movement and turning logic. Each render call loads the image again and draws it at the pixel
 * position of the node's tile.
 */
package snake;

import board.Board;
import board.Tile;

import io.ResourceFinder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import resources.Marker;

public class SnakeHead extends SnakeNode{
	/**
	 * Shadows the superclass's private path, which only the render override below reads.
	 */
	private final String IMAGE_PATH = "snakehead.png";

	public SnakeHead(Board b, Tile location){
		//snake always starts facing up
		super(b, location, direction.SOUTH);
	}

	@Override
	public void render(Graphics g){

		ResourceFinder finder = ResourceFinder.createInstance(new Marker());

		try (InputStream in = finder.findInputStream(IMAGE_PATH)) {
			Image image = ImageIO.read(in);
			JLabel j = new JLabel("", JLabel.CENTER);
			j.setForeground(Color.WHITE);
			System.out.print("H(" + location.x + ", " + location.y + ")");
			System.out.println("H(" + location.x * location.size + ", " + location.y * location.size + ")");
			// For tile (3, 5) with size 50, the image's top-left corner goes at pixel (150, 250).
			g.drawImage(image, location.x * location.size, location.y * location.size, j);
		} 

		catch (IOException e) {
			// A failed read is only logged, so the head is skipped for that frame.
			e.printStackTrace();
			System.out.println("Unable to draw image");
		}

	}

}
