/*
 * Builds a fixed-size Swing window that plots two user formulas, f and g, on a grapher and in a
 * function table. Both views share the same two SymbolicFunction objects. Start-up title, formulas
 * and labels come from config.properties, read before any component is set up. Each formula is
 * handled the same way whenever it is submitted. With the "ln, log" option selected, its ln/log
 * names are first rewritten to log/log10. The text then goes to setFormula, parse errors show in a
 * warning label, and both views are redrawn. The zoom and x-entry radio buttons are kept exclusive
 * by hand in handlers that small adapter classes call.
 */
package telvilio;

import EDU.emporia.mathbeans.FunctionTable;
import EDU.emporia.mathbeans.MathGrapher;
import EDU.emporia.mathbeans.ScrollControlPanel;
import EDU.emporia.mathbeans.SymbolicFunction;
import EDU.emporia.mathtools.Graphable_error;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The frame is its own WindowListener, so closing it ends the process through windowClosing.
 */
public class GraphUtilityApplication extends JFrame implements WindowListener
{
	private boolean isStandalone = false;
	/**
	 * These config strings stay null until getParameters fills them, which is why the constructor
	 * calls it before anything else.
	 */
	String graphTitleS;
	String fValueS;
	String gValueS;
	String fNotationS;
	String gNotationS;

	public static void main(String[] args)
	{
		try
		{
			// The whole program runs inside this constructor. Any exception it throws is printed
			// rather than propagated, and the visible frame then keeps the Swing event thread
			// running after main returns.
			new GraphUtilityApplication (args);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * An empty name gives false without touching the file system. A null name throws
	 * NullPointerException from length().
	 */
	public static boolean FileExist(String fileName)
	{
		boolean exists=false;
		if (fileName.length()!=0)
		{
			File file = new File(fileName);
			exists = file.exists();
		}
		return exists;
	}
	/**
	 * Falls back to def both for an absent key and for an empty value. An absent key makes
	 * Properties.getProperty return null, and the NullPointerException from equals is caught. For
	 * example, "fValue=" in the file yields "0".
	 */
	private String getProperty(Properties property,
			String key, String def)
	{
		String temp;
		try
		{
			temp = property.getProperty(key);
			if (temp.equals("")) temp=def;
		}
		catch (NullPointerException n)
		{
			temp=def;
		}
		return temp;
	}
	/**
	 * Defaults are assigned first so they remain in effect when no config exists or when loading
	 * throws partway through.
	 */
	public void getParameters()
	{
		Properties configProperties = new Properties();
		InputStream configStream;
		graphTitleS="";

		fValueS="0";
		gValueS="0";
		fNotationS="f(x)=";
		gNotationS="g(x)=";

		//.............. read settings from config file, local file first, then resource
		try
		{
			// A config.properties in the working directory takes precedence over one bundled at
			// the classpath root.
			if (FileExist("./config.properties"))
			{
				configStream = new FileInputStream("./config.properties");
			}
			else
			{
				configStream = this.getClass().getResourceAsStream("/config.properties");
			}
			// getResourceAsStream returns null when no bundled resource exists, in which case
			// every default assigned above stands.
			if (configStream!=null)
			{
				configProperties.load(configStream);
				configStream.close();
				// Each key is read in its own try block, so a failure on one key still lets the
				// remaining keys load.
				try
				{
					graphTitleS=getProperty(configProperties, "graphTitle","");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					fValueS=getProperty(configProperties, "fValue","0");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					gValueS=getProperty(configProperties, "gValue","0");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					fNotationS=getProperty(configProperties, "fNotation","f(x)=");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					gNotationS=getProperty(configProperties, "gNotation","g(x)=");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * f and g are shared by grapher and functionTable. After any setFormula, both updateGraph and
	 * updateTable are called so the plot and the table show the same functions.
	 */
	SymbolicFunction f=new SymbolicFunction();
	SymbolicFunction g=new SymbolicFunction();
	FunctionTable functionTable = new FunctionTable();
	MathGrapher grapher = new MathGrapher();
	ScrollControlPanel scrollControlPanel1 = new ScrollControlPanel();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField fInputTextField = new JTextField();
	JTextField gInputTextField = new JTextField();
	JLabel fWarningLabel = new JLabel();
	JLabel gWarningLabel = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JRadioButton showPointRadioButton = new JRadioButton();
	JRadioButton zoomBoxRadioButton = new JRadioButton();
	JRadioButton zoomInRadioButton = new JRadioButton();
	JRadioButton zoomOutRadioButton = new JRadioButton();
	JRadioButton manualRadioButton = new JRadioButton();
	JRadioButton autoRadioButton = new JRadioButton();
	JButton graphButton = new JButton();
	JButton clearButton = new JButton();
	JLabel titleLabel = new JLabel();
	JRadioButton loglnRadioButton1 = new JRadioButton();
	JRadioButton loglnRadioButton2 = new JRadioButton();

	/**
	 * Field initializers have already created f, g and all components, so the bean wiring below
	 * can refer to them directly.
	 */
	public GraphUtilityApplication (String[] args) throws Exception
	{
		getParameters();
		this.setSize(new Dimension(900, 450));
		// With a null layout each component is placed only by its setBounds rectangle inside the
		// fixed 900x450 frame; a component added without bounds would have zero size.
		jPanel1.setLayout(null);
		functionTable.setYLabel("");
		functionTable.setXMin(-5.0);
		functionTable.setXDelta(1.0);
		functionTable.setF(f);
		functionTable.setG(g);
		functionTable.setAlignmentX((float) 0.3);
		functionTable.setAlignmentY((float) 0.3);
		functionTable.setAutoscrolls(false);
		functionTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		functionTable.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		functionTable.setBounds(new Rectangle(629, 48, 254, 278));
		grapher.setF(this.f);
		grapher.setG(this.g);
		grapher.setBackground(Color.lightGray);
		grapher.setTitleFont(new Font("Serif", Font.PLAIN, 14));
		grapher.setTraceFont(new Font("Serif", Font.PLAIN, 12));
		grapher.setYLabel("y");
		grapher.setZoomFactor(2);
		grapher.setBounds(new Rectangle(241, 17, 366, 399));
		scrollControlPanel1.setGrapher(grapher);
		scrollControlPanel1.setBounds(new Rectangle(160, 187, 75, 73));
		
		jLabel1.setForeground(Color.red);
		jLabel1.setText("f(x)=");
		jLabel1.setBounds(new Rectangle(725, 25, 40, 30));

		jLabel2.setBounds(new Rectangle(801, 26, 40, 29));
		jLabel2.setText("g(x)=");
		jLabel2.setForeground(Color.blue);
		fInputTextField.setToolTipText("Use x as the variable, * to indicate multiplication");
		// These placeholder texts, like the label texts, are replaced with the config values once
		// all components are added.
		fInputTextField.setText("param fValue");
		fInputTextField.setBounds(new Rectangle(59, 63, 178, 27));
		// Pressing Enter in this field reparses only f through the adapter.
		fInputTextField.addActionListener(new GraphUtilityApplication_fInputTextField_actionAdapter(this));
		gInputTextField.setBounds(new Rectangle(59, 98, 177, 27));
		gInputTextField.addActionListener(new GraphUtilityApplication_gInputTextField_actionAdapter(this));
		gInputTextField.setToolTipText("Use ^ to indicate powers");
		gInputTextField.setText("param gValue");
		fWarningLabel.setForeground(Color.red);
		fWarningLabel.setText("jLabel");
		fWarningLabel.setBounds(new Rectangle(16, 295, 214, 25));
		gWarningLabel.setBounds(new Rectangle(16, 322, 213, 25));
		gWarningLabel.setForeground(Color.blue);
		gWarningLabel.setText("jLabel");
		jLabel3.setBounds(new Rectangle(20, 62, 40, 30));
		jLabel3.setText("f(x)=");
		jLabel3.setForeground(Color.red);
		jLabel4.setForeground(Color.blue);
		jLabel4.setText("g(x)=");
		jLabel4.setBounds(new Rectangle(20, 97, 40, 29));
		// Coordinates is selected to match zoom mode 4, which is set at the end of the
		// constructor.
		showPointRadioButton.setSelected(true);
		showPointRadioButton.setText("Coordinates");
		showPointRadioButton.setBounds(new Rectangle(17, 195, 136, 23));
		showPointRadioButton.addActionListener(new GraphUtilityApplication_showPointRadioButton_actionAdapter(this));
		zoomBoxRadioButton.setBounds(new Rectangle(17, 218, 136, 23));
		zoomBoxRadioButton.addActionListener(new GraphUtilityApplication_zoomBoxRadioButton_actionAdapter(this));
		zoomBoxRadioButton.setText("Drag box Zoom In");
		zoomInRadioButton.setBounds(new Rectangle(17, 241, 136, 23));
		zoomInRadioButton.addActionListener(new GraphUtilityApplication_zoomInRadioButton_actionAdapter(this));
		zoomInRadioButton.setText("Click to Zoom In");
		zoomOutRadioButton.setBounds(new Rectangle(17, 264, 136, 23));
		zoomOutRadioButton.addActionListener(new GraphUtilityApplication_zoomOutRadioButton_actionAdapter(this));
		zoomOutRadioButton.setText("Click to Zoom Out");
		manualRadioButton.setBounds(new Rectangle(680, 347, 154, 23));
		manualRadioButton.addActionListener(new GraphUtilityApplication_manualRadioButton_actionAdapter(this));
		manualRadioButton.setSelected(true);
		manualRadioButton.setText("x table entries by hand");
		autoRadioButton.setBounds(new Rectangle(680, 376, 136, 23));
		autoRadioButton.addActionListener(new GraphUtilityApplication_autoRadioButton_actionAdapter(this));
		autoRadioButton.setText("automatic x entries");
		graphButton.setBounds(new Rectangle(32, 139, 73, 25));
		graphButton.setText("Graph");
		graphButton.addActionListener(new GraphUtilityApplication_graphButton_actionAdapter(this));
		clearButton.setText("Clear");
		clearButton.addActionListener(new GraphUtilityApplication_clearButton_actionAdapter(this));
		clearButton.setBounds(new Rectangle(132, 138, 73, 25));
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		titleLabel.setText("Param graphTitle");
		titleLabel.setBounds(new Rectangle(21, 16, 214, 37));
		loglnRadioButton1.setSelected(false);
		loglnRadioButton1.setText("log, log10 notation");
		loglnRadioButton1.setBounds(new Rectangle(15, 382, 196, 23));
		loglnRadioButton1.addActionListener(new GraphUtilityApplication_loglnRadioButton1_actionAdapter(this));
		// The ln/log notation starts selected. Both notation buttons are hidden below, so they
		// cannot be clicked, and this default governs every formula conversion.
		loglnRadioButton2.setSelected(true);
		loglnRadioButton2.setText("ln, log notation");
		loglnRadioButton2.setBounds(new Rectangle(15, 357, 196, 23));
		loglnRadioButton2.addActionListener(new GraphUtilityApplication_loglnRadioButton2_actionAdapter(this));
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		this.setResizable(false);
		this.setVisible (true);
		this.validate();
		addWindowListener(this);
		this.setTitle("Graph Utility Application");
		loglnRadioButton1.setVisible(false); loglnRadioButton2.setVisible(false);
		jPanel1.add(functionTable, null);
		jPanel1.add(grapher, null);
		jPanel1.add(scrollControlPanel1, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(fInputTextField, null);
		jPanel1.add(gInputTextField, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(autoRadioButton, null);
		jPanel1.add(manualRadioButton, null);
		jPanel1.add(graphButton, null);
		jPanel1.add(clearButton, null);
		jPanel1.add(titleLabel, null);
		jPanel1.add(zoomInRadioButton, null);
		jPanel1.add(zoomBoxRadioButton, null);
		jPanel1.add(showPointRadioButton, null);
		jPanel1.add(zoomOutRadioButton, null);
		jPanel1.add(gWarningLabel, null);
		jPanel1.add(fWarningLabel, null);
		jPanel1.add(loglnRadioButton1, null);
		jPanel1.add(loglnRadioButton2, null);
		
		titleLabel.setText(graphTitleS);
		fInputTextField.setText(fValueS);
		gInputTextField.setText(gValueS);
		jLabel1.setText(fNotationS);
		jLabel3.setText(fNotationS);
		jLabel2.setText(gNotationS);
		jLabel4.setText(gNotationS);
		fWarningLabel.setText("");
		gWarningLabel.setText("");
		// The converted formula goes to the parser, while warnings quote the raw config text the
		// user would recognise.
		String formula1 = fValueS;
		String formula2 = gValueS;
		if (loglnRadioButton2.isSelected())
		{
			// The order of these two replacements matters. Take "ln(x)+log(x)": the first step
			// gives "ln(x)+log10(x)", and the second gives "log(x)+log10(x)". Run the other way
			// round, the second step would turn the new "log(" into "log10(" as well.
			formula1 = replaceSubString(formula1, "log(", "log10(");
			formula1 = replaceSubString(formula1, "ln(", "log(");
			formula2 = replaceSubString(formula2, "log(", "log10(");
			formula2 = replaceSubString(formula2, "ln(", "log(");
		}
		try
		{
			f.setFormula(formula1);
		}
		catch (Graphable_error e)
		{
			fWarningLabel.setText("Could not parse "+fValueS);
		}
		try
		{
			g.setFormula(formula2);
		}
		catch (Graphable_error e)
		{
			gWarningLabel.setText("Could not parse "+gValueS);
		}
		// 4: show point coordinates
		grapher.setZoomMode(4);
		// Draws and tabulates the loaded formulas once, so the window opens showing them.
		grapher.updateGraph();
		functionTable.updateTable();
	}
	//Get parameter information
	public String[][] getPropertyInfo() {
		String[][] pinfo =
		{
				{"graphTitle",      "String",    ""},
				{"fValue",     "String",    ""},
				{"gValue",     "String",    ""},
		};
		return pinfo;
	}
	public void stop()
	{
		// Detaches the listener so no further window events reach this frame while it shuts down.
		removeWindowListener(this);
	}
	//Overridden so we can exit when window is closed
	public void windowClosing(WindowEvent e)
	{
		// Disposes the frame and terminates the JVM with status 0, ending the application even if
		// other threads are running.
		this.stop();
		this.dispose();
		System.exit(0);
	}
	public void windowClosed(WindowEvent e)
	{
	}
	public void windowOpened(WindowEvent e)
	{
	}
	public void windowActivated(WindowEvent e)
	{
	}
	public void windowDeactivated(WindowEvent e)
	{
	}
	public void windowIconified(WindowEvent e)
	{
	}
	public void windowDeiconified(WindowEvent e)
	{
	}
	/**
	 * Reparses both fields independently, so a bad f still lets g update. The views are redrawn
	 * even when a parse fails.
	 */
	void graphButton_actionPerformed(ActionEvent e)
	{
		String formula1 = fInputTextField.getText();
		if (loglnRadioButton2.isSelected())
		{
			formula1 = replaceSubString(formula1, "log(", "log10(");
			formula1 = replaceSubString(formula1, "ln(", "log(");
		}
		// The warning is cleared before parsing so an earlier message does not linger after a
		// successful parse.
		fWarningLabel.setText("");
		try
		{
			f.setFormula(formula1);
		}
		catch (Graphable_error ge)
		{
			fWarningLabel.setText("Could not parse "+fInputTextField.getText());
		}
		String formula2 = gInputTextField.getText();
		if (loglnRadioButton2.isSelected())
		{
			formula2 = replaceSubString(formula2, "log(", "log10(");
			formula2 = replaceSubString(formula2, "ln(", "log(");
		}
		gWarningLabel.setText("");
		try
		{
			g.setFormula(formula2);
		}
		catch (Graphable_error ge)
		{
			gWarningLabel.setText("Could not parse "+gInputTextField.getText());
		}
		grapher.updateGraph();
		functionTable.updateTable();
	}
	/**
	 * Runs when Enter is pressed in the f field. Only f is reparsed, but both views are redrawn.
	 */
	void fInputTextField_actionPerformed(ActionEvent e)
	{
		String formula = fInputTextField.getText();
		if (loglnRadioButton2.isSelected())
		{
			formula = replaceSubString(formula, "log(", "log10(");
			formula = replaceSubString(formula, "ln(", "log(");
		}
		fWarningLabel.setText("");
		try
		{
			f.setFormula(formula);
		}
		catch (Graphable_error ge)
		{
			fWarningLabel.setText("Could not parse "+fInputTextField.getText());
		}
		grapher.updateGraph();
		functionTable.updateTable();
	}
	void gInputTextField_actionPerformed(ActionEvent e)
	{
		String formula = gInputTextField.getText();
		if (loglnRadioButton2.isSelected())
		{
			formula = replaceSubString(formula, "log(", "log10(");
			formula = replaceSubString(formula, "ln(", "log(");
		}
		gWarningLabel.setText("");
		try
		{
			g.setFormula(formula);
		}
		catch (Graphable_error ge)
		{
			gWarningLabel.setText("Could not parse "+gInputTextField.getText());
		}
		grapher.updateGraph();
		functionTable.updateTable();
	}
	void showPointRadioButton_actionPerformed(ActionEvent e)
	{
		// No ButtonGroup links these buttons, so each handler deselects the other three itself. It
		// also reselects its own button, because clicking an already selected JRadioButton
		// unselects it.
		showPointRadioButton.setSelected(true);
		zoomBoxRadioButton.setSelected(false);
		zoomInRadioButton.setSelected(false);
		zoomOutRadioButton.setSelected(false);
		grapher.setZoomMode(4);
	}
	void zoomBoxRadioButton_actionPerformed(ActionEvent e)
	{
		showPointRadioButton.setSelected(false);
		zoomBoxRadioButton.setSelected(true);
		zoomInRadioButton.setSelected(false);
		zoomOutRadioButton.setSelected(false);
		// 3: drag box zoom
		grapher.setZoomMode(3);

	}
	/**
	 * Clears the table before refreshing, so entries from automatic mode are dropped. Switching to
	 * automatic mode does not clear.
	 */
	void manualRadioButton_actionPerformed(ActionEvent e)
	{
		manualRadioButton.setSelected(true);
		autoRadioButton.setSelected(false);
		functionTable.setAutoXValue(false);
		functionTable.clearTable();
		functionTable.updateTable();
	}
	void autoRadioButton_actionPerformed(ActionEvent e)
	{
		manualRadioButton.setSelected(false);
		autoRadioButton.setSelected(true);
		functionTable.setAutoXValue(true);
		functionTable.updateTable();
	}
	void zoomInRadioButton_actionPerformed(ActionEvent e)
	{
		showPointRadioButton.setSelected(false);
		zoomBoxRadioButton.setSelected(false);
		zoomInRadioButton.setSelected(true);
		zoomOutRadioButton.setSelected(false);
		// 1: click to zoom in
		grapher.setZoomMode(1);
	}
	void zoomOutRadioButton_actionPerformed(ActionEvent e)
	{
		showPointRadioButton.setSelected(false);
		zoomBoxRadioButton.setSelected(false);
		zoomInRadioButton.setSelected(false);
		zoomOutRadioButton.setSelected(true);
		// 2: click to zoom out
		grapher.setZoomMode(2);
	}
	/**
	 * Restores the start-up mode and sets both functions to the constant "0" rather than the
	 * config values. Parse errors on "0" are ignored.
	 */
	void clearButton_actionPerformed(ActionEvent e)
	{
		fInputTextField.setText("0");
		gInputTextField.setText("0");
		fWarningLabel.setText("");
		gWarningLabel.setText("");
		showPointRadioButton.setSelected(true);
		zoomBoxRadioButton.setSelected(false);
		zoomInRadioButton.setSelected(false);
		zoomOutRadioButton.setSelected(false);
		grapher.setZoomMode(4);

		try
		{
			f.setFormula("0");
		}
		catch (Graphable_error ge)
		{
		}
		try
		{
			g.setFormula("0");
		}
		catch (Graphable_error ge)
		{
		}
		grapher.updateGraph();
		functionTable.updateTable();
		// updateDefaults is called on the scroll panel after the redraw.
		scrollControlPanel1.updateDefaults();
	}
	/**
	 * Only swaps which notation button is selected. The current formulas are not reparsed, so the
	 * change takes effect at the next Graph or Enter.
	 */
	public void loglnRadioButton2_actionPerformed(ActionEvent e)
	{
		loglnRadioButton2.setSelected(true);
		loglnRadioButton1.setSelected(false);
	}
	public void loglnRadioButton1_actionPerformed(ActionEvent e)
	{
		loglnRadioButton2.setSelected(false);
		loglnRadioButton1.setSelected(true);
	}
    /**
     * Replaces every occurrence by replacing the first one and recursing on the whole new string
     * from its start. For example, "ln(x)*ln(2)" with "ln(" to "log(" becomes "log(x)*ln(2)", then
     * "log(x)*log(2)", which is returned when no match is left. Recursion depth equals the number
     * of replacements. The replacement must not contain the target, and the target must not be
     * empty, or the recursion never ends.
     */
    public String replaceSubString (String text, String target, String replacement)
    {
        //-----------------------------------------------------------------------
        // recursively replaces String target with String replacement in String
        // text
        // returns the updated String text
        //-----------------------------------------------------------------------
        int index;

      // Any null argument returns text unchanged. The non-short-circuit | evaluates all three
      // tests, which is harmless here because each is a plain null comparison.
      if (text==null | target==null | replacement==null) return text;
      index = text.indexOf(target) ;
     if (index == -1)
        {
          return text;
        }
      String beforeTarget = text.substring(0,index);
      // Skipping index+target.length() drops exactly the matched target and keeps everything after
      // it.
      String afterTarget  = text.substring(index+target.length());
      String newText = beforeTarget+replacement+afterTarget;
      return replaceSubString(newText, target, replacement);
   }
}
