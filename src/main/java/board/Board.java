package board;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import snake.SnakeHead;
import snake.SnakeNode;

import visual.Visualization;

public class Board extends Visualization {

    /**
     * The grid is fixed at 8 by 8 and indexed as tiles[column][row], so x comes first and y
     * second.
     */
    Tile[][] tiles = new Tile[8][8];

    List<SnakeNode> snake;

    private Color primary;
    private Color secondary;
    private int tileSize;
    private int score;
    private SnakeHead snakeHead;
    private boolean alive;
    private boolean fruitActive;
    public Board(Color primary, int HEIGHT, int WIDTH){
        score = 0;
        alive = true;
        fruitActive = false;
        this.getView().setBounds(0,100,WIDTH,HEIGHT-100);
        this.getView().setSize(WIDTH, HEIGHT-100);
        snake = new ArrayList<SnakeNode>();
        this.primary = primary;
        secondary = Color.BLACK;

        // The board is square, so each tile is one eighth of the width. With a width of 800, each
        // tile is 100 pixels.
        tileSize = WIDTH/8;
        buildBoard(tileSize);
        this.repaint();
    }

    public void buildBoard(int tileSize){
        score = 0;
        for(int i = 0; i < 8; i++){
            for(int j = 0; j< 8; j++){
                Color toUse;
                Tile t;
                // When column plus row is even, the tile gets the secondary color. That gives the
                // checkerboard, with tile (0,0) in black.
                if((i + j) % 2 == 0){
                    toUse = secondary;
                }
                else{
                    toUse = primary;
                }
                if(toUse == secondary) {
                    t = new Tile(toUse, j, i, tileSize,true);
                }
                else{
                    t = new Tile(toUse,j,i,tileSize,false);
                }
                System.out.println("(" + t.x + ", " + t.y + ") -- [" + j + ", " +i + "]");
                // The array is stored column first. This matches the x and y that the Tile
                // receives.
                tiles[j][i] = t;
                this.add(t);
                this.repaint();
            }
        }
        // The head starts at column 4, row 5. The two nodes added after it are placed behind it,
        // following its direction.
        snakeHead = new SnakeHead(this, tiles[4][5]);
        snake.add(snakeHead);
        add(snakeHead);
        addNewSnakeNode();
        addNewSnakeNode();
        spawnNewFruit();
        this.repaint();
    }
    public void reset(){
        for(int i = 0; i < 8; i ++){
            for(int j = 0; j < 8; j++){
                this.remove(tiles[j][i]);
                tiles[j][i] = null;
            }
        }
        // The loop runs over a copy because removing from snake while iterating over it directly
        // would throw ConcurrentModificationException.
        for(SnakeNode node : new ArrayList<SnakeNode>(snake)) {
            snake.remove(node);
            this.remove(node);
        }
        score = 0;
        alive = true;
    }

    public void addNewSnakeNode(){
        System.out.println("New Node!");
        // This assumes snake is non-empty, so the head must already have been added.
        SnakeNode last = snake.get(snake.size()-1);
        int newX = last.location.x;
        int newY = last.location.y;

        // Place the new node on the tile behind the last node, opposite its direction of travel
        switch(last.currentDirection){
            case NORTH:
                newY--;
                break;
            case SOUTH:
                newY++;
                break;
            case EAST:
                newX++;
                break;
            case WEST:
                newX--;
                break;
        }

        System.out.println("Tp Addd:" + newX + " " + newY);
        // Past the board edge there is no tile behind the last node, so the new node starts on a
        // tile of its own off the board. A node added when the snake eats moves onto the last
        // node's old tile in the same update.
        Tile behind = (newX < 0 || newX > 7 || newY < 0 || newY > 7)
                ? new Tile(primary, newX, newY, tileSize, false) : tiles[newX][newY];
        SnakeNode node = new SnakeNode(this,behind, last.currentDirection);
        snake.add(node);
        add(node);
    }

    public void updateSnake(){
        // The head moves first. Each body node then moves and takes on the direction its
        // predecessor had before this update. This way a turn passes one node back per update.
        SnakeNode.direction previous = snake.get(0).currentDirection;
        snake.get(0).update();
        for(int i = 1; i < snake.size(); i++){
            SnakeNode.direction own = snake.get(i).currentDirection;
            snake.get(i).update();
            snake.get(i).setDirection(previous);
            previous = own;
        }
    }

    public void incrementScore() {
        score ++;
        // There are only 64 tiles, so a score above 64 ends the game. At that point no new fruit
        // is spawned.
        if(score > 64){
            alive = false;
        }else {
            spawnNewFruit();
        }
    }

    public Tile getTile(int x, int y){
        try{
            return tiles[x][y];
        }catch (Exception e){
            setGameStatus(false);
        }
        return null;
    }

    private void spawnNewFruit() {
        Random random = new Random();
        int x = random.nextInt(8);
        int y = random.nextInt(8);
        // Only one random tile is tried. If it is occupied, no fruit is spawned on this call.
        if (tiles[x][y].isOccupied() == false) {
            tiles[x][y].addFruit();
            tiles[x][y].setFruitOnBoard(true);
        }
    }


    public boolean getGameStatus(){
        return alive;
    }

    public void setGameStatus(boolean status){
        alive = status;
    }

    public int getScore(){
        return score;
    }

    public void setSnakeDirection(SnakeNode.direction d){
        snakeHead.setDirection(d);
    }
}
