/*
 * Runs a Snake game in a Swing window, with a score strip on top of the board's view. A Swing
 * timer calls tick every 300 ms to move the snake, redraw the board and update the strip, and
 * stops itself once the board reports the game over. Arrow keys steer the snake, and Enter after
 * game over rebuilds the board and restarts the timer.
 */
package snake;

import board.Board;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SnakeGame extends JPanel{
	private static final int WIDTH = 800;
	private static final int HEIGHT = 900;
	/**
	 * The board's constructor takes the height before the width.
	 */
	final Board board = new Board(Color.GREEN, HEIGHT, WIDTH);
	final JLabel label = new JLabel("Score: 0", SwingConstants.CENTER);
	/**
	 * The timer runs tick on the event thread; it is only created here, and is started by main and
	 * by Enter.
	 */
	final Timer timer = new Timer(300, e -> tick());

	public SnakeGame(){
		// With no layout manager, children are placed absolutely, so the label needs explicit
		// bounds.
		super(null);
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		//the score strip sits above the board, whose view starts 100 pixels down
		label.setBounds(0, 0, WIDTH, 100);
		add(label);
		add(board.getView());
		// Key events only arrive once the panel has focus, which main requests.
		setFocusable(true);
		addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e){
				//the board's compass is upside down: SOUTH moves up the screen and EAST left
				switch(e.getKeyCode()){
					case KeyEvent.VK_UP:
						board.setSnakeDirection(SnakeNode.direction.SOUTH);
						break;
					case KeyEvent.VK_DOWN:
						board.setSnakeDirection(SnakeNode.direction.NORTH);
						break;
					case KeyEvent.VK_LEFT:
						board.setSnakeDirection(SnakeNode.direction.EAST);
						break;
					case KeyEvent.VK_RIGHT:
						board.setSnakeDirection(SnakeNode.direction.WEST);
						break;
					case KeyEvent.VK_ENTER:
						// Enter is ignored while a game runs; the board is reset and rebuilt with
						// 100 (WIDTH / 8) before ticking resumes.
						if (!board.getGameStatus()){
							board.reset();
							board.buildBoard(WIDTH / 8);
							label.setText("Score: 0");
							timer.start();
						}
						break;
				}
			}
		});
	}

	//move the snake one tile and show the score, or stop when the game is over
	void tick(){
		// The snake moves before the status is read, so the strip shows the result of this move.
		board.updateSnake();
		board.repaint();
		if (board.getGameStatus()){
			label.setText("Score: " + board.getScore());
		}
		else{
			timer.stop();
			label.setText("Game over! Final score: " + board.getScore() + ". Press Enter for a new game.");
		}
	}

	public static void main(String[] args){
		SwingUtilities.invokeLater(() -> {
			SnakeGame game = new SnakeGame();
			JFrame frame = new JFrame("Snake");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(game);
			frame.pack();
			frame.setResizable(false);
			frame.setVisible(true);
			// Focus is requested after the frame is visible, so the arrow keys reach the panel.
			game.requestFocusInWindow();
			game.timer.start();
		});
	}
}
