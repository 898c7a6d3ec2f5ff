/*
 * Drives the puzzle applet through its widgets from the test thread, in a fresh visible window
 * that open() builds before each test and close() disposes after it. The helpers walk the
 * component tree to find fields, labels and buttons, and run every widget change on the event
 * thread. stepOne, stepTwo and toGrid each call the step before, so toGrid leaves a grid of three
 * categories with four options each. Blocks read 1 for red, 2 for green and 3 for gray.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs the applet in a window, as examples/RunApplet.java does, and drives it through its widgets

public class GridScreenTest
{
    JFrame frame;
    GridScreen applet;
    File choose;    // the file chooser approves this file, or cancels when null

    @Before
    public void open()
    {
        applet = new GridScreen();
        frame = new JFrame();
        frame.add(applet);
        applet.init();
        applet.start();
        frame.setSize(1160, 840);
        frame.setVisible(true);
    }

    @After
    public void close() throws Exception
    {
        // Disposing on the event thread also keeps this test's window out of the next test's scan
        // of Window.getWindows in clickAnswering.
        edt(() -> frame.dispose());
    }

    static void edt(Runnable r) throws Exception
    {
        // invokeAndWait blocks until r has run, and an exception thrown inside r reaches the
        // caller wrapped in InvocationTargetException, which
        // stepOneGivesCategoryNamesAndKeepsABadCount relies on.
        EventQueue.invokeAndWait(r);
    }

    <T extends Component> List<T> all(Class<T> type, Container c)
    {
        // Depth-first in component order, with a parent before its children; fields.get(0) in
        // stepOne and the ordered lists asserted in stepThreeShowsTheGridLabelsAndControls depend
        // on this order.
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all(type, (Container) child));
        }
        return found;
    }

    List<String> texts(Container c)
    {
        // All label texts come first, then all button texts, so callers that need order must look
        // at labels only.
        List<String> found = new ArrayList<String>();
        for (JLabel l : all(JLabel.class, c))
            found.add(l.getText());
        for (AbstractButton b : all(AbstractButton.class, c))
            found.add(b.getText());
        return found;
    }

    AbstractButton button(String text)
    {
        for (AbstractButton b : all(AbstractButton.class, applet.getContentPane()))
            if (text.equals(b.getText()))
                return b;
        // A missing button fails the test here instead of giving null to the caller.
        throw new AssertionError("no button " + text);
    }

    void click(AbstractButton b) throws Exception
    {
        // A press time of 0 keeps doClick from sleeping on the event thread.
        edt(() -> b.doClick(0));
        edt(() -> {});  // after the layout that the click queued
    }

    // Clicks the button and answers every dialog it opens; returns the messages shown
    List<String> clickAnswering(AbstractButton b) throws Exception
    {
        AtomicBoolean done = new AtomicBoolean();
        List<String> messages = new ArrayList<String>();
        // invokeLater keeps the test thread free: a modal dialog blocks inside doClick until it is
        // answered, so done turns true only after every dialog the click opened has closed.
        EventQueue.invokeLater(() -> { b.doClick(0); done.set(true); });
        while (!done.get())
        {
            edt(() -> {
                for (Window w : Window.getWindows())
                {
                    // Hidden dialogs, such as ones already answered, are skipped so they are not
                    // answered twice.
                    if (!(w instanceof JDialog) || !w.isShowing())
                        continue;
                    for (JFileChooser fc : all(JFileChooser.class, (JDialog) w))
                    {
                        fc.setSelectedFile(choose);
                        if (choose != null)
                            fc.approveSelection();
                        else
                            fc.cancelSelection();
                    }
                    for (JOptionPane p : all(JOptionPane.class, (JDialog) w))
                    {
                        messages.add(String.valueOf(p.getMessage()));
                        // Setting a value on the pane closes the dialog that showed it, which lets
                        // doClick return.
                        p.setValue(JOptionPane.OK_OPTION);
                    }
                }
            });
            // Polls every 20 ms until the click has finished.
            Thread.sleep(20);
        }
        return messages;
    }

    void stepOne(String cats, String opts) throws Exception
    {
        List<JTextField> fields = all(JTextField.class, applet.getContentPane());
        // The first two text fields in tree order are the category count and the option count.
        edt(() -> { fields.get(0).setText(cats); fields.get(1).setText(opts); });
        click(button("Next >>"));
    }

    void stepTwo() throws Exception
    {
        stepOne("3", "4");
        edt(() -> {
            applet.catTFs[0].setText("Name");
            applet.catTFs[1].setText("Pet");
            applet.catTFs[2].setText("Color");
        });
        click(button("Next >>"));
    }

    // Name (Ann Bob Cy Dee), Pet (cat dog eel fox) and Color (tan red blue gray)
    void toGrid() throws Exception
    {
        stepTwo();
        String[][] names = {{"Ann", "Bob", "Cy", "Dee"}, {"cat", "dog", "eel", "fox"}, {"tan", "red", "blue", "gray"}};
        edt(() -> {
            for (int i = 0; i < 3; i++)
                for (int j = 0; j < 4; j++)
                    applet.optionsTF[i][j].setText(names[i][j]);
        });
        click(button("Next >>"));
    }

    Block block(int i, int j, int k, int l)
    {
        // i and j pick the region, k is the row option and l the column option within it.
        return applet.maingrid.gridregions[i][j].myblocks[k][l];
    }

    // The Next >> button lies inside its panel and clear of Open Existing Grid
    void assertNextVisible()
    {
        AbstractButton next = button("Next >>");
        // The parent's size as a rectangle at the origin is in the same coordinates as the
        // button's bounds.
        Rectangle panel = new Rectangle(next.getParent().getSize());
        assertTrue(next.isShowing() && panel.contains(next.getBounds()));
        assertFalse(next.getBounds().intersects(button("Open Existing Grid").getBounds()));
    }

    @Test
    public void opensOnGridSize()
    {
        List<String> shown = texts(applet.getContentPane());
        assertTrue(shown.containsAll(Arrays.asList("Configure Grid Size", " Number of Categories",
                "Number of Options", "Next >>", "Open Existing Grid")));
        assertEquals(2, all(JTextField.class, applet.getContentPane()).size());
    }

    @Test
    public void stepOneGivesCategoryNamesAndKeepsABadCount() throws Exception
    {
        try
        {
            // A count that is not a number may throw NumberFormatException in the Next handler;
            // either way the first screen must still be showing afterwards.
            stepOne("three", "4");
        }
        catch (InvocationTargetException e)
        {
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
        assertTrue(texts(applet.getContentPane()).contains("Configure Grid Size"));

        stepOne("3", "4");
        assertTrue(texts(applet.getContentPane()).contains("Category Names"));
        // One name field per category, so the count typed in stepOne sets how many appear.
        assertEquals(3, all(JTextField.class, applet.getContentPane()).size());
        assertNextVisible();
    }

    @Test
    public void stepTwoGivesAColumnOfOptionsUnderEachName() throws Exception
    {
        stepTwo();
        assertTrue(texts(applet.getContentPane()).contains("Configure Category Options"));
        for (int i = 0; i < 3; i++)
        {
            assertEquals(applet.catTFs[i].getText(), applet.catLabels[i].getText());
            for (int j = 0; j < 4; j++)
            {
                assertTrue(applet.optionsTF[i][j].isShowing());
                // Each option column starts at its category label's x and runs below the label.
                assertEquals(applet.catLabels[i].getX(), applet.optionsTF[i][j].getX());
                assertTrue(applet.optionsTF[i][j].getY() > applet.catLabels[i].getY());
            }
        }
        assertNextVisible();
    }

    @Test
    public void stepThreeShowsTheGridLabelsAndControls() throws Exception
    {
        toGrid();
        Maingrid grid = applet.maingrid;
        // Three categories give a triangle of regions: two in the first row (Name against Color,
        // then Pet) and one in the second (Pet against Color).
        assertEquals(2, grid.gridregions[0].length);
        assertEquals(1, grid.gridregions[1].length);
        assertEquals("Color", grid.gridregions[0][0].cat2.getCat_name());
        assertEquals("Pet", grid.gridregions[0][1].cat2.getCat_name());
        assertEquals("Pet", grid.gridregions[1][0].cat1.getCat_name());
        assertEquals("Color", grid.gridregions[1][0].cat2.getCat_name());

        List<String> headings = new ArrayList<String>();
        for (Diagonallabel d : all(Diagonallabel.class, grid))
            headings.add(d.label.getText());
        assertEquals(Arrays.asList("tan", "red", "blue", "gray", "cat", "dog", "eel", "fox"), headings);
        assertEquals(Arrays.asList("Ann", "Bob", "Cy", "Dee", "cat", "dog", "eel", "fox"), texts(grid.vert_lbls_panel));

        // The regions, their row labels and the control buttons are laid out
        assertEquals(80, grid.gridregions[0][0].getWidth());
        // Dividing by 20, the block side, compares rows of blocks: label 4 (cat, the first Pet
        // option) lines up with the top of the Pet row of regions.
        assertEquals(grid.gridregions[1][0].getY() / 20, grid.vert_lbls_panel.getComponent(4).getY() / 20);
        Rectangle controls = new Rectangle(grid.controlbut_panel.getSize());
        for (String name : Arrays.asList("Step Solve >>", "Auto Complete", "Undo", "Redo", "Reset Grid"))
            assertTrue(controls.contains(button(name).getBounds()));

        UserControls user = all(UserControls.class, applet.getContentPane()).get(0);
        assertTrue(user.isShowing());
        // Option names are indented by four spaces under their category names.
        assertTrue(texts(user).containsAll(Arrays.asList("Name", "Pet", "Color", "    Ann", "    fox", "    gray")));
    }

    @Test
    public void clickCyclesGrayRedGreenGray() throws Exception
    {
        toGrid();
        Block b = block(0, 0, 1, 2);
        List<Integer> seen = new ArrayList<Integer>();
        for (int n = 0; n < 4; n++)
        {
            click(b);
            seen.add(b.getblocknum());
        }
        // Starting from gray, four clicks give red, green, gray, red.
        assertEquals(Arrays.asList(1, 2, 3, 1), seen);
    }

    @Test
    public void undoRestoresTheEarlierMarkAndRedoReappliesIt() throws Exception
    {
        toGrid();
        Block b = block(1, 0, 2, 3);
        click(b);
        click(b);
        click(button("Undo"));
        assertEquals(1, b.getblocknum());
        assertTrue(button("Redo").isEnabled());
        click(button("Redo"));
        assertEquals(2, b.getblocknum());

        // a new click drops the undone action, so Redo leaves the newer mark
        click(button("Undo"));
        click(b);
        click(b);
        click(button("Redo"));
        assertEquals(3, b.getblocknum());

        // The history now holds three clicks (gray to red, red to green, green to gray), so three
        // Undos return b to gray and the fourth finds Undo disabled.
        for (int n = 0; n < 4; n++)
            click(button("Undo"));
        assertEquals(3, b.getblocknum());
        assertFalse(button("Undo").isEnabled());
    }

    @Test
    public void resetGridTurnsEveryBlockGray() throws Exception
    {
        toGrid();
        click(block(0, 0, 0, 0));
        click(block(1, 0, 3, 3));
        click(block(1, 0, 3, 3));
        click(button("Reset Grid"));
        for (gridblock[] row : applet.maingrid.gridregions)
            for (gridblock region : row)
                for (Block[] blocks : region.myblocks)
                    for (Block b : blocks)
                        assertEquals(3, b.getblocknum());
        // After reset a click starts the cycle again from gray, giving red.
        click(block(1, 0, 3, 3));
        assertEquals(1, block(1, 0, 3, 3).getblocknum());
    }

    void green(Block b) throws Exception
    {
        click(b);
        click(b);
    }

    @Test
    public void stepSolveCarriesAMatchIntoTheThirdCategory() throws Exception
    {
        toGrid();
        // Region [0][1] pairs Name with Pet and region [1][0] pairs Pet with Color, so the solver
        // can reach Name against Color in region [0][0].
        green(block(0, 1, 0, 0));   // Ann is cat
        green(block(1, 0, 0, 0));   // cat is tan
        List<String> messages = clickAnswering(button("Step Solve >>"));
        assertEquals(2, block(0, 0, 0, 0).getblocknum());   // Ann is tan
        assertEquals(Arrays.asList("cat is tan so Ann is also tan because Ann is cat"), messages);
    }

    @Test
    public void stepSolveReportsAMismatch() throws Exception
    {
        toGrid();
        green(block(0, 1, 0, 0));
        green(block(1, 0, 0, 0));
        // Red Ann-tan contradicts the two greens, so the solver reports it and leaves the block
        // red.
        click(block(0, 0, 0, 0));   // Ann is not tan
        List<String> messages = clickAnswering(button("Step Solve >>"));
        assertTrue(messages.contains("There is a mismatch"));
        assertEquals(1, block(0, 0, 0, 0).getblocknum());
    }

    @Test
    public void stepSolveCarriesANoAcrossAGreen() throws Exception
    {
        toGrid();
        click(block(0, 1, 1, 2));   // Bob is not eel
        green(block(1, 0, 2, 3));   // eel is gray
        // Bob is not eel and eel is gray, so Bob-gray turns red with no message shown.
        assertEquals(Arrays.asList(), clickAnswering(button("Step Solve >>")));
        assertEquals(1, block(0, 0, 1, 3).getblocknum());   // Bob is not gray
    }

    @Test
    public void stepSolveFillsTheLastBlankOfARowOrColumn() throws Exception
    {
        toGrid();
        // n from 0 to 2 makes Cy red against tan, red and blue, and makes dog, eel and fox red
        // against red.
        for (int n = 0; n < 3; n++)
        {
            click(block(0, 0, 2, n));
            click(block(1, 0, n + 1, 1));
        }
        clickAnswering(button("Step Solve >>"));
        assertEquals(2, block(0, 0, 2, 3).getblocknum());
        assertEquals(2, block(1, 0, 0, 1).getblocknum());
        // Bob-gray stays blank, so one press does not also mark the rest of the new green's
        // column.
        assertEquals(3, block(0, 0, 1, 3).getblocknum());
    }

    @Test
    public void autoCompleteMarksTheRowAndColumnOfAGreenRed() throws Exception
    {
        toGrid();
        click(button("Auto Complete"));
        // The first click makes Bob-eel red and the second green, which lets the handler mark the
        // rest of row 1 and column 2 red.
        green(block(0, 1, 1, 2));
        for (int n = 0; n < 4; n++)
        {
            assertEquals(n == 2 ? 2 : 1, block(0, 1, 1, n).getblocknum());
            assertEquals(n == 1 ? 2 : 1, block(0, 1, n, 2).getblocknum());
        }
        // Blocks outside that row and column, and other regions such as [0][0], stay gray.
        assertEquals(3, block(0, 1, 0, 0).getblocknum());
        assertEquals(3, block(0, 0, 1, 0).getblocknum());

        click(button("Auto Complete"));
        green(block(0, 1, 0, 0));
        // With Auto Complete toggled off, a new green leaves Ann-dog in its row blank.
        assertEquals(3, block(0, 1, 0, 1).getblocknum());
    }

    @Test
    public void openExistingGridShowsTheChosenName() throws Exception
    {
        choose = new File("puzzle.txt");
        // Approving puzzle.txt shows one message holding the name, while cancelling shows none.
        assertEquals(Arrays.asList("puzzle.txt"), clickAnswering(button("Open Existing Grid")));
        choose = null;
        assertEquals(Arrays.asList(), clickAnswering(button("Open Existing Grid")));
    }
}
