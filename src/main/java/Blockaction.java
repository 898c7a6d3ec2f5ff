// To hold a block's action details

public class Blockaction {
    
    /**
     * Plain record of one block's two indices and its status, stored without range checks.
     */
    int blockidx1;
    int blockidx2;
    int blockstatus;
    
    Blockaction(int bidx1, int bidx2, int status)
    {
        blockidx1 = bidx1;
        blockidx2 = bidx2;
        blockstatus = status;
    }

}
