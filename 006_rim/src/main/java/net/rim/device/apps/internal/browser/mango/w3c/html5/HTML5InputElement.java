package net.rim.device.apps.internal.browser.mango.w3c.html5;

import java.util.Date;

import org.w3c.dom.html2.HTMLElement;

/**
 * This interface holds the additions for HTML5 support to the input element.
 * 
 */
public interface HTML5InputElement extends HTMLElement
{
    /**
     * The datalist element represents a set of option elements 
     * that represent predefined options for other
     * controls. In the rendering, the datalist element represents 
     * nothing and it, along with its children, should be hidden.
     */
    public HTMLElement getList();

    /**
     * This is used to specify the maximum value for the input. It 
     * maps to the max attribute on the Input element.
     */
    public String getMax();
    
    /**
     * Setter for the max member
     * @param max The maximum value of the attribute.
     */
    public void setMax(String max);

    /**
     * This is used to specify the minimum value for the input. It 
     * maps to the min attribute on the Input element.
     */
    public String getMin();
    
    /**
     * Setter for the min member
     * @param min The minimum value of the attribute.
     */
    public void setMin(String min);

    /**
     * This is used to specify the Placeholder value for the input. It 
     * maps to the placeholder attribute on the Input element.
     */
    public String getPlaceholder();
    
    /**
     * Setter for the placeholder member
     * @param placeholder The placeholder value of the attribute.
     */
    public void setPlaceholder(String placeholder);

    /**
     * This is used to specify the Required value for the input. It 
     * maps to the required attribute on the Input element.
     */
    public boolean getRequired();
    
    /**
     * Setter for the required member
     * @param required The required value of the attribute.
     */
    public void setRequired(boolean required);

    /**
     * This is used to specify the Step value for the input. It 
     * maps to the step attribute on the Input element.
     */
    public String getStep();
    
    /**
     * Setter for the step member
     * @param step The step value of the attribute.
     */
    public void setStep(String step);

    /**
     * The value member returned as a Date. Note the value is represented 
     * on the Input element as a string
     */
    public Date getValueAsDate();
    
    /**
     * Setter for the valueAsDate member.
     * @param valueAsDate The value as a Date.
     */
    public void setValueAsDate(Date valueAsDate);

    /**
     * The value member returned as a float. Note the value is represented 
     * on the Input element as a string
     */
    public float getValueAsNumber();
    
    /**
     * Setter for the valueAsNumber member.
     * @param valueAsNumber The value as a number.
     */
    public void setValueAsNumber(float valueAsNumber);

    /**
     * This function will increment the value of the member by one unit of the step.
     */
    public void stepUp();
    
    /**
     * This function will increment the value of the member by the n units of the step.
     * @param n The Integer containing the number of units to step the value.
     */
    public void stepUp(int n);

    /**
     * This function will decrement the value of the member by one unit of the step.
     */
    public void stepDown();
    
    /**
     * This function will decrement the value of the member by the n units of the step.
     * @param n The Integer containing the number of units to decrement the value by.
     */
    public void stepDown(int n);
    
    /**
     * Gets the start offset of the text selection.
     * @return Start offset
     */
    public int getSelectionStart();
    
    /**
     * Gets the end offset of the text selection.
     * @return End offset
     */
    public int getSelectionEnd();

    /**
     * Sets the start offset from which the text selection begins.
     * @param selectionStart Start offset
     */
    public void setSelectionStart(int selectionStart);

    /**
     * Sets the end offset from which the text selection ends.
     * @param selectionEnd End offset
     */
    public void setSelectionEnd(int selectionEnd);

    /**
     * Method to set the range for the selection on the members value/
     * @param selectionStart This sets the start offset of the  selection
     * @param selectionEnd This sets the end offset of the selection
     */
    public void setSelectionRange(int selectionStart, int selectionEnd);
}
