// Stands in for the applet host, which does not run here: it puts a GridScreen in a window and
// calls init() and start() as a host would.

import javax.swing.JFrame;

public class RunApplet
{
    public static void main(String[] args)
    {
        GridScreen applet = new GridScreen();
        JFrame frame = new JFrame("Logic Puzzle Solver");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        applet.start();
        frame.setSize(1160, 840);   // the whole grid and the UserControls beside it
        frame.setVisible(true);
    }
}
