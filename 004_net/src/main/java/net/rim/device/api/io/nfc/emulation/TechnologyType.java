package net.rim.device.api.io.nfc.emulation;

/**
 * Technology types
 */
public interface TechnologyType {


    /**
     * None technology type
     */
    public final static int NONE                    = 0X00;
    
    
    /**
     * ISO 14443 type A technology type
     */
    public final static int ISO14443A               = 0X01;
    /**
     * ISO 14443 type B technology type
     */
    public final static int ISO14443B               = 0X02;
    /**
     * ISO 14443 type B prime technology type
     */
    public final static int ISO14443B_PRIME         = 0X04;
    /**
     * FELICA technology type
     */
    public final static int FELICA                  = 0x08;
    
    /**
     * ISO 14443 type A mifare technology type
     */
    public final static int ISO14443A_MIFARE        = 0X10; 
    
   
    /**
     * ISO 15693 technology type
     */
    public final static int ISO15693                 = 0X20; 
    
  
}
