package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
*Card emulation for ISO14443 type B technology.
*This class is used for the emulation of ISO14443-part4 smart cards as
*defined by ISO7816-4.
*
*/
public class VirtualISO14443Part4TypeBTarget  extends VirtualISO14443Part4Target{

   
    /**
     * 
     * @param cb The call-back interface
     * @throws NFCException
     */
    public VirtualISO14443Part4TypeBTarget(VirtualISO14443Part4TargetCallback cb) throws NFCException {
    }



    /**
     * 
     * @param cb The call-back interface
     * @param historicalBytes Historical bytes
     * @param afi
     * @param maxFrameSize
     * @param data
     * @throws NFCException
     */
    public VirtualISO14443Part4TypeBTarget(VirtualISO14443Part4TargetCallback cb, String historicalBytes, byte afi, int maxFrameSize,
            byte[] data) throws NFCException {
    }

    
}
