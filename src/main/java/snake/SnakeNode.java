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

import visual.statik.SimpleContent;

public class SnakeNode implements SimpleContent{
	public enum direction{NORTH, SOUTH, EAST, WEST};
	public direction currentDirection;
	public Tile location;
	public Board b;
	private final String IMAGE_PATH = "snakebody.png";

	public SnakeNode(Board b, Tile location, direction currentDirection){
		this.b = b;
		this.location = location;
		this.currentDirection = currentDirection;
		//the node holds its tile from the start, so no fruit is spawned under it
		location.changeOccupant(this);
		System.out.println("[][][][][][][][][][]\nNew Snake Node Created At: ");
		System.out.println("(" + location.x + ", " + location.y + ")");
		System.out.println(currentDirection);
		System.out.println("[][][][][][][][][][]");
	}
	//update the SnakeNode's current location
	//based on the node's previous location and current direction
	public void update(){
		System.out.println("UPDATE");
		int newX = location.x;
		int newY = location.y;
		// Directions map onto y-up and x-left steps: NORTH adds to y, EAST subtracts from x.
		switch(currentDirection){
			case NORTH:
				newY++;
				break;
			case SOUTH:
				newY--;
				break;
			case EAST:
				newX--;
				break;
			case WEST:
				newX++;
				break;
		}	
		//If newX or newY are outside the bounds of the game, or the snake already lies on that tile
		if (newX < 0 || newX > 7 || newY < 0 || newY > 7 || b.getTile(newX, newY).isOccupied()){
			b.setGameStatus(false);
		}
		else{
			//Tile of new location
			Tile newTile = b.getTile(newX, newY);
			//eat fruit and add new node if fruit is on tile
			if (newTile.hasFruit()){
				b.incrementScore();
				b.addNewSnakeNode();
				newTile.eatFruit();
			}
			//move node to the new location
			location.changeOccupant(null);
			location = newTile;
			location.changeOccupant(this);
		}
	}	
	//set the SnakeNode's current direction
	//ignore dir if dir is opposite the SnakeNode's current direction
	public void setDirection(direction d){

		// A reversal is ignored and the current direction kept; any other value, including the
		// same direction, is taken.
		switch(currentDirection){
			case EAST:
				if (d != direction.WEST){
					currentDirection = d;
				}
				break;
			case WEST:  
				if (d != direction.EAST){
					currentDirection = d;
				}
				break;
			case NORTH:
				if (d != direction.SOUTH){
					currentDirection = d;
				}
				break;
			case SOUTH: 
				if (d != direction.NORTH){
					currentDirection = d;
				}
				break;
		}	

	}
	//render the node's image at its tile's position
	public void render(Graphics g){

		ResourceFinder finder = ResourceFinder.createInstance(new Marker());

		try (InputStream in = finder.findInputStream(IMAGE_PATH)) {
			// The image is read again on every call; on an IOException nothing is drawn and
			// rendering continues.
			Image image = ImageIO.read(in);
			JLabel j = new JLabel("", JLabel.CENTER);
			j.setForeground(Color.WHITE);
			System.out.print("N(" + location.x + ", " + location.y + ")");
			System.out.println("N(" + location.x * location.size + ", " + location.y * location.size + ")");
			g.drawImage(image, location.x * location.size, location.y * location.size, j);
		} 

		catch (IOException e) {
			e.printStackTrace();
			System.out.println("Unable to draw image");
		}

	}

}
