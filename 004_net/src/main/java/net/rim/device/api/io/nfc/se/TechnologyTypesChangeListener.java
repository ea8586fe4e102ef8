/*
 * Callback interface handed both the previous and the new technology-type value.
 */
package net.rim.device.api.io.nfc.se;

public interface TechnologyTypesChangeListener {
    public void onTechnologyTypesChange(int oldTechnologyTypes, int newTechnologyTypes);
}
