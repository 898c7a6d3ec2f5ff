/*
 * Draws a JLabel's text at an angle by painting the label through a translated and rotated
 * Graphics2D, not by adding it as a child. The constructor sizes both the label and this component
 * to the label's preferred size.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class Diagonallabel extends JComponent {

   JLabel label;
   double myangle;
   
        public Diagonallabel (String text)

        {

            label = new JLabel(text);

            label.setFont(new Font("SansSerif", Font.PLAIN, 12));

            label.setOpaque(false);

            updateSizes();

        }

       private void updateSizes()
        {

            Dimension pref = label.getPreferredSize();

            label.setSize(label.getPreferredSize());

            setPreferredSize(pref);

        }
       
        @Override

        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);

            Graphics2D g2 = (Graphics2D) g;

            // Moves the origin 30 pixels right and down first, so the rotation turns about that
            // point rather than the top-left corner.
            g2.translate(30, 30);

            g2.rotate(5.6941366846315);
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            label.paint(g2);         
           
        }        
        
}
