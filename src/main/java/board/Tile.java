/*
 * Models one square of the 8 by 8 board, which paints itself and tracks the snake node on it and
 * any fruit. x and y are column and row, and render multiplies them by size to get pixel
 * coordinates, so column 3 with size 80 starts at pixel 240. Fruit state lives in two flags:
 * addFruit sets hasFruit, while fruitOnBoard alone decides whether render draws a fruit image.
 * Board sets both when it spawns fruit, and eatFruit clears both and plays a bite sound.
 */
package board;

import io.ResourceFinder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import resources.Marker;

import snake.SnakeNode;

import visual.statik.SimpleContent;

public class Tile implements SimpleContent {

    private Color tileColor;
    public int x;
    public int y;
    public int size;
    private SnakeNode occupant;
    private boolean hasFruit = false;
    private boolean secondColor = false;
    private Clip clip;
    private AudioInputStream ais;
    private boolean fruitOnBoard;

    /**
     * When secondary is true, render paints a flat filled square; otherwise the tile gets raised
     * 3D edges.
     */
    public Tile(Color color, int x, int y, int size, boolean secondary) {
        tileColor = color;
        this.x = x;
        this.y = y;
        this.size = size;
        secondColor = secondary;
    }

    public void render(Graphics g) {
        ResourceFinder finder = ResourceFinder.createInstance(new Marker());
        g.setColor(tileColor);

        int pixelX = this.x * this.size;
        int pixelY = this.y * this.size;

        if (secondColor == true) {
            g.setColor(tileColor);
            g.drawRect(pixelX, pixelY, this.size, this.size);
            g.fillRect(pixelX, pixelY, this.size, this.size);
        } else {
            g.draw3DRect(pixelX, pixelY, this.size, this.size, true);
            g.fill3DRect(pixelX, pixelY, this.size, this.size, true);
        }

        // A random fruit image is chosen on every call, so the picture can change from one repaint
        // to the next.
        if (fruitOnBoard == true) {
            Random ran = new Random();
            int n = ran.nextInt(4);
            try {
                Image image;
                InputStream in;
                switch (n) {
                    case 0:
                        in = finder.findInputStream("fruit.png");
                        break;
                    case 1:
                        in = finder.findInputStream("lemon.png");
                        break;
                    case 2:
                        in = finder.findInputStream("lime.png");
                        break;
                    case 3:
                        in = finder.findInputStream("cherry.png");
                        break;
                    default:
                        in = finder.findInputStream("fruit.png");
                }
                image = ImageIO.read(in);
                in.close();
                JLabel j = new JLabel("", SwingConstants.CENTER);
                // The image is always scaled to 75 by 75 pixels, whatever the tile size.
                g.drawImage(image.getScaledInstance(75, 75, 0), pixelX, pixelY, j);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("Unable to draw image");
            }
        }
    }

    public boolean isOccupied() {
        if (occupant != null) {
            return true;
        }

        return false;
    }

    /**
     * Returns the node that was here before, or null if the tile was empty, so a caller can move
     * in a node and learn who was displaced in one step.
     */
    public SnakeNode changeOccupant(SnakeNode newNode) {
        SnakeNode out = occupant;
        occupant = newNode;
        return out;
    }

    public boolean hasFruit() {
        return hasFruit;
    }

    /**
     * Refuses fruit on an occupied tile or on one that already has fruit, and returns false in
     * that case.
     */
    public boolean addFruit() {
        if (!isOccupied() && !hasFruit) {
            hasFruit = true;
            return true;
        }
        return false;
    }

    /**
     * A new clip is opened from the bundled sound resource on each bite.
     */
    public void eatFruit() {
        ResourceFinder rf = ResourceFinder.createInstance(new Marker());
        InputStream is = rf.findInputStream("Bite.aiff");
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            ais = AudioSystem.getAudioInputStream(bis);
        } catch (UnsupportedAudioFileException | IOException e) {
            e.printStackTrace();
        }
        try {
            clip = AudioSystem.getClip();
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        }
        try {
            clip.open(ais);
            ais.close();
        } catch (LineUnavailableException | IOException e) {
            e.printStackTrace();
        }
        // The clip frees its line once the sound has played.
        clip.addLineListener(event -> {
            if (event.getType() == LineEvent.Type.STOP) {
                event.getLine().close();
            }
        });
        // start does not wait for the sound to finish, so play continues while it sounds and both
        // fruit flags are cleared at once.
        clip.start();
        hasFruit = false;
        this.setFruitOnBoard(false);
    }

    public void setFruitOnBoard(boolean onBoard){
        fruitOnBoard = onBoard;
    }
}
