package net.rim.device.codesigning.codtool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

public class CodFile
{                   
    //the message digest (SHA1) and signature (RSA) algorithms to use
    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA"; 
    public static final int MIN_VERSION = 74;   //cod version supported
    public static final int HEADER_SIZE = 36;   //size of header (first 36 bytes of cod) to sign
   
    //trailer types and corresponding numbers
    public static final int CHAIN_CERT_TYPE = 2;
    public static final int SIGNING_CERT_TYPE = 1;
    public static final int SIGNER_ID_TYPE = 3;
    public static final int SIGNER_INFO_TYPE = 5;

    private boolean verbose;          //whether or not to print all the goo if requested
    private boolean accessVerified;   //that the cod exists, can be read and written to
     
    private String fileName;
    
    //fields in the cod to sign (only file name and 
    //trailers we need all the others just for hash)
    private byte[] header;
    private int version;
    private int codeSize;
    private int dataSize;    
    private byte[] reservedBytes;
    private byte[] code;
    private byte[] data;            
    private ArrayList trailers;
    private int position;    //position in file where we are
     
    /**
     * @param codFileName
     */
    public CodFile(String codFileName) throws Exception
    {
        this(false, codFileName);
    }   
    /**
     * @param verbose
     * @param codFileName
     */
    public CodFile(boolean verbose, String codFileName) throws Exception
    {
        this.verbose = verbose;            
        this.fileName = codFileName;        
     
        read(codFileName, null);
    }
        
    /**
     * Perform all of the neccessary accesses on specified cod.
     * For efficiency, the file is only opened once every time this method is called.  
     * Accesses include:
     * 1) presence and properties of the file (whether or not it exists, can be read, and written to)
     * 2) reading of all of the files header fields
     * 3) finding existence of trailer entries and storing them all along with 
     * accompanying data and flags                
     * 
     * @throws Exception
     */
    private void read(String codFileName, Signature sig) throws Exception
    {       
        //if verbose is on, we are going to output a hash for the cod
        MessageDigest hash = null;            
        if (verbose) 
            hash = MessageDigest.getInstance("SHA");
        
        if (codFileName == null) 
            throw new IllegalStateException("CodFile: read: cod filename cannot be null");
        
        //check whether or not the file exists, can write to it, read from it
        File fp = new File(codFileName);
        if (!fp.exists()) 
            throw new RuntimeException(codFileName + " not found");      
      
        if (!fp.canRead()) 
            throw new RuntimeException("no permission to read " + codFileName);             
        
        if (!fp.canWrite())
            throw new RuntimeException("no permission to write to " + codFileName);          
        
        accessVerified = true;
        
        //open the file
        FileInputStream fin = null;
        DataInputStream  din = null;
    
        int part1, part2;     
                
        try
        { 
            fin = new FileInputStream(new File(codFileName));
            din = new DataInputStream(fin);
            
            //reset position
            position = 0;            
            
            //read the whole 36 byte header (but cannot sign version, code size, data size yet)
            header = new byte[HEADER_SIZE];
            din.readFully(header);
                                 
            if (sig != null) sig.update(header);
            if (verbose) hash.update(header);
            
            //increment position
            position += HEADER_SIZE;
            
            //read version high byte, low byte and sign
            part1 = din.readUnsignedByte();
            part2 = din.readUnsignedByte();
            if (sig != null)
            {
                sig.update((byte)part1);
                sig.update((byte)part2);
            }
            if (verbose)
            {
                hash.update((byte)part1);
                hash.update((byte)part2);
            }
            version = (part2 << 8) | part1;   
            if (verbose)
                System.out.println("COD version = "+version);
            
            //increment position
            position+=2;
            
            //check version
            if (version < MIN_VERSION) 
                throw new RuntimeException("unsupported cod file version");            
          
            //get the code size high byte, low byte and sign
            part1 = din.readUnsignedByte();
            part2 = din.readUnsignedByte();
            codeSize = (part2 << 8) | part1;
            if (sig != null)
            {
                sig.update((byte)part1);
                sig.update((byte)part2);
            }
            if (verbose)
            {
                hash.update((byte)part1);
                hash.update((byte)part2);
                System.out.println("COD code size = "+codeSize);
            }

            //increment position
            position+=2;
            
            //get the data size high byte, low byte and sign
            part1 = din.readUnsignedByte();
            part2 = din.readUnsignedByte();
            dataSize = (part2 << 8) | part1; 
            if (sig != null)
            {
                sig.update((byte)part1);
                sig.update((byte)part2);
            }
            if (verbose)
            {
                hash.update((byte)part1);
                hash.update((byte)part2);
                System.out.println("COD data size = "+dataSize);
            }
            
            //increment position
            position+=2;
            
            //get the reserved bytes
            reservedBytes = new byte[2];
            din.readFully(reservedBytes);
            if (sig != null)
                sig.update(reservedBytes);
            if (verbose)
                hash.update(reservedBytes);
            
            //increment position
            position+=2;
            
            //read and sign the code
            code = new byte[codeSize];
            din.readFully(code);
            if (sig != null)
                sig.update(code);
            if (verbose)
                hash.update(code);
          
            //increment position
            position+=codeSize;
            
            //ditto for reading and sign the data as well
            data = new byte[dataSize];
            din.readFully(data);
            if (sig != null)
                sig.update(data);
            if (verbose)
                hash.update(data);
            
            //increment position
            position+=dataSize;
            
            //get the trailer entries until the end of the file is reached
            trailers = new ArrayList();
            while (true)
            {
                TrailerEntry trailer = new TrailerEntry();                
                int type = din.read();
                if (type < 0)
                    break;
                trailer.type = type;
                if (verbose)
                    System.out.println("trailer type = "+trailer.type);
                trailer.flags = din.readUnsignedByte();
                if (verbose)
                    System.out.println("trailer flags = "+trailer.flags);
                part1 = din.readUnsignedByte();
                part2 = din.readUnsignedByte();
                trailer.size = (part2 << 8) | part1;
                if (verbose)
                    System.out.println("trailer size = "+trailer.size);
                if (trailer.size == 0)
                    throw new RuntimeException("trailer len cannot be zero");
               
                //read the whole trailer data blob
                trailer.data = new byte[trailer.size];
                din.readFully(trailer.data, 0, trailer.size);            
                  
                //if the trailer entry type is cert/sig, signer info, or signer id,
                //find the signer id associated with it
                if (trailer.type == CertSigTrailerData.SIGNING_CERT_TYPE || 
                    trailer.type == SIGNER_INFO_TYPE || 
                    trailer.type == SIGNER_ID_TYPE)
                {
                    //look @ the first four bytes for the signer id
                    int numBytesInId = 0;
                    if (trailer.data[0] != 0)
                        numBytesInId++;
                    if (trailer.data[1] != 0)
                        numBytesInId++;
                    if (trailer.data[2] != 0)
                        numBytesInId++;
                    if (trailer.data[3] != 0)
                        numBytesInId++;
                    
                    trailer.signerId = new String(trailer.data, 0, numBytesInId);
                    
                    if (verbose)
                        System.out.println("signerID = "+trailer.signerId);
                }
                
                trailers.add(trailer);
            }
        }
        catch (EOFException e)
        {
            throw new IOException("error reading " + codFileName + ": unexpected end of file");
        }
        catch (IOException e)
        {
            throw new IOException("error reading " + codFileName + ": " + e.getMessage());
        }
        finally
        {                
            if (din != null) 
            {
                try { din.close(); } 
                catch (IOException ignore) {}                
                din = null;
            }
            if (fin != null) 
            {
                try { fin.close(); } 
                catch (IOException ignore) {}             
                fin = null;
            }
        }

        if (verbose)
        {
            System.out.println("COD hash =");
            HexDump.printHex(hash.digest());
        }
    }
      
    /**
     * Whether or not the cod file contains a trailer of signer type specified by signerID
     * 
     * @param signer
     * @return boolean
     */
    public boolean hasSigner(String signer)
    {        
        Iterator itr = trailers.iterator();
        while (itr.hasNext())
        {
            TrailerEntry next = (TrailerEntry)itr.next();
            if (next.signerId != null && next.signerId.equals(signer)) 
                return true;
        }
        return false;        
    }
    
    /** 
     * Sign the cod file and return signature
     * 
     * @param privateKey
     * @return byte[]
     * @throws Exception
     */
    public byte[] sign(PrivateKey privateKey) throws Exception
    {        
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateKey);
        
        //reads the file using the sig
        read(fileName, signature);
        
        return signature.sign();
    }
    
    /**
     * Verify signature on the cod file
     * 
     * @param signerID
     * @return boolean
     * @throws Exception
     */
    public boolean verify(String signerID) throws Exception
    {   
        //look for trailer of signerID type 
        Iterator itr = trailers.iterator();
        while (itr.hasNext())
        {
          TrailerEntry next = (TrailerEntry)itr.next();
          if (next.signerId != null && next.signerId.equals(signerID))
          {
              //get the trailer data
              ByteArrayInputStream in = new ByteArrayInputStream(next.data);        
              CertSigTrailerData certData = new CertSigTrailerData(verbose, next.signerId);
              certData.decode(in);
              
              //get the cert out of it for the public key
              Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
              X509Certificate signingCert = certData.getSigningCert();        
              if (signingCert == null)
                  return false;
              signature.initVerify(signingCert.getPublicKey());
          
              //reads the file using the sig
              read(fileName, signature);
          
              return signature.verify(certData.getSignature());
          }
        }        
        
        //return false if couldn't find the signer to verify against
        return false;          
    }
    
    /**
     * Embed a certsig trailer in the cod file
     * @param data
     * @throws Exception
     */
    public void addTrailer(CertSigTrailerData data) throws Exception
    {   
        //write out trailer data
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] trailerBytes = data.encode().toByteArray();
                       
        //if total cod data runs past 64K, then recompile
        if (dataSize + 4 + trailerBytes.length > 65535)
        {
            int datafull = 60*1024-4-trailerBytes.length;
            throw new RuntimeException("trailer is too big so recompile the app with -datafull="+datafull+" option");
        }    
        
        //write out type
        buffer.write(SIGNER_INFO_TYPE);
        buffer.write(0);      //write out as 00
        buffer.write(trailerBytes.length & 0xff);   //low byte
        buffer.write(((trailerBytes.length >> 8) & 0xff));    //high byte
        buffer.write(trailerBytes, 0, trailerBytes.length);   //payload 
        
        if (verbose)
        {
            System.out.println("COD trailer =");
            HexDump.printHex(buffer.toByteArray());
        }
                    
        //append it to end of file
        FileOutputStream fout = null;
        
        try
        {     
            //open in append mode
            fout = new FileOutputStream(fileName, true);
            
            //write out trailer
            byte[] bytes = buffer.toByteArray();
            fout.write(bytes);
        }
        catch (FileNotFoundException e)
        {
            throw e;
        }
        finally
        {
            if (fout != null)
            {
                try { fout.close(); } 
                catch (IOException ignore) {}                
            }       
            fout = null;
        }
    }
  
    static class TrailerEntry
    {
        int type;
        int flags;
        int size;
        byte[] data;
        String signerId;
    }   
}
