/**
 * Holds one category: an id, a name and an option-name array whose size the constructor fixes.
 * setoptions copies entries by position, so more entries than that size throw
 * ArrayIndexOutOfBoundsException, while fewer leave the later slots null.
 */
public class Category {
     
      int idnum;
      int numofoptions;
      String myname;
      String[] optionnames;
      
      Category(int optn)
      {
          numofoptions = optn;
          optionnames = new String[optn];
      }
      
      void setOpt_name(String name, int index)
      {
          optionnames[index] = name;
      }
      
      String getOpt_name(int index)
      {
          return optionnames[index];
      }
      
      void setCat_name(String name)
      {
          myname = name;
      }      
      
      String getCat_name()
      {
          return myname;
      }
      
      void setid(int id)
      {
          idnum = id;
      }
      
      int getid(){
          
          return idnum;
      }   
      
      void setoptions(String[] options)
      {
          for (int i = 0; i < options.length; i++)
              optionnames[i] = options[i];
      }
       
}
