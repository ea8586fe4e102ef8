package net.rim.device.codesigning.signaturetool;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Properties table renderer for coloring text.
 */
class StatusColourRenderer extends JLabel implements TableCellRenderer {

  /**
   * Light blue color
   */
  private static final Color LIGHT_BLUE = new Color(100, 149, 237);

  /**
   * Dark blue color
   */
  private static final Color DARK_BLUE = new Color(0, 0, 205);

  /**
   * Dark green color
   */
  private static final Color DARK_GREEN = new Color(34, 139, 34);

  /**
   * Dark red color
   */
  private static final Color DARK_RED = new Color(178, 34, 34);

  /**
   * Create a <code>StatusColourRenderer</code>
   */
  public StatusColourRenderer() {
    super();
    setOpaque(true); //MUST do this for background to show up.
  }

  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent( JTable, Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    // One label is reused for every cell, so every branch below sets both foreground and
    // background. Otherwise a colour from one cell would carry into the next.
    String status = value.toString();
    // The category column holds the "Required" status
    String required = table.getModel().getValueAt(table.convertRowIndexToModel(row), SignatureTableModel.CATEGORY_COL).toString();
    setFont(table.getFont().deriveFont(Font.PLAIN));

    // determine whether or not the signature
    // is required and change the colors respectively
    boolean isRequired = (required.equals("Required") ? true : false);

    // A status matches only by exact, case-sensitive text. Any status not listed falls through to
    // black.
    if (status.equals("Not Signed")) {
      if (isRequired)
        setForeground(DARK_BLUE);
      else
        setForeground(LIGHT_BLUE);
    } else if (status.equals("Signed"))
      setForeground(DARK_GREEN);
    else if (status.equals("Not Registered")) {
      if (isRequired)
        setForeground(Color.red);
      else
        setForeground(DARK_RED);
    } else if (status.equals(SignaturePanel.FAILED)) {

      // A failed status uses the same colours as "Not Registered": bright red when required, dark
      // red otherwise.
      if (isRequired)
        setForeground(Color.red);
      else
        setForeground(DARK_RED);
    } else
      setForeground(Color.BLACK);

    if (isSelected) {
      setBackground(table.getSelectionBackground());
    } else {
      setBackground(table.getBackground());
    }
    setText(value.toString());
    return this;
  }
}
