import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

// One region of the Maingrid: a square of Blocks pairing the options of two categories

public class gridblock extends JPanel
{
    Category cat1;
    Category cat2;
    Block[][] myblocks;         // myblocks[k][l] is option k of cat1 against option l of cat2
    boolean autocomp = false;   // set by the Auto Complete checkbox
    
    gridblock(int numofopt, int ridx1, int ridx2)
    {
        super(new GridLayout(numofopt, numofopt));
        cat1 = new Category(numofopt);
        cat2 = new Category(numofopt);
        myblocks = new Block[numofopt][numofopt];
        Autocomphandler autocomphandler = new Autocomphandler();
        for (int k = 0; k < numofopt; k++)
            for (int l = 0; l < numofopt; l++)
            {
                myblocks[k][l] = new Block(k, l, ridx1, ridx2);
                // Listeners run newest first, so this one runs after Maingrid's handler has clicked
                // the block.
                myblocks[k][l].addActionListener(autocomphandler);
                add(myblocks[k][l]);
            }
    }
    
    // Sets every block of the region back to blank (gray, status 3)
    void reset()
    {
        for (int k = 0; k < myblocks.length; k++)
            for (int l = 0; l < myblocks.length; l++)
                myblocks[k][l].setblock(3);
    }
    
    /**
     * Each option matches exactly one option of the other category, so while autocomp is on, a
     * block that a click turns green marks every blank block in its row and column red.
     */
    private class Autocomphandler implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Block ablock = (Block) event.getSource();
            if (autocomp && ablock.getblocknum() == 2)
            {
                for (int i = 0; i < myblocks.length; i++)
                {
                    if (myblocks[ablock.index1][i].getblocknum() == 3)
                        myblocks[ablock.index1][i].setblock(1);
                    if (myblocks[i][ablock.index2].getblocknum() == 3)
                        myblocks[i][ablock.index2].setblock(1);
                }
            }
        }
    }
}
