/*
 * A grid cell button that cycles through three states, each shown by its background colour: status
 * 1 is red, 2 is green and 3 is gray. The constructor stores the cell's two indices and two region
 * indices and sizes the button to a square of Globals.offset. setblock forces a state directly and
 * block_click moves to the next one, and both leave iconswitch holding the branch the next click
 * will take.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

// JButton object to occupy an entry in the Maingrid

public class Block extends JButton
{
        /**
         * Chooses block_click's branch; 0 is only the initial value, and every branch of
         * block_click and of setblock for 1 to 3 moves it to 1, 2 or 3.
         */
        int iconswitch = 0;
        /**
         * Current state, 1 to 3; a new block starts at 3, gray.
         */
        int status;
        boolean comp_or_user = true; //true = comp 
        boolean setcomp_or_user;
        ButtonHandler handler = new ButtonHandler();
        globals Globals = new globals();
        Font buttonfont;
        int index1;
        int index2;
        int regionidx1;
        int regionidx2;
        String cat1optname;
        String cat2optname;
        
        public Block( int idx1, int idx2, int ridx1, int ridx2) 
        {  
            super();
            index1 = idx1;
            index2 = idx2;
            regionidx1 = ridx1;
            regionidx2 = ridx2;
            status = 3;                
            setBackground(Color.GRAY);
            setSize(Globals.offset,Globals.offset);
            Dimension d = new Dimension(Globals.offset,Globals.offset);
            setPreferredSize(d);
            buttonfont = new Font("monospaced",Font.BOLD,2);
            setFont(buttonfont);
        } 
        
        public Block()
        {
            
        }
        
        public int getidx1()
        {
            return index1;
        }
        
        public int getidx2()
        {
            return index2;
        }   
        
        /**
         * Example: setblock(2) gives status 2, green, and iconswitch 3, so the next click turns
         * the block gray; an index outside 1 to 3 changes status only, leaving colour and
         * iconswitch as they were.
         */
        public void setblock(int index)
        {
            status = index;
            setcomp_or_user = true;
            switch (index) 
            {
                case 1:
                    setBackground(Color.red);
                    iconswitch = status + 1;
                    break;
                case 2:
                    iconswitch = status +1;
                    setBackground(Color.green);
                    break;
                case 3:
                    iconswitch = 1;
                    setBackground(Color.gray);
                    break;
            }
            repaint();            
        }
        
        public int getblocknum()
        {
            return status;
        }
       
        private class ButtonHandler implements ActionListener
        {                
            public void actionPerformed(ActionEvent event)
            {
                block_click();
            }
        }
        
        /**
         * Steps through red, green, gray and back to red: iconswitch 1 gives status 1 and red, 2
         * gives status 2 and green, and 3 gives gray with iconswitch reset to 1. Case 0 acts like
         * case 1.
         */
        public void block_click()
        {
	switch (iconswitch) 
        {
            case 0: 
                status = 1;
                iconswitch = 2;
                comp_or_user = false;
                setBackground(Color.red);                
                break;
			
            case 1: 
                status = iconswitch;  
                iconswitch++; 
                comp_or_user = false;  
                setBackground(Color.red);
                break;
			
            case 2: 
                status = iconswitch;
	        comp_or_user = false;
		iconswitch++; 
                setBackground(Color.green);
                break;
			
            case 3:  
                setBackground(Color.gray);
                comp_or_user = true; 
                status = 3; 
                iconswitch = 1;
                break;
        }
    }
}
