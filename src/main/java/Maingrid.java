import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds the triangular grid of regions, one per pair of categories, plus its labels and the step,
 * undo, redo and reset controls.
 */
public class Maingrid extends JPanel
{
	/**
	 * Row i holds numofcat-1-i regions, and region [i][j] pairs category i with category
	 * numofcat-1-j. With 4 categories the rows hold 3, 2 and 1 regions, and [1][0] pairs category
	 * 1 with category 3.
	 */
	gridblock[][] gridregions; //2d array of gridblocks
	/**
	 * Only generategrid advances this and nothing resets it, so generategrid can run once per
	 * instance; a second call would index past gridregions.
	 */
	int rowcounter=0; //current row of the 2d
	
	int xpos; //position of the block
	int ypos;
	
	int width; //size of panel
	int hieght;
	
	int numofcat; //Number of categories
	int numofopt; //length of each category
	String[] categorynames; //stores category names
	
	globals Globals=new globals(); //package-visible fields and constants
	
	//Special grid layout to set positions of blocks in gridregions
	GridBagLayout buttongridbag= new GridBagLayout();
	GridBagConstraints button_constr= new GridBagConstraints();
	
	//Special grid layout to set positions of labels on y-axis (categories)
	GridBagLayout v_lbls_gridbag= new GridBagLayout();
	GridBagConstraints v_lbls_constr= new GridBagConstraints();

	//Special grid layout to set positions of labels on x-axis(headers categories)
	GridBagLayout horz_lbls_gridbag= new GridBagLayout();
	GridBagConstraints horz_lbls_constr= new GridBagConstraints();
	
	GridBagLayout this_gridbag=new GridBagLayout();
	GridBagConstraints this_constr= new GridBagConstraints();

	JPanel buttonpanel= new JPanel(); //contains blocks
	JPanel horiz_lbls_panel=new JPanel(); //contains horizontal labels
	JPanel vert_lbls_panel= new JPanel(); //contains vertical labels
	
	JPanel controlbut_panel= new JPanel(); //contains buttons and autocomplete checkbox
		
	JButton stepsolvebut= new JButton("Step Solve >>"); //steps through one step of the solution and solves for the user	
	JButton resetbut=new JButton("Reset Grid"); //resets puzzle back to start
	JButton undobut=new JButton("Undo"); //undoes an action
	JButton redobut=new JButton("Redo"); //redoes an action
	
	/**
	 * Entries are added at the end and taken from the end, so lastElement is always the newest
	 * action.
	 */
	Vector<gridaction> undostack=new Vector<gridaction>();
	Vector<gridaction> redostack=new Vector<gridaction>();
	
	
	JCheckBox autocompletecb;	
	
	
	Maingrid(int numcat, int numopt) //constructor
	{
		
		// Null layout is needed because the child panels and labels are placed with setBounds and
		// setLocation.
		this.setLayout(null);
		numofcat=numcat;
		numofopt=numopt;
		
		// Filled with non-null entries below; generategrid reads one name per category from it.
		categorynames=new String[numofcat];
		
		width=850;
		hieght=700;
		
		this.setSize(width, hieght);
		this.setOpaque(true);
		
		vert_lbls_panel.setBackground(Color.WHITE);
		vert_lbls_panel.setLayout(v_lbls_gridbag);
		
		// One label row of Globals.offset per option, for each of the first numcat-1 categories.
		Dimension vert_panel_d=new Dimension(80, Globals.offset*(numcat-1)*numopt);
		vert_lbls_panel.setPreferredSize(vert_panel_d);
		
		v_lbls_constr.weighty=0.5;
		v_lbls_constr.anchor=GridBagConstraints.WEST;
		
		buttonpanel.setOpaque(true);
		buttonpanel.setBackground(Color.red);
		buttonpanel.setLayout(buttongridbag);
		// Square, with the same side as the label panel's height, so each block row lines up with
		// a vertical label.
		Dimension button_panel_d=new Dimension(numopt*Globals.offset*(numofcat-1), numopt*Globals.offset*(numofcat-1));
		buttonpanel.setPreferredSize(button_panel_d);
		
		Dimension horiz_panel_d=new Dimension((Globals.offset*(numcat-1)*numopt)+50, 100);
		horiz_lbls_panel.setPreferredSize(horiz_panel_d);
		horiz_lbls_panel.setBackground(Color.WHITE);
			
		//creates blank names
		for(int i=0; i<numofcat; i++)
			
			categorynames[i]=new String();
		
		//used to create action listeners for the buttons
		Stepsolvebuthandler stephandler= new Stepsolvebuthandler();
		Resetbuthandler resetbuthandler= new Resetbuthandler();
		Undobuthandler undobuthandler= new Undobuthandler();
		Redobuthandler redobuthandler= new Redobuthandler();
		
		
		stepsolvebut.addActionListener(stephandler);
		Dimension component_d=new Dimension(120,20);
		Dimension component_d2= new Dimension(60,50);
		stepsolvebut.setPreferredSize(component_d);			
			
		resetbut.addActionListener(resetbuthandler);
		
		undobut.setBounds(0, 200, component_d2.width, component_d2.height);
		undobut.addActionListener(undobuthandler);
		undobut.setEnabled(false);
		
		redobut.setBounds(60, 200, component_d2.width, component_d2.height);
		redobut.addActionListener(redobuthandler);
		redobut.setEnabled(false);
		
		stepsolvebut.setBounds(0,0,component_d.width, component_d.height);
		resetbut.setBounds(0,300,component_d.width,component_d.height);
		
		autocompletecb= new JCheckBox("Auto Complete");
		autocompletecb.setBounds(0,40,component_d.width, component_d.height);
		
		controlbut_panel.add(stepsolvebut);
		controlbut_panel.add(autocompletecb);
		
		controlbut_panel.add(undobut);
		controlbut_panel.add(redobut);
		
		controlbut_panel.add(resetbut);
		
		Dimension panelsize= new Dimension(150,175);
		controlbut_panel.setBounds(650,370,panelsize.width,panelsize.height);
		
		this.add(controlbut_panel);
		
	}
	
	private class Stepsolvebuthandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Maingrid.this.stepsolve();		
		}
	}
	
	private class Redobuthandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			if(!redostack.isEmpty())
			{
				// Moves the newest redo entry back onto undostack and reapplies its recorded
				// status and comp_or_user, which it swaps for the block's, so undo can restore them.
				gridaction action= redostack.lastElement();
				undostack.add(action);  //adds the item to the undostack
				undobut.setEnabled(true);
				
				redostack.remove(redostack.size()-1); //removes the item from the redostack
				
				int regionidx1= action.regionidx1;
				int regionidx2= action.regionidx2; 
 		
 				int blockidx1= action.blockidx1;
				int blockidx2= action.blockidx2;
				
				int status=action.status;
				boolean cmporuser= action.comporuser;
				action.status=gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].status;
				action.comporuser=gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].comp_or_user;
				
				gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].setblock(status);
				gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].comp_or_user=cmporuser;
				
			}
			else
			{
				// The button is disabled only by a click that finds the stack empty.
				redobut.setEnabled(false);
			}
		}
	}
	
	private class Undobuthandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			if(!undostack.isEmpty())
			{
			
				gridaction action= undostack.lastElement();
				
				// The entry moves to redostack, holding the block's state from before this undo.
				redostack.add(undostack.remove(undostack.size()-1)); //adds the item to the redostack
				redobut.setEnabled(true);
				
				int regionidx1= action.regionidx1;
				int regionidx2= action.regionidx2; 
 		
 				int blockidx1= action.blockidx1;
				int blockidx2= action.blockidx2;
				
				int status=action.status;
				boolean cmporuser= action.comporuser;
				action.status=gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].status;
				action.comporuser=gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].comp_or_user;
				
				// Restores the status and comp_or_user the block had before the action.
				gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].setblock(status);
				gridregions[regionidx1][regionidx2].myblocks[blockidx1][blockidx2].comp_or_user=cmporuser;
			}
			else
			{
				undobut.setEnabled(false);
			}
		}
	}
	
	private class Resetbuthandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// gridregions exists only after generategrid, so this loop assumes it has run.
			for(int i=0; i<numofcat-1; i++)
			{
				for(int j=0; j<gridregions[i].length; j++)
				{
					gridregions[i][j].reset();
				}
			}
			undostack.clear(); //the actions no longer apply to the blank grid
			redostack.clear();
		}
	}
	
	//Listens for a click on a block, calls block_click on the source and records the action for undo
	private class Gridbuthandler implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			undobut.setEnabled(true);
			Block ablock=(Block) event.getSource();
			int ridx1= ablock.regionidx1;
			int ridx2= ablock.regionidx2;
			int bidx1=ablock.index1;
			int bidx2=ablock.index2;
			
			// This is read before block_click, so the entry holds the state that undo restores.
			int prevbstatus=ablock.status;
			
			undostack.add(new gridaction(prevbstatus,ridx1,ridx2,bidx1,bidx2,ablock.comp_or_user));
			redostack.clear(); //a new action replaces the undone ones
			ablock.block_click();
		}
	}
	
	/**
	 * numofcat below 1 makes the array size negative and throws; with 1 category there are no
	 * regions.
	 */
	void generategrid(String[][] options) //generates the grid; used after user has input all correct data
	{
		gridregions=new gridblock[numofcat-1][]; //creates a jagged 2d array of gridblocks
		
		for(int i=numofcat-1; i>0;i--) //instantiates the 2d
		{
			gridregions[rowcounter]=new gridblock[i];
			rowcounter++;
		}
		
		xpos=0;
		ypos=35;

		int cat1index=0;
		// Starts at the last category and counts down across a row, matching the pairing in
		// gridregions.
		int cat2index=numofcat-1;
		int xposlbl=50;
		int yposlbl=0;
		
		Diagonallabel[] diag_lbls=new Diagonallabel[(numofcat-1)*numofopt]; //array of horizontal labels
		JLabel[] cat_lbls= new JLabel[(numofcat-1)*numofopt]; //array of vertical labels
		
		Gridbuthandler gridbuthandler= new Gridbuthandler();
		
		int vert_lbl_counter=0;
		int horz_lbl_counter=0;
		
		for(int i=0; i<numofcat-1; i++) //runs through the rows
		{
			for(int j=0; j<gridregions[i].length; j++) //runs through each gridblock in row
			{
				
				gridregions[i][j]=new gridblock(numofopt, i, j); //creates a new gridblock and sets the category and options
				gridregions[i][j].cat1.setCat_name(categorynames[cat1index]);
				gridregions[i][j].cat1.setoptions(options[cat1index]);
				gridregions[i][j].cat1.setid(cat1index);
											
				gridregions[i][j].cat2.setCat_name(categorynames[cat2index]);
				gridregions[i][j].cat2.setoptions(options[cat2index]);
				gridregions[i][j].cat2.setid(cat2index);
				
				// One shared listener serves every block, because the source block carries its own
				// region and block indexes.
				for(int k=0; k<numofopt; k++) //assigns grid blocks in each gridblock region the same listener 
					for(int l=0; l<numofopt;l++)
					{
						gridregions[i][j].myblocks[k][l].addActionListener(gridbuthandler);
					}
				
				//Create labels based on options given.
				
				//horizontal labels
				if(i==0)
				{
					//uses the first row of grid blocks to add all the horizontal labels at the top of the page
					for(int k=0; k<numofopt; k++)
					{
						// Row 0 pairs category 0 with each other category, so its cat2 options
						// give every column heading once: (numofcat-1)*numofopt labels, the size
						// of diag_lbls.
						diag_lbls[horz_lbl_counter]=new Diagonallabel(gridregions[i][j].cat2.getOpt_name(k));
						diag_lbls[horz_lbl_counter].setLocation(xposlbl, yposlbl);
						diag_lbls[horz_lbl_counter].setSize(Globals.textbx_width,60);
						
						this.add(diag_lbls[horz_lbl_counter]);
						diag_lbls[horz_lbl_counter].repaint();
						xposlbl+=Globals.offset;
						horz_lbl_counter++;		
					}
				}
				
				//vertical labels
				if(j==0)
				{
					for(int k=0; k<numofopt; k++)
					{
						// Column 0 holds each row's first region, whose cat1 is category i, so
						// this adds (numofcat-1)*numofopt row labels.
						cat_lbls[vert_lbl_counter]=new JLabel(gridregions[i][j].cat1.getOpt_name(k));
						cat_lbls[vert_lbl_counter].setSize(40,10);
						v_lbls_constr.gridx=0;
						v_lbls_constr.gridy=vert_lbl_counter;
						v_lbls_gridbag.setConstraints(cat_lbls[vert_lbl_counter], v_lbls_constr);
						vert_lbls_panel.add(cat_lbls[vert_lbl_counter]);
						
						vert_lbl_counter++;
					}
				
				}
				
				button_constr.gridx=xpos; //Sets the constraints of the button and adds it to the grid
				button_constr.gridy=ypos;
				
				buttongridbag.setConstraints(gridregions[i][j], button_constr);
				buttonpanel.add(gridregions[i][j]);
				
				xpos++;
				cat2index--;
			}
			
			cat2index=numofcat-1; //sets the cat2index back to the last category, the first heading on the top row of the grid
			cat1index++;
			xpos=0;
			ypos++;
		}
		
		//adds grids to panel
		this.add(vert_lbls_panel);
		Dimension size= vert_lbls_panel.getPreferredSize();
		vert_lbls_panel.setBounds(0,65,size.width,size.height);
		
		this.add(buttonpanel);
		size=buttonpanel.getPreferredSize();
		// Same y as the label panel so label rows and block rows align; x starts just right of the
		// 80-wide label panel.
		buttonpanel.setBounds(85,65,size.width,size.height);
		
		buttonpanel.repaint();
		
		this.repaint();
		
		// Registered here because the listener walks gridregions, which does not exist before this
		// method.
		autocompletecb.addItemListener(new ItemListener()
										{
											public void itemStateChanged(ItemEvent ie)
											{
												for(int i=0; i<numofcat-1; i++)
												{
												
													for(int j=0; j<gridregions[i].length; j++)
													{
														if(autocompletecb.isSelected())
														{
																gridregions[i][j].autocomp=true;
	 
														}
														else
														{
															gridregions[i][j].autocomp=false;
														}	
													}
												}
											}
										}
									);
	

	}

	public void itemStateChanged(ItemEvent ie)
	{
	}
	
	/*Makes one pass through the grid, filling in blocks that follow from the blocks already marked
	* in related grid regions, and reports each deduction or mismatch to the user.
	*/
	public void stepsolve()
	{
		int length=numofcat-1;
		int cat1idx=0;
		int cat2idx=0;
		
		int cat1blockstatus;
		int cat2blockstatus;

		String regionoptname1;
		String regionoptname2;
		
		String corr_cat2optname;
		
		int optrowblock;
		int optcolblock;
		
		int cat2rowidx; //category 2 row index of the grid block
		
		for(cat1idx=0; cat1idx<length; cat1idx++)
		{
			for(cat2idx=0; cat2idx<gridregions[cat1idx].length; cat2idx++)
			{
				if(cat2idx>0)
				{
					for(int k=0; k<numofopt; k++)
						for(int l=0; l<numofopt;l++)
						{
							optrowblock=k;
							optcolblock=l;
							
							// Index of the row whose cat1 is this region's cat2. Row cat2rowidx
							// has exactly cat2idx regions, so i < cat2idx below stays in range.
							// With 4 categories, region [0][1] pairs 0 with 2, cat2rowidx is 2,
							// and i=0 compares [0][0] (0 with 3) against [2][0] (2 with 3).
							cat2rowidx=length-cat2idx;
							
							regionoptname1= gridregions[cat1idx][cat2idx].cat1.getOpt_name(k);
							regionoptname2= gridregions[cat1idx][cat2idx].cat2.getOpt_name(l);
							
							
							// Status 2 means option k equals option l, so their rows in the
							// regions for each third category must agree.
							if(gridregions[cat1idx][cat2idx].myblocks[k][l].getblocknum()==2)
							{	
								
								for(int i=0; i<cat2idx; i++)
								{
									for(int j=0; j<numofopt; j++)
									{
										cat1blockstatus=gridregions[cat1idx][i].myblocks[optrowblock][j].getblocknum();
										cat2blockstatus=gridregions[cat2rowidx][i].myblocks[optcolblock][j].getblocknum();
										
										corr_cat2optname=gridregions[cat2rowidx][i].cat2.getOpt_name(j);
												
										// A known cell on the cat2 side is copied to a blank or
										// equal cell on the cat1 side; two different known values
										// are reported as a mismatch.
										if(cat2blockstatus != 3 )
										{
											if(cat1blockstatus==3 || cat1blockstatus==cat2blockstatus)
											{
												gridregions[cat1idx][i].myblocks[optrowblock][j].setblock(cat2blockstatus);
												
												String message=regionoptname2+" is ";
																								
												if(cat2blockstatus==1)
												{
													message+=" NOT "+corr_cat2optname+" so "+regionoptname1+" is also NOT "+corr_cat2optname;
												}
												else
												{
													message+=corr_cat2optname+" so "+regionoptname1+" is also "+corr_cat2optname;
												}
												
												message+=" because "+regionoptname1+" is "+regionoptname2;
												
												// A modal dialog appears for each copied cell, even
												// when both cells already agreed, so each pass
												// repeats its messages.
												JOptionPane.showMessageDialog(this,message);
												
											}
											else
											{
												JOptionPane.showMessageDialog(this,"There is a mismatch");
											}
										}
										
										// The reverse direction uses the status read before the
										// copy above.
										if(cat1blockstatus !=3)
										{
											 if(cat2blockstatus==3 || cat1blockstatus== cat2blockstatus)
											 {
												if(cat2blockstatus==3)
												{
													gridregions[cat2rowidx][i].myblocks[optcolblock][j].setblock(cat1blockstatus);
												}
											 }
											 else
											 {
											 	JOptionPane.showMessageDialog(this,"There is a mismatch");
											 }
										}
									
									}
								}
							}
							
							// Status 1 means k differs from l; if l matches option j, then k
							// cannot match j.
							if(gridregions[cat1idx][cat2idx].myblocks[k][l].getblocknum()==1)
							{
								for(int i=0; i<cat2idx; i++)
								{
									for(int j=0; j<numofopt; j++)
									{
										if(gridregions[cat2rowidx][i].myblocks[optcolblock][j].getblocknum() !=3)
										{
											cat1blockstatus=gridregions[cat1idx][i].myblocks[optrowblock][j].getblocknum();
											cat2blockstatus=gridregions[cat2rowidx][i].myblocks[optcolblock][j].getblocknum();
										
											if(cat2blockstatus==2)
											{
												if(cat1blockstatus==2)
												{
													JOptionPane.showMessageDialog(this,"There is a mismatch");
												}
												else if(cat1blockstatus==3)
												{
													gridregions[cat1idx][i].myblocks[optrowblock][j].setblock(1);
												}
											}
										}
									}
								}
							}
						}
				}		
				// Runs for every region, including column 0, which the cross-region checks skip.
				obvioustruthcomplete(gridregions[cat1idx][cat2idx]);
			}
		
		}
	}
	
	//marks the remaining blank block of a row or column true if all other blocks in it are false
	public void obvioustruthcomplete(gridblock region)
	{
		// Assumes square regions; the row and column scans both use this length.
		int length=region.myblocks[0].length;
		
		int falsecounter1=0;
		int falsecounter2=0;
		
		int blankrowindex1=-1;
		int blankcolindex2=-1;
		
		for(int i=0; i<length; i++)
		{
			for(int j=0; j<length; j++)
			{
				if(region.myblocks[i][j].getblocknum()==3)
				{
					blankcolindex2=j;
				}
				
				if(region.myblocks[j][i].getblocknum()==3)
				{
					blankrowindex1=j;
				}
				
				if(region.myblocks[i][j].getblocknum()==1)
				{
					falsecounter1++;
				}
				
				if(region.myblocks[j][i].getblocknum()==1)
				{
					falsecounter2++;
				}		
			}
			
			// Exactly length-1 falses and a recorded blank means the only non-false cell is blank.
			// With length 4, row 1,1,3,1 sets column 2 to true; row 1,1,2,1 changes nothing.
			if(falsecounter1==length-1 && blankcolindex2 !=-1)
			{
				region.myblocks[i][blankcolindex2].setblock(2);
			}
			
			if(falsecounter2==length-1 && blankrowindex1 !=-1)
			{
				region.myblocks[blankrowindex1][i].setblock(2);
			}
			
			falsecounter1=0;
			falsecounter2=0;
			
			blankrowindex1=-1;
			blankcolindex2=-1;
		}
	}
}
