/*
 * Tests drive a SnakeGame directly, pressing keys by calling its key listeners and advancing by
 * calling tick, with the timer left stopped. The random starting fruit is removed before each
 * test, and fruit is placed on chosen tiles, so scores and snake shapes can be checked exactly.
 * The snake's segments are read through reflection as "x,y" pairs, head first, where moving up
 * lowers y.
 */
package snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import board.Board;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class SnakeGameTest {
	/**
	 * JUnit builds a new test instance for each test, so each test gets a fresh game.
	 */
	private final SnakeGame game = new SnakeGame();

	// The fruit spawned at random is taken away, so that only a test's own fruit is eaten.
	@Before
	public void clearFruit(){
		for (int x = 0; x < 8; x++){
			for (int y = 0; y < 8; y++){
				if (game.board.getTile(x, y).hasFruit()){
					game.board.getTile(x, y).eatFruit();
				}
			}
		}
	}

	/**
	 * Listeners are called straight away, so neither focus nor the event queue is involved.
	 */
	private void press(int key){
		for (KeyListener listener : game.getKeyListeners()){
			listener.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@SuppressWarnings("unchecked")
	private String snake() throws Exception {
		// The private field name "snake" is looked up by string, so renaming it in the board
		// breaks these tests.
		Field field = Board.class.getDeclaredField("snake");
		field.setAccessible(true);
		StringBuilder out = new StringBuilder();
		for (SnakeNode node : (List<SnakeNode>) field.get(game.board)){
			out.append(node.location.x).append(',').append(node.location.y).append(' ');
		}
		return out.toString().trim();
	}

	// Eats one fruit on the way (the fruit spawned then may lie ahead too), then runs into the right-hand wall.
	private void runIntoRightWall(){
		// The head starts at 4,5; after turning right, the ticks move it to 5,5, 6,5 (eating), 7,5
		// and then past the edge.
		game.board.getTile(6, 5).addFruit();
		press(KeyEvent.VK_RIGHT);
		for (int i = 0; i < 4; i++){
			game.tick();
		}
	}

	@Test
	public void startShowsBoardAndSnakeMovingUp() throws Exception {
		for (int x = 0; x < 8; x++){
			for (int y = 0; y < 8; y++){
				assertNotNull(game.board.getTile(x, y));
			}
		}
		assertEquals("4,5 4,6 4,7", snake());
		game.tick();
		assertEquals("4,4 4,5 4,6", snake());
		assertTrue(game.board.getGameStatus());
	}

	@Test
	public void arrowsSteerAndReversalIsIgnored() throws Exception {
		// Down would reverse the upward snake, yet the head still moves up from 4,5 to 4,4.
		press(KeyEvent.VK_DOWN);
		game.tick();
		assertEquals("4,4", snake().split(" ")[0]);
		press(KeyEvent.VK_RIGHT);
		game.tick();
		assertEquals("5,4", snake().split(" ")[0]);
	}

	@Test
	public void bodyFollowsTheHeadThroughATurn() throws Exception {
		press(KeyEvent.VK_RIGHT);
		game.tick();
		assertEquals("5,5 4,5 4,6", snake());
		game.tick();
		assertEquals("6,5 5,5 4,5", snake());
	}

	@Test
	public void eatingScoresAndGrowsAtTheTail() throws Exception {
		// The first tick brings the head to 4,4 and the second to 4,3, eating there; the tail
		// stays at 4,6 instead of moving up.
		game.board.getTile(4, 3).addFruit();
		game.tick();
		game.tick();
		assertEquals(1, game.board.getScore());
		assertEquals("4,3 4,4 4,5 4,6", snake());
		assertFalse(game.board.getTile(4, 3).hasFruit());
	}

	@Test
	public void eatingWhileTheTailIsOnTheEdgeGrowsOntoTheBoard() throws Exception {
		// The tail starts on the bottom row at 4,7; eating on the first tick keeps it there rather
		// than moving it.
		game.board.getTile(4, 4).addFruit();
		game.tick();
		assertTrue(game.board.getGameStatus());
		assertEquals("4,4 4,5 4,6 4,7", snake());
	}

	@Test
	public void wallEndsTheGame() throws Exception {
		// invokeAndWait runs the moves on the event thread, so no timer tick can slip in between
		// them.
		game.timer.start();
		SwingUtilities.invokeAndWait(this::runIntoRightWall);
		assertFalse(game.board.getGameStatus());
		assertFalse(game.timer.isRunning());
		assertTrue(game.label.getText().contains("Game over! Final score: " + game.board.getScore()));
	}

	@Test
	public void runningIntoItsOwnBodyEndsTheGame(){
		// Eating at 4,3 and 4,2 makes the snake at least five long; right, down and left then
		// bring the head back onto 4,3, still part of its body.
		game.board.getTile(4, 3).addFruit();
		game.board.getTile(4, 2).addFruit();
		game.tick();
		game.tick();
		game.tick();
		press(KeyEvent.VK_RIGHT);
		game.tick();
		press(KeyEvent.VK_DOWN);
		game.tick();
		assertTrue(game.board.getGameStatus());
		press(KeyEvent.VK_LEFT);
		game.tick();
		assertFalse(game.board.getGameStatus());
	}

	@Test
	public void enterAfterGameOverStartsANewGame() throws Exception {
		// Called off the event thread while the timer is stopped, so only these four ticks run.
		runIntoRightWall();
		press(KeyEvent.VK_ENTER);
		assertTrue(game.timer.isRunning());
		// The restarted timer is stopped so it cannot move the snake during the checks below.
		game.timer.stop();
		assertTrue(game.board.getGameStatus());
		assertEquals(0, game.board.getScore());
		assertEquals("4,5 4,6 4,7", snake());
	}

	@Test
	public void viewDrawsTilesAndSnake(){
		JComponent view = game.board.getView();
		// The sample points fall in tiles 4,5 and 4,6 at 100 pixels per tile, where the head and
		// the next segment start.
		BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		view.paint(image.createGraphics());
		assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 50));
		assertEquals(Color.GREEN.getRGB(), image.getRGB(150, 50));
		assertEquals(new Color(30, 60, 220).getRGB(), image.getRGB(450, 550));
		assertEquals(new Color(120, 170, 255).getRGB(), image.getRGB(450, 650));
	}
}
