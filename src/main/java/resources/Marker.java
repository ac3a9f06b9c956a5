package resources;

/**
 * Marks where the game's images and sounds lie on the class path.
 */
public class Marker {
}
