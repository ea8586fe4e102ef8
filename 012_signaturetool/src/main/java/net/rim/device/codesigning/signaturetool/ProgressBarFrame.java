/*
 * A window holding one progress bar that shows its value as a percentage. The constructor does not
 * show the frame; the caller makes it visible and then moves the bar with setProgress.
 */
package net.rim.device.codesigning.signaturetool;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * A small window with a progress bar from 0 to a maximum.
 */
public class ProgressBarFrame extends JFrame {

    private JProgressBar _progressBar;

    public ProgressBarFrame(String title, int maximum) {
        super(title);
        _progressBar = new JProgressBar(0, maximum);
        // With the string painted, the bar shows the share of the maximum as text, e.g. 25 of 100
        // shows 25%.
        _progressBar.setStringPainted(true);
        _progressBar.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(_progressBar);
        setSize(300, 80);
    }

    /**
     * The bar's model clamps the value into 0 to maximum.
     */
    public void setProgress(int value) {
        _progressBar.setValue(value);
    }
}
