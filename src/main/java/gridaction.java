// To hold a block's action details

public class gridaction {
    
    /**
     * Plain record of one click: the block's region indices, its two indices, and the status and
     * comp_or_user that undo or redo restores next, stored without range checks.
     */
    int status;
    int regionidx1;
    int regionidx2;
    int blockidx1;
    int blockidx2;
    boolean comporuser;
    
    gridaction(int bstatus, int ridx1, int ridx2, int bidx1, int bidx2, boolean cmporuser)
    {
        status = bstatus;
        regionidx1 = ridx1;
        regionidx2 = ridx2;
        blockidx1 = bidx1;
        blockidx2 = bidx2;
        comporuser = cmporuser;
    }

}
