package net.rim.device.codesigning.codtool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CertSigTrailerData
{
    //tags for signature data in the trailer 
    public static final byte SIGNATURE_TYPE = 0;
    public static final byte SIGNING_CERT_TYPE = 1;
    public static final byte CHAIN_CERT_TYPE = 2;
  
    private boolean verbose;
    private String signerId;
    private byte[] signature;
    private X509Certificate signingCert;
    private List chain;    
    
    /**
     * @param signerID
     */
    public CertSigTrailerData(String signerID)
    {
        this(false, signerID);
    }

    /**
     * @param verbose
     * @param signerID
     */
    public CertSigTrailerData (boolean verbose, String signerID)
    {
         if (signerID == null)
             throw new IllegalStateException ("CodCertSigTrailerData: signerID cannot be null");
         
         this.verbose = verbose;
         chain = new LinkedList();         

         if (signerID.length() > 4 || signerID.length() <= 0)
             throw new IllegalStateException ("CodCertSigTrailerData: signerID must be between 1 and 4 characters");

         this.signerId = signerID;
       }  
     
     
    /**
     * Signature for the cod file
     * 
     * @param signature
     */
    public void setSignature (byte[] signature)
    {
        if (signature == null)
            throw new IllegalStateException ("CodCertSigTrailerData: addSignature: signature cannot be null");
        
        this.signature = signature;
    }

    /**
     * Return signature for this cod file
     * 
     * @return byte[]
     */
    public byte[] getSignature()
    {
        return this.signature;
    }

    /**
     * Signing cert used by signer
     * 
     * @param cert
     */
    public void setSigningCert(X509Certificate cert)
    {
        if (cert == null)
            throw new IllegalStateException ("CodCertSigTrailerData: addSigningCert: cert cannot be null");
        
        this.signingCert = cert;
    }
    
    /**
     * The signing cert used by the signer
     * 
     * @return X509Certificate
     */
    public X509Certificate getSigningCert()
    {
        return this.signingCert;
    }

    /**
     * A chain cert used by signer
     * 
     * @param cert
     */
    public void addCertToChain (X509Certificate cert)
    {
        if (cert == null)
            throw new IllegalStateException ("CodCertSigTrailerData: addCertToChain: cert cannot be null");
        
        chain.add(cert);
    }

   /**
    * Write trailer data to a byte array output stream
    * 
    * @return ByteArrayOutputStream
    * @throws Exception
    */
   public ByteArrayOutputStream encode () throws Exception 
   {
       if (this.signature == null)
           throw new IllegalStateException ("CodCertSigTrailerData: out: no signature yet");
       if (this.signingCert == null)
           throw new IllegalStateException ("CodCertSigTrailerData: out: no signing certificate yet");
       
       //keep track of offset in output stream for padding necessities
       //to ensure at the end that data in trailer is 4 byte aligned       
       ByteArrayOutputStream payload = new ByteArrayOutputStream ();

       //write out the signer id, padded to 4 bytes
       byte[] signerid = new byte[SIGNER_ID_TYPE_LEN];
       
       //validation previously done with 1-4 characters in ID
       byte[] sourceSignerId = this.signerId.getBytes ();
       
       int i = 0;
       
       //copy the string over
       for (i = 0; i < sourceSignerId.length; i++)
           signerid[i] = sourceSignerId[i];
       
       //pad out to 4 characters with NULL if necessary
       for (; i < SIGNER_ID_TYPE_LEN; i++)
           signerid[i] = 0x00;
       
       payload.write(signerid[0]);
       payload.write(signerid[1]);
       payload.write(signerid[2]);
       payload.write(signerid[3]);
       
       //write out TLV header: type, length.  both are shorts (2 bytes), high byte first
       payload.write (0x00);
       payload.write (SIGNATURE_TYPE);
       payload.write ((signature.length >> 8) & 0xFF);
       payload.write (signature.length & 0xFF);
       payload.write (signature, 0, signature.length);
       
       if (verbose)
       {   
           System.out.println("COD trailer signature = ");
           HexDump.printHex(signature);
       }
       
       //write signing cert type, len field
       payload.write (0x00);
       payload.write (SIGNING_CERT_TYPE);
       byte[] encodedSignerCert = signingCert.getEncoded();
       payload.write ((encodedSignerCert.length >> 8) & 0xFF);
       payload.write (encodedSignerCert.length & 0xFF);
       payload.write (encodedSignerCert, 0, encodedSignerCert.length);
       
       if (verbose)
       {
           System.out.println("COD trailer signing certficate = ");
           X509Certificate c = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encodedSignerCert));
           System.out.println(c.toString());
       }
       
       //write chain certs type, len field
       Iterator itr = chain.iterator();
       while (itr.hasNext())
       {          
         payload.write (0x00);
         payload.write (CHAIN_CERT_TYPE);
         byte [] encodedChainCert = ((X509Certificate)itr.next()).getEncoded();
         payload.write ((encodedChainCert.length >> 8) & 0xFF);
         payload.write (encodedChainCert.length & 0xFF);
         payload.write (encodedChainCert, 0, encodedChainCert.length);
         

        if (verbose)
        {
           System.out.println("COD trailer certficate (part of chain) = ");
           X509Certificate c = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate (new ByteArrayInputStream (encodedChainCert));
           System.out.println(c.toString());
        }
       }
       
       //make sure everything is 4 byte aligned
       int offset = payload.size() % 4;
       if (offset > 0)
       {
           //pad out 0's
           for (int j = offset; j < 4; j++)
               payload.write(0);
       }
       
       if (verbose)
       {
           System.out.println("COD trailer data =");
           HexDump.printHex(payload.toByteArray());
       }

       return payload;
   }   
     
   /**
    * Decode trailer data from input stream
    * 
    * @param in
    * @throws Exception
    */
   public void decode(ByteArrayInputStream in) throws Exception 
   {
       if (in == null)
           throw new IllegalStateException ("CodCertSigTrailerData: in: no input stream provided");
      
       //read 4 bytes - signerID
       byte[] sigBytes = new byte[SIGNER_ID_TYPE_LEN];
       in.read (sigBytes,0, sigBytes.length);
       //find how many bytes are used by the signerID
       int i = 0;
       for (i = 0; i < SIGNER_ID_TYPE_LEN && sigBytes[i] != 0x00; i++)
           ;
       if (i == 0)
           throw new IllegalStateException ("CodCertSigTrailerData: in: signerID is zero");
       
       this.signerId = new String (sigBytes, 0, i);
       
       //read TLV headers
       while (in.available() >= TLV_HEADER_LEN)
       {
           byte[] metaFlagBytes = new byte[SIGNER_ID_FLAG_LEN];
           
           //read the tlv header             
           //type
           int type = 0x0;
           in.read (metaFlagBytes, 0, SIGNER_ID_FLAG_LEN);
           type = ((type |(metaFlagBytes[0] & 0xFF)) << 8);
           type = (type | (metaFlagBytes[1] & 0xff));
          
           //field len
           int len = 0;
           in.read (metaFlagBytes, 0, SIGNER_ID_FLAG_LEN);
           len = ((len |(metaFlagBytes[0] & 0xFF)) << 8);
           len = (len | (metaFlagBytes[1] & 0xff));

           if (type == SIGNATURE_TYPE)
           {
               this.signature = new byte[len];
               in.read (this.signature, 0, len);   
               if (verbose)
               {
                   System.out.println("COD trailer signature = ");
                   HexDump.printHex(this.signature);
               }
           }
           else if (type == SIGNING_CERT_TYPE)
           {
               this.signingCert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(in);
               if (verbose)
                   System.out.println("COD trailer signing certificate = "+this.signingCert);
           }
           else if (type == CHAIN_CERT_TYPE)
           {
               X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(in);
               this.chain.add(cert);
               if (verbose)
                   System.out.println("COD trailer certificate (part of chain) = "+cert);
           }
           else
               in.skip(len);
       }
   }
  

   //TLV header len  
   final static int TLV_HEADER_LEN = 2+2;
   //signer id len, type/len field len    
   final static int SIGNER_ID_TYPE_LEN = 4;    //4 bytes for signerID
   final static int SIGNER_ID_FLAG_LEN = 2;    //2 bytes for each TLV type and length field
}
