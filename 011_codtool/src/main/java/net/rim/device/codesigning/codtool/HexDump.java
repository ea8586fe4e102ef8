/*
 * Prints a byte array to standard output as lowercase hex pairs, each followed by a space, sixteen
 * bytes per line; printHex turns each nibble into a character through hexDigit.
 */
package net.rim.device.codesigning.codtool;

class HexDump // just for debugging
{ 

    private static char hexDigit (int dig)
      {
        if (0 <= dig && dig < 10)
          return (char)('0' + dig);
        else if (10 <= dig && dig < 16)
          return (char)('a' + dig - 10);
        else  
          return 'x';
      }
      
    public static void printHex (byte[] bytes)
    { 
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < bytes.length; i++)
      {        
        // Starts a new line before bytes 16, 32 and so on, but never before the first byte.
        if (i != 0 && i%16 == 0)
        {
          sb.append('\r');
          sb.append('\n');
        }
        // Masking after the shift drops the sign-extended bits, so the byte -89 (0xa7) prints as
        // "a7 ".
        sb.append(hexDigit((bytes[i] >>> 4) & 0xf));
        sb.append(hexDigit(bytes[i] & 0xf));
        sb.append(' ');        
      }
      System.out.println(sb.toString());
    }

}
