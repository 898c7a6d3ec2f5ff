// Sizes and positions shared by the setup steps, the grid and its labels

public class globals {
    
    int offset = 20;            // side of a block, height of a name field and the step between fields
    int textbx_width = 100;     // width of a name field, of a column of option fields and of a diagonal label
    int buttonwidth = 80;       // size of each step's Next button
    int buttonhieght = 25;
    int navbut_y_loc = 180;     // every step's Next button sits here, above Open Existing Grid
    int sizefactor = 3;         // offset * sizefactor is the top of the option fields and of the grid
    
}
