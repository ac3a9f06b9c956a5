// Stand-in for the multimedia library's Visualization, which no registry serves:
// it keeps its contents in the order they were added, and its view paints them in that order.
package visual;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

import visual.statik.SimpleContent;

public class Visualization {
    private final List<SimpleContent> contents = new ArrayList<SimpleContent>();

    private final JComponent view = new JComponent() {
        @Override
        protected void paintComponent(Graphics g) {
            for (SimpleContent content : contents) {
                content.render(g);
            }
        }
    };

    public JComponent getView() {
        return view;
    }

    public void add(SimpleContent content) {
        contents.add(content);
    }

    public void remove(SimpleContent content) {
        contents.remove(content);
    }

    public void repaint() {
        view.repaint();
    }
}
