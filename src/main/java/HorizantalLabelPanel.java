import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class HorizantalLabelPanel extends JPanel							// A class that extends JPanel to create a horizantal diagonalLabel panel
{
    
    globals Globals = new globals();
    int xpos;
    int ypos;

    HorizantalLabelPanel(int numofcat, int numofopt)
    {
        super();
        // Width is offset * (numofcat - 1) * numofopt + 50. With offset 20, 3 categories and 4
        // options this gives 210.
        Dimension horiz_panel_d = new Dimension((Globals.offset * (numofcat - 1) * numofopt)+50, 100);    // I have added 50 to the maingrid panel width, to put the panel slightly beyond the grid
        setPreferredSize(horiz_panel_d);
        setBackground(Color.RED);
        
        xpos = 0;
        ypos = 0;
        
        Diagonallabel label = new Diagonallabel("Hello");
        // The default FlowLayout of JPanel replaces these bounds on layout.
        label.setLocation(0, 20);
        label.setSize(30, 10);
        add(label);
        label.repaint();
    }    
}
