// Stand-in for the multimedia library's SimpleContent, which no registry serves:
// a piece of content that draws itself.
package visual.statik;

import java.awt.Graphics;

public interface SimpleContent {
    void render(Graphics g);
}
