import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Panel beside the Maingrid that lists each category's name with its option names under it

public class UserControls extends JPanel
{
    UserControls(String[] categories, String[][] optionnames)
    {
        super();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (int i = 0; i < categories.length; i++)
        {
            add(new JLabel(categories[i]));
            for (int j = 0; j < optionnames[i].length; j++)
                add(new JLabel("    " + optionnames[i][j]));
        }
    }
}
