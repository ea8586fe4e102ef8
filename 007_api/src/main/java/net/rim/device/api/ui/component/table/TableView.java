package net.rim.device.api.ui.component.table;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.decor.Background;

/**
 * TableView renders an scrolling table, divided into columns.
 * When it renders a group named region, it does the proper clipping to prevent
 * drawing outside this region.
 */
public class TableView extends DataView {
  /**
   * Lays out the table within the width and height the parent offers. Grouped regions are clipped
   * to their bounds, so no row draws past the region it belongs to.
   */
  protected native void sublayout(int width, int height);

  /**
   * Handles change events from the data model. The boolean result goes back to whoever raised the
   * event.
   */
  protected native boolean modelChanged(DataModelChangeEvent e);

  public TableView(DataModel model) {
  }

  /**
   * This function adds a docking group (or row) to the table view. We accept
   * also groups that are asked to be invisible, as we "fake" the
   * docking by hiding when not at the top. This functionality simulates the
   * Renderer docked group capabilities.
   *
   * @param groupView group to dock
   * @see Renderer
   */
  public native void addDockedHeader(Field groupView);

  /**
   * Get's the focus Skin to be used for the focused templates rows.
   * @return Background applied to the data focused templates
   * @see Background
   * @see #setDataTemplateFocus
   */
  public native Background getDataTemplateFocus();

  /**
   * Set's the focus Skin to be used for the focused templates rows.
   * If null is passed, the whole template row background will be used.
   * @param dataTemplateFocus Background applied to the (data) focused templates
   * @see Background
   * @see #getDataTemplateFocus
   */
  public native void setDataTemplateFocus(Background dataTemplateFocus);

  /**
   * Get's the row of the data that has the focus.
   * @return Index of the row which has the absolute focus (this index includes all rows)
   * @see #getRegionNumberWithFocus
   */
  public native int getRowNumberWithFocus();

  /**
   * Get's the region number of the data that has the focus.
   * @return Index of the focused region (this index excludes docked rows)
   * @see #getRowNumberWithFocus
   */
  public native int getRegionNumberWithFocus();
}
