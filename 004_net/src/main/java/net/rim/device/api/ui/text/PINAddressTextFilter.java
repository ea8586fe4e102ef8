package net.rim.device.api.ui.text;

/**
 * This filter would allow entry of characters as per the 
 * guidelines for a PIN address
 */
class PINAddressTextFilter extends HexadecimalTextFilter
{
   
}
