/*
 * Runs a three-step setup applet for a logic-puzzle grid. The first form reads the numbers of
 * categories and options and creates the Maingrid, the second asks for one name per category, and
 * the third shows a column of option fields per category. Each Next button removes the previous
 * step's components from quesPanel and adds the next step's, and the last one swaps quesPanel for
 * the generated grid and a UserControls panel. The handlers must run in that order, since each
 * reads what the previous one built: maingrid, catTFs and optionsTF.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;

public class GridScreen extends JApplet
{
    
    globals Globals = new globals();
    /**
     * Built by the second step and read by the last one.
     */
    JTextField[][] optionsTF;
    JLabel[] catLabels;
    int nextbutswitch = 1;
    private JButton nextbut2;
    private JButton nextbut3;
    /**
     * Created when the counts are submitted; the second step writes its categorynames and the last
     * step generates and shows it.
     */
    Maingrid maingrid;
    JTextField[] catTFs;
    JFileChooser jfc;
    /**
     * Both counts come from the first step and size every array the later steps build.
     */
    int numofcat;
    int numofopt;
    /**
     * Pixel position of the next field to place; each step resets it before laying out its fields.
     */
    int xpos;
    int ypos;
    
    @Override
    public void init() 
    {
        try 
        {
            // Builds the UI on the event dispatch thread, and init waits until that is done.
            EventQueue.invokeAndWait(new Runnable() 
            {
                public void run() 
                {
                    // Uses Nimbus when it is installed; if it is missing or setting it fails, the
                    // default look and feel stays and initComponents still runs.
                    try 
                    {
                        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                            if ("Nimbus".equals(info.getName())) {
                                UIManager.setLookAndFeel(info.getClassName());
                                break;
                                }
                            }
                    } 
                    catch (Exception e) {
                        // not worry in this case :-)
                    }
                    initComponents();
                    }
                });
        } 
        catch (Exception ex) 
        {
            // Reached if the wait is interrupted or building the UI throws; the trace is printed
            // and init returns without rethrowing.
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds the first step: the welcome label and quesPanel holding the two count fields, the
     * Next button and the Open Existing Grid button, all placed by GroupLayout.
     */
    private void initComponents() 
    {
        mainPanel = new JPanel();
        welcomeLbl = new JLabel();
        quesPanel = new JPanel();
        catnumTF = new JTextField();
        optnumTF = new JTextField();
        CatquesLbl = new JLabel();
        Optqueslbl = new JLabel();
        submitBUT = new JButton();
        quespanelLBL = new JLabel();
        Opengridbut = new JButton();

        mainPanel.setBackground(new Color(255, 255, 204));

        welcomeLbl.setFont(new Font("Tahoma", Font.BOLD, 18)); // NOI18N
        welcomeLbl.setText("Welcome to Logic Puzzle Solver");

        quesPanel.setBackground(new Color(255, 255, 204));
        quesPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

        // Pressing Enter in either count field calls an empty handler, so only the Next button
        // moves on.
        catnumTF.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                catnumTFActionPerformed(evt);
            }
        });

        optnumTF.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                optnumTFActionPerformed(evt);
            }
        });

        CatquesLbl.setText(" Number of Categories");

        Optqueslbl.setText("Number of Options");

        submitBUT.setText("Next >>");
        submitBUT.setMaximumSize(new Dimension(Globals.buttonwidth, Globals.buttonhieght));
        submitBUT.setMinimumSize(new Dimension(Globals.buttonwidth, Globals.buttonhieght));
        submitBUT.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                submitBUTActionPerformed(evt);
            }
        });

        quespanelLBL.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        quespanelLBL.setText("Configure Grid Size");

        Opengridbut.setText("Open Existing Grid");
        Opengridbut.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                OpengridbutActionPerformed(evt);
            }
        });

        // The buttons sit side by side and the two labels form one column beside the narrow count
        // fields; the trailing gap stretches to take any extra width.
        GroupLayout quesPanelLayout = new GroupLayout(quesPanel);
        quesPanel.setLayout(quesPanelLayout);
        quesPanelLayout.setHorizontalGroup(
            quesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(quesPanelLayout.createSequentialGroup()
                .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(quesPanelLayout.createSequentialGroup()
                        .addComponent(submitBUT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(Opengridbut))
                    .addGroup(quesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(CatquesLbl, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Optqueslbl))
                        .addGap(10, 10, 10)
                        .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(catnumTF, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optnumTF, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(quesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(quespanelLBL, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(647, Short.MAX_VALUE))
        );
        // Top to bottom: title, each label aligned on its field's baseline, then a stretchable gap
        // that pushes the buttons to the bottom.
        quesPanelLayout.setVerticalGroup(
            quesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(quesPanelLayout.createSequentialGroup()
                .addComponent(quespanelLBL, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(catnumTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(CatquesLbl, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(optnumTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Optqueslbl, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 167, Short.MAX_VALUE)
                .addGroup(quesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(submitBUT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Opengridbut)))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(welcomeLbl, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(1360, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLbl, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(quesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(859, 859, 859))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(1054, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(277, Short.MAX_VALUE))
        );
    }                       

    private void optnumTFActionPerformed(ActionEvent evt)
    {                                         
    }                                        

    /**
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text, which ends the
     * handler before the Maingrid is built or the form changes.
     */
    private void submitBUTActionPerformed(ActionEvent evt) 
    {                                          
        numofcat = Integer.parseInt(catnumTF.getText());
        numofopt = Integer.parseInt(optnumTF.getText());        
        maingrid = new Maingrid(numofcat, numofopt);
        // Only the count form goes; the title label and the Open Existing Grid button stay, and
        // the title text is reused.
        quesPanel.remove(CatquesLbl);
        quesPanel.remove(Optqueslbl);        
        quesPanel.remove(optnumTF);
        quesPanel.remove(catnumTF);
        quesPanel.remove(submitBUT);
        quesPanel.repaint();
        quespanelLBL.setText("Category Names");
        catTFs = new JTextField[numofcat];
        xpos = 0;
        ypos = Globals.offset;
        // One field per category, stacked downward Globals.offset apart at x = 0; with 3
        // categories they sit at y = offset, 2·offset and 3·offset.
        for (int i = 0; i < numofcat; i++)
        {
            catTFs[i] = new JTextField();
            catTFs[i].setSize(Globals.textbx_width, Globals.offset);
            catTFs[i].setLocation(xpos, ypos);
            ypos+=Globals.offset;
            quesPanel.add(catTFs[i]);            
        }
        // Placed at Globals.navbut_y_loc, the spot nextbut3 takes later.
        nextbut2 = new JButton("Next >>");
        nextbut2.setSize(Globals.buttonwidth, Globals.buttonhieght);
        nextbut2.setLocation(0, Globals.navbut_y_loc);  
        nextbut2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
               nextbut2ActionPerformed(evt);
            }
        });
        quesPanel.add(nextbut2);
    }                                         

    /**
     * Last step: gathers the category names and option texts, builds the grid from the option
     * names, and shows it beside a UserControls panel.
     */
    private void nextbut3ActionPerformed(ActionEvent evt)
        {                                         
            // Removing quesPanel takes the fields off screen, but they stay in catTFs and
            // optionsTF, so their text can still be read below.
            mainPanel.remove(quesPanel);
            mainPanel.repaint();
            String[][] optionnames = new String[numofcat][numofopt];
            String[] categories = new String[numofcat];
            // Reads catTFs again, so categories holds the same names the second step stored in
            // maingrid.categorynames.
            for (int i = 0; i < numofcat; i++)
            {
                categories[i] = catTFs[i].getText();
                for (int j = 0; j < numofopt; j++)
                {
                    optionnames[i][j] = optionsTF[i][j].getText();
                }
            
            }
                maingrid.generategrid(optionnames);
                UserControls usercontrols = new UserControls(categories, optionnames);      // im sending the names chosen by the user to the user controls
                // UserControls sits right of the grid, at x = offset plus the grid's width, and
                // both use y = offset·sizefactor so their tops line up.
                usercontrols.setLocation(Globals.offset + maingrid.getWidth(), Globals.offset * Globals.sizefactor);
                usercontrols.setSize(250, 650);
                maingrid.setLocation(0, Globals.offset * Globals.sizefactor);
                mainPanel.add(usercontrols);
                mainPanel.add(maingrid);
                // Lays out the grid's regions, its row labels and its control buttons.
                mainPanel.validate();
                usercontrols.repaint();
                maingrid.repaint();
        }
    
     /**
      * Second step: copies each category name into maingrid.categorynames, then lays out the
      * option fields as one column per category under a label with that name.
      */
     private void nextbut2ActionPerformed(ActionEvent evt)
        {                                         
           for (int i = 0; i < numofcat; i++)
           {
                // Stored before the field is removed; the labels below are built from these stored
                // names.
                maingrid.categorynames[i] = catTFs[i].getText();
                quesPanel.remove(catTFs[i]);
           }
           quesPanel.remove(nextbut2);
           quespanelLBL.setText("Configure Category Options");           
           optionsTF = new JTextField[numofcat][numofopt];      //Each entry[i][j] means the j'th option of i'th category, as textfield
           // Column i starts at x = offset + i·textbx_width, its fields at y = offset·sizefactor
           // and its label one offset higher. With 3 options, category 1's fields sit at x =
           // offset + textbx_width and y = offset·sizefactor, plus offset and plus 2·offset.
           xpos = Globals.offset;
           ypos = Globals.offset * Globals.sizefactor;
           catLabels = new JLabel[numofcat];

           for (int i = 0; i < numofcat; i++)
           {
                catLabels[i] = new JLabel(maingrid.categorynames[i]);
                catLabels[i].setSize(Globals.textbx_width, Globals.offset);
                catLabels[i].setLocation(xpos, ypos - Globals.offset);
                quesPanel.add(catLabels[i]); // Add the label showing the category name and then repaint it

                for (int j = 0; j < numofopt; j++)
                {
                    optionsTF[i][j] = new JTextField();
                    optionsTF[i][j].setSize(Globals.textbx_width, Globals.offset);
                    optionsTF[i][j].setLocation(xpos, ypos);
                    quesPanel.add(optionsTF[i][j]);
                    ypos += Globals.offset;
                }
                // Back to the top row so the next category's column lines up with this one.
                ypos = Globals.offset * Globals.sizefactor;
                xpos = xpos + Globals.textbx_width; // entering a new column in the gui
            
           }
           nextbut3 = new JButton("Next >>");
           nextbut3.setSize(Globals.buttonwidth, Globals.buttonhieght);
           nextbut3.setLocation(0, Globals.navbut_y_loc);
           nextbut3.addActionListener(new ActionListener()
           {
                public void actionPerformed(ActionEvent evt)
                 {
                    nextbut3ActionPerformed(evt);
                 }
           });        
           quesPanel.add(nextbut3);
           quesPanel.repaint();
      }                                         

    private void catnumTFActionPerformed(ActionEvent evt)
        {                                         
        }                                        

    /**
     * On approval the chosen file's name is only shown in a dialog; cancelling does nothing.
     */
    private void OpengridbutActionPerformed(ActionEvent evt)
        {                                            
            jfc = new JFileChooser();
            int result = jfc.showOpenDialog(null);
            if (result == JFileChooser.APPROVE_OPTION)
            {
                JOptionPane.showMessageDialog(this, jfc.getSelectedFile().getName() );
            }
        }                                           

    /**
     * First-step components created in initComponents; the later steps remove several of them from
     * quesPanel.
     */
    private JLabel CatquesLbl;
    private JButton Opengridbut;
    private JLabel Optqueslbl;
    private JTextField catnumTF;
    private JLabel welcomeLbl;
    private JPanel mainPanel;
    private JTextField optnumTF;
    private JPanel quesPanel;
    private JLabel quespanelLBL;
    private JButton submitBUT;
}
